package alriren.comercial;

import android.app.Activity;

/** Activity of the app whose screen is not in this source: the other modules start it. */
public class digitacaovisitanegativa extends Activity {
	public static digitacaovisitanegativa mostCurrent;
	public static Class<?> getObject() {
		return digitacaovisitanegativa.class;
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
