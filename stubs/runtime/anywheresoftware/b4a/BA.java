// Stand-in for the B4A runtime's BA: module context, sub table and event dispatch, written from the
// generated code's calls. Events go first to a waiting resumable sub (Wait For), then to the sub.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Lowercases event names and hands an event to the newest matching waiter first. Otherwise it
 * drops events that find no sub, and events that reach a paused activity module unless they are
 * allowed during pause. Events raised from another thread wait until the activity resumes.
 */
public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

	public final Context context;
	public final Activity activity;
	public Service service;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public final BALayout vg;
	public final String className;
	final Object eventsTarget;
	final boolean isClass;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean isActivityPaused = true;
		Exception lastException;
		final ArrayList<Runnable> whenActive = new ArrayList<Runnable>();
		final HashMap<Integer, IOnActivityResult> onResult = new HashMap<Integer, IOnActivityResult>();
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent data);
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	static class Waiter {
		final String event;
		final BA owner;
		final BA ba;
		final ResumableSub rs;
		final Object filter;
		Waiter(String event, BA owner, BA ba, ResumableSub rs, Object filter) {
			this.event = event; this.owner = owner; this.ba = ba; this.rs = rs; this.filter = filter;
		}
		boolean matches(String e, BA o, Object sender) {
			if (!event.equals(e) || (o != null && o != owner))
				return false;
			if (filter == null || filter == sender)
				return true;
			Object f = filter instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) filter).getObjectOrNull() : filter;
			Object s = sender instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) sender).getObjectOrNull() : sender;
			return f != null && f == s;
		}
	}

	/** Process BA of a module (layout and parent null) or the BA of an activity (with its layout and process BA). */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.service = context instanceof Service ? (Service) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.eventsTarget = null;
		this.isClass = false;
		if (context != null) {
			applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			if (applicationContext instanceof android.app.Application)
				Msgbox.trackActivities((android.app.Application) applicationContext);
		}
		if (processBA == null) {
			sharedProcessBA = new SharedProcessBA();
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	/** BA of a class instance: it shares its parent's context and raises events on the instance. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.service = parent.service;
		this.vg = parent.vg;
		this.processBA = parent.processBA != null ? parent.processBA : parent;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.htSubs = htSubs;
		this.className = className;
		this.eventsTarget = eventsTarget;
		this.isClass = true;
	}

	/** The BA whose subs handle events raised on this one. */
	BA owner() {
		return isClass || processBA == null ? this : processBA;
	}

	public Object getEventsTarget() {
		return owner().eventsTarget;
	}

	public Class<?> getModuleClass() {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public void loadHtSubs(Class<?> cls) {
		HashMap<String, Method> m = new HashMap<String, Method>();
		for (Method method : cls.getMethods()) {
			String n = method.getName();
			if (n.startsWith("_") && (isClass || Modifier.isStatic(method.getModifiers())))
				m.put(n.substring(1).toLowerCase(cul), method);
		}
		htSubs = m;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", String.valueOf(msg));
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		if (!paused && !sharedProcessBA.whenActive.isEmpty()) {
			ArrayList<Runnable> l = new ArrayList<Runnable>(sharedProcessBA.whenActive);
			sharedProcessBA.whenActive.clear();
			for (Runnable r : l)
				handler.post(r);
		}
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	/** Runs r now, or once the activity of this module is resumed again. */
	public void runWhenActive(Runnable r) {
		if (sharedProcessBA.isActivityPaused && activityModule())
			sharedProcessBA.whenActive.add(r);
		else
			r.run();
	}

	private Boolean activityModule;

	boolean activityModule() {
		BA o = owner();
		if (o.activityModule == null)
			o.activityModule = !o.isClass && Activity.class.isAssignableFrom(o.getModuleClass());
		return o.activityModule;
	}

	/**
	 * This always returns false, so no hook sub is ever run here, unlike the B4A runtime, which
	 * calls a module's matching hook sub when it has one.
	 */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean subExists(String sub) {
		HashMap<String, Method> subs = owner().htSubs;
		return subs != null && subs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		BA owner = owner();
		final Waiter w = takeWaiter(event, owner, sender);
		if (w != null) {
			runWhenActive(new Runnable() {
				public void run() {
					resumeWaiter(w, params);
				}
			});
			return null;
		}
		if (!allowDuringPause && isActivityPaused() && activityModule())
			return null;
		Object target = owner.eventsTarget;
		if (target instanceof SubDelegator) {
			try {
				Object r = ((SubDelegator) target).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			} catch (Exception e) {
				throw asRuntime(e);
			}
		}
		Method m = owner.htSubs == null ? null : owner.htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object previous = senderHolder.get();
		senderHolder.set(sender);
		try {
			Object[] args = params == null ? new Object[0] : params;
			if (m.getParameterTypes().length != args.length) {
				LogInfo("Sub " + event + " takes " + m.getParameterTypes().length + " arguments, not " + args.length);
				return null;
			}
			return m.invoke(target, args);
		} catch (Exception e) {
			throw asRuntime(e);
		} finally {
			senderHolder.set(previous);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	/** Posts the event to the main thread; it waits there while the activity is paused. */
	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				runWhenActive(new Runnable() {
					public void run() {
						raiseEvent2(sender, true, event, false, params);
					}
				});
			}
		});
	}

	static RuntimeException asRuntime(Throwable e) {
		while (e instanceof InvocationTargetException && e.getCause() != null)
			e = e.getCause();
		if (e instanceof RuntimeException)
			return (RuntimeException) e;
		return new RuntimeException(e);
	}

	// ---- Wait For ----

	public static void addWaiter(String event, BA ba, ResumableSub rs, Object filter) {
		waiters.add(new Waiter(event.toLowerCase(cul), ba.owner(), ba, rs, filter));
	}

	static Waiter takeWaiter(String event, BA owner, Object sender) {
		for (int i = waiters.size() - 1; i >= 0; i--) {
			Waiter w = waiters.get(i);
			if (w.matches(event, owner, sender)) {
				waiters.remove(i);
				return w;
			}
		}
		return null;
	}

	static void resumeWaiter(final Waiter w, final Object[] params) {
		try {
			w.rs.resume(w.ba, params);
		} catch (Exception e) {
			throw asRuntime(e);
		}
	}

	/** Raises "complete" for whoever waits on the wrapper of rs, later on the main thread; dropped when nobody waits. */
	public static void completeLater(final ResumableSub rs, final Object value) {
		handler.post(new Runnable() {
			public void run() {
				Waiter w = takeWaiter("complete", null, rs);
				if (w != null)
					resumeWaiter(w, new Object[] {value});
			}
		});
	}

	public static void resumeLater(final BA ba, final ResumableSub rs, long delay) {
		handler.postDelayed(new Runnable() {
			public void run() {
				ba.runWhenActive(new Runnable() {
					public void run() {
						try {
							rs.resume(ba, null);
						} catch (Exception e) {
							throw asRuntime(e);
						}
					}
				});
			}
		}, delay);
	}

	// ---- activity results ----

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		int code = (intent.hashCode() & 0xffff);
		sharedProcessBA.onResult.put(code, callback);
		Activity a = activity != null ? activity : Msgbox.currentActivity();
		a.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult c = sharedProcessBA.onResult.remove(requestCode);
		if (c != null)
			c.ResultArrived(resultCode, data);
	}

	// ---- exceptions ----

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	// ---- conversions ----

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o == null)
			return "";
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (test != null && test.equals(v))
				return i;
		}
		return -1;
	}
}
