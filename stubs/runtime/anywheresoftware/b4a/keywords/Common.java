// Stand-in for the B4A runtime's Common keywords (dialogs, bitmaps, sizes, Sleep/Wait For, starting
// activities and services), written from the generated code's calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final DialogResponse DialogResponse = new DialogResponse();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();
	private static final Random random = new Random();

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	// ---- logging and exceptions ----

	public static void LogImpl(String id, String message, int color) {
		// The color argument is ignored here, while B4A's LogColor shows the line in that color in
		// the IDE log.
		Log.i("B4A", String.valueOf(message));
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	// ---- resumable subs ----

	public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
		BA.resumeLater(ba, rs, Math.max(0, milliseconds));
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		BA.addWaiter(event, ba, rs, senderFilter);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		BA.completeLater(rs, value);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	// ---- sizes ----

	public static int DipToCurrent(int length) {
		return Math.round(length * BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100f * size(ba, true));
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100f * size(ba, false));
	}

	private static int size(BA ba, boolean width) {
		BALayout vg = ba.vg;
		if (vg == null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null)
			vg = ba.sharedProcessBA.activityBA.get().vg;
		if (vg != null) {
			int s = width ? vg.getWidth() : vg.getHeight();
			if (s == 0 && vg.getLayoutParams() != null)
				s = width ? vg.getLayoutParams().width : vg.getLayoutParams().height;
			if (s > 0)
				return s;
		}
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}

	// ---- bitmaps ----

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		return LoadBitmapSample(dir, fileName, 0, 0);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		if (maxWidth > 0 && maxHeight > 0) {
			o.inJustDecodeBounds = true;
			decode(dir, fileName, o);
			int sample = 1;
			while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
				sample *= 2;
			o = new BitmapFactory.Options();
			o.inSampleSize = sample;
		}
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(decode(dir, fileName, o));
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		return LoadBitmap(dir, fileName).Resize(width, height, keepAspectRatio);
	}

	private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws java.io.IOException {
		InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			Bitmap b = BitmapFactory.decodeStream(in, null, o);
			if (b == null && !o.inJustDecodeBounds)
				throw new java.io.IOException("Error loading bitmap: " + fileName);
			return b;
		} finally {
			in.close();
		}
	}

	// ---- text and numbers ----

	public static CharSequence ObjectToCharSequence(Object o) {
		return BA.ObjectToCharSequence(o);
	}

	public static String SmartStringFormatter(String format, Object value) {
		// The format argument is ignored in this stub, so a smart string such as $1.2{x}$ gives
		// the plain value, while B4A applies the number format it names.
		return BA.ObjectToString(value);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
		f.setRoundingMode(RoundingMode.HALF_UP);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		f.setGroupingSize(3);
		if (Double.isNaN(number) || Double.isInfinite(number))
			return String.valueOf(number);
		return f.format(BigDecimal.valueOf(number));
	}

	public static double Round2(double number, int decimalPlaces) {
		if (Double.isNaN(number) || Double.isInfinite(number))
			return number;
		return BigDecimal.valueOf(number).setScale(decimalPlaces, RoundingMode.HALF_UP).doubleValue();
	}

	public static long Round(double number) {
		return Math.round(number);
	}

	public static char Chr(int codePoint) {
		return (char) codePoint;
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean IsNumber(String text) {
		return text != null && text.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static List ArrayToList(int[] array) {
		List l = new List();
		l.Initialize();
		for (int i : array)
			l.Add(i);
		return l;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	// ---- calling subs of other modules ----

	public static boolean SubExists(BA ba, Object component, String sub) {
		return findSub(component, sub) != null;
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
		return callSub(component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
		return callSub(component, sub, arg1, arg2);
	}

	private static Method findSub(Object component, String sub) {
		Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
		String name = "_" + sub.toLowerCase(BA.cul);
		for (Method m : c.getMethods())
			if (m.getName().equals(name))
				return m;
		return null;
	}

	private static Object callSub(Object component, String sub, Object... args) throws Exception {
		Method m = findSub(component, sub);
		if (m == null || m.getParameterTypes().length != args.length)
			return "";
		try {
			return m.invoke(component instanceof Class ? null : component, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw e;
		}
	}

	/** Raises the sub later in the component's module (a module's class or a class instance). */
	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		// Here a module whose processBA field cannot be read gets no call at all, while B4A's
		// CallSubDelayed starts a paused activity or a stopped service first and then calls the
		// sub.
		BA target = moduleBA(component);
		if (target != null)
			target.raiseEventFromDifferentThread(ba.getEventsTarget(), null, 0, sub, false, new Object[] {arg});
	}

	private static BA moduleBA(Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		try {
			java.lang.reflect.Field f = ((Class<?>) component).getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	// ---- activities and services ----

	private static Intent toIntent(Context context, Object o) {
		if (o instanceof IntentWrapper)
			return ((IntentWrapper) o).getObject();
		if (o instanceof Intent)
			return (Intent) o;
		if (o instanceof Class)
			return new Intent(context, (Class<?>) o);
		if (o instanceof String)
			try {
				return new Intent(context, Class.forName(BA.applicationContext.getPackageName() + "." + ((String) o).toLowerCase(BA.cul)));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		throw new RuntimeException("Cannot start: " + o);
	}

	public static void StartActivity(BA ba, Object activity) {
		Activity a = Msgbox.activityOf(ba);
		Context c = a != null ? a : BA.applicationContext;
		Intent i = toIntent(c, activity);
		if (a == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		BA.applicationContext.startService(toIntent(BA.applicationContext, service));
	}

	public static void ExitApplication() {
		Activity a = Msgbox.currentActivity();
		if (a != null)
			a.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// ---- dialogs ----

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Activity a = Msgbox.activityOf(ba);
		if (a == null)
			return;
		ProgressDialog pd = new ProgressDialog(a);
		pd.setMessage(text);
		pd.setCancelable(cancelable);
		pd.show();
		Msgbox.progressDialog = pd;
	}

	public static void ProgressDialogHide() {
		if (Msgbox.progressDialog != null) {
			Msgbox.progressDialog.dismiss();
			Msgbox.progressDialog = null;
		}
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		final AlertDialog d = build(message, title, positive, cancel, negative, icon == null ? null : icon.getObjectOrNull(), ba,
				new Msgbox.Result() {
					public void done(DialogInterface dialog, int result) {
						ba.raiseEvent2(dialog, true, "msgbox_result", false, result);
					}
				});
		if (d == null) {
			// No activity to show it on (a service without a screen): it answers at once as cancelled.
			BA.handler.post(new Runnable() {
				public void run() {
					ba.raiseEvent2(null, true, "msgbox_result", false, anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
				}
			});
			return null;
		}
		d.setCancelable(cancelable);
		d.show();
		return d;
	}

	/** Shows a modal dialog and returns the button pressed, running the main looper until then. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		final int[] result = {Integer.MIN_VALUE};
		AlertDialog d = build(message, title, positive, cancel, negative, icon, ba, new Msgbox.Result() {
			public void done(DialogInterface dialog, int r) {
				result[0] = r;
			}
		});
		if (d == null)
			return anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;
		d.setCancelable(false);
		d.show();
		Msgbox.waitUntil(new Msgbox.Condition() {
			public boolean done() {
				return result[0] != Integer.MIN_VALUE;
			}
		});
		return result[0];
	}

	private static AlertDialog build(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba, final Msgbox.Result result) {
		Activity a = Msgbox.activityOf(ba);
		if (a == null)
			return null;
		final boolean[] answered = {false};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (answered[0])
					return;
				answered[0] = true;
				result.done(dialog, which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message).setTitle(title);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(a.getResources(), icon));
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, click);
		final AlertDialog d = b.create();
		d.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				if (!answered[0]) {
					answered[0] = true;
					result.done(dialog, anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
				}
			}
		});
		Msgbox.track(d);
		return d;
	}
}
