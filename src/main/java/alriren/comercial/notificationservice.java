package alriren.comercial;

import android.content.Intent;
import android.os.IBinder;

/** Service of the app whose work is not in this source: main starts it. */
public class notificationservice extends android.app.Service {
	public static Class<?> getObject() {
		return notificationservice.class;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
