package alriren.comercial;

import android.app.Activity;

/** Activity of the app whose screen is not in this source: the other modules start it. */
public class consultaroteriosvendedores extends Activity {
	public static consultaroteriosvendedores mostCurrent;
	public static Class<?> getObject() {
		return consultaroteriosvendedores.class;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
	}
	@Override
	public void onPause() {
		super.onPause();
		mostCurrent = null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
