package alriren.comercial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays the part of Android for the app under Robolectric: a fresh process per test, the services the
 * app starts created and started, and the activities it starts launched.
 */
public final class AppHost {
	static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
			"android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE"};
	static final List<Service> services = new ArrayList<>();
	/** The server the app talks to once a user is configured: the stand-in, or a closed local port. */
	public static String serverUrl = "http://127.0.0.1:9/";

	private AppHost() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Static state as a new process has it: the modules' boilerplate flags and the runtime's registries. */
	public static void newProcess() throws Exception {
		services.clear();
		serverUrl = "http://127.0.0.1:9/";
		anywheresoftware.b4a.BA.applicationContext = app();
		File dir = new File("target/classes/alriren/comercial");
		for (String f : dir.list()) {
			if (!f.endsWith(".class") || f.contains("$"))
				continue;
			Class<?> c = Class.forName("alriren.comercial." + f.replace(".class", ""));
			for (Field fl : c.getDeclaredFields()) {
				if (!Modifier.isStatic(fl.getModifiers()) || Modifier.isFinal(fl.getModifiers()))
					continue;
				fl.setAccessible(true);
				switch (fl.getName()) {
				case "mostCurrent":
					// code modules keep theirs, an instance made once
					if (android.content.Context.class.isAssignableFrom(c))
						fl.set(null, null);
					break;
				case "processBA": case "previousOne": fl.set(null, null); break;
				case "isFirst": fl.set(null, true); break;
				case "afterFirstLayout": case "processGlobalsRun": case "dontPause": fl.set(null, false); break;
				default:
				}
			}
		}
		clear("anywheresoftware.b4a.BA", "waiters");
		clear("anywheresoftware.b4a.objects.ServiceHelper$StarterHelper", "waiting");
		clear("anywheresoftware.b4a.objects.Timer", "running");
		clear("anywheresoftware.b4a.Msgbox", "dialogs");
		set("anywheresoftware.b4a.Msgbox", "tracked", null);
		set("anywheresoftware.b4a.Msgbox", "current", null);
		set("anywheresoftware.b4a.Msgbox", "progressDialog", null);
	}

	private static Field field(String cls, String name) throws Exception {
		Field f = Class.forName(cls).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static void clear(String cls, String name) throws Exception {
		Object o = field(cls, name).get(null);
		if (o instanceof Collection)
			((Collection<?>) o).clear();
		else
			((Map<?, ?>) o).clear();
	}

	private static void set(String cls, String name, Object value) throws Exception {
		field(cls, name).set(null, value);
	}

	/** Puts the asset database in place as the starter would, with the given statements applied. */
	public static void database(String... statements) throws Exception {
		File db = new File(app().getFilesDir(), "Database.db3");
		try (java.io.InputStream in = app().getAssets().open("Database.db3")) {
			java.nio.file.Files.copy(in, db.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		android.database.sqlite.SQLiteDatabase d = android.database.sqlite.SQLiteDatabase.openDatabase(db.getPath(), null, 0);
		for (String s : statements)
			d.execSQL(s);
		d.close();
	}

	/** Once a user is configured, points the app's server addresses at serverUrl (after main wrote its fixed ones). */
	static void redirect() {
		anywheresoftware.b4a.sql.SQL sql = starter._vsql;
		if (sql == null || !sql.IsInitialized())
			return;
		String user = sql.ExecQuerySingleResult("SELECT CD_USUARIO FROM CONFIGURACOES");
		if (user == null || user.trim().isEmpty())
			return;
		sql.getDatabase().execSQL("UPDATE CONFIGURACOES SET END_ACESSO = ?, END_AMBIENTE = ?", new Object[] {serverUrl, serverUrl});
		try {
			utils._set_parametro(null, "ENDERECO_ACESSO", serverUrl);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void grantPermissions() {
		shadowOf(app()).grantPermissions(PERMISSIONS);
	}

	/** Launches an activity as Android would, then lets the app run until it waits. */
	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
		c.setup();
		idle();
		return c.get();
	}

	/** Runs what is due on the main thread and creates and starts the services the app asked for. */
	public static void idle() {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			redirect();
			Intent s = shadowOf(app()).getNextStartedService();
			if (s == null)
				return;
			startService(s);
		}
	}

	@SuppressWarnings("unchecked")
	private static void startService(Intent intent) {
		try {
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			for (Service running : services)
				if (running.getClass() == cls) {
					running.onStartCommand(intent, 0, services.size());
					return;
				}
			Service s = Robolectric.buildService(cls, intent).create().get();
			services.add(s);
			s.onStartCommand(intent, 0, services.size());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Moves the clock on, running the timers and delayed work due meanwhile. */
	public static void advance(Duration d) {
		shadowOf(Looper.getMainLooper()).idleFor(d);
		idle();
	}

	/** Waits (in real time, for the background HTTP threads) until the condition holds. */
	public static void waitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
			idle();
		}
	}

	/** The first line of each row of a ListView of the app, as shown. */
	public static List<String> rows(android.widget.ListView lv) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			texts.add(firstText(lv.getAdapter().getView(i, null, lv)));
		return texts;
	}

	static String firstText(android.view.View v) {
		if (v instanceof android.widget.TextView)
			return ((android.widget.TextView) v).getText().toString();
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				String t = firstText(((android.view.ViewGroup) v).getChildAt(i));
				if (t != null)
					return t;
			}
		return null;
	}

	/** The next activity the app started, launched; null when it started none. */
	@SuppressWarnings("unchecked")
	public static Activity launchStarted() throws ClassNotFoundException {
		Intent i = shadowOf(app()).getNextStartedActivity();
		if (i == null || i.getComponent() == null)
			return null;
		return launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
	}
}
