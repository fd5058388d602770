package alriren.comercial;

import android.app.Activity;

/** Activity of the app whose screen is not in this source: the other modules start it. */
public class consultatitulosaberto extends Activity {
	public static consultatitulosaberto mostCurrent;
	public static Class<?> getObject() {
		return consultatitulosaberto.class;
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
