/*
 * Lists the orders waiting for approval in the local SQLite table pedido_aprovacao, shows the
 * details of the one the user taps, and records the decision as status 'L' (APROVAR) or 'N'
 * (NEGAR). onCreate builds one process-wide BA. WaitForLayout polls until the layout has a size,
 * then afterFirstLayout runs _globals and raises activity_create and activity_resume, which the BA
 * delivers to the static underscore methods by lower-case name. Those static handlers reach the
 * live instance's views and cursors through mostCurrent, and the selected order through the static
 * _vpedidoatual and _vpedidoandroid. _carregagrid rebuilds the list on create, on every resume and
 * after each decision. A tap on a list item runs _svpanelitem_click, which opens the detail
 * overlay through _mostra_item, and the back key closes that overlay before it closes the screen.
 */
package alriren.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class consultaaprovacao extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static event handlers work on. It is set in onCreate and
	 * onResume and set to null in onPause unless dontPause is set, so handlers that run while no
	 * instance is current see null.
	 */
	public static consultaaprovacao mostCurrent;
	/**
	 * Set only by WaitForLayout once the layout has a width. onCreate resets it, so every new
	 * instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as firstTime and cleared after the first create in this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and kept by later instances. Lifecycle events,
	 * hooks and sub lookups all go through it.
	 */
	public static BA processBA;
    public static final boolean includeTitle = true;
    public static final boolean fullScreen =   false;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Set in onPause when the activity is not finishing, so the next onCreate can finish that
     * stale instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * null means activity_keypress has not been looked up yet. After the first key press the
     * answer is cached for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * When true, onPause still raises activity_pause, but the BA is not marked paused and
	 * mostCurrent is kept.
	 */
	public static boolean dontPause;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: the BA is built on the application context and loads this
		// class's subs, and the screen density is stored so dip values can be converted to pixels.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "alriren.comercial", "alriren.comercial.consultaaprovacao");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (consultaaprovacao).");
				p.finish();
			}
		}
        // The BA stays marked paused until afterFirstLayout resumes it. activityBA is cleared so
        // that nothing uses the old instance's BA during the wait for layout.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled here only when startFromActivity returns true. It first
        // runs 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. It does nothing if layout
	 * already finished or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Fixes the layout params to the measured pixel size before any view is added, so
				// that percent-based positions use the real screen area.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
    /**
     * Returns at once if a newer instance has become current while the poll was waiting.
     */
    private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
        // The activity BA is bound to this layout and has processBA as its parent. The weak link
        // lets shared code find it without keeping the activity alive.
        activityBA = new BA(this, layout, processBA, "alriren.comercial", "alriren.comercial.consultaaprovacao");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: it raises SHELL on the very first create and always raises CREATE with
        // the objects the shell needs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "alriren.comercial.consultaaprovacao", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then _globals. _globals must run before activity_create,
        // because _activity_create and _carregagrid use the wrappers that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (consultaaprovacao) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again after activity_create. If it no longer points here, this
		// instance does not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (consultaaprovacao) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection, so the menu is
        // rebuilt with any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first addMenuItem. If no item is ever added it stays null,
		// and onCreateOptionsMenu then returns false.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection errors are printed and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the whole menu build.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // On API 11 and later, items with addToBar are shown in the action bar if
                    // there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with the BA culture, so a click raises "<name>_click"
			// in lower case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button is always consumed here, whether or not an activity_actionbarhomeclick
        // handler exists.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
             
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    @Override
	 protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
	 protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, and it receives the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender, and always reports the click
	 * as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object. _ver_saldo passes it to the table as its owning module.
     */
    public static Class<?> getObject() {
		return consultaaprovacao.class;
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Without an activity_keypress sub, every key goes to the default Android handling.
		if (onKeySubExist) {
			// On API 18 and later, back is reported as handled at once and activity_keypress runs
			// on a later message. Whether to finish is decided there.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				// Other keys run activity_keypress synchronously. They fall through to super only
				// when the sub returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Carries the key code into a posted run for the delayed back-key path. runDirectly is also
     * used directly for every other key.
     */
    private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// With _activity_keypress, a non-back key returns True and is consumed. Back returns
			// True while the detail overlay is open, and False otherwise, which finishes the
			// activity two lines below.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same hook-first order as onKeyDown. activity_keyup is looked up once and cached.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	 public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during the layout wait
        // raises no event.
        if (_activity == null)
            return;
		// A pause of an instance that is no longer current is ignored.
		if (this != mostCurrent)
			return;
		// Any message box that is open is dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (consultaaprovacao) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (consultaaprovacao) Pause event (activity is not paused). **");
        // userClosed is isFinishing, which is true when the activity is being finished rather than
        // only hidden.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, mostCurrent stays set, so static handlers keep working on this
        // instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the stale-instance link, so a later onCreate does not try to finish a destroyed
		// activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
		super.onResume();
        // Reclaims mostCurrent before the posted resume checks it.
        mostCurrent = this; 
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message rather than inline, so that it runs after
        	// onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resuming activity weakly, so a queued message does not keep a finished activity
     * alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			consultaaprovacao mc = mostCurrent;
			// Skipped when no instance is current or another instance has taken over since the
			// post.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (consultaaprovacao) Resume **");
		    // mostCurrent is read again after logging and before the event is raised.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The BA handles the result first, then the hook sees the request and result codes; the
		// data intent is not passed to the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which runs _globals and allocates this instance's wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Calls initializeProcessGlobals on the package's main class by reflection. Any failure is
     * rethrown unchecked, so the create aborts.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The custom action bar. _carregagrid sets its title to the order count, and both list and overlay
 * are placed below its height.
 */
public de.amberhome.SimpleActionBar.ActionBarWrapper _acb = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _consultaicon = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursoritem = null;
/**
 * Scroll view that holds the list. It is removed and rebuilt on every _carregagrid call.
 */
public flm.b4a.scrollview2d.ScrollView2DWrapper _sv = null;
/**
 * pedidoLocal of the order last tapped. The approve and deny updates use it, and they change every
 * pedido_aprovacao row with that value.
 */
public static String _vpedidoatual = "";
/**
 * Second part of the tapped item's tag. _mostra_item binds it to both placeholders of the changes
 * query.
 */
public static String _vpedidoandroid = "";
/**
 * Detail overlay. Whether it is initialized tells the back key and the decision handlers that the
 * overlay is on screen, so after it is removed it is replaced by a fresh wrapper.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _vpanelmostra = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
public alriren.comercial.main _main = null;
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
/**
 * BA.switchObjectToInt gives the index of the first argument equal to the item id, or -1. Home
 * gives 0 and finishes the screen, the consulta id gives 1 and opens the balance dialog, and any
 * other id does nothing.
 */
public static String  _acb_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,mostCurrent._starter._id_action_home,mostCurrent._starter._id_action_consulta)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
_ver_saldo();
 break; }
}
return "";
}
/**
 * Back with the overlay open closes only the overlay. Back with no overlay returns False, so
 * HandleKeyDelayed finishes the activity. Any other key returns True and is consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._vpanelmostra.IsInitialized()==Common.True) { 
mostCurrent._vpanelmostra.RemoveView();
// A removed panel stays initialized, so the wrapper is renewed for the next back to leave.
mostCurrent._vpanelmostra = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return Common.True;
 }else {
return Common.False;
 }
 }else {
return Common.True;
 }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Opens the shared database in the starter's folder only if it is not already open. Creating a
// missing file is turned off by the last argument.
if (mostCurrent._starter._vsql.IsInitialized()==Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",Common.False);
 };
// Sets FORM_PEDIDO_CARREGADO to "S" while this screen exists. _activity_pause sets it back to "N"
// only when the user closes the screen.
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PEDIDO_CARREGADO","S");
mostCurrent._activity.setColor(Common.Colors.White);
// The action bar must exist first, because _carregagrid sets its title and positions the list
// below its height.
_carregaactionbar();
_carregagrid();
return "";
}
/**
 * A pause from leaving the app, where userClosed is false, keeps the parameter at "S".
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed==Common.True) { 
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PEDIDO_CARREGADO","N");
 };
return "";
}
/**
 * afterFirstLayout raises this right after activity_create, so the list is built twice on first
 * display. Each build removes the previous scroll view first.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._starter._vsql.IsInitialized()==Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",Common.False);
 };
_carregagrid();
return "";
}
/**
 * Approves the selected order. The ALCADA value is only logged, then every pedido_aprovacao row
 * with the selected pedidoLocal gets status 'L', the overlay closes, and the list is rebuilt.
 */
public static String  _bntaprova_click() throws Exception{
double _valcadausr = 0;
try {
// An empty CONFIGURACOES table or a non-numeric ALCADA makes parseDouble throw. The catch logs the
// exception and uses 0.
_valcadausr = Double.parseDouble(mostCurrent._starter._vsql.ExecQuerySingleResult("SELECT ALCADA FROM CONFIGURACOES"));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("818284550",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_valcadausr = 0;
 };
Common.LogImpl("818284559",BA.NumberToString(_valcadausr),0);
// Binds _vpedidoatual, so with no order selected ("") the update only matches rows whose
// pedidoLocal is empty.
mostCurrent._starter._vsql.ExecNonQuery2("UPDATE pedido_aprovacao SET status = 'L' where pedidoLocal = ?",Common.ArrayToList(new Object[] {_vpedidoatual}));
if (mostCurrent._vpanelmostra.IsInitialized()==Common.True) { 
mostCurrent._vpanelmostra.RemoveView();
mostCurrent._vpanelmostra = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 };
_carregagrid();
return "";
}
/**
 * Starts the deny flow as a resumable sub with no parent. The sub suspends while the justification
 * dialog is open.
 */
public static void  _bntnega_click() throws Exception{
ResumableSub_bntNega_click rsub = new ResumableSub_bntNega_click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine. Each case sets the next state, the while loop runs until state -1, and a return
 * inside a case suspends until WaitFor resumes the sub at state 27 with the dialog result in
 * result[0].
 */
public static class ResumableSub_bntNega_click extends BA.ResumableSub {
public ResumableSub_bntNega_click(alriren.comercial.consultaaprovacao parent) {
this.parent = parent;
}
alriren.comercial.consultaaprovacao parent;
String _vaprovador = "";
anywheresoftware.b4a.agraham.dialogs2.InputDialog _id = null;
Object _sf = null;
int _iresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Looks up a blank aprovador on a BPT row of the selected order. The query is logged with the
// order value inlined, but it runs with a bound parameter.
case 0:
this.state = 1;
_vaprovador = "";
Common.LogImpl("818350083","SELECT IFNULL(aprovador,'') FROM pedido_aprovacao where pedidoLocal = '"+_vpedidoatual+"' and TRIM(aprovador) = '' AND descricao LIKE '%BPT%'",0);
// Only an aprovador that is blank once trimmed matches, so the value is that aprovador as stored
// ("" for an empty one, spaces stay) or null when there is no such row.
_vaprovador = mostCurrent._starter._vsql.ExecQuerySingleResult2("SELECT IFNULL(aprovador,'') FROM pedido_aprovacao where pedidoLocal = ? and TRIM(aprovador) = '' AND descricao LIKE '%BPT%'",new String[] {_vpedidoatual});
break;

case 1:
this.state = 26;
// null (no matching row) or an aprovador of spaces: deny without asking for a justification
if ("".equals(_vaprovador)) { 
this.state = 3;
}else {
this.state = 19;
}
break;

// Only an aprovador stored as exactly "" reaches the justification dialog: a plain text input that
// starts empty.
case 3:
this.state = 4;
_id = new anywheresoftware.b4a.agraham.dialogs2.InputDialog();
_id.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_id.setInput("");
_sf = _id.ShowAsync("Digite a justificativa:","Atenção","Ok","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null),Common.False);
// Registers this sub for the dialog_result event of the dialog's sender filter. The return below
// suspends it, and the dialog result resumes it at state 27.
Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 27;
return;
// The dialog's response code is unboxed from the first result value.
case 27:
this.state = 4;
_iresult = (int) result[0];
break;

case 4:
this.state = 17;
// Any response other than POSITIVE jumps to state 17 and then 26, so cancelling leaves the order
// unchanged.
if (_iresult==Common.DialogResponse.POSITIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// A justification that is empty or only spaces is rejected.
if (_id.getInput().trim().equals("")) { 
this.state = 9;
}
break;

// Shows a toast and returns without scheduling another resume, so the sub stops here and the order
// keeps its status.
case 9:
this.state = 10;
Common.ToastMessageShow(BA.ObjectToCharSequence("Digite uma justificativa para aprovação!"),Common.True);
return;

case 10:
this.state = 11;
// Only the status is written. Every row with the selected pedidoLocal becomes 'N', and the typed
// justification is not stored by this update.
mostCurrent._starter._vsql.ExecNonQuery2("UPDATE pedido_aprovacao SET status = 'N' where pedidoLocal = ?",Common.ArrayToList(new Object[] {_vpedidoatual}));
break;

case 11:
this.state = 16;
// The overlay is removed and replaced by a new wrapper, so the back key and the next tap see it as
// closed.
if (mostCurrent._vpanelmostra.IsInitialized()==Common.True) { 
this.state = 13;
}
break;

case 13:
this.state = 16;
mostCurrent._vpanelmostra.RemoveView();
mostCurrent._vpanelmostra = new anywheresoftware.b4a.objects.ScrollViewWrapper();
break;

case 16:
this.state = 17;
// Rebuilding the list shows the new red status icon for the denied order.
_carregagrid();
break;

case 17:
this.state = 26;
break;

// Deny path that needs no dialog, taken when the lookup found no row or found an aprovador made of
// spaces. Same update, overlay close and refresh.
case 19:
this.state = 20;
mostCurrent._starter._vsql.ExecNonQuery2("UPDATE pedido_aprovacao SET status = 'N' where pedidoLocal = ?",Common.ArrayToList(new Object[] {_vpedidoatual}));
break;

case 20:
this.state = 25;
if (mostCurrent._vpanelmostra.IsInitialized()==Common.True) { 
this.state = 22;
}
break;

case 22:
this.state = 25;
mostCurrent._vpanelmostra.RemoveView();
mostCurrent._vpanelmostra = new anywheresoftware.b4a.objects.ScrollViewWrapper();
break;

case 25:
this.state = 26;
_carregagrid();
break;

// State -1 makes the next loop pass return, and the sub ends.
case 26:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Builds the 60dip action bar at the top. Its title is left empty, because _carregagrid fills it
 * with the count, and the activity title is set separately.
 */
public static String  _carregaactionbar() throws Exception{
mostCurrent._homeicon.Initialize(Common.LoadBitmap(Common.File.getDirAssets(),"Home_48.png").getObject());
mostCurrent._consultaicon.Initialize(Common.LoadBitmap(Common.File.getDirAssets(),"money-bag-48.png").getObject());
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Pedidos p/ aprovação"));
mostCurrent._acb.setActionWidth(Common.DipToCurrent(58));
// Only the home action is added. Its id equals the starter's _id_action_home, which
// _acb_itemclicked maps to Finish.
mostCurrent._acb.AddHomeAction(mostCurrent._starter._id_action_home,mostCurrent._homeicon.getObject());
mostCurrent._acb.setBackground(mostCurrent._utils._abcolor(mostCurrent.activityBA,mostCurrent._acb).getObject());
// The bar spans the full width. Its later getHeight sets the top offset of both the list and the
// overlay.
mostCurrent._activity.AddView(mostCurrent._acb.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(60));
return "";
}
/**
 * Rebuilds the whole list from pedido_aprovacao. One 190dip item panel per order is stacked on a
 * single inner panel inside the scroll view, with order, date, status icon, client, city, seller,
 * payment terms, reason, value and the percentage against the base price.
 */
public static String  _carregagrid() throws Exception{
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontawesome = null;
double _diferenca = 0;
double _valorpedido = 0;
double _precobase = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.PanelWrapper _panelitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lblitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lblaprovado = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrent = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotalrent = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotalrent2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblm = null;
int _vposicao = 0;
int _altitem = 0;
int _altsv = 0;
int _i = 0;
_fontawesome = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_fontawesome = AbsObjectWrapper.ConvertToWrapper(_fontawesome, Common.Typeface.LoadFromAssets("B4X_FontAwesome.otf"));
// The old scroll view is detached first, so repeated calls from create, resume and the decision
// handlers do not stack lists. The view is then reinitialized full-screen with the "SV" event
// prefix.
if (mostCurrent._sv.IsInitialized()) { 
mostCurrent._sv.RemoveView();};
mostCurrent._sv.Initialize(mostCurrent.activityBA,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),"SV");
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// A non-cancelable wait dialog, hidden after the loop once both cursors are closed.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Por favor aguarde"),Common.False);
// SELECT * comes first, so the numeric GetString2 and GetDouble2 indexes below follow the table's
// column order. Column 0 is the pedidoLocal that item lookups and tags rely on. st and Status turn
// nulls into "".
mostCurrent._vcursor = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT *, strftime('%d/%m/%Y',dataPedidoLocal) as dataemissao, ifnull(motivoStatus,'') st, ifnull(status,'') Status FROM pedido_aprovacao"));
_altitem = Common.DipToCurrent(5);
_panel.Initialize(mostCurrent.activityBA,"svPanel");
_panel.setColor(Common.Colors.White);
mostCurrent._sv.getPanel().AddView(_panel.getObject(),1,1,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(80));
// The title shows the row count, for example "3 Pedidos". An empty table gives "0 Pedidos" and an
// empty list.
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._vcursor.getRowCount())+" Pedidos"));
final int limit56 = mostCurrent._vcursor.getRowCount()-1;
for (_i = 0; _i <= limit56; _i++) {
mostCurrent._vcursor.setPosition(_i);
_panelitem = new anywheresoftware.b4a.objects.PanelWrapper();
_panelitem.Initialize(mostCurrent.activityBA,"svPanelItem");
// The tag "pedidoLocal_pedidoAndroid" is what _svpanelitem_click splits on "_" and what
// _mostra_item matches by prefix, so pedidoLocal must not contain "_".
_panelitem.setTag(mostCurrent._vcursor.GetString2(0)+"_"+mostCurrent._vcursor.GetString("pedidoAndroid"));
_panelitem.setColor(Common.Colors.White);
_lblitem = new anywheresoftware.b4a.objects.LabelWrapper();
_lblitem.Initialize(mostCurrent.activityBA,"");
_lblitem.setText(BA.ObjectToCharSequence("Pedido: "+mostCurrent._vcursor.GetString2(0)+" - "+mostCurrent._vcursor.GetString("pedidoAndroid")));
_lblitem.setTextSize(8);
// Tags matter here. _mostra_item copies only labels whose tag is not null into the detail header,
// which means the Pedido line and the Cliente line.
_lblitem.setTag("Pedido: "+mostCurrent._vcursor.GetString2(0));
_panelitem.AddView(_lblitem.getObject(),Common.DipToCurrent(3),0,Common.PerXToCurrent(50,mostCurrent.activityBA),Common.DipToCurrent(25));
// Initialize gives the wrapper a new label view. The Emissão label therefore has no tag and is
// left out of the detail header.
_lblitem.Initialize(mostCurrent.activityBA,"");
_lblitem.setText(BA.ObjectToCharSequence("Emissão: "+mostCurrent._vcursor.GetString("dataemissao")));
_panelitem.AddView(_lblitem.getObject(),Common.PerXToCurrent(45,mostCurrent.activityBA),0,Common.PerXToCurrent(40,mostCurrent.activityBA),Common.DipToCurrent(25));
_lblaprovado = new anywheresoftware.b4a.objects.LabelWrapper();
_lblaprovado.Initialize(mostCurrent.activityBA,"");
_lblaprovado.setTypeface(_fontawesome.getObject());
// Status 'N' shows a red glyph and 'L' a green one. Any other value, including "" from a null
// status, shows a grey glyph. The glyphs come from the FontAwesome typeface loaded above.
if ((mostCurrent._vcursor.GetString("Status")).equals("N")) { 
_lblaprovado.setText(BA.ObjectToCharSequence(Common.Chr(0xf057)));
_lblaprovado.setTextColor(Common.Colors.RGB(187,39,28));
 }else if((mostCurrent._vcursor.GetString("Status")).equals("L")) { 
_lblaprovado.setText(BA.ObjectToCharSequence(Common.Chr(0xf058)));
_lblaprovado.setTextColor(Common.Colors.RGB(0,139,80));
 }else {
_lblaprovado.setText(BA.ObjectToCharSequence(Common.Chr(0xf10c)));
_lblaprovado.setTextColor(Common.Colors.LightGray);
 };
_lblaprovado.setTextSize(30);
_panelitem.AddView(_lblaprovado.getObject(),Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(40),0,Common.DipToCurrent(30),Common.DipToCurrent(30));
// The text rows start 25dip down, below the order line and the status icon, and each following row
// steps 25dip.
_vposicao = Common.DipToCurrent(25);
_lblrent = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrent.Initialize(mostCurrent.activityBA,"");
_lblrent.setText(BA.ObjectToCharSequence("Cliente: "+mostCurrent._vcursor.GetString2(3)));
_lblrent.setTag("Cliente: "+mostCurrent._vcursor.GetString2(3));
_lblrent.setTypeface(Common.Typeface.DEFAULT_BOLD);
_panelitem.AddView(_lblrent.getObject(),Common.DipToCurrent(3),_vposicao,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(20));
_vposicao = _vposicao+Common.DipToCurrent(25);
_lblrent.Initialize(mostCurrent.activityBA,"");
_lblrent.setText(BA.ObjectToCharSequence("Cidade: "+mostCurrent._vcursor.GetString2(5)));
_panelitem.AddView(_lblrent.getObject(),Common.DipToCurrent(3),_vposicao,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(25));
_vposicao = _vposicao+Common.DipToCurrent(25);
_lblrent.Initialize(mostCurrent.activityBA,"");
_lblrent.setText(BA.ObjectToCharSequence("Vendedor: "+mostCurrent._vcursor.GetString2(8)));
_panelitem.AddView(_lblrent.getObject(),Common.DipToCurrent(3),_vposicao,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(25));
_vposicao = _vposicao+Common.DipToCurrent(25);
_lblrent.Initialize(mostCurrent.activityBA,"");
_lblrent.setText(BA.ObjectToCharSequence("Condição Pagto: "+mostCurrent._vcursor.GetString2(9)+"-"+mostCurrent._vcursor.GetString2(10)));
_panelitem.AddView(_lblrent.getObject(),Common.DipToCurrent(3),_vposicao,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(25));
_vposicao = _vposicao+Common.DipToCurrent(25);
_lblrent.Initialize(mostCurrent.activityBA,"");
_lblrent.setText(BA.ObjectToCharSequence("Motivo: "+mostCurrent._vcursor.GetString("st")));
// A reason that contains "Bonifica" is drawn in orange. Any other reason, including "", uses the
// starter's _dcolor.
if (mostCurrent._vcursor.GetString("st").contains("Bonifica")) { 
_lblrent.setTextColor(0xFFFF6100);
 }else {
_lblrent.setTextColor(mostCurrent._starter._dcolor);
 };
_panelitem.AddView(_lblrent.getObject(),Common.DipToCurrent(3),_vposicao,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(25));
_vposicao = _vposicao+Common.DipToCurrent(25);
mostCurrent._vcursoritem = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM pedido_aprovacao_item WHERE pedidoLocal = ?",new String[] {mostCurrent._vcursor.GetString2(0)}));
// With value 90 and base 100, diferenca is -10.00 and the percentage is 100 - 90*100/100 = 10.00%,
// drawn red. With value 110 it shows 10.00 and (-10.00%) in green. A base of 0 divides a double by
// zero, which does not throw.
_diferenca = mostCurrent._vcursor.GetDouble2(11)-mostCurrent._vcursor.GetDouble2(12);
_precobase = mostCurrent._vcursor.GetDouble2(12);
_valorpedido = mostCurrent._vcursor.GetDouble2(11);
_lbltotalrent = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltotalrent.Initialize(mostCurrent.activityBA,"");
_lbltotalrent.setText(BA.ObjectToCharSequence("Vlr Pedido: "+Common.NumberFormat2(_valorpedido,1,2,2,Common.False)));
_lbltotalrent.setTypeface(Common.Typeface.DEFAULT_BOLD);
_panelitem.AddView(_lbltotalrent.getObject(),Common.DipToCurrent(3),_vposicao,Common.PerXToCurrent(50,mostCurrent.activityBA),Common.DipToCurrent(25));
_lbltotalrent2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltotalrent2.Initialize(mostCurrent.activityBA,"");
_lbltotalrent2.setTypeface(Common.Typeface.DEFAULT_BOLD);
// Both branches build the same text and differ only in colour: red when the value is below the
// base, green otherwise.
if (_diferenca<0) { 
_lbltotalrent2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_diferenca,1,2,2,Common.False)+" ("+Common.NumberFormat2(100-_valorpedido*100/(double)_precobase,1,2,2,Common.False)+"%)"));
_lbltotalrent2.setTextColor(Common.Colors.RGB(187,39,28));
 }else {
_lbltotalrent2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_diferenca,1,2,2,Common.False)+" ("+Common.NumberFormat2(100-_valorpedido*100/(double)_precobase,1,2,2,Common.False)+"%)"));
_lbltotalrent2.setTextColor(Common.Colors.RGB(0,139,80));
 };
_panelitem.AddView(_lbltotalrent2.getObject(),Common.PerXToCurrent(65,mostCurrent.activityBA),_vposicao,Common.PerXToCurrent(40,mostCurrent.activityBA),Common.DipToCurrent(25));
_vposicao = _vposicao+Common.DipToCurrent(30);
_lblm = new anywheresoftware.b4a.objects.LabelWrapper();
_lblm.Initialize(mostCurrent.activityBA,"");
_lblm.setColor(Common.Colors.RGB(55,78,128));
_panelitem.AddView(_lblm.getObject(),0,_vposicao,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(2));
// _vposicao ends at 180dip, so each item is 190dip tall. Item i starts at 2dip + 190dip·i and is drawn
// 2dip shorter to leave a gap.
_altitem = Common.DipToCurrent(10)+_vposicao;
_panel.AddView(_panelitem.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(2)+_altitem*_i,Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(10),_altitem-Common.DipToCurrent(2));
mostCurrent._vcursoritem.Close();
 }
mostCurrent._vcursor.Close();
Common.ProgressDialogHide();
// After the loop _i equals the row count, so one extra item height is reserved. With 3 rows that
// is 190dip*4 = 760dip. With no rows _altitem keeps its first value of 5dip, so _altsv is 5dip.
_altsv = _altitem*(_i+1);
_panel.setHeight(Common.DipToCurrent(200)+_altsv);
mostCurrent._sv.getPanel().setHeight(_altsv+Common.DipToCurrent(200));
// The list sits under the action bar. Its height is the screen minus the bar plus 2dip, and the
// inner panels are 200dip taller than the items.
mostCurrent._activity.AddView(mostCurrent._sv.getObject(),Common.DipToCurrent(0),mostCurrent._acb.getHeight(),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA)-mostCurrent._acb.getHeight()+Common.DipToCurrent(2));
return "";
}
/**
 * Runs on every activity creation, before activity_create. It gives this instance new,
 * uninitialized wrappers and clears the selected order.
 */
public static String  _globals() throws Exception{
mostCurrent._acb = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._consultaicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._vcursoritem = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._sv = new flm.b4a.scrollview2d.ScrollView2DWrapper();
mostCurrent._vpanelmostra = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_vpedidoatual = "";
_vpedidoandroid = "";
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Builds the detail overlay for one pedidoLocal. It shows the header lines copied from the list
 * item, each approval item with prices and discount, the justification, the NEGAR and APROVAR
 * buttons, and then the products whose quantity or price changed.
 */
public static String  _mostra_item(String _vpedido) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _svpanel = null;
anywheresoftware.b4a.objects.PanelWrapper _panelitem = null;
int _z = 0;
int _x = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lblm = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _w = 0;
int _ww = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bntnega = null;
anywheresoftware.b4a.objects.ButtonWrapper _bntaprova = null;
String _vjust = "";
anywheresoftware.b4a.objects.LabelWrapper _lbljustificativa = null;
String _vsqlitem = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursoralt = null;
anywheresoftware.b4a.objects.LabelWrapper _lblaltitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lblaltqt = null;
anywheresoftware.b4a.objects.LabelWrapper _lblaltvalor = null;
anywheresoftware.b4a.objects.LabelWrapper _lblaltacao = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmaltitem = null;
// An overlay that is already open is detached before the same wrapper is reinitialized, starting
// with a 1000dip inner height that is set to the real content height at the end.
if (mostCurrent._vpanelmostra.IsInitialized()==Common.True) { 
mostCurrent._vpanelmostra.RemoveView();
 };
mostCurrent._vpanelmostra.Initialize(mostCurrent.activityBA,Common.DipToCurrent(1000));
_z = Common.DipToCurrent(3);
_svpanel = new anywheresoftware.b4a.objects.PanelWrapper();
{
// Walks every child of the scroll view's panel, then every item panel inside it. Matching on
// pedidoLocal plus "_" keeps order 12 from matching an item tagged 123_... .
final anywheresoftware.b4a.BA.IterableList group2 = mostCurrent._sv.getPanel();
final int groupLen2 = group2.getSize();
for (int index2 = 0; index2 < groupLen2;index2++){
_svpanel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(group2.Get(index2))));
_panelitem = new anywheresoftware.b4a.objects.PanelWrapper();
final int limit13 = _svpanel.getSize()-1;
for (_x = 0; _x <= limit13; _x++) {
_panelitem = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_svpanel.Get(_x))));
// item panels are tagged "pedidoLocal_pedidoAndroid"
if (BA.ObjectToString(_panelitem.getTag()).startsWith(_vpedido+"_")) { 
_lblitem = new anywheresoftware.b4a.objects.LabelWrapper();
final int limit25 = _panelitem.getSize()-1;
for (_i = 0; _i <= limit25; _i++) {
// Every child of an item panel is a label, so each one can be wrapped as a LabelWrapper.
_lblitem = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panelitem.Get(_i))));
if (_lblitem.getTag()!= null) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_lblitem.getTag()));
_lbl.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._vpanelmostra.getPanel().AddView(_lbl.getObject(),Common.DipToCurrent(3),_z,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(20));
_z = _z+Common.DipToCurrent(25);
 };
 }
 };
 }
 }
};
_lblm = new anywheresoftware.b4a.objects.LabelWrapper();
_lblm.Initialize(mostCurrent.activityBA,"");
_lblm.setColor(Common.Colors.RGB(55,78,128));
mostCurrent._vpanelmostra.getPanel().AddView(_lblm.getObject(),0,_z,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(2));
_z = _z+Common.DipToCurrent(10);
// The item columns by position are 0 product, 1 quantity, 2 typed price, 3 base price and 4
// discount. Vencimento, status and observacao are read by name, and observacao is "" instead of
// null.
mostCurrent._vcursoritem = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery2("SELECT trim(produto) || '-' || trim(nome) 'Produto',  quantidadeKG 'Quantidade', preco 'Preço Dig.', precoBase 'Preço Base', desconto 'Diferença', ifnull(strftime('%d/%m/%Y',prazoVencimento),'') 'Vencimento', status, IFNULL(observacao,'') observacao FROM pedido_aprovacao_item i WHERE pedidoLocal = ?",new String[] {_vpedido}));
{
final int limit51 = mostCurrent._vcursoritem.getRowCount()-1;
for (_i = 0; _i <= limit51; _i++) {
mostCurrent._vcursoritem.setPosition(_i);
// Each item block starts at _z and advances _w. _z moves to 10dip below the block's separator,
// ready for the next item or for the justification.
_w = _z;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence("Produto: "+mostCurrent._vcursoritem.GetString2(0)));
_lbl.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._vpanelmostra.getPanel().AddView(_lbl.getObject(),Common.DipToCurrent(3),_w,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(40));
_w = _w+Common.DipToCurrent(40);
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence("Quantidade: "+mostCurrent._vcursoritem.GetString2(1)));
mostCurrent._vpanelmostra.getPanel().AddView(_lbl.getObject(),Common.DipToCurrent(3),_w,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(25));
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence("Vencimento: "+mostCurrent._vcursoritem.GetString("Vencimento")));
mostCurrent._vpanelmostra.getPanel().AddView(_lbl.getObject(),Common.PerXToCurrent(45,mostCurrent.activityBA),_w,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(25));
_w = _w+Common.DipToCurrent(25);
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence("Preço Base: "+Common.NumberFormat2(Double.parseDouble(mostCurrent._vcursoritem.GetString2(3)),1,2,2,Common.False)));
mostCurrent._vpanelmostra.getPanel().AddView(_lbl.getObject(),Common.DipToCurrent(3),_w,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(25));
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence("Preço Dig.: "+Common.NumberFormat2(Double.parseDouble(mostCurrent._vcursoritem.GetString2(2)),1,2,2,Common.False)));
// The typed price is red when it is below the base price, unless the item's status is 'A'. For
// example 9.50 against 10.00 with status "" is red, while the same prices with status 'A' are
// green.
if (Double.parseDouble(mostCurrent._vcursoritem.GetString2(2))<Double.parseDouble(mostCurrent._vcursoritem.GetString2(3)) && mostCurrent._vcursoritem.GetString("status").equals("A")==Common.False) { 
_lbl.setTextColor(Common.Colors.RGB(187,39,28));
 }else {
_lbl.setTextColor(Common.Colors.RGB(0,139,80));
 };
mostCurrent._vpanelmostra.getPanel().AddView(_lbl.getObject(),Common.PerXToCurrent(45,mostCurrent.activityBA),_w,Common.PerXToCurrent(45,mostCurrent.activityBA),Common.DipToCurrent(25));
_lbl.Initialize(mostCurrent.activityBA,"");
// The discount is rounded to two places and given a "%" sign, for example -5.126 becomes "-5.13%".
// It is red when negative, unless the status is 'A'.
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.Round2(mostCurrent._vcursoritem.GetDouble2(4),2))+"%"));
if (mostCurrent._vcursoritem.GetDouble2(4)<0 && mostCurrent._vcursoritem.GetString("status").equals("A")==Common.False) { 
_lbl.setTextColor(Common.Colors.RGB(187,39,28));
 }else {
_lbl.setTextColor(Common.Colors.RGB(0,139,80));
 };
_lbl.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._vpanelmostra.getPanel().AddView(_lbl.getObject(),Common.PerXToCurrent(80,mostCurrent.activityBA),_w,Common.PerXToCurrent(45,mostCurrent.activityBA),Common.DipToCurrent(25));
_w = _w+Common.DipToCurrent(30);
// The observation row and its 45dip of space are added only when observacao is not empty.
if ((mostCurrent._vcursoritem.GetString("observacao")).equals("") == false) { 
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence("Observação: "+mostCurrent._vcursoritem.GetString("observacao")));
mostCurrent._vpanelmostra.getPanel().AddView(_lbl.getObject(),Common.DipToCurrent(3),_w,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(40));
_w = _w+Common.DipToCurrent(45);
 };
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setColor(Common.Colors.RGB(55,78,128));
mostCurrent._vpanelmostra.getPanel().AddView(_lbl.getObject(),0,_w,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(2));
// Items are 72dip tall without an observation and 117dip tall with one, separator gap included.
_z = _w+Common.DipToCurrent(10);
 }
};
mostCurrent._vcursoritem.Close();
// The query returns null when the order has no row, and then, as with "", no justification row is
// shown.
_vjust = mostCurrent._starter._vsql.ExecQuerySingleResult2("SELECT justificativa FROM pedido_aprovacao where pedidoLocal = ?",new String[] {_vpedido});
if (_vjust != null && (_vjust).equals("") == false) { 
_lbljustificativa = new anywheresoftware.b4a.objects.LabelWrapper();
_lbljustificativa.Initialize(mostCurrent.activityBA,"");
_lbljustificativa.setText(BA.ObjectToCharSequence("Justificativa: "+_vjust));
mostCurrent._vpanelmostra.getPanel().AddView(_lbljustificativa.getObject(),Common.DipToCurrent(3),_z,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(40));
_z = _z+Common.DipToCurrent(45);
_lblm = new anywheresoftware.b4a.objects.LabelWrapper();
_lblm.Initialize(mostCurrent.activityBA,"");
_lblm.setColor(Common.Colors.RGB(55,78,128));
mostCurrent._vpanelmostra.getPanel().AddView(_lblm.getObject(),0,_z,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(2));
_z = _z+Common.DipToCurrent(10);
 };
// NEGAR sits at the left and APROVAR 122dip from the right edge. Their event prefixes route the
// clicks to _bntnega_click and _bntaprova_click.
_ww = _z;
_bntnega = new anywheresoftware.b4a.objects.ButtonWrapper();
_bntnega.Initialize(mostCurrent.activityBA,"bntNega");
_bntnega.setText(BA.ObjectToCharSequence("NEGAR"));
_bntnega.setColor(Common.Colors.RGB(187,39,28));
_bntnega.setTextColor(Common.Colors.White);
mostCurrent._vpanelmostra.getPanel().AddView(_bntnega.getObject(),Common.DipToCurrent(3),_ww,Common.DipToCurrent(120),Common.DipToCurrent(45));
_bntaprova = new anywheresoftware.b4a.objects.ButtonWrapper();
_bntaprova.Initialize(mostCurrent.activityBA,"bntAprova");
_bntaprova.setText(BA.ObjectToCharSequence("APROVAR"));
_bntaprova.setColor(Common.Colors.RGB(0,139,80));
_bntaprova.setTextColor(Common.Colors.White);
mostCurrent._vpanelmostra.getPanel().AddView(_bntaprova.getObject(),Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(122),_ww,Common.DipToCurrent(120),Common.DipToCurrent(45));
_bntaprova.setTextColor(Common.Colors.White);
// Two 30dip steps put the changes list 60dip below the top of the 45dip buttons.
_ww = _ww+Common.DipToCurrent(30);
mostCurrent._vpanelmostra.setColor(Common.Colors.White);
_ww = _ww+Common.DipToCurrent(30);
_vsqlitem = "";
// Each product is summed from the original order lines, in the _ant columns with comma decimals
// turned into points, and from the approval items, in the _new columns. Acao is Inclusão when the
// original quantity is 0, Exclusão when the new quantity is 0, and Alteração when quantity or
// price differ. HAVING keeps only changed products, and UNION drops identical rows before they are
// summed.
_vsqlitem = "Select   produto, produto ||'-'|| b2.nome AS descricao, qtd_ant, preco_ant, qtd_new, preco_new ,\n\tCase when qtd_ant = 0 Then 'Inclusão'\n\t\twhen qtd_new = 0 Then 'Exclusão'\n\t\twhen qtd_ant <> qtd_new Or preco_ant <> preco_new Then 'Alteração' else '' end Acao\n\t\tfrom\n\t\t(Select  produto, sum(quantidade) qtd_ant, sum(preco) preco_ant,  sum(qtd_new) qtd_new, sum(preco_new) preco_new\n\t\tfrom\n\t\t(Select  b.produto, cast(replace(b.quantidade,',','.') as decimal) quantidade,\n\t\tcast(replace(b.preco,',','.') as decimal) preco, b.idCombo, 0.00 qtd_new, 0.00 preco_new, 0 combo\n\t\tfrom     pedido a, pedido_item b\n\t\twhere    a.pedidolocal = b.pedidolocal\n\t\tAnd      a.pedidolocal = ?\n\t\tunion\n\t\tSelect   d.produto, 0 ,0, 0, d.quantidadeKG, d.preco, 0 combo\n\t\tfrom     pedido_aprovacao c, pedido_aprovacao_item d\n\t\twhere    c.pedidolocal = d.pedidolocal\n\t\tAnd      c.pedidoAndroid = ?) As a1\n\t\tgroup by produto ) As a2, produto b2\n\t\twhere a2.produto = b2.idProduto\n\t\tgroup by produto\n\t\thaving Acao <> ''";
// Both placeholders are bound to _vpedidoandroid, so the original lines are those of the pedido
// whose pedidolocal equals that value.
_vcursoralt = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery2(_vsqlitem,new String[] {BA.ObjectToString(_vpedidoandroid), BA.ObjectToString(_vpedidoandroid)}));
{
final int limit80 = _vcursoralt.getRowCount()-1;
for (_i = 0; _i <= limit80; _i++) {
_vcursoralt.setPosition(_i);
_lblaltitem = new anywheresoftware.b4a.objects.LabelWrapper();
_lblaltitem.Initialize(mostCurrent.activityBA,"");
_lblaltitem.setText(BA.ObjectToCharSequence("Produto: "+_vcursoralt.GetString2(1)));
_lblaltitem.setTextSize(10);
_lblaltitem.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._vpanelmostra.getPanel().AddView(_lblaltitem.getObject(),Common.DipToCurrent(3),_ww,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(40));
_ww = _ww+Common.DipToCurrent(25);
_lblaltqt = new anywheresoftware.b4a.objects.LabelWrapper();
_lblaltqt.Initialize(mostCurrent.activityBA,"");
// Shows the new quantity and, beside it, the new price (columns 4 and 5).
_lblaltqt.setText(BA.ObjectToCharSequence("Quantidade: "+_vcursoralt.GetString2(4)));
mostCurrent._vpanelmostra.getPanel().AddView(_lblaltqt.getObject(),Common.DipToCurrent(3),_ww,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(25));
_lblaltvalor = new anywheresoftware.b4a.objects.LabelWrapper();
_lblaltvalor.Initialize(mostCurrent.activityBA,"");
_lblaltvalor.setText(BA.ObjectToCharSequence("Preço Dig.: "+Common.NumberFormat2(Double.parseDouble(_vcursoralt.GetString2(5)),1,2,2,Common.False)));
// The new price is red when it is below the previous price, for example 4.50 against 5.00, and
// green otherwise. An included product, with a previous price of 0, is always green.
if (Double.parseDouble(_vcursoralt.GetString2(5))<Double.parseDouble(_vcursoralt.GetString2(3))) { 
_lblaltvalor.setTextColor(Common.Colors.RGB(187,39,28));
 }else {
_lblaltvalor.setTextColor(Common.Colors.RGB(0,139,80));
 };
mostCurrent._vpanelmostra.getPanel().AddView(_lblaltvalor.getObject(),Common.PerXToCurrent(35,mostCurrent.activityBA),_ww,Common.PerXToCurrent(45,mostCurrent.activityBA),Common.DipToCurrent(25));
_lblaltacao = new anywheresoftware.b4a.objects.LabelWrapper();
_lblaltacao.Initialize(mostCurrent.activityBA,"");
_lblaltacao.setText(BA.ObjectToCharSequence("Ação: "+_vcursoralt.GetString("Acao")));
mostCurrent._vpanelmostra.getPanel().AddView(_lblaltacao.getObject(),Common.PerXToCurrent(75,mostCurrent.activityBA),_ww,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(25));
_ww = _ww+Common.DipToCurrent(25);
_lblmaltitem = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmaltitem.Initialize(mostCurrent.activityBA,"");
_lblmaltitem.setColor(Common.Colors.RGB(55,78,128));
mostCurrent._vpanelmostra.getPanel().AddView(_lblmaltitem.getObject(),0,_ww,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(2));
_ww = _ww+Common.DipToCurrent(10);
 }
};
_vcursoralt.Close();
mostCurrent._vpanelmostra.getPanel().setColor(Common.Colors.White);
// The inner height is the content end plus 100dip. The overlay covers the list from below the
// action bar.
mostCurrent._vpanelmostra.getPanel().setHeight(_ww+Common.DipToCurrent(100));
mostCurrent._activity.AddView(mostCurrent._vpanelmostra.getObject(),0,mostCurrent._acb.getHeight(),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The sender is the tapped item panel. Its tag is split on "_" into pedidoLocal and pedidoAndroid,
 * which are stored statically for the detail view and the decision handlers.
 */
public static String  _svpanelitem_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panelitem = null;
String[] _vtemp = null;
_panelitem = new anywheresoftware.b4a.objects.PanelWrapper();
_panelitem = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(Common.Sender(mostCurrent.activityBA))));
_vtemp = new String[0];
java.util.Arrays.fill(_vtemp,"");
// Regex.Split takes a pattern. A tag without "_" would give a one-element array, and then reading
// index 1 throws.
_vtemp = Common.Regex.Split("_",BA.ObjectToString(_panelitem.getTag()));
_vpedidoatual = _vtemp[0];
_vpedidoandroid = _vtemp[1];
_mostra_item(_vpedidoatual);
return "";
}
/**
 * Shows the supplier balances from verba with tipo 1 in a two-column table inside a custom dialog
 * that has only an OK button.
 */
public static String  _ver_saldo() throws Exception{
alriren.comercial.table _vtable = null;
anywheresoftware.b4a.agraham.dialogs2.InputDialog.CustomDialog _vdialogo = null;
anywheresoftware.b4a.objects.PanelWrapper _vpanel = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
String[] _vheaders = null;
String[] _vtypes = null;
int _i = 0;
String[] _vlinhas = null;
_vtable = new alriren.comercial.table();
_vdialogo = new anywheresoftware.b4a.agraham.dialogs2.InputDialog.CustomDialog();
_vpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vpanel.Initialize(mostCurrent.activityBA,"");
// The table is owned by this class's object, raises events with the "vTable" prefix and has 2
// columns.
_vtable._initialize(mostCurrent.activityBA,getObject(),"vTable",2);
_vtable._addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_vpanel.getObject()))),Common.DipToCurrent(0),0,Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(20),Common.DipToCurrent(500));
_vtable._rowheight = Common.DipToCurrent(35);
_vheaders = new String[2];
java.util.Arrays.fill(_vheaders,"");
_vtypes = new String[2];
java.util.Arrays.fill(_vtypes,"");
_vcursor = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT fornecedor 'Fornecedor', saldo 'Saldo' FROM verba WHERE tipo=1"));
{
final int limit8 = 1;
// Headers come from the cursor's column names first. The next lines overwrite them and set the
// column type codes.
for (_i = 0; _i <= limit8; _i++) {
_vheaders[_i] = _vcursor.GetColumnName(_i);
_vtypes[_i] = "D";
 }
};
// The first column gets type "E" and the balance column keeps "D", the codes the table's setheader
// reads.
_vtypes[0] = "E";
_vheaders[0] = "Fornecedor";
_vheaders[1] = "Saldo";
_vtable._headercolor = mostCurrent._starter._dcolor;
_vtable._headerfontcolor = Common.Colors.White;
_vtable._setheader(_vheaders,_vtypes);
// Supplier takes half the screen width and balance a quarter.
_vtable._setcolumnswidths(new int[]{Common.PerXToCurrent(50,mostCurrent.activityBA),Common.PerXToCurrent(25,mostCurrent.activityBA)});
{
final int limit14 = _vcursor.getRowCount()-1;
for (_i = 0; _i <= limit14; _i++) {
_vcursor.setPosition(_i);
_vlinhas = new String[2];
java.util.Arrays.fill(_vlinhas,"");
_vlinhas[0] = _vcursor.GetString2(0);
_vlinhas[1] = Common.NumberFormat2(_vcursor.GetDouble2(1),1,2,2,Common.True);
// Swaps the separators through a temporary "p", so "1,234.50" becomes "1p234" style steps and ends
// as "1.234,50".
_vlinhas[1] = _vlinhas[1].replace(".","p").replace(",",".").replace("p",",");
_vtable._addrow(_vlinhas);
 }
};
_vcursor.Close();
_vdialogo.AddView(_vpanel.getObject(),Common.PerXToCurrent(5,mostCurrent.activityBA),Common.DipToCurrent(10),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(1000));
// Only the OK button is shown, because the other button captions are empty.
_vdialogo.Show("Consulta verba por fornecedor","OK","","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null));
return "";
}
/**
 * Intentionally empty. The deny flow gets the dialog result through its WaitFor on dialog_result,
 * not through this handler.
 */
public static void  _dialog_result(int _result) throws Exception{
}
}
