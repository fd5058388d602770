// Stand-in for the B4A runtime's Msgbox: tracks the open dialogs and the visible activity, and runs
// the main looper for the blocking dialogs until they are answered.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog progressDialog;
	static final ArrayList<WeakReference<Dialog>> dialogs = new ArrayList<WeakReference<Dialog>>();
	static WeakReference<Activity> current;
	static Application tracked;

	public interface Result {
		void done(DialogInterface dialog, int result);
	}

	public interface Condition {
		boolean done();
	}

	public static void track(Dialog d) {
		dialogs.add(new WeakReference<Dialog>(d));
	}

	public static void dismiss(boolean includeProgress) {
		isDismissing = true;
		for (WeakReference<Dialog> r : dialogs) {
			Dialog d = r.get();
			if (d != null && d.isShowing())
				d.dismiss();
		}
		dialogs.clear();
		if (includeProgress && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		isDismissing = false;
	}

	/** Follows the resumed activity of the application, for the calls made with a process or service BA. */
	static void trackActivities(Application app) {
		if (app == null || app == tracked)
			return;
		tracked = app;
		current = null;
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) { current = new WeakReference<Activity>(a); }
			public void onActivityStarted(Activity a) { }
			public void onActivityResumed(Activity a) { current = new WeakReference<Activity>(a); }
			public void onActivityPaused(Activity a) { }
			public void onActivityStopped(Activity a) { }
			public void onActivitySaveInstanceState(Activity a, Bundle b) { }
			public void onActivityDestroyed(Activity a) {
				if (current != null && current.get() == a)
					current = null;
			}
		});
	}

	public static Activity currentActivity() {
		Activity a = current == null ? null : current.get();
		return a == null || a.isFinishing() ? null : a;
	}

	/** The activity a dialog or a started activity belongs to: the BA's own, its module's, else the visible one. */
	public static Activity activityOf(BA ba) {
		if (ba != null) {
			if (ba.activity != null && !ba.activity.isFinishing())
				return ba.activity;
			BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
			if (a != null && a.activity != null && !a.activity.isFinishing() && !ba.isActivityPaused())
				return a.activity;
		}
		return currentActivity();
	}

	/** Dispatches the main looper's messages until the condition holds (a blocking dialog). */
	public static void waitUntil(Condition c) {
		try {
			MessageQueue q = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!c.done()) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					return;
				Handler target = m.getTarget();
				if (target != null)
					target.dispatchMessage(m);
			}
		} catch (Exception e) {
			throw BA.asRuntime(e);
		}
	}
}
