package alriren.comercial;

import android.app.Activity;

/** Activity of the app whose screen is not in this source: the other modules start it. */
public class consultaverba extends Activity {
	public static consultaverba mostCurrent;
	public static Class<?> getObject() {
		return consultaverba.class;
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
