package alriren.comercial;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

/**
 * Runs the app's HTTP jobs on background threads and hands each answer back to its job on the main
 * thread.
 */
public class httputils2service extends android.app.Service {
    public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static java.util.concurrent.ExecutorService _executor = null;
public static String  _process_globals() throws Exception{
_executor = java.util.concurrent.Executors.newCachedThreadPool();
return "";
}
public static String  _submitjob(final alriren.comercial.httpjob _job) throws Exception{
_executor.execute(new Runnable() {
public void run() {
final anywheresoftware.b4a.http.HttpRequest.Response _res = _job._req.Execute();
BA.handler.post(new Runnable() {
public void run() {
try {
_job._complete(_res);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
});
}
});
return "";
}
}
