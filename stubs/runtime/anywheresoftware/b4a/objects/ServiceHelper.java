// Stand-in for the B4A runtime's ServiceHelper: the Starter service runs before the first activity or
// service of the app; what waits for it runs once its Service_Create has been raised.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ServiceHelper {
	final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public static class StarterHelper {
		static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
		static final Set<BA> created = Collections.newSetFromMap(new WeakHashMap<BA, Boolean>());

		static Class<?> starterClass() {
			try {
				return Class.forName(BA.applicationContext.getPackageName() + ".starter");
			} catch (ClassNotFoundException e) {
				return null;
			}
		}

		/** True when the Starter service has been created and not destroyed. */
		static boolean starterRunning() {
			Class<?> c = starterClass();
			if (c == null)
				return true;
			try {
				Field f = c.getDeclaredField("mostCurrent");
				f.setAccessible(true);
				return f.get(null) != null;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		private static void startStarter(Context context) {
			context.startService(new Intent(context, starterClass()));
		}

		public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStarter, boolean unused) {
			if (starterRunning())
				return true;
			waiting.add(afterStarter);
			startStarter(activity);
			return false;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean unused) {
			boolean isStarter = processBA.service != null && processBA.service.getClass() == starterClass();
			if (isStarter) {
				BA.handler.post(new Runnable() {
					public void run() {
						ArrayList<Runnable> l = new ArrayList<Runnable>(waiting);
						waiting.clear();
						for (Runnable r : l)
							r.run();
					}
				});
			} else if (!starterRunning()) {
				startStarter(processBA.service);
				return false;
			}
			created.add(processBA);
			return true;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!created.contains(processBA))
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waiting.add(r);
		}

		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(inner != null ? inner : intent);
			return w;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			context.startService(intent);
		}
	}
}
