package alriren.comercial;

import android.app.Activity;

/** Activity of the app whose screen is not in this source: the other modules start it. */
public class digitacaocadastroclientenovo extends Activity {
	public static digitacaocadastroclientenovo mostCurrent;
	public static Class<?> getObject() {
		return digitacaocadastroclientenovo.class;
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
