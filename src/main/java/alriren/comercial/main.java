/*
 * Startup activity of the app and the menu screen it ends on. When first created it shows a
 * full-screen splash, requests permissions one after another, and starts background services. On
 * the first create of a process it also migrates the local SQLite schema. It then copies
 * configuration into runtime parameters and builds a list menu whose entries depend on the user
 * type. Android lifecycle callbacks run in a fixed order: onCreate, then WaitForLayout, then
 * afterFirstLayout, which raises named events such as activity_create and activity_resume through
 * processBA. Those events reach the static subs below, which reach this instance through the
 * static mostCurrent and keep process-wide state in static fields.
 */
package alriren.comercial;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that bridges Android callbacks to named events raised through processBA and owns the
 * main menu screen; static members are shared by every instance in the process, so an old and a
 * new instance briefly see the same values during recreation.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Live instance that the static subs work on; set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set, so a static sub that runs while the activity is paused
	 * dereferences null.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate; WaitForLayout stops polling once it turns true, so
	 * afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process; its value is
	 * passed on as the FirstTime argument.
	 */
	static boolean isFirst = true;
    /**
     * Guard that makes initializeProcessGlobals do its work once per process, however many times
     * the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher created by the first onCreate when it is null; it outlives
	 * each activity instance, so a rotation or relaunch reuses it.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher built in afterFirstLayout; it is null until the first layout pass,
	 * which onResume uses to tell a fresh create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate uses it to
     * finish a stale copy, and the reference does not keep that copy alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Process-wide splash timer, created in _process_globals and armed once at the end of the
     * startup sequence.
     */
    public static Timer _timer1 = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers recreated by _globals for every activity instance; they stay uninitialized until
 * ResumableSub_Activity_Create sets them up.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _listmenu = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _vsplash = null;
public anywheresoftware.b4a.objects.PanelWrapper _vpanelsplash = null;
/**
 * Single cursor wrapper reused for each query in this class; each use closes it before the next
 * query reuses the field.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorcnx = null;
/**
 * These module references are never assigned; members such as mostCurrent._starter._vtipousuario
 * are static (the same fields are used class-qualified elsewhere), so Java resolves them without
 * dereferencing the null value, but mostCurrent itself must be non-null.
 */
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
public alriren.comercial.digitacaopromotor _digitacaopromotor = null;
public alriren.comercial.utilscomunicacaoservicopromotor _utilscomunicacaoservicopromotor = null;
public alriren.comercial.menuclienteslista _menuclienteslista = null;
public alriren.comercial.utils _utils = null;
public alriren.comercial.starter _starter = null;
public alriren.comercial.digitacaovisitapromotor _digitacaovisitapromotor = null;
public alriren.comercial.digitacaoestoqueruptura _digitacaoestoqueruptura = null;
public alriren.comercial.consultadadoscadastrais _consultadadoscadastrais = null;
public alriren.comercial.camera _camera = null;
public alriren.comercial.consulta_fila_impressao _consulta_fila_impressao = null;
public alriren.comercial.consultaacompanhamento _consultaacompanhamento = null;
public alriren.comercial.consultaaprovacao _consultaaprovacao = null;
public alriren.comercial.consultaaprovacaobonificacao _consultaaprovacaobonificacao = null;
public alriren.comercial.consultaaprovacaopagador _consultaaprovacaopagador = null;
public alriren.comercial.consultacomissoes _consultacomissoes = null;
public alriren.comercial.consultadashboard _consultadashboard = null;
public alriren.comercial.consultafotos _consultafotos = null;
public alriren.comercial.consultamensagem _consultamensagem = null;
public alriren.comercial.consultanotasfiscais _consultanotasfiscais = null;
public alriren.comercial.consultapedidos _consultapedidos = null;
public alriren.comercial.consultapedidositem _consultapedidositem = null;
public alriren.comercial.consultaresumo _consultaresumo = null;
public alriren.comercial.consultaresumopedidos _consultaresumopedidos = null;
public alriren.comercial.consultarotamapa _consultarotamapa = null;
public alriren.comercial.consultaroteriosvendedores _consultaroteriosvendedores = null;
public alriren.comercial.consultatabelapreco _consultatabelapreco = null;
public alriren.comercial.consultatarefas _consultatarefas = null;
public alriren.comercial.consultatitulosaberto _consultatitulosaberto = null;
public alriren.comercial.consultaverba _consultaverba = null;
public alriren.comercial.dateutils1 _dateutils1 = null;
public alriren.comercial.dbutils _dbutils = null;
public alriren.comercial.digitacaocadastrocliente _digitacaocadastrocliente = null;
public alriren.comercial.digitacaocadastroclientenovo _digitacaocadastroclientenovo = null;
public alriren.comercial.digitacaofechamento _digitacaofechamento = null;
public alriren.comercial.digitacaopedido _digitacaopedido = null;
public alriren.comercial.digitacaopedidolistagem _digitacaopedidolistagem = null;
public alriren.comercial.digitacaopesquisa _digitacaopesquisa = null;
public alriren.comercial.digitacaopesquisa2 _digitacaopesquisa2 = null;
public alriren.comercial.digitacaopesquisalistagem _digitacaopesquisalistagem = null;
public alriren.comercial.digitacaorelatoproblemas _digitacaorelatoproblemas = null;
public alriren.comercial.digitacaovisitanegativa _digitacaovisitanegativa = null;
public alriren.comercial.listagemverba _listagemverba = null;
public alriren.comercial.menuclienteselecionado _menuclienteselecionado = null;
public alriren.comercial.menuclienteselecionadopromotor _menuclienteselecionadopromotor = null;
public alriren.comercial.menuconsultas _menuconsultas = null;
public alriren.comercial.notificationservice _notificationservice = null;
public alriren.comercial.notify _notify = null;
public alriren.comercial.utilsatualizaversao _utilsatualizaversao = null;
public alriren.comercial.utilscomunicacao2 _utilscomunicacao2 = null;
public alriren.comercial.utilscomunicacaoservico _utilscomunicacaoservico = null;
public alriren.comercial.utilsconfiguracao _utilsconfiguracao = null;
public alriren.comercial.verdados _verdados = null;
public alriren.comercial.httputils2service _httputils2service = null;
public alriren.comercial.xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mostCurrent is set before anything else so that WaitForLayout and later events always
        // address the newest instance.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in this process: builds processBA, registers the subs of this class by
		// name so events can find them, and records the display density used to scale layout
		// units.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "alriren.comercial", "alriren.comercial.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
				previous.finish();
			}
		}
        // Events are held as paused until afterFirstLayout clears the flag, because no activityBA
        // exists yet to deliver them to.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak link to the previous instance's dispatcher so nothing targets its views
        // before afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for the new instance; a stale true left over from an earlier instance would make
		// WaitForLayout return immediately and skip afterFirstLayout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the layout poll started here, with a 5 ms
        // delay; on false this method does not post it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has been measured, then pins the layout params to the
	 * measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Another queued run may already have finished the setup; returning keeps
			// afterFirstLayout from running twice.
			if (afterFirstLayout)
				return;
			// A pause in the meantime clears mostCurrent; the poll then stops and does not re-post
			// itself.
			if (mostCurrent == null)
				return;
			// A width of 0 means Android has not measured the layout yet, so the same runnable is
			// queued again instead of building views against a zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the layout params fixes the root size
			// that percentage-based view placement later reads.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance dispatcher and activity wrapper, runs global initialisation, and
	 * raises create followed by resume; it needs the measured layout that WaitForLayout waits for.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for layout; only the
        // current one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "alriren.comercial", "alriren.comercial.main");
        // Only a weak reference is published, so the process-wide dispatcher does not keep this
        // activity alive after it is destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode path: SHELL is raised on the first create only, and CREATE is raised on every
        // create with the objects the shell needs, before the wrapper is reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "alriren.comercial.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run once per process, then the per-instance globals event creates fresh
        // view wrappers through _globals; activity_create relies on both having run.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // Handled by _activity_create, which runs until its first suspension and returns; the rest
        // of the startup continues later from the message queue.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared here so that any later recreation in this process reports FirstTime as false and
		// skips the schema migration.
		isFirst = false;
		// Checked again because the create handler runs user code that can replace or pause this
		// instance before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later so the menu is
        // rebuilt; a failure is only printed and does not stop startup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

/**
 * Runs the _process_globals of every module in the listed order, once per process; the flag is set
 * before the calls, so a failure is not retried, and any checked exception is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
		 
        if (main.processGlobalsRun == false) {
	        main.processGlobalsRun = true;
			try {
		        		b4a.example.encoding._process_globals();
b4a.example.esc_pos._process_globals();
b4a.example.dateutils._process_globals();
main._process_globals();
alriren.comercial.digitacaopromotor._process_globals();
alriren.comercial.utilscomunicacaoservicopromotor._process_globals();
alriren.comercial.menuclienteslista._process_globals();
alriren.comercial.utils._process_globals();
alriren.comercial.starter._process_globals();
alriren.comercial.digitacaovisitapromotor._process_globals();
alriren.comercial.digitacaoestoqueruptura._process_globals();
alriren.comercial.consultadadoscadastrais._process_globals();
alriren.comercial.camera._process_globals();
alriren.comercial.consulta_fila_impressao._process_globals();
alriren.comercial.consultaacompanhamento._process_globals();
alriren.comercial.consultaaprovacao._process_globals();
alriren.comercial.consultaaprovacaobonificacao._process_globals();
alriren.comercial.consultaaprovacaopagador._process_globals();
alriren.comercial.consultacomissoes._process_globals();
alriren.comercial.consultadashboard._process_globals();
alriren.comercial.consultafotos._process_globals();
alriren.comercial.consultamensagem._process_globals();
alriren.comercial.consultanotasfiscais._process_globals();
alriren.comercial.consultapedidos._process_globals();
alriren.comercial.consultapedidositem._process_globals();
alriren.comercial.consultaresumo._process_globals();
alriren.comercial.consultaresumopedidos._process_globals();
alriren.comercial.consultarotamapa._process_globals();
alriren.comercial.consultaroteriosvendedores._process_globals();
alriren.comercial.consultatabelapreco._process_globals();
alriren.comercial.consultatarefas._process_globals();
alriren.comercial.consultatitulosaberto._process_globals();
alriren.comercial.consultaverba._process_globals();
alriren.comercial.dateutils1._process_globals();
alriren.comercial.dbutils._process_globals();
alriren.comercial.digitacaocadastrocliente._process_globals();
alriren.comercial.digitacaocadastroclientenovo._process_globals();
alriren.comercial.digitacaofechamento._process_globals();
alriren.comercial.digitacaopedido._process_globals();
alriren.comercial.digitacaopedidolistagem._process_globals();
alriren.comercial.digitacaopesquisa._process_globals();
alriren.comercial.digitacaopesquisa2._process_globals();
alriren.comercial.digitacaopesquisalistagem._process_globals();
alriren.comercial.digitacaorelatoproblemas._process_globals();
alriren.comercial.digitacaovisitanegativa._process_globals();
alriren.comercial.listagemverba._process_globals();
alriren.comercial.menuclienteselecionado._process_globals();
alriren.comercial.menuclienteselecionadopromotor._process_globals();
alriren.comercial.menuconsultas._process_globals();
alriren.comercial.notificationservice._process_globals();
alriren.comercial.notify._process_globals();
alriren.comercial.utilsatualizaversao._process_globals();
alriren.comercial.utilscomunicacao2._process_globals();
alriren.comercial.utilscomunicacaoservico._process_globals();
alriren.comercial.utilsconfiguracao._process_globals();
alriren.comercial.verdados._process_globals();
alriren.comercial.httputils2service._process_globals();
alriren.comercial.xuiviewsutils._process_globals();
		
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Lazily cached answers to whether activity_keypress and activity_keyup handlers exist; null
	 * means not looked up yet, so the lookup happens once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hooks get the first chance; when a hook reports the key as handled, neither the event
		// nor the default behaviour runs.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled through a posted runnable and reported
			// as consumed right away; the event's answer then decides later whether to finish.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are raised synchronously, and a false answer falls through to the
				// default handling by the super class.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and turns its answer into a consumed flag; with _activity_keypress
	 * below, Back yields true and is swallowed, while any other key yields false and goes to the
	 * default handler.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null answer counts the same as true, so the key is consumed.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same order as onKeyDown: hooks, then an activity_keyup handler if one exists, then the
		// default behaviour.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key presses, a null or true answer consumes the key-up.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent means later getIntent calls return it instead of the intent that
		// launched the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout completed has no wrapper, so no event is raised.
        if (_activity == null)
            return;
		// A stale instance being paused after a newer one became current does not touch the shared
		// state.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, events are held and mostCurrent is cleared, so static subs must
        // not touch the views until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that may come back is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The stale-instance reference is dropped so a later onCreate does not try to finish a
		// destroyed activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored before the resume event is posted, so ResumeMessage can check
        // that this instance is still current.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Posting the resume moves activity_resume after the current lifecycle callback; on a
        // fresh create afterFirstLayout raises it instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred resume event; it holds the activity weakly and does nothing if another instance
     * became current, or this one paused, before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // Checked again after unpausing, in case the log or unpause changed the current
		    // instance.
		    if (current != mostCurrent)
		    	return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      // The result goes first to processBA, which passes it on to whatever started the
	      // request; hooks then see the codes without the intent.
	      processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals, which gives the new instance fresh
	 * uninitialized view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * One activity_permissionresult event is raised for each requested permission, carrying the
 * permission name and whether it was granted; the WaitFor calls in ResumableSub_Activity_Create
 * receive these as result[0] and result[1].
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
/**
 * The menu list is created on first use; items are shown only when onCreateOptionsMenu runs after
 * they were added.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        // The action bar home button is enabled by reflection only when an
        // activity_actionbarhomeclick handler exists; any failure is printed and the menu is still
        // built.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu replaces the normal item list entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false with no items tells Android not to show an options menu.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
			            // Items flagged addToBar are shown in the action bar when there is room;
			            // this is set by reflection and only on API 11 and later.
			            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul so that the raised <name>_click matches the
			// registered sub name.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the action bar home button is handled here; other items go through
    // B4AMenuItemsClickListener.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    // Always returns true so the menu is shown, whatever the hook did.
    return true;
    
 }
 protected void onStart() {
     super.onStart();
     processBA.runHook("onstart", this, null);
 }
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
 }
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler exists, which avoids an event dispatch on
       // every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
 	/**
 	 * Click listener created per menu item; it raises <eventName>_click with the item title as the
 	 * sender and always reports the click as handled.
 	 */
 	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
/**
 * Returns true when any activity module in the list has a live mostCurrent; the non-short-circuit
 * | evaluates every module, and the services are not part of the list.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (digitacaopromotor.mostCurrent != null);
vis = vis | (menuclienteslista.mostCurrent != null);
vis = vis | (digitacaovisitapromotor.mostCurrent != null);
vis = vis | (digitacaoestoqueruptura.mostCurrent != null);
vis = vis | (consultadadoscadastrais.mostCurrent != null);
vis = vis | (camera.mostCurrent != null);
vis = vis | (consulta_fila_impressao.mostCurrent != null);
vis = vis | (consultaacompanhamento.mostCurrent != null);
vis = vis | (consultaaprovacao.mostCurrent != null);
vis = vis | (consultaaprovacaobonificacao.mostCurrent != null);
vis = vis | (consultaaprovacaopagador.mostCurrent != null);
vis = vis | (consultacomissoes.mostCurrent != null);
vis = vis | (consultadashboard.mostCurrent != null);
vis = vis | (consultafotos.mostCurrent != null);
vis = vis | (consultamensagem.mostCurrent != null);
vis = vis | (consultanotasfiscais.mostCurrent != null);
vis = vis | (consultapedidos.mostCurrent != null);
vis = vis | (consultapedidositem.mostCurrent != null);
vis = vis | (consultaresumo.mostCurrent != null);
vis = vis | (consultaresumopedidos.mostCurrent != null);
vis = vis | (consultarotamapa.mostCurrent != null);
vis = vis | (consultaroteriosvendedores.mostCurrent != null);
vis = vis | (consultatabelapreco.mostCurrent != null);
vis = vis | (consultatarefas.mostCurrent != null);
vis = vis | (consultatitulosaberto.mostCurrent != null);
vis = vis | (consultaverba.mostCurrent != null);
vis = vis | (digitacaocadastrocliente.mostCurrent != null);
vis = vis | (digitacaocadastroclientenovo.mostCurrent != null);
vis = vis | (digitacaofechamento.mostCurrent != null);
vis = vis | (digitacaopedido.mostCurrent != null);
vis = vis | (digitacaopedidolistagem.mostCurrent != null);
vis = vis | (digitacaopesquisa.mostCurrent != null);
vis = vis | (digitacaopesquisa2.mostCurrent != null);
vis = vis | (digitacaopesquisalistagem.mostCurrent != null);
vis = vis | (digitacaorelatoproblemas.mostCurrent != null);
vis = vis | (digitacaovisitanegativa.mostCurrent != null);
vis = vis | (listagemverba.mostCurrent != null);
vis = vis | (menuclienteselecionado.mostCurrent != null);
vis = vis | (menuclienteselecionadopromotor.mostCurrent != null);
vis = vis | (menuconsultas.mostCurrent != null);
vis = vis | (notify.mostCurrent != null);
vis = vis | (utilsatualizaversao.mostCurrent != null);
vis = vis | (utilscomunicacao2.mostCurrent != null);
vis = vis | (utilsconfiguracao.mostCurrent != null);
vis = vis | (verdados.mostCurrent != null);
return vis;}
/**
 * Entry for activity_create: builds the resumable startup sequence without a parent instance and
 * runs it until its first suspension.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Startup sequence written as a state machine: state picks the block to run, return suspends until
 * Sleep or WaitFor resumes it, and break moves on to the next state; the fields keep local values
 * across suspensions.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(alriren.comercial.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
alriren.comercial.main parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;
String _vusuario = "";
String _vendereco = "";
String _venderecoh = "";
String _vambiente = "";
String _vfilial = "";
String _vvendedor = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        // State -1 marks the end; an exception jumps to catchState when it is non-zero, otherwise
        // it propagates.
        switch (state) {
            case -1:
return;

case 0:
//C
utils._disablestrictmode(mostCurrent.activityBA);
mostCurrent._vpanelsplash.Initialize(mostCurrent.activityBA,"");
mostCurrent._vpanelsplash.setColor(Colors.White);
mostCurrent._vsplash.Initialize(mostCurrent.activityBA,"");
mostCurrent._vsplash.setColor(Colors.White);
mostCurrent._vsplash.setGravity(Gravity.CENTER);
mostCurrent._vsplash.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"logo.png",Common.PerXToCurrent(95,mostCurrent.activityBA),Common.PerXToCurrent(95,mostCurrent.activityBA),true).getObject());
mostCurrent._vpanelsplash.AddView(mostCurrent._vsplash.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._vpanelsplash.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
// Sleep 0 gives the message queue a turn so the splash is drawn before the permission dialogs
// appear; execution continues at state 210.
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 210;
return;

case 210:
//C
this.state = 1;
// The date format is process-wide, so every later date parse or format in the app uses
// day/month/year.
DateTime.setDateFormat("dd/MM/yyyy");
// Each permission is requested and then awaited in turn; the next request is made only after
// activity_permissionresult resumes this sub with the answer.
starter._rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 211;
return;

case 211:
//C
this.state = 1;
// result[0] is the permission name and result[1] is its granted flag, in the order
// onRequestPermissionsResult packs them.
_permission = (String) result[0];
_result = (Boolean) result[1];
starter._rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 212;
return;

case 212:
//C
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
starter._rp.CheckAndRequest(processBA,"android.permission.ACCESS_COARSE_LOCATION");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 213;
return;

case 213:
//C
this.state = 1;
// Each answer overwrites _result, so the coarse-location answer is the one state 1 tests.
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 1:
//if
this.state = 4;
if (_result) { 
this.state = 3;
}
break;

case 3:
//C
this.state = 4;
_inicia_servico();
break;

case 4:
//C
starter._rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 214;
return;

case 214:
//C
this.state = 5;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 5:
//if
this.state = 195;
// Schema checks and migrations run only on the first create in the process; a recreated activity
// jumps straight to state 195.
if (_firsttime) { 
this.state = 7;
}
break;

case 7:
//C
this.state = 8;
// After checking the database, the server address columns of CONFIGURACOES are rewritten and
// ID_AMBIENTE is set to 'N'; as a result, state 196 keeps END_ACESSO as the access address.
dbutils._verifica_banco(mostCurrent.activityBA);
starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_AMBIENTE   \t= 'http://203.0.113.17:8080/app2/'");
starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_ACESSO   \t= 'http://203.0.113.17:8080/app/'");
starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_VERSAO     \t= 'http://203.0.113.17:8080/app/'");
starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_VERSAO_HOMOLOGACAO = 'http://203.0.113.17:8080/app2/'");
starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_AMBIENTE  \t= 'http://203.0.113.35:8084/app/'");
starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET ID_AMBIENTE = 'N'");
break;

case 8:
//try
this.state = 13;
// Database maintenance: journal mode DELETE, VACUUM, then optimize; each is run as a query and its
// cursor closed, and a failure is logged at state 12 before the flow continues.
this.catchState = 12;
mostCurrent._vcursorcnx = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("PRAGMA journal_mode = DELETE"));
mostCurrent._vcursorcnx.Close();
mostCurrent._vcursorcnx = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("VACUUM"));
mostCurrent._vcursorcnx.Close();
mostCurrent._vcursorcnx = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("PRAGMA optimize"));
mostCurrent._vcursorcnx.Close();
break;

case 12:
//C
this.state = 13;
this.catchState = 0;
Common.LogImpl("8131114",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 13:
//C
this.state = 14;
this.catchState = 0;
// The wake locks taken here are released only by the Sair menu entry before the app exits.
Phone.PhoneWakeState.KeepAlive(processBA,false);
Phone.PhoneWakeState.PartialLock(processBA);
break;

// each column or table change runs in its own try, so an existing column or table only gets logged;
// the indexes run in groups, where the first failing index is logged and skips the rest of its group
case 14:
//try
this.state = 19;
this.catchState = 18;
starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao ADD aprovador TEXT DEFAULT ('')");
break;

case 18:
//C
this.state = 19;
this.catchState = 0;
Common.LogImpl("8131123",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 19:
//try
this.state = 24;
this.catchState = 23;
starter._vsql.ExecNonQuery("ALTER TABLE combo ADD limite INT");
break;

case 23:
//C
this.state = 24;
this.catchState = 0;
Common.LogImpl("8131129",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 24:
//try
this.state = 29;
this.catchState = 28;
starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD sugestaoLimite TEXT DEFAULT('')");
break;

case 28:
//C
this.state = 29;
this.catchState = 0;
Common.LogImpl("8131135",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 29:
//try
this.state = 34;
this.catchState = 33;
starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD contatoFinanceiro TEXT DEFAULT('')");
break;

case 33:
//C
this.state = 34;
this.catchState = 0;
Common.LogImpl("8131141",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 34:
//try
this.state = 39;
this.catchState = 38;
starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD emailFinanceiro TEXT DEFAULT('')");
break;

case 38:
//C
this.state = 39;
this.catchState = 0;
Common.LogImpl("8131147",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 39:
//try
this.state = 44;
this.catchState = 43;
starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD telefoneFinanceiro TEXT DEFAULT('')");
break;

case 43:
//C
this.state = 44;
this.catchState = 0;
Common.LogImpl("8131153",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 44:
//try
this.state = 49;
this.catchState = 48;
starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD emailXml TEXT DEFAULT('')");
break;

case 48:
//C
this.state = 49;
this.catchState = 0;
Common.LogImpl("8131159",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 49:
//try
this.state = 54;
this.catchState = 53;
starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD relato TEXT DEFAULT('')");
break;

case 53:
//C
this.state = 54;
this.catchState = 0;
Common.LogImpl("8131165",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 54:
//try
this.state = 59;
this.catchState = 58;
starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD cluster TEXT DEFAULT('')");
break;

case 58:
//C
this.state = 59;
this.catchState = 0;
Common.LogImpl("8131171",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 59:
//try
this.state = 64;
this.catchState = 63;
starter._vsql.ExecNonQuery("ALTER TABLE condicao_forma ADD cliente INT");
break;

case 63:
//C
this.state = 64;
this.catchState = 0;
Common.LogImpl("8131177",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 64:
//try
this.state = 69;
this.catchState = 68;
starter._vsql.ExecNonQuery("ALTER TABLE pedido_item ADD verba DOUBLE");
break;

case 68:
//C
this.state = 69;
this.catchState = 0;
Common.LogImpl("8131183",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 69:
//try
this.state = 74;
this.catchState = 73;
starter._vsql.ExecNonQuery("ALTER TABLE produto ADD quantMinima INT DEFAULT (0)");
break;

case 73:
//C
this.state = 74;
this.catchState = 0;
Common.LogImpl("8131189",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 74:
//try
this.state = 79;
this.catchState = 78;
starter._vsql.ExecNonQuery("ALTER TABLE produto ADD grupo INT DEFAULT (0)");
break;

case 78:
//C
this.state = 79;
this.catchState = 0;
Common.LogImpl("8131195",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 79:
//try
this.state = 84;
this.catchState = 83;
starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao ADD pedidoAndroid TEXT DEFAULT('')");
break;

case 83:
//C
this.state = 84;
this.catchState = 0;
Common.LogImpl("8131201",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 84:
//try
this.state = 89;
this.catchState = 88;
// Table creations use IF NOT EXISTS, so on repeat runs they do nothing and do not reach the catch
// block.
starter._vsql.ExecNonQuery("CREATE TABLE  IF NOT EXISTS visita_promotor (\n\t\t\t\t\t\t\t\t\t\tcd_visita         INTEGER  PRIMARY KEY AUTOINCREMENT,\n\t\t\t\t\t\t\t\t\t\tcd_visita_android TEXT,\n\t\t\t\t\t\t\t\t\t\tdt_checkin        DateTime,\n\t\t\t\t\t\t\t\t\t\tdt_checkout       DateTime,\n\t\t\t\t\t\t\t\t\t\tcd_cliente        INT,\n\t\t\t\t\t\t\t\t\t\tnr_latitude_in    TEXT,\n\t\t\t\t\t\t\t\t\t\tnr_longitude_in   TEXT,\n\t\t\t\t\t\t\t\t\t\tnr_latitude_out   TEXT,\n\t\t\t\t\t\t\t\t\t\tnr_longitude_out  TEXT,\n\t\t\t\t\t\t\t\t\t\tid_enviadoItem TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_enviadoFoto TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_sequencia   TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_enviado        TEXT);");
break;

case 88:
//C
this.state = 89;
this.catchState = 0;
Common.LogImpl("8131220",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 89:
//try
this.state = 94;
this.catchState = 93;
starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS visita_promotor_item (\n\t\t\t\t\t\t\t\t\t\tcd_item       \tINT,\n\t\t\t\t\t\t\t\t\t\tcd_visita     \tINT,\n\t\t\t\t\t\t\t\t\t\tfoto1         \tBLOB,\n\t\t\t\t\t\t\t\t\t\tfoto2         \tBLOB,\n\t\t\t\t\t\t\t\t\t\tid_tipo       \tTEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tds_observacao \tTEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_enviadoItem \tTEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_enviadoFoto \tTEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tqt_devolucao \tTEXT DEFAULT(''),\n\t\t\t\t\t\t\t\t\t\tun_devolucao \tTEXT DEFAULT(''),\n\t\t\t\t\t\t\t\t\t\tid_sequencia   \tTEXT DEFAULT (''));");
break;

case 93:
//C
this.state = 94;
this.catchState = 0;
Common.LogImpl("8131237",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 94:
//try
this.state = 99;
this.catchState = 98;
starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS operacao_promotor (\n\t\t\t\t\t\t\t\t\t\tid  INT,\n\t\t\t\t\t\t\t\t\t\tdescricao TEXT DEFAULT (''));");
break;

case 98:
//C
this.state = 99;
this.catchState = 0;
Common.LogImpl("8131245",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 99:
//try
this.state = 104;
this.catchState = 103;
starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS cluster (\n\t\t\t\t\t\t\t\t\t\tid  INT,\n\t\t\t\t\t\t\t\t\t\tdescricao TEXT DEFAULT (''));");
break;

case 103:
//C
this.state = 104;
this.catchState = 0;
Common.LogImpl("8131253",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 104:
//try
this.state = 109;
this.catchState = 108;
starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS visita_promotor_ruptura (\n\t\t\t\t\t\t\t\t\t\tcd_visita  INT,\n\t\t\t\t\t\t\t\t\t\tcd_item    INT,\n\t\t\t\t\t\t\t\t\t\tqt_estoque TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tun_estoque TEXT DEFAULT(''),\n\t\t\t\t\t\t\t\t\t\tid_ruptura TEXT DEFAULT (''));");
break;

case 108:
//C
this.state = 109;
this.catchState = 0;
Common.LogImpl("8131264",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 109:
//try
this.state = 114;
this.catchState = 113;
starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS tarefas (\n\t\t\t\t\t\t\t\t\t\tid  INT,\n\t\t\t\t\t\t\t\t\t\tdescricao TEXT DEFAULT (''));");
break;

case 113:
//C
this.state = 114;
this.catchState = 0;
Common.LogImpl("8131272",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 114:
//try
this.state = 119;
this.catchState = 118;
starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS bloqueio_estoque (\n\t\t\t\t\t\t\t\t\t\tuf      TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tproduto TEXT DEFAULT (''));");
break;

case 118:
//C
this.state = 119;
this.catchState = 0;
Common.LogImpl("8131280",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 119:
//try
this.state = 124;
this.catchState = 123;
starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS motivo_relato (\n\t\t\t\t\t\t\t\t\t\tcodigo    TEXT,\n\t\t\t\t\t\t\t\t\t\tdescricao TEXT);");
break;

case 123:
//C
this.state = 124;
this.catchState = 0;
Common.LogImpl("8131288",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 124:
//try
this.state = 129;
this.catchState = 128;
starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS relato (\n\t\t\t\t\t\t\t\t\t\tcliente    TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tdata       DATE DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tmotivo     TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tobservacao TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tlatitude   TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tlongitude  TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tenviado    TEXT DEFAULT (''));");
break;

case 128:
//C
this.state = 129;
this.catchState = 0;
Common.LogImpl("8131301",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 129:
//try
this.state = 134;
this.catchState = 133;
starter._vsql.ExecNonQuery("ALTER TABLE pedido ADD imagemOF BLOB");
break;

case 133:
//C
this.state = 134;
this.catchState = 0;
Common.LogImpl("8131310",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 134:
//try
this.state = 139;
this.catchState = 138;
// This column addition follows the creation of visita_promotor_item at state 89, so on a fresh
// database the table already exists when it runs.
starter._vsql.ExecNonQuery("ALTER TABLE visita_promotor_item ADD cd_produto TEXT DEFAULT('')");
break;

case 138:
//C
this.state = 139;
this.catchState = 0;
Common.LogImpl("8131316",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 139:
//try
this.state = 144;
this.catchState = 143;
// Group of ten index creations: if bloqueio_produto lacks one of these columns, the failure also
// skips the five lista_produto indexes that follow.
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [1] ON bloqueio_produto (produto);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [2] ON bloqueio_produto (equipe);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [3] ON bloqueio_produto (cidade);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [4] ON bloqueio_produto (fornecedor);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [5] ON bloqueio_produto (tipologiaDesc);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [11] ON lista_produto (produto);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [12] ON lista_produto (tabela);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [13] ON lista_produto (cidade);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [14] ON lista_produto (fornecedor);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [15] ON lista_produto (tipologia);");
break;

case 143:
//C
this.state = 144;
this.catchState = 0;
Common.LogImpl("8131331",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 144:
//try
this.state = 149;
this.catchState = 148;
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [16] ON preco_base (produto);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [17] ON preco_base (tabela);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [18] ON preco_base (embalagem);");
break;

case 148:
//C
this.state = 149;
this.catchState = 0;
Common.LogImpl("8131339",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 149:
//try
this.state = 154;
this.catchState = 153;
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS preco_rede_idx_produto ON preco_rede (produto);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS preco_rede_idx_rede ON preco_rede (rede);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS preco_rede_idx_embalagem ON preco_rede (embalagem);");
break;

case 153:
//C
this.state = 154;
this.catchState = 0;
Common.LogImpl("8131346",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 154:
//try
this.state = 159;
this.catchState = 158;
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [19] ON condicao_pag_tabela (id_condicao);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [20] ON condicao_pag_tabela (id_tabela);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [21] ON condicao_pagamento (idCondicaoPagto);");
break;

case 158:
//C
this.state = 159;
this.catchState = 0;
Common.LogImpl("8131354",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 159:
//try
this.state = 164;
this.catchState = 163;
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [22] ON cliente_positivacao (cd_cliente);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [23] ON cliente_positivacao (cd_fornecedor);");
break;

case 163:
//C
this.state = 164;
this.catchState = 0;
Common.LogImpl("8131361",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 164:
//try
this.state = 169;
this.catchState = 168;
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [24] ON fornecedor (id);");
break;

case 168:
//C
this.state = 169;
this.catchState = 0;
Common.LogImpl("8131367",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 169:
//try
this.state = 174;
this.catchState = 173;
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [25] ON tabela_preco (id);");
break;

case 173:
//C
this.state = 174;
this.catchState = 0;
Common.LogImpl("8131373",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 174:
//try
this.state = 179;
this.catchState = 178;
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [26] ON combo (id);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [27] ON combo (familia);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [28] ON combo (produto);");
break;

case 178:
//C
this.state = 179;
this.catchState = 0;
Common.LogImpl("8131381",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 179:
//try
this.state = 184;
this.catchState = 183;
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [29] ON bloqueio_combo (id_combo);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [30] ON bloqueio_combo (vendedor);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [31] ON bloqueio_combo (cliente);");
break;

case 183:
//C
this.state = 184;
this.catchState = 0;
Common.LogImpl("8131389",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 184:
//try
this.state = 189;
this.catchState = 188;
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [32] ON desconto_escalonado (cd_vendedor);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [33] ON desconto_escalonado (cd_produto);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [34] ON desconto_escalonado (tabela);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [35] ON desconto_escalonado (cd_vendedor, cd_produto);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [36] ON desconto_escalonado (cd_vendedor, cd_produto, tabela);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [37] ON desconto_escalonado (cd_vendedor, cd_produto, tabela, cd_familia);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [38] ON desconto_escalonado (cd_produto);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [39] ON desconto_escalonado (tabela);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [40] ON desconto_escalonado (cd_familia);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [41] ON desconto_escalonado (cd_equipe);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [42] ON produto_embalagem (produto, embalagem);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [43] ON estoque (produto, filial);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [48] ON preco_base (produto, tabela, embalagem);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [49] ON condicao_pag_tabela (id_condicao, id_tabela);");
break;

case 188:
//C
this.state = 189;
this.catchState = 0;
Common.LogImpl("8131408",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 189:
//try
this.state = 194;
this.catchState = 193;
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_combo_idx_tipo_vendedo_cliente_combo ON bloqueio_combo  (tipo ,vendedor ,cliente ,id_combo);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_combo_idx_tipo_combo_vendedor ON bloqueio_combo (tipo ,id_combo ,vendedor);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_produto ON bloqueio_produto (produto);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_cliente_produto ON bloqueio_produto (cliente ,produto);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_cliente ON bloqueio_produto (cliente);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_cliente_tipologiad_cidade ON bloqueio_produto  (cliente ,tipologiaDesc ,cidade);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS cliente_idx_idcliente_tipologiadesc ON cliente  (idcliente ,tipologiaDesc);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS cliente_idx_idcliente_cidade ON cliente  (idcliente ,cidade);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS combo_idx_id_nome_quanti_valor_famili ON combo  (id ,nome ,quantidade ,valor ,familia);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS produto_idx_idproduto_fornecedor ON produto  (idProduto ,fornecedor);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS produto_idx_familia_idproduto ON produto  (familia ,idProduto);");
starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS produto_idx_fornecedor ON produto  (fornecedor);");
break;

case 193:
//C
this.state = 194;
this.catchState = 0;
Common.LogImpl("8131425",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 194:
//C
this.state = 195;
this.catchState = 0;
break;

case 195:
//C
this.state = 196;
// Runs on every create: reads the user type, then places the menu list hidden, with a 15 dip
// margin on the left and right; on a screen 360 dip wide the list is 330 dip wide.
starter._vtipousuario = utils._gettipousuario(mostCurrent.activityBA);
mostCurrent._activity.setTitleColor(Colors.RGB(176,190,197));
mostCurrent._listmenu.Initialize(mostCurrent.activityBA,"ListMenu");
mostCurrent._activity.AddView(mostCurrent._listmenu.getObject(),Common.DipToCurrent(15),Common.DipToCurrent(15),Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(30),Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._listmenu.setVisible(false);
mostCurrent._activity.setColor(Colors.White);
mostCurrent._vpanelsplash.setColor(Colors.White);
// the splash panel is removed when the timer ticks
_timer1.Initialize(processBA,"Timer1",2000);
_timer1.setEnabled(true);
// Configuration is read from the first row of CONFIGURACOES, so the table must hold at least one
// row; every value is trimmed before use.
mostCurrent._vcursorcnx = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES"));
mostCurrent._vcursorcnx.setPosition(0);
_vusuario = mostCurrent._vcursorcnx.GetString("CD_USUARIO").trim();
_vendereco = mostCurrent._vcursorcnx.GetString("END_ACESSO").trim();
_venderecoh = mostCurrent._vcursorcnx.GetString("END_AMBIENTE").trim();
_vambiente = mostCurrent._vcursorcnx.GetString("ID_AMBIENTE").trim();
_vfilial = mostCurrent._vcursorcnx.GetString("FILIAL").trim();
_vvendedor = mostCurrent._vcursorcnx.GetString("NM_USUARIO").trim();
mostCurrent._vcursorcnx.Close();
break;

case 196:
//if
this.state = 199;
// When ID_AMBIENTE is "S", END_AMBIENTE replaces END_ACESSO as the access address.
if (_vambiente.equals("S")) { 
this.state = 198;
}
break;

case 198:
//C
this.state = 199;
_vendereco = _venderecoh;
break;

case 199:
//C
this.state = 200;
// Session parameters are rewritten on every create, so flags such as GRAVA_VISITA and
// CHAMA_DIGITACAO restart at "N".
utils._set_parametro(mostCurrent.activityBA,"USUARIO_ACESSO",_vusuario);
utils._set_parametro(mostCurrent.activityBA,"ENDERECO_ACESSO",_vendereco);
utils._set_parametro(mostCurrent.activityBA,"GRAVA_VISITA","N");
utils._set_parametro(mostCurrent.activityBA,"CHAMA_DIGITACAO","N");
utils._set_parametro(mostCurrent.activityBA,"FILTRA_STATUS_PED","-1");
utils._set_parametro(mostCurrent.activityBA,"HISTORICO_TOTAL","S");
utils._set_parametro(mostCurrent.activityBA,"FORM_PEDIDO_CARREGADO","N");
utils._set_parametro(mostCurrent.activityBA,"FILIAL_EMPRESA",_vfilial);
utils._set_parametro(mostCurrent.activityBA,"ORDEM_CONSULTA_MIX"," fo1 desc, nome, bo1 desc, ao1 desc, d1.produto + 0");
utils._set_parametro(mostCurrent.activityBA,"DIGITA_EM_ATRASO","N");
utils._set_parametro(mostCurrent.activityBA,"NOME_VENDEDOR",_vvendedor);
break;

case 200:
//if
this.state = 203;
// HORA_JUSTIFICATIVA is seeded only when it is empty, with the current time minus 900000 ms (15
// minutes); for example, now = 1,000,000,000 ms stores "999100000".
if ((utils._get_parametro(mostCurrent.activityBA,"HORA_JUSTIFICATIVA")).equals("")) { 
this.state = 202;
}
break;

case 202:
//C
this.state = 203;
utils._set_parametro(mostCurrent.activityBA,"HORA_JUSTIFICATIVA",BA.NumberToString(DateTime.getNow()-900000L));
break;

case 203:
//if
this.state = 206;
// A list ordering the user already saved is kept; the default ordering is stored only when the
// parameter is empty.
if ((utils._get_parametro(mostCurrent.activityBA,"ORDEM_CONSULTA_LISTA")).equals("")) { 
this.state = 205;
}
break;

case 205:
//C
this.state = 206;
utils._set_parametro(mostCurrent.activityBA,"ORDEM_CONSULTA_LISTA"," pro.idProduto");
break;

case 206:
//if
this.state = 209;
// User type 6 gets a font scale of 0.7, so _carregamenu sizes labels at 20 × 0.7 = 14.
if (starter._vtipousuario==6) { 
this.state = 208;
}
break;

case 208:
//C
this.state = 209;
starter._vfontsize = 0.7;
break;

case 209:
//C
this.state = -1;
// The final state ends the sequence and builds the menu with 0, so the database is not reopened
// here.
_carregamenu(0);
break;

default:
break;
            }
        }
        catch (Exception e) {
            // catchState 0 means no try block is active, so the exception leaves the sub;
            // otherwise it is stored for LastException and the loop continues at the catch state.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * True for Back, which HandleKeyDelayed treats as consumed, so Back never closes this screen; any
 * other key returns false and gets default handling.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
return _keycode==KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * On the first resume the list is still uninitialized, because activity_create is waiting on
 * permissions before state 195, so no menu is built yet; later resumes rebuild the menu and reopen
 * the database if it was closed.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._listmenu.IsInitialized()) { 
_carregamenu(1);
 };
return "";
}
public static String  _carrega_acompanhamento() throws Exception{
return "";
}
/**
 * Clears and rebuilds the menu for the user type read again from utils, then styles the shared row
 * layout; a parameter value of 1 also reopens the database when it is closed.
 */
public static String  _carregamenu(int _initializedb) throws Exception{
mostCurrent._starter._vtipousuario = mostCurrent._utils._gettipousuario(mostCurrent.activityBA);
mostCurrent._listmenu.Clear();
// A user type of -1 gets only the common tail: Acompanhamento, Conexão, Configuração, Atualiza
// Versão and Sair.
if (mostCurrent._starter._vtipousuario!=-1) { 
if (mostCurrent._starter._vtipousuario==2) { 
// For type 2, Clientes and Aprovar/Negar Pedidos come first; types 3, 4 and 5 get Aprovar/Negar
// Pedidos and DashBoard instead.
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Clientes"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"customer-48.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Aprovar/Negar Pedidos"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"aprova_48.png").getObject());
 }else if((mostCurrent._starter._vtipousuario==3) || (mostCurrent._starter._vtipousuario==4) || (mostCurrent._starter._vtipousuario==5)) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Aprovar/Negar Pedidos"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"aprova_48.png").getObject());
// Entries added with AddTwoLinesAndBitmap2 carry the value given last, which _listmenu_itemclick
// matches; the other entries are matched by their title text.
mostCurrent._listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("DashBoard"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"faturamentodia_48.png").getObject(),"ConsultaDashBoard");
 };
if (mostCurrent._starter._vtipousuario==6) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Clientes"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"customer-48.png").getObject());
 };
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Mensagens"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"email-36.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Consultas"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"consultas_48.png").getObject());
// Controle Verba is listed only when the CONTROLA_VERBA parameter is exactly "S".
if (mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CONTROLA_VERBA").equals("S")) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Controle Verba"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"verba-48.png").getObject());
 };
 };
// Every user type except 6 gets Acompanhamento, including -1.
if (mostCurrent._starter._vtipousuario!=6) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Acompanhamento"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"curva_48.png").getObject(),"ConsultaAcompanhamento");
 };
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Conex\u00e3o"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"btConexao.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Configura\u00e7\u00e3o"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"btConfig.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Atualiza Vers\u00e3o"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"download_48.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Sair"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"btSair.png").getObject());
// The label settings apply to the row layout shared by every entry, so they restyle the whole
// list; the text size scales with _vfontsize, for example 20 × 1.0 = 20 or 20 × 0.7 = 14.
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextSize((float) (20*mostCurrent._starter._vfontsize));
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setPadding(new int[]{Common.DipToCurrent(10),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0)});
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.setColor(Colors.White);
mostCurrent._listmenu.setScrollingBackgroundColor(Colors.White);
if (_initializedb==1) { 
// The database is reopened only when the connection was closed, for example after returning to
// this screen.
if (mostCurrent._starter._vsql.IsInitialized()==false) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",false);
 };
 };
return "";
}
/**
 * Creates new, uninitialized wrappers for each activity instance, so views of a destroyed instance
 * are not reused.
 */
public static String  _globals() throws Exception{
mostCurrent._listmenu = new ListViewWrapper();
mostCurrent._vsplash = new ImageViewWrapper();
mostCurrent._vpanelsplash = new PanelWrapper();
mostCurrent._vcursorcnx = new SQL.CursorWrapper();
return "";
}
public static String  _inicia_servico() throws Exception{
// The notification and promotor services always start; the communication service starts only when
// fine location is granted at this moment.
Common.StartService(processBA,notificationservice.getObject());
if (mostCurrent._starter._rp.Check("android.permission.ACCESS_FINE_LOCATION")) { 
Common.StartService(processBA,utilscomunicacaoservico.getObject());
 };
Common.StartService(processBA,utilscomunicacaoservicopromotor.getObject());
return "";
}
public static String  _listmenu_itemclick(int _position,Object _value) throws Exception{
// The clicked value is mapped to its index in this list; a value not in the list maps to default
// and does nothing.
switch (BA.switchObjectToInt(_value,"Clientes","Consultas","Controle Verba","ConsultaDashBoard","ConsultaAcompanhamento","Aprovar/Negar Pedidos","Conex\u00e3o","Configura\u00e7\u00e3o","Mensagens","Atualiza Vers\u00e3o","Sair")) {
case 0: {
// Clientes and Controle Verba open only when utils confirms the connection; otherwise the click
// does nothing here.
if (mostCurrent._utils._valida_conexao(mostCurrent.activityBA)) { 
Common.StartActivity(processBA,menuclienteslista.getObject());
 };
 break; }
case 1: {
Common.StartActivity(processBA,menuconsultas.getObject());
 break; }
case 2: {
if (mostCurrent._utils._valida_conexao(mostCurrent.activityBA)) { 
Common.StartActivity(processBA,listagemverba.getObject());
 };
 break; }
case 3: {
Common.StartActivity(processBA,consultadashboard.getObject());
 break; }
case 4: {
Common.StartActivity(processBA,consultaacompanhamento.getObject());
 break; }
case 5: {
Common.StartActivity(processBA,consultaaprovacao.getObject());
 break; }
case 6: {
// Conexão checks for internet first and shows a progress dialog; _valida_horario then runs the
// server check asynchronously and hides that dialog.
if (mostCurrent._utils._checkconnection(mostCurrent.activityBA)) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando conex\u00e3o internet..."),false);
_valida_horario();
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("Aparelho sem conex\u00e3o de internet"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
 };
 break; }
case 7: {
Common.StartActivity(processBA,utilsconfiguracao.getObject());
 break; }
case 8: {
Common.StartActivity(processBA,consultamensagem.getObject());
 break; }
case 9: {
Common.StartActivity(processBA,utilsatualizaversao.getObject());
 break; }
case 10: {
// Sair releases the wake locks taken during startup and closes the database before ending the
// process.
Phone.PhoneWakeState.ReleaseKeepAlive();
Phone.PhoneWakeState.ReleasePartialLock();
mostCurrent._starter._vsql.Close();
Common.ExitApplication();
 break; }
default: {
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
// One timer per process; it is initialised with its event name and interval only at the end of the
// startup sequence.
_timer1 = new Timer();
return "";
}
/**
 * Fires 2000 ms after being armed; disabling it makes the splash removal happen once, and the menu
 * list is shown at the same moment.
 */
public static String  _timer1_tick() throws Exception{
mostCurrent._vpanelsplash.RemoveView();
_timer1.setEnabled(false);
mostCurrent._listmenu.setVisible(true);
return "";
}
/**
 * Starts the server time check, which runs until it waits for the HTTP job and then resumes when
 * the job finishes.
 */
public static void  _valida_horario() throws Exception{
ResumableSub_Valida_Horario rsub = new ResumableSub_Valida_Horario(null);
rsub.resume(processBA, null);
}
/**
 * Server time check written as a state machine with no catch states, so any exception leaves the
 * sub.
 */
public static class ResumableSub_Valida_Horario extends BA.ResumableSub {
public ResumableSub_Valida_Horario(alriren.comercial.main parent) {
this.parent = parent;
}
alriren.comercial.main parent;
httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
break;

case 1:
//if
this.state = 4;
// With no USUARIO_ACESSO the sub shows a message, opens the configuration screen and returns
// without waiting on anything, so it never resumes and no request is sent.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"USUARIO_ACESSO")).equals("")) { 
this.state = 3;
}
break;

case 3:
//C
this.state = 4;
Common.MsgboxAsync(BA.ObjectToCharSequence("Usuario n\u00e3o cadastrado...."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
Common.StartActivity(processBA,utilsconfiguracao.getObject());
return;

case 4:
//C
this.state = 5;
_j = new httpjob();
_j._initialize(processBA,"",main.getObject());
// POSTs vendedor=<user> to the access address with EXT.ValidarHorario appended, with a 30000 ms
// timeout; WaitFor passes _j, so only this job's jobdone resumes the sub.
_j._getrequest().setTimeout(30000);
_j._poststring(mostCurrent._utils._get_parametro(mostCurrent.activityBA,"ENDERECO_ACESSO")+"EXT.ValidarHorario","vendedor="+mostCurrent._utils._get_parametro(mostCurrent.activityBA,"USUARIO_ACESSO"));
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 17;
return;
case 17:
//C
this.state = 5;
// result[0] is the finished job; the flow continues at state 5 to check whether it succeeded.
_j = (httpjob) result[0];
break;

case 5:
//if
if (_j._success) { 
this.state = 7;
}else {
this.state = 15;
}
break;

case 7:
//C
this.state = 8;
_vresposta = _j._getstring();
Common.ProgressDialogHide();
break;

case 8:
//if
if ((_vresposta).equals("true")) { 
this.state = 10;
}else {
this.state = 12;
}
break;

case 10:
//C
this.state = 13;
_j._release();
Common.StartActivity(processBA,utilscomunicacao2.getObject());
break;

case 12:
//C
this.state = 13;
Common.ToastMessageShow(BA.ObjectToCharSequence(_vresposta),true);
break;

case 13:
//C
this.state = 16;
break;

case 15:
//C
this.state = 16;
// A failed request (network error or timeout) shows a retry message and hides the progress dialog
// opened by the Conexão click.
Common.MsgboxAsync(BA.ObjectToCharSequence("Problema ao tentar conectar com o servidor, por favor tente novamente."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
Common.ProgressDialogHide();
break;

case 16:
//C
this.state = -1;
// The job is released at the end of every path that reaches this state.
_j._release();
break;

default:
break;
            }
        }
    }
}
/**
 * Empty handler; permission answers are taken by the WaitFor calls in ResumableSub_Activity_Create
 * through the same event name.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Empty handler; job completion is taken by the WaitFor in ResumableSub_Valida_Horario through the
 * jobdone event name.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
}
