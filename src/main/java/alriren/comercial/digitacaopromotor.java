package alriren.comercial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity hosting the visit screen; each lifecycle callback is passed to processBA either
 * as a hook or as a lowercase event name handled by the static subs below.
 */
public class digitacaopromotor extends Activity implements B4AActivity{
	/**
	 * The instance now in front; set by onCreate and onResume, cleared by onPause unless dontPause
	 * is set, and read by the static subs to reach the views and module fields.
	 */
	public static digitacaopromotor mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero width and reset by each onCreate, so
	 * afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has run; passed to it as the first-time
	 * flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and kept across activity instances; events to
	 * the subs are raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout; onResume treats null as a creation that is still
     * waiting for layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created by the first addMenuItem; while null, onCreateOptionsMenu adds nothing and returns
     * false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks processBA paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Visit progress shared by the subs: set once check-in or check-out is recorded, either by the
     * tab handler or from the stored visit row in _activity_create.
     */
    public static boolean _fezcheckin = false;
public static boolean _fezcheckout = false;
/**
 * Check-in and check-out times in milliseconds from DateTime.Now; _globals sets them to -1 before
 * each activity_create, and -1 then means the step is not done.
 */
public static long _datahoracheckin = 0L;
public static long _datahoracheckout = 0L;
/**
 * Coordinates copied as strings from starter._vlatitudeatual and _vlongitudeatual when check-in or
 * check-out is recorded, or read back from the stored visit row.
 */
public static String _vlatitudein = "";
public static String _vlongitudein = "";
public static String _vlatitudeout = "";
public static String _vlongitudeout = "";
/**
 * Maps the idGrupo text to its "id-descricao" label, so _foto3_click can title a copied item from
 * the numeric group of its record.
 */
public anywheresoftware.b4a.objects.collections.Map _vmapfornecedor = null;
/**
 * Visit code written into every saved row; read from the stored row when editing, otherwise built
 * from the clock and the user by the save routine.
 */
public static String _vcd_visita_android = "";
/**
 * Rupture records (starter._ruptura) kept per process; emptied and, when editing, refilled in
 * _activity_create, and written to visita_promotor_ruptura by the save routine.
 */
public static anywheresoftware.b4a.objects.collections.List _vlistestoque = null;
/**
 * Maps an item index to its starter._digitacaopromotor record; _foto3_click uses the map's size as
 * the index of a new item.
 */
public anywheresoftware.b4a.objects.collections.Map _vlistdigitados = null;
public b4a.example3.customlistview _clvlistagem = null;
/**
 * Views of the item layout; each LoadLayout in _createitem points these fields at the panel just
 * loaded, so they are configured right after loading and afterwards describe only the newest item.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnltitle = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlexpanded = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public alriren.comercial.clvexpandable _expandable = null;
/**
 * Cursors over grupo (label and idGrupo) and operacao_promotor (label); the second stays open and
 * is reread for the activity spinner of every item, including copies added later.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorfornecedor = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursoroperacao = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelchecked = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _foto1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _foto2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _foto3 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinneratividade = null;
public alriren.comercial.astabmenu _astabmenu_horizontal = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextobservacao = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextquantidade = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerunidade = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerproduto = null;
/**
 * Photo view waiting for a camera image; _grava_foto sets it and _grava_fotox paints into it.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _vview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _buttonruptura = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _buttoncalendario = null;
/**
 * References to the app's other modules, used for calls such as _utils._get_parametro and as
 * StartActivity targets through getObject.
 */
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
public alriren.comercial.main _main = null;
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

/**
 * Runs the main module's initializeProcessGlobals through reflection on "<package>.main"; any
 * failure, such as a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
		try {
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public Common __c = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "alriren.comercial", "alriren.comercial.digitacaopromotor");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps a recreated instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (digitacaopromotor).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's BA link; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resets the static flag so the new WaitForLayout does its work for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter helper receives wl; when the helper returns true, wl is posted here after 5
        // ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then copies the measured size into its layout
	 * params and calls afterFirstLayout on the current instance. It stops quietly if layout
	 * already happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper, resets view ids, and runs the process and
	 * activity global initialisers. It then raises activity_create with isFirst, followed directly
	 * by activity_resume. An instance that is no longer current returns at once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "alriren.comercial", "alriren.comercial.digitacaopromotor");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this instance loads its layouts.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises an extra SHELL event (first time only) and a CREATE event before the
        // normal sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "alriren.comercial.digitacaopromotor", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, then _globals, which resets the visit state and creates fresh
        // view wrappers before activity_create's LoadLayout fills them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (digitacaopromotor) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs, so resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (digitacaopromotor) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On Honeycomb and later the options menu is rebuilt, so items added during
        // activity_create appear.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar go on the action bar when it has room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
		// The hook sees the menu, but the method returns true whatever the hook does.
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<event>_click" with the item title as the sender.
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
     * Class object passed to StartActivity to open this screen; _ver_foto also gives it to httpjob
     * as its target.
     */
    public static Class<?> getObject() {
		return digitacaopromotor.class;
	}
	/**
	 * Cached subExists answers, null until the first key event of this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Calls activity_keypress with the key code. A null or true result means the key is consumed,
	 * and a false result for Back finishes the activity, so a sub returning False lets Back close
	 * the screen.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (digitacaopromotor) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (digitacaopromotor) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that pauses without finishing is remembered, for the next onCreate to
        // finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the handler, but only if the instance it was made for is
     * still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			digitacaopromotor mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (digitacaopromotor) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event is raised for each permission.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // grantResults[i] belongs to permissions[i]; each event carries the permission name
            // and a granted flag.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Loads the list layout and the tab bar, then adds one item per grupo row, each with a matching
 * record in _vlistdigitados. When OPERACAO_PROMOTOR is "A" it restores the rupture list and the
 * visit header. Finally it starts the check-in tab and updates the check marks.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
B4XViewWrapper _v = null;
alriren.comercial.starter._digitacaopromotor _xdigitacaopromotor = null;
SQL.CursorWrapper _cursorruptura = null;
SQL.CursorWrapper _cursorvisita = null;
alriren.comercial.starter._ruptura _vrup = null;
// Fills _clvlistagem, _astabmenu_horizontal and the other layout fields, which the calls below
// need.
mostCurrent._activity.LoadLayout("DigitacaoPromotorListagemLayout",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Registrar visita"));
// The expandable helper wraps the list before any item is added, since each _add passes its
// createvalue.
mostCurrent._expandable._initialize(mostCurrent.activityBA,mostCurrent._clvlistagem);
// Marks the form as loaded; the save routine resets it to "" before finishing.
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PROMOTOR_CARREGADO","S");
// For "N" the visit code parameter is emptied, so the later lookups by CD_VISITA start from an
// empty code.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"OPERACAO_PROMOTOR")).equals("N")) { 
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"CD_VISITA","");
 };
// Fresh collections on each creation, so a recreated screen keeps no items or ruptures from
// before.
mostCurrent._vlistdigitados.Initialize();
mostCurrent._vmapfornecedor.Initialize();
_vlistestoque.Initialize();
// These calls fix the tab order: 0 Checkin, 1 His.Vendas, 2 Ruptura, 3 Salvar, 4 Checkout. The tab
// handler and the green colouring of tabs 0 and 4 rely on it.
mostCurrent._astabmenu_horizontal._beginupdate();
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB(255,11,67,81),"Checkin",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf024)),anywheresoftware.b4a.keywords.Common.False,30,mostCurrent._xui.Color_RGB(255,255,255)),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB(255,11,67,81),"His.Vendas",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf05a)),anywheresoftware.b4a.keywords.Common.False,30,mostCurrent._xui.Color_RGB(255,255,255)),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB(255,11,67,81),"Ruptura",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf127)),anywheresoftware.b4a.keywords.Common.False,30,mostCurrent._xui.Color_RGB(255,255,255)),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB(255,11,67,81),"Salvar",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf0c7)),anywheresoftware.b4a.keywords.Common.False,30,mostCurrent._xui.Color_RGB(255,255,255)),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB(255,11,67,81),"Checkout",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf08b)),anywheresoftware.b4a.keywords.Common.False,30,mostCurrent._xui.Color_RGB(255,255,255)),"");
mostCurrent._astabmenu_horizontal._endupdate();
// Each row is "id-descricao", in id order; this cursor stays open because _createitem reads it for
// every item, including copies made later.
mostCurrent._vcursoroperacao = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT DISTINCT id ||'-'|| descricao FROM operacao_promotor ORDER BY id"));
// Column 0 is the "idGrupo-descricao" label and column 1 the bare idGrupo.
mostCurrent._vcursorfornecedor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT DISTINCT idGrupo ||'-'|| descricao, idGrupo FROM grupo ORDER BY idGrupo"));
{
final int step36 = 1;
final int limit36 = mostCurrent._vcursorfornecedor.getRowCount()-1;
// One item per grupo row; _j is at once the list index, the tag suffix and the _vlistdigitados
// key. For example, the third row gets index 2 and tags such as FOTO1_2.
for (int _j = 0 ; (step36 > 0 && _j <= limit36) || (step36 < 0 && _j >= limit36) ; _j = (0 + _j + step36) ) {
// The cursor sits on row _j, whose "id-descricao" label is the item's title and gives _createitem
// the supplier id for its visit lookup.
mostCurrent._vcursorfornecedor.setPosition(_j);
_v = _createitem(anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,0,0),anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,255,255)),mostCurrent._vcursorfornecedor.GetString2(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(560),_j);
// createvalue pairs the panel with its index, so the helper can expand and collapse it.
mostCurrent._clvlistagem._add(_v,mostCurrent._expandable._createvalue(_v,_j));
_xdigitacaopromotor = new alriren.comercial.starter._digitacaopromotor();
_xdigitacaopromotor.Initialize();
_xdigitacaopromotor.id = _j;
// The group id is parsed as a double and truncated, so "12" gives 12; a non-numeric id throws.
_xdigitacaopromotor.fornecedor = (int) Double.parseDouble(mostCurrent._vcursorfornecedor.GetString2(1));
_xdigitacaopromotor.finalizado = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._vlistdigitados.Put(_j,_xdigitacaopromotor);
// Keyed by the idGrupo text, for example "12" to "12-label"; _foto3_click builds the same key from
// the record's number.
mostCurrent._vmapfornecedor.Put(mostCurrent._vcursorfornecedor.GetString2(1),mostCurrent._vcursorfornecedor.GetString2(0));
 }
};
// Editing: the stored ruptures of CD_VISITA become starter._ruptura records, with every field kept
// as a string.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"OPERACAO_PROMOTOR")).equals("A")) { 
_cursorruptura = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM visita_promotor_ruptura WHERE cd_visita = ?", new String[]{anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CD_VISITA"))}));
{
final int step49 = 1;
final int limit49 = _cursorruptura.getRowCount()-1;
for (int _r = 0 ; (step49 > 0 && _r <= limit49) || (step49 < 0 && _r >= limit49) ; _r = (0 + _r + step49) ) {
_cursorruptura.setPosition(_r);
_vrup = new alriren.comercial.starter._ruptura();
_vrup.Initialize();
_vrup.Produto = _cursorruptura.GetString("cd_item");
_vrup.Estoque = _cursorruptura.GetString("qt_estoque");
_vrup.Unidade = _cursorruptura.GetString("un_estoque");
_vrup.Ruptura = _cursorruptura.GetString("id_ruptura");
_vlistestoque.Add(_vrup);
 }
};
// Editing: restores the visit code, times and coordinates from visita_promotor and paints the tabs
// of completed steps green.
_cursorvisita = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM visita_promotor WHERE cd_visita_android = ?", new String[]{anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CD_VISITA"))}));
{
final int step64 = 1;
final int limit64 = _cursorvisita.getRowCount()-1;
for (int _r = 0 ; (step64 > 0 && _r <= limit64) || (step64 < 0 && _r >= limit64) ; _r = (0 + _r + step64) ) {
_cursorvisita.setPosition(0);
_vcd_visita_android = _cursorvisita.GetString("cd_visita_android");
_datahoracheckin = _cursorvisita.GetLong("dt_checkin");
_datahoracheckout = _cursorvisita.GetLong("dt_checkout");
_vlatitudein = _cursorvisita.GetString("nr_latitude_in");
_vlongitudein = _cursorvisita.GetString("nr_longitude_in");
_vlatitudeout = _cursorvisita.GetString("nr_latitude_out");
_vlongitudeout = _cursorvisita.GetString("nr_longitude_out");
// A stored -1 means the step was not done; for example, dt_checkout = -1 leaves tab 4 uncoloured
// and _fezcheckout false.
if (_datahoracheckin!=-1) { 
mostCurrent._astabmenu_horizontal._settabbackgroundcolor(0,anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,100,0));
_fezcheckin = anywheresoftware.b4a.keywords.Common.True;
 };
if (_datahoracheckout!=-1) { 
mostCurrent._astabmenu_horizontal._settabbackgroundcolor(4,anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,100,0));
_fezcheckout = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 };
// Selecting tab 0 on open starts the check-in flow at once. It runs after the stored visit row is
// read, so a visit whose check-in was recorded keeps it.
_astabmenu_horizontal_tabclick(0);
// The check marks reflect the photos that _createitem loaded.
_valida_lista();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts the tab resumable sub and returns at once; the sub may carry on after the GPS check
 * finishes.
 */
public static void  _astabmenu_horizontal_tabclick(final int _index) throws Exception{
ResumableSub_ASTabMenu_horizontal_TabClick rsub = new ResumableSub_ASTabMenu_horizontal_TabClick(null,_index);
rsub.resume(processBA, null);
}
/**
 * State machine for a tab click: BA calls resume with the current state, and a WaitFor stores a
 * resume state and returns until its event arrives.
 */
public static class ResumableSub_ASTabMenu_horizontal_TabClick extends BA.ResumableSub {
public ResumableSub_ASTabMenu_horizontal_TabClick(alriren.comercial.digitacaopromotor parent,int _index) {
this.parent = parent;
this._index = _index;
}
alriren.comercial.digitacaopromotor parent;
int _index;
String _erro = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_erro = "";
if (true) break;

case 1:
// tabs: 0 checkin, 1 history, 2 stock rupture, 3 save, 4 checkout
this.state = 27;
// switchObjectToInt returns the position of _index in the list 0,1,2,4,3, so tab 4 maps to case 3
// (check-out) and tab 3 to case 4 (save). For example, Salvar at index 3 reaches state 26 and
// _grava_visita.
switch (BA.switchObjectToInt(_index,0,1,2,4,3)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 13;
if (true) break;
}
case 2: {
this.state = 15;
if (true) break;
}
case 3: {
this.state = 17;
if (true) break;
}
case 4: {
this.state = 26;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Check-in is recorded only once; tapping the tab again does nothing.
if (parent._fezcheckin==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Waits for _valida_posicao to finish; resuming at state 28 reads its string result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._valida_posicao());
this.state = 28;
return;
case 28:
this.state = 7;
_erro = (String) result[0];
if (true) break;

case 7:
this.state = 10;
// An empty result means the position was accepted or not checked; "ERRO" leaves check-in undone.
if ((_erro).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._astabmenu_horizontal._settabbackgroundcolor(0,anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,100,0));
// Time and position at the moment of acceptance, with the position taken from starter's current
// coordinates.
parent._datahoracheckin = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
parent._fezcheckin = anywheresoftware.b4a.keywords.Common.True;
parent._vlatitudein = parent.mostCurrent._starter._vlatitudeatual;
parent._vlongitudein = parent.mostCurrent._starter._vlongitudeatual;
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 27;
 if (true) break;

case 13:
this.state = 27;
parent.mostCurrent._utils._set_parametro(parent.mostCurrent.activityBA,"HISTORICO_TOTAL","N");
parent.mostCurrent._utils._set_parametro(parent.mostCurrent.activityBA,"FILTRA_STATUS_PED","T");
anywheresoftware.b4a.keywords.Common.StartActivity(parent.processBA,parent.mostCurrent._consultapedidos.getObject());
 if (true) break;

case 15:
this.state = 27;
// Passes -1 as the selected group, unlike ButtonRuptura, which passes the group id of one item.
parent.mostCurrent._starter._vfornecselecionado = -1;
anywheresoftware.b4a.keywords.Common.StartActivity(parent.processBA,parent.mostCurrent._digitacaoestoqueruptura.getObject());
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 21;
// Check-out needs check-in; the toast is shown and the sub ends there.
if (parent._fezcheckin==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Efetue o Check-In."),anywheresoftware.b4a.keywords.Common.True);
return;

case 21:
this.state = 24;
// Check-out is recorded once, with the time and current coordinates, and tab 4 turns green.
if (parent._fezcheckout==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
parent.mostCurrent._astabmenu_horizontal._settabbackgroundcolor(4,anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,100,0));
parent._datahoracheckout = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
parent._fezcheckout = anywheresoftware.b4a.keywords.Common.True;
parent._vlatitudeout = parent.mostCurrent._starter._vlatitudeatual;
parent._vlongitudeout = parent.mostCurrent._starter._vlongitudeatual;
 if (true) break;

case 24:
this.state = 27;
 if (true) break;

case 26:
this.state = 27;
// The save runs as its own resumable sub; this one ends without waiting for it.
parent._grava_visita();
 if (true) break;

case 27:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Opens a date dialog and, on OK, appends the picked date as " day/month/year" to the notes field
 * of the item whose calendar button was tapped. It finds that field by scanning every panel for
 * the matching tag.
 */
public static String  _buttoncalendario_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
alriren.comercial.datedialogs _dd = null;
long _result = 0L;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.BA.IterableList group8;
int groupLen8;
anywheresoftware.b4a.objects.B4XViewWrapper _x = null;
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_dd = new alriren.comercial.datedialogs();
_dd._initialize(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_result = _dd._show("Calendario");
// Any response other than POSITIVE leaves the notes unchanged.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
{
final int step3 = 1;
final int limit3 = mostCurrent._clvlistagem._getsize()-1;
for (int _i1 = 0 ; (step3 > 0 && _i1 <= limit3) || (step3 < 0 && _i1 >= limit3) ; _i1 = (0 + _i1 + step3) ) {
_p = mostCurrent._clvlistagem._getpanel(_i1);
group8 = _p.GetAllViewsRecursive();
groupLen8 = group8.getSize();
for (int _j1 = 0; _j1 < groupLen8; _j1++) {
_x = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group8.Get(_j1));
// appends the chosen date to the observation of the same item
if (BA.ObjectToString(_x.getTag()).equals("OBS_"+BA.ObjectToString(_v.getTag()).replace("CAL_",""))) { 
// Example: tag CAL_3 matches OBS_3, and day 5 of month 3 adds " 5/3/" followed by the year, with
// no zero padding.
_x.setText(BA.ObjectToCharSequence(_x.getText()+" "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_dd._dateselected))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_dd._dateselected))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dd._dateselected))));
 };
 }
 }
};
 };
return "";
}
/**
 * The button's tag holds the group id set in _createitem; it goes into starter._vfornecselecionado
 * before the rupture screen opens.
 */
public static String  _buttonruptura_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
mostCurrent._starter._vfornecselecionado = (int)(BA.ObjectToNumber(_v.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._digitacaoestoqueruptura.getObject());
return "";
}
/**
 * Items stay closed until check-in; after each toggle the check marks are refreshed.
 */
public static String  _clvlistagem_itemclick(int _index,Object _value) throws Exception{
if (_fezcheckin==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Faça o check-in para iniciar."),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
mostCurrent._expandable._toggleitem(_index);
_valida_lista();
return "";
}
/**
 * Builds one item panel. It loads the item layout, which rebinds the item view fields, tags every
 * field with the index _i, and fills the product, activity and unit spinners. When a stored row
 * exists for this group and visit, it restores the photos and values. The panel is sized to the
 * list width, then to the height of the layout's first view.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createitem(int _color,String _fornecedor,int _height,int _i) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorproduto = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorvisita = null;
CanvasWrapper.BitmapWrapper _xbmp = null;
_p = mostCurrent._xui.CreatePanel(processBA,"");
_p.SetLayoutAnimated(0,0,0,mostCurrent._clvlistagem._asview().getWidth(),_height);
_p.LoadLayout("DigitacaoPromotorItemLayout",mostCurrent.activityBA);
// Height comes from view 0 of the loaded layout, so the _height argument only sizes the panel
// while loading.
_p.SetLayoutAnimated(0,0,0,_p.getWidth(),_p.GetView(0).getHeight());
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_fornecedor));
mostCurrent._lbltitle.setTextColor(mostCurrent._starter._dcolor);
mostCurrent._lbltitle.setTextSize(14);
mostCurrent._pnltitle.setColor(_color);
mostCurrent._pnltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// The save routine reads this tag for the item title and its cd_item.
mostCurrent._pnltitle.setTag("FORNEC_"+_fornecedor);
mostCurrent._pnltitle.SetColorAndBorder(mostCurrent._xui.Color_ARGB(255,227,227,227),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
mostCurrent._pnltitle.SetColorAndBorder(mostCurrent._xui.Color_ARGB(255,227,227,227),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)*0.66),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
mostCurrent._pnlexpanded.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Tags are the only link from a view to its item; the save routine, _valida_lista and the click
// handlers all match on these prefixes.
mostCurrent._labelchecked.setTag("CHECK_"+BA.NumberToString(_i));
mostCurrent._imageview1.setTag("CHECK_"+BA.NumberToString(_i));
mostCurrent._foto1.setTag("FOTO1_"+BA.NumberToString(_i));
mostCurrent._foto2.setTag("FOTO2_"+BA.NumberToString(_i));
mostCurrent._foto3.setTag("FOTO3_"+BA.NumberToString(_i));
mostCurrent._edittextquantidade.setTag("QTD_"+BA.NumberToString(_i));
mostCurrent._spinnerunidade.setTag("UND_"+BA.NumberToString(_i));
mostCurrent._spinneratividade.setTag("ATIVID_"+BA.NumberToString(_i));
mostCurrent._spinnerproduto.setTag("PROD_"+BA.NumberToString(_i));
mostCurrent._edittextobservacao.setTag("OBS_"+BA.NumberToString(_i));
// Unlike the other tags, this holds the group id taken from the title rather than the index.
mostCurrent._buttonruptura.setTag(mostCurrent._utils._getid(mostCurrent.activityBA,_fornecedor));
mostCurrent._buttoncalendario.setTag("CAL_"+BA.NumberToString(_i));
// Products of the group that this customer ordered since the start of the month six months back;
// for example, during month 8 the cut-off is the first day of month 2.
_cursorproduto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT idProduto || '-' || nome FROM produto WHERE categoria = "+mostCurrent._utils._getid(mostCurrent.activityBA,_fornecedor)+" AND EXISTS (SELECT 1 FROM historicopedidoitem his WHERE his.cliente="+mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE")+" and his.produto=produto.idProduto and his.dataPedido > DateTime('now','start of month','-6 month')) "));
// Position 0 is "0-Item", so a product never chosen is saved as "0-Item".
mostCurrent._spinnerproduto.Add("0-Item");
{
final int step19 = 1;
final int limit19 = _cursorproduto.getRowCount()-1;
for (int _x = 0 ; (step19 > 0 && _x <= limit19) || (step19 < 0 && _x >= limit19) ; _x = (0 + _x + step19) ) {
_cursorproduto.setPosition(_x);
mostCurrent._spinnerproduto.Add(_cursorproduto.GetString2(0));
 }
};
_cursorproduto.Close();
// The activity spinner is rebuilt from the shared operacao_promotor cursor, with rows in id order.
mostCurrent._spinneratividade.Clear();
{
final int step25 = 1;
final int limit25 = mostCurrent._vcursoroperacao.getRowCount()-1;
for (int _k = 0 ; (step25 > 0 && _k <= limit25) || (step25 < 0 && _k >= limit25) ; _k = (0 + _k + step25) ) {
mostCurrent._vcursoroperacao.setPosition(_k);
mostCurrent._spinneratividade.Add(mostCurrent._vcursoroperacao.GetString2(0));
 }
};
mostCurrent._spinnerunidade.Clear();
mostCurrent._spinnerunidade.Add("UN");
mostCurrent._spinnerunidade.Add("CX");
// No unit is preselected.
mostCurrent._spinnerunidade.setSelectedIndex(-1);
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._spinneratividade.getObject())).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)*0.66),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._edittextobservacao.getObject())).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)*0.66),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._edittextquantidade.getObject())).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)*0.66),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._spinnerunidade.getObject())).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)*0.66),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._spinnerproduto.getObject())).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)*0.66),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._spinneratividade.getObject())).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent(2),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._edittextobservacao.getObject())).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent(2),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._edittextquantidade.getObject())).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent(2),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._spinnerunidade.getObject())).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent(2),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._spinnerproduto.getObject())).SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent(2),mostCurrent._starter._dcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
mostCurrent._foto1.setText(BA.ObjectToCharSequence(""));
mostCurrent._foto2.setText(BA.ObjectToCharSequence(""));
// The supplier id is the code of the item's title, as for the products above, so an "(Outros)" copy
// looks up its own supplier.
_cursorvisita = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM visita_promotor_item WHERE cd_item = ? AND cd_visita = ?", new String[]{anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._utils._getid(mostCurrent.activityBA,_fornecedor)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CD_VISITA"))}));
// A stored row restores the photos, type, notes, quantity, unit and product; without one the item
// stays empty.
if (_cursorvisita.getRowCount()>0) { 
_cursorvisita.setPosition(0);
// photos already sent are stored as links and shown with a placeholder icon; otherwise the stored blobs are loaded
boolean _temlink = false;
// Blobs are loaded unless a link was found.
boolean _carregablob = true;
try {
String _foto = _cursorvisita.GetString("foto1");
// A link is kept in the tag between "__" marks, so FOTO1_3 becomes FOTO1_3__<link>__. The FOTO1_
// prefix still matches, and _ver_foto splits the link back out.
if (_foto.contains("http")) { 
mostCurrent._foto1.setTag(BA.ObjectToString(mostCurrent._foto1.getTag())+"__"+_foto+"__");
mostCurrent._foto1.SetBitmap((Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-full-image-40.png",mostCurrent._foto1.getWidth(),mostCurrent._foto1.getHeight()).getObject()));
_temlink = true;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("8983120",_foto,0);
 }
 catch (Exception e21) {
			// A null foto1 makes contains throw, which lands here with no link.
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.LogImpl("8983123",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_temlink = false;
 };
try {
String _foto = _cursorvisita.GetString("foto2");
if (_foto.contains("http")) { 
mostCurrent._foto2.setTag(BA.ObjectToString(mostCurrent._foto2.getTag())+"__"+_foto+"__");
mostCurrent._foto2.SetBitmap((Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-full-image-40.png",mostCurrent._foto2.getWidth(),mostCurrent._foto2.getHeight()).getObject()));
_temlink = true;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("8983133",_foto,0);
// Reached only when reading foto2 did not throw; a link in either photo then stops blob loading.
if (_temlink) {
_carregablob = false;
 };
 }
 catch (Exception e22) {
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.LogImpl("8983136",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if (_carregablob) {
byte[] _blob1 = _cursorvisita.GetBlob("foto1");
// A null or empty blob is skipped; a blob that fails to decode is logged and leaves the photo
// without a bitmap.
if (_blob1 != null && _blob1.length > 0) {
try {
_xbmp = mostCurrent._utils._bytestoimage(mostCurrent.activityBA,_blob1);
mostCurrent._foto1.SetBitmap((Bitmap)(_xbmp.getObject()));
 }
 catch (Exception e23) {
			processBA.setLastException(e23);
anywheresoftware.b4a.keywords.Common.LogImpl("8983147",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 };
byte[] _blob2 = _cursorvisita.GetBlob("foto2");
if (_blob2 != null && _blob2.length > 0) {
try {
_xbmp = mostCurrent._utils._bytestoimage(mostCurrent.activityBA,_blob2);
mostCurrent._foto2.SetBitmap((Bitmap)(_xbmp.getObject()));
 }
 catch (Exception e24) {
			processBA.setLastException(e24);
anywheresoftware.b4a.keywords.Common.LogImpl("8983159",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 };
 };
// IndexOf gives -1 for a stored value that is not in the spinner.
mostCurrent._spinneratividade.setSelectedIndex(mostCurrent._spinneratividade.IndexOf(_cursorvisita.GetString("id_tipo")));
mostCurrent._edittextobservacao.setText(BA.ObjectToCharSequence(_cursorvisita.GetString("ds_observacao")));
mostCurrent._edittextquantidade.setText(BA.ObjectToCharSequence(_cursorvisita.GetString("qt_devolucao")));
mostCurrent._spinnerunidade.setSelectedIndex(mostCurrent._spinnerunidade.IndexOf(_cursorvisita.GetString("un_devolucao")));
mostCurrent._spinnerproduto.setSelectedIndex(mostCurrent._spinnerproduto.IndexOf(_cursorvisita.GetString("cd_produto")));
 };
// Closed here; the product cursor was closed right after filling its spinner.
_cursorvisita.Close();
return _p;
}
/**
 * A photo already present opens the viewer on a copy of its bitmap, passing the original view so
 * its tag can supply a link. An empty photo opens the camera instead.
 */
public static String  _foto1_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.ImageViewWrapper _foto = null;
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_b = new CanvasWrapper.BitmapWrapper();
_foto = new anywheresoftware.b4a.objects.ImageViewWrapper();
// GetBitmap is uninitialised for a view that was never given a picture.
if (_v.GetBitmap().IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_b.setObject((Bitmap)(_v.GetBitmap().getObject()));
if (_b!= null) { 
_foto.Initialize(mostCurrent.activityBA,"");
_foto.setBitmap(_b.getObject());
_ver_foto((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _foto.getObject()),_v);
 }else {
_grava_foto(_v,1);
 };
 }else {
_grava_foto(_v,1);
 };
return "";
}
/**
 * Same as _foto1_click, for the second photo.
 */
public static String  _foto2_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.ImageViewWrapper _foto = null;
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_b = new CanvasWrapper.BitmapWrapper();
_foto = new anywheresoftware.b4a.objects.ImageViewWrapper();
if (_v.GetBitmap().IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_b.setObject((Bitmap)(_v.GetBitmap().getObject()));
if (_b!= null) { 
_foto.Initialize(mostCurrent.activityBA,"");
_foto.setBitmap(_b.getObject());
_ver_foto((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _foto.getObject()),_v);
 }else {
_grava_foto(_v,2);
 };
 }else {
_grava_foto(_v,2);
 };
return "";
}
/**
 * Starts the sub that adds another item for the tapped item's group.
 */
public static void  _foto3_click() throws Exception{
new ResumableSub_Foto3_Click(null).resume(processBA, null);
}
/**
 * Takes the record found by the tag index and stores it again under the next free index, with
 * photos, notes and type cleared. It then appends a panel titled "<group label> (Outros)" and
 * expands it.
 */
public static class ResumableSub_Foto3_Click extends BA.ResumableSub {
public ResumableSub_Foto3_Click(alriren.comercial.digitacaopromotor parent) {
this.parent = parent;
}
alriren.comercial.digitacaopromotor parent;
anywheresoftware.b4a.objects.B4XViewWrapper _s = null;
alriren.comercial.starter._digitacaopromotor _vdig = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// duplicates the item as an "(Outros)" entry of the same supplier
_s = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_vdig = new alriren.comercial.starter._digitacaopromotor();
_vdig.Initialize();
// A tag such as "FOTO3_4" gives key 4.
_vdig = (alriren.comercial.starter._digitacaopromotor)(parent.mostCurrent._vlistdigitados.Get((int) Double.parseDouble(BA.ObjectToString(_s.getTag()).replace("FOTO3_",""))));
// With items 0 to 6 in the map the new id is 7, which is also the list index the new panel gets as
// long as both sizes agree.
_vdig.id = parent.mostCurrent._vlistdigitados.getSize();
_vdig.Foto1 = anywheresoftware.b4a.keywords.Common.Null;
_vdig.Foto2 = anywheresoftware.b4a.keywords.Common.Null;
_vdig.observacao = "";
_vdig.tipo = "";
_vdig.finalizado = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._vlistdigitados.Put(_vdig.id,_vdig);
// Everything is collapsed, then the 100 ms sleep lets the list settle before the new panel is
// built.
parent.mostCurrent._expandable._collapseall();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 1;
return;
case 1:
this.state = -1;
// The title comes from _vmapfornecedor by group number, or is just " (Outros)" when that number is
// not found.
_p = _createitem(anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,0,0),anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,255,255)),BA.ObjectToString(parent.mostCurrent._vmapfornecedor.GetDefault(""+BA.NumberToString(_vdig.fornecedor),""))+" (Outros)",anywheresoftware.b4a.keywords.Common.DipToCurrent(520),_vdig.id);
parent.mostCurrent._clvlistagem._add(_p,parent.mostCurrent._expandable._createvalue(_p,_vdig.id));
// A second pause lets the new panel be added before it is expanded.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 2;
return;
case 2:
this.state = -1;
// The copy was added last, so the last index is the new panel. Scrolling to the bottom brings it into view.
parent.mostCurrent._expandable._expanditem(parent.mostCurrent._clvlistagem._getsize()-1);
((ScrollViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ScrollViewWrapper(), (ScrollView) parent.mostCurrent._clvlistagem._sv.getObject())).FullScroll(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        }
    }
}
/**
 * Runs at each activity creation through the "globals" event. It marks check-in and check-out as
 * undone with -1 times and creates fresh maps and view wrappers, which LoadLayout and
 * _activity_create then fill.
 */
public static String  _globals() throws Exception{
_fezcheckin = false;
_fezcheckout = false;
_datahoracheckin = -1L;
_datahoracheckout = -1L;
_vlatitudein = "";
_vlongitudein = "";
_vlatitudeout = "";
_vlongitudeout = "";
mostCurrent._vmapfornecedor = new anywheresoftware.b4a.objects.collections.Map();
_vcd_visita_android = "";
mostCurrent._vlistdigitados = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._clvlistagem = new b4a.example3.customlistview();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pnltitle = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pnlexpanded = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._expandable = new alriren.comercial.clvexpandable();
mostCurrent._vcursorfornecedor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._vcursoroperacao = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._labelchecked = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._foto1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._foto2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._foto3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._spinneratividade = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._astabmenu_horizontal = new alriren.comercial.astabmenu();
mostCurrent._edittextobservacao = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittextquantidade = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spinnerunidade = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spinnerproduto = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._vview = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._buttonruptura = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._buttoncalendario = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Keeps the tapped photo view in _vview and opens the camera screen; the picture arrives later
 * through _grava_fotox.
 */
public static String  _grava_foto(anywheresoftware.b4a.objects.B4XViewWrapper _v,int _i) throws Exception{
mostCurrent._vview = _v;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._camera.getObject());
return "";
}
/**
 * Decodes the image bytes, scales them to the activity's full width and height keeping the aspect
 * ratio, puts them on the view saved by _grava_foto and refreshes the check marks.
 */
public static String  _grava_fotox(byte[] _buffer) throws Exception{
CanvasWrapper.BitmapWrapper _xbmp = null;
_xbmp = mostCurrent._utils._bytestoimage(mostCurrent.activityBA,_buffer).Resize(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vview.SetBitmap((Bitmap)(_xbmp.getObject()));
_valida_lista();
return "";
}
/**
 * Starts the save resumable sub.
 */
public static void  _grava_visita() throws Exception{
new ResumableSub_Grava_Visita(null).resume(processBA, null);
}
/**
 * Save state machine. It refuses a visit that was already sent or has no check-in, and checks each
 * item's photos when check-out is done. When editing it replaces the stored rows. It inserts the
 * header, every item with a photo and every non-empty rupture, then reports success and closes.
 */
public static class ResumableSub_Grava_Visita extends BA.ResumableSub {
public ResumableSub_Grava_Visita(alriren.comercial.digitacaopromotor parent) {
this.parent = parent;
}
alriren.comercial.digitacaopromotor parent;
String _vitem = "";
boolean _vtemfoto1 = false;
boolean _vtemfoto2 = false;
boolean _vtemtipo = false;
Object _venviado = null;
int _result = 0;
int _n = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _x = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.List _listofmaps = null;
anywheresoftware.b4a.objects.collections.Map _vmaps = null;
int _vsequencia = 0;
alriren.comercial.starter._ruptura _vrup = null;
int step19;
int limit19;
int step88;
int limit88;
int step137;
int limit137;
anywheresoftware.b4a.BA.IterableList group24;
int index24;
int groupLen24;
anywheresoftware.b4a.BA.IterableList group96;
int index96;
int groupLen96;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_vitem = "";
_vtemfoto1 = false;
_vtemfoto2 = false;
_vtemtipo = false;
if (true) break;

case 1:
this.state = 12;
// Editing: a visit whose id_enviado is "E" cannot be saved again.
if ((parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"OPERACAO_PROMOTOR")).equals("A")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_venviado = anywheresoftware.b4a.keywords.Common.Null;
// The query returns the first column of the first row, and IFNULL turns a NULL flag into "". A
// null result here therefore only means there is no stored row, and the check is then skipped.
_venviado = parent.mostCurrent._starter._vsql.ExecQuerySingleResult2("SELECT IFNULL(id_enviado,''),1 FROM visita_promotor WHERE cd_visita_android = ?", new String[]{anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"CD_VISITA"))});
if (true) break;

case 4:
this.state = 11;
if (_venviado!= null) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
if ((_venviado).equals("E")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Registro ja enviado, não é possivel salvar."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 130;
return;
case 130:
this.state = 10;
_result = (Integer) result[0];
// Returning without a new WaitFor ends the save.
return;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 15;
// Saving needs check-in; this message also ends the save.
if (parent._fezcheckin==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Checkin Invalido."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 131;
return;
case 131:
this.state = 15;
_result = (Integer) result[0];
return;

case 15:
// first pass: check the captured photos and types of each item
this.state = 64;
this.step19 = 1;
// First pass over all panels, including "(Outros)" copies.
this.limit19 = parent.mostCurrent._clvlistagem._getsize()-1 ;
_n = 0 ;
this.state = 132;
if (true) break;

case 132:
this.state = 64;
if ((this.step19 > 0 && _n <= this.limit19) || (this.step19 < 0 && _n >= this.limit19)) this.state = 17;
if (true) break;

case 133:
this.state = 132;
_n = (0 + _n + this.step19) ;
if (true) break;

case 17:
this.state = 18;
_x = parent.mostCurrent._clvlistagem._getpanel(_n);
// The flags are per item and are reset before its views are scanned.
_vtemfoto1 = anywheresoftware.b4a.keywords.Common.False;
_vtemfoto2 = anywheresoftware.b4a.keywords.Common.False;
_vtemtipo = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 18:
this.state = 44;
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
this.group24 = _x.GetAllViewsRecursive();
this.index24 = 0;
this.groupLen24 = group24.getSize();
this.state = 134;
if (true) break;

case 134:
this.state = 44;
if (this.index24 < this.groupLen24) {
this.state = 20;
this._v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group24.Get(index24));}
if (true) break;

case 135:
this.state = 134;
this.index24++ ;
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 24;
// The FORNEC_ tag gives the item title used in the messages.
if (BA.ObjectToString(_v.getTag()).startsWith("FORNEC_")) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_vitem = BA.ObjectToString(_v.getTag()).replace("FORNEC_","");
 if (true) break;

case 24:
this.state = 43;
if (BA.ObjectToString(_v.getTag()).startsWith("FOTO1_")) { 
this.state = 26;
}else if(BA.ObjectToString(_v.getTag()).startsWith("FOTO2_")) { 
this.state = 32;
}else if(BA.ObjectToString(_v.getTag()).startsWith("ATIVID_")) { 
this.state = 38;
}if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
// flags set mean the photo is missing
this.state = 30;
// A view with no bitmap, or an uninitialised one, counts as missing.
if (!(_v.GetBitmap()!= null && _v.GetBitmap().IsInitialized())) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_vtemfoto1 = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 30:
this.state = 43;
 if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 36;
if (!(_v.GetBitmap()!= null && _v.GetBitmap().IsInitialized())) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_vtemfoto2 = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 36:
this.state = 43;
 if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 42;
// A type whose text starts with "0-" counts as not chosen.
if (((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(_v.getObject()))).getSelectedItem().startsWith("0-")) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_vtemtipo = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 135;
 if (true) break;

case 44:
this.state = 63;
// The photo messages are shown only when check-out is done; before that, this pass has no effect.
if (parent._datahoracheckout!=-1) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 62;
// When both photos are missing no message is shown, and the second pass simply leaves the item
// out. With exactly one missing, a message names that photo and the type check follows.
if (_vtemfoto1==anywheresoftware.b4a.keywords.Common.True && _vtemfoto2==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 49;
}else if((_vtemfoto1==anywheresoftware.b4a.keywords.Common.True && _vtemfoto2==anywheresoftware.b4a.keywords.Common.False) || (_vtemfoto1==anywheresoftware.b4a.keywords.Common.False && _vtemfoto2==anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 51;
}if (true) break;

case 49:
this.state = 62;
if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 55;
// These messages only warn: after OK the loop moves to the next item and the save goes on.
if (_vtemfoto1==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Foto 1 do item "+_vitem+" não capturada."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 136;
return;
case 136:
this.state = 55;
_result = (Integer) result[0];
 if (true) break;

case 55:
this.state = 58;
if (_vtemfoto2==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Foto 2 do item "+_vitem+" não capturada."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 137;
return;
case 137:
this.state = 58;
_result = (Integer) result[0];
 if (true) break;

case 58:
this.state = 61;
// The type message is reached only on the path where exactly one photo is missing.
if (_vtemtipo) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Selecione o tipo do item "+_vitem+"."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 138;
return;
case 138:
this.state = 61;
_result = (Integer) result[0];
 if (true) break;

case 61:
this.state = 62;
 if (true) break;

case 62:
this.state = 63;
 if (true) break;

case 63:
this.state = 133;
 if (true) break;

case 64:
this.state = 65;
// Fresh list and map for the header insert.
_listofmaps = new anywheresoftware.b4a.objects.collections.List();
_vmaps = new anywheresoftware.b4a.objects.collections.Map();
_listofmaps.Initialize();
_vmaps.Initialize();
if (true) break;

case 65:
this.state = 70;
// Editing removes the stored header, items and ruptures of CD_VISITA, so the inserts below replace
// them; any other operation gets a fresh code instead.
if ((parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"OPERACAO_PROMOTOR")).equals("A")) { 
this.state = 67;
}else {
this.state = 69;
}if (true) break;

case 67:
this.state = 70;
parent.mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM visita_promotor WHERE cd_visita_android = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"CD_VISITA"))}));
parent.mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM visita_promotor_item WHERE cd_visita = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"CD_VISITA"))}));
parent.mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM visita_promotor_ruptura WHERE cd_visita = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"CD_VISITA"))}));
 if (true) break;

case 69:
// new visit code: yyyyMMddHHmmss followed by the user
this.state = 70;
// padl adds a leading zero to each part, so hour 9 gives "09"; the USUARIO_ACESSO value is
// appended after the seconds.
parent._vcd_visita_android = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+parent.mostCurrent._utils._padl(parent.mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),"0",2)+parent.mostCurrent._utils._padl(parent.mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),"0",2)+parent.mostCurrent._utils._padl(parent.mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),"0",2)+parent.mostCurrent._utils._padl(parent.mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),"0",2)+parent.mostCurrent._utils._padl(parent.mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),"0",2)+parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"USUARIO_ACESSO");
 if (true) break;

case 70:
this.state = 71;
_vmaps.Put("cd_cliente",parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"CODIGO_CLIENTE"));
_vmaps.Put("cd_visita_android",parent._vcd_visita_android);
// Times are stored as held, with -1 for a step not done.
_vmaps.Put("dt_checkin",parent._datahoracheckin);
_vmaps.Put("dt_checkout",parent._datahoracheckout);
_vmaps.Put("nr_latitude_in",parent._vlatitudein);
_vmaps.Put("nr_longitude_in",parent._vlongitudein);
_vmaps.Put("nr_latitude_out",parent._vlatitudeout);
_vmaps.Put("nr_longitude_out",parent._vlongitudeout);
// id_enviado starts empty; the "E" check above reads it.
_vmaps.Put("id_enviado","");
_listofmaps.Add(_vmaps.getObject());
// The header is inserted as a one-row list.
parent.mostCurrent._dbutils._insertmaps(parent.mostCurrent.activityBA,parent.mostCurrent._starter._vsql,"visita_promotor",_listofmaps);
// Item sequence numbers start at 1, and the same list object is emptied for the item rows.
_vsequencia = 1;
_x = new anywheresoftware.b4a.objects.B4XViewWrapper();
_listofmaps.Initialize();
if (true) break;

case 71:
// second pass: collect the data of each item
this.state = 121;
this.step88 = 1;
this.limit88 = parent.mostCurrent._clvlistagem._getsize()-1 ;
_n = 0 ;
this.state = 139;
if (true) break;

case 139:
this.state = 121;
if ((this.step88 > 0 && _n <= this.limit88) || (this.step88 < 0 && _n >= this.limit88)) this.state = 73;
if (true) break;

case 140:
this.state = 139;
_n = (0 + _n + this.step88) ;
if (true) break;

case 73:
this.state = 74;
_x = parent.mostCurrent._clvlistagem._getpanel(_n);
_vtemfoto1 = anywheresoftware.b4a.keywords.Common.False;
_vtemfoto2 = anywheresoftware.b4a.keywords.Common.False;
_vtemtipo = anywheresoftware.b4a.keywords.Common.False;
// Initialize gives each item a new map, so maps already added to the list keep their values.
_vmaps.Initialize();
_vmaps.Put("cd_visita",parent._vcd_visita_android);
_vmaps.Put("id_sequencia",_vsequencia);
if (true) break;

case 74:
this.state = 117;
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
this.group96 = _x.GetAllViewsRecursive();
this.index96 = 0;
this.groupLen96 = group96.getSize();
this.state = 141;
if (true) break;

case 141:
this.state = 117;
if (this.index96 < this.groupLen96) {
this.state = 76;
this._v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group96.Get(index96));}
if (true) break;

case 142:
this.state = 141;
this.index96++ ;
if (true) break;

case 76:
this.state = 77;
if (true) break;

case 77:
this.state = 116;
// An error while reading one view jumps to state 115, is logged, and the scan goes on with the
// next view.
this.catchState = 115;
this.state = 79;
if (true) break;

case 79:
this.state = 80;
this.catchState = 115;
if (true) break;

case 80:
this.state = 113;
if (BA.ObjectToString(_v.getTag()).startsWith("FOTO1_")) { 
this.state = 82;
}else if(BA.ObjectToString(_v.getTag()).startsWith("FOTO2_")) { 
this.state = 92;
}else if(BA.ObjectToString(_v.getTag()).startsWith("OBS_")) { 
this.state = 102;
}else if(BA.ObjectToString(_v.getTag()).startsWith("QTD_")) { 
this.state = 104;
}else if(BA.ObjectToString(_v.getTag()).startsWith("UND_")) { 
this.state = 106;
}else if(BA.ObjectToString(_v.getTag()).startsWith("FORNEC_")) { 
this.state = 108;
}else if(BA.ObjectToString(_v.getTag()).startsWith("ATIVID_")) { 
this.state = 110;
}else if(BA.ObjectToString(_v.getTag()).startsWith("PROD_")) { 
this.state = 112;
}if (true) break;

case 82:
this.state = 83;
if (true) break;

case 83:
this.state = 90;
// Both the initialised check and the non-null check must pass before the bitmap is encoded.
if (_v.GetBitmap().IsInitialized()) { 
this.state = 85;
}if (true) break;

case 85:
this.state = 86;
if (true) break;

case 86:
this.state = 89;
if (_v.GetBitmap()!= null) { 
this.state = 88;
}if (true) break;

case 88:
// photo stamped with date, time and current position
this.state = 89;
// The stamp text is "date - time [lat,lng]", taken at save time from the clock and starter's
// current position.
_vmaps.Put("Foto1",parent.mostCurrent._utils._imagetobytes2(parent.mostCurrent.activityBA,_v.GetBitmap(),anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" ["+parent.mostCurrent._starter._vlatitudeatual+","+parent.mostCurrent._starter._vlongitudeatual+"]"));
_vtemfoto1 = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 89:
this.state = 90;
 if (true) break;

case 90:
this.state = 113;
 if (true) break;

case 92:
this.state = 93;
if (true) break;

case 93:
this.state = 100;
if (_v.GetBitmap().IsInitialized()) { 
this.state = 95;
}if (true) break;

case 95:
this.state = 96;
if (true) break;

case 96:
this.state = 99;
if (_v.GetBitmap()!= null) { 
this.state = 98;
}if (true) break;

case 98:
this.state = 99;
// Same stamp as Foto1.
_vmaps.Put("Foto2",parent.mostCurrent._utils._imagetobytes2(parent.mostCurrent.activityBA,_v.GetBitmap(),anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" ["+parent.mostCurrent._starter._vlatitudeatual+","+parent.mostCurrent._starter._vlongitudeatual+"]"));
_vtemfoto2 = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 99:
this.state = 100;
 if (true) break;

case 100:
this.state = 113;
 if (true) break;

case 102:
this.state = 113;
// Free text is stored as typed, and so is the quantity below.
_vmaps.Put("ds_observacao",_v.getText());
 if (true) break;

case 104:
this.state = 113;
_vmaps.Put("qt_devolucao",_v.getText());
 if (true) break;

case 106:
this.state = 113;
_vmaps.Put("un_devolucao",((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(_v.getObject()))).getSelectedItem());
 if (true) break;

case 108:
this.state = 113;
// cd_item is the id part of the title, the same value _createitem used to look up the stored row.
_vmaps.Put("cd_item",parent.mostCurrent._utils._getid(parent.mostCurrent.activityBA,BA.ObjectToString(_v.getTag()).replace("FORNEC_","")));
 if (true) break;

case 110:
this.state = 113;
// The whole spinner text is saved, label included, for example "3-descricao"; _createitem finds it
// again with IndexOf.
_vmaps.Put("id_tipo",((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(_v.getObject()))).getSelectedItem());
_vtemtipo = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 112:
this.state = 113;
// "0-Item" is saved when no product was chosen.
_vmaps.Put("cd_produto",((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(_v.getObject()))).getSelectedItem());
_vtemtipo = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 113:
this.state = 116;
 if (true) break;

case 115:
this.state = 116;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("81900695",anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
 if (true) break;

case 116:
this.state = 142;
this.catchState = 0;
 if (true) break;

case 117:
// only items with at least one photo are saved
this.state = 120;
if (_vmaps.ContainsKey("Foto1") || _vmaps.ContainsKey("Foto2")) { 
this.state = 119;
}if (true) break;

case 119:
this.state = 120;
// The counter advances only for saved items, so stored sequences run 1, 2, 3 with no gaps.
_vsequencia = _vsequencia+1;
_listofmaps.Add(_vmaps.getObject());
 if (true) break;

case 120:
this.state = 140;
 if (true) break;

case 121:
this.state = 122;
// All item rows go in with one call.
parent.mostCurrent._dbutils._insertmaps(parent.mostCurrent.activityBA,parent.mostCurrent._starter._vsql,"visita_promotor_item",_listofmaps);
if (true) break;

case 122:
this.state = 129;
this.step137 = 1;
this.limit137 = parent._vlistestoque.getSize()-1 ;
_n = 0 ;
this.state = 143;
if (true) break;

case 143:
this.state = 129;
if ((this.step137 > 0 && _n <= this.limit137) || (this.step137 < 0 && _n >= this.limit137)) this.state = 124;
if (true) break;

case 144:
this.state = 143;
_n = (0 + _n + this.step137) ;
if (true) break;

case 124:
this.state = 125;
_vrup = new alriren.comercial.starter._ruptura();
_vrup.Initialize();
_vrup = (alriren.comercial.starter._ruptura)(parent._vlistestoque.Get(_n));
if (true) break;

case 125:
this.state = 128;
// A record is saved when stock or rupture is filled in; if both are empty it is skipped.
if ((_vrup.Estoque).equals("") == false || (_vrup.Ruptura).equals("") == false) { 
this.state = 127;
}if (true) break;

case 127:
this.state = 128;
// Each rupture is inserted on its own, with a fresh one-row list.
_listofmaps.Initialize();
_vmaps.Initialize();
_vmaps.Put("cd_visita",parent._vcd_visita_android);
_vmaps.Put("cd_item",_vrup.Produto);
_vmaps.Put("cd_item",_vrup.Produto);
_vmaps.Put("qt_estoque",_vrup.Estoque);
_vmaps.Put("un_estoque",_vrup.Unidade);
_vmaps.Put("id_ruptura",_vrup.Ruptura);
_listofmaps.Add(_vmaps.getObject());
parent.mostCurrent._dbutils._insertmaps(parent.mostCurrent.activityBA,parent.mostCurrent._starter._vsql,"visita_promotor_ruptura",_listofmaps);
 if (true) break;

case 128:
this.state = 144;
 if (true) break;

case 129:
this.state = -1;
// Reports success, resets the loaded flag and closes the screen; the asynchronous message does not
// hold up the finish.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("CHeck-list salvo com sucesso!"),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._utils._set_parametro(parent.mostCurrent.activityBA,"FORM_PROMOTOR_CARREGADO","");
parent.mostCurrent._activity.Finish();
if (true) break;

            }
        }
        catch (Exception e0) {
			// A catchState of 0 means no handler is active, so the error propagates; otherwise the
			// machine records the exception and jumps to the catch state.
			if (catchState == 0) throw e0;
			state = catchState;
			processBA.setLastException(e0);
		}
    }
}
}
public static String  _labelteclado_click() throws Exception{
return "";
}
/**
 * Creates the rupture list once per process.
 */
public static String  _process_globals() throws Exception{
_vlistestoque = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _spinneratividade_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * For each panel, counts the FOTO1_ and FOTO2_ views that hold a bitmap, then shows its CHECK_
 * marks. The text turns red for one or more photos and green for two; a panel with no photo keeps
 * its marks as they are.
 */
public static String  _valida_lista() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _x = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v1 = null;
int _qtdfotos = 0;
boolean _temfoto = false;
anywheresoftware.b4a.BA.IterableList group5;
int groupLen5;
{
final int step2 = 1;
final int limit2 = mostCurrent._clvlistagem._getsize()-1;
for (int _i = 0 ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ; _i = (0 + _i + step2) ) {
_x = mostCurrent._clvlistagem._getpanel(_i);
// counts the photos captured in the item
_qtdfotos = 0;
_temfoto = false;
group5 = _x.GetAllViewsRecursive();
groupLen5 = group5.getSize();
for (int index5 = 0; index5 < groupLen5; index5++) {
_v1 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group5.Get(index5));
// A view counts only if it has the tag and a loaded bitmap.
if ((BA.ObjectToString(_v1.getTag()).startsWith("FOTO1_") || BA.ObjectToString(_v1.getTag()).startsWith("FOTO2_")) && _v1.GetBitmap()!= null && _v1.GetBitmap().IsInitialized()) { 
_qtdfotos = _qtdfotos+1;
_temfoto = true;
 };
 }
// shows the check mark: one photo marks it partial, two photos complete
group5 = _x.GetAllViewsRecursive();
groupLen5 = group5.getSize();
for (int index5 = 0; index5 < groupLen5; index5++) {
_v1 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group5.Get(index5));
// With two photos both blocks run; the green block comes second, so its colour wins.
if (BA.ObjectToString(_v1.getTag()).startsWith("CHECK_") && _temfoto) { 
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_v1.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((_v1.getObjectOrNull() instanceof TextView)) { 
_v1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,113,113));
 };
// The CHECK_ image is hidden whenever a mark is shown, leaving only the label.
if ((_v1.getObjectOrNull() instanceof ImageView)) { 
_v1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
if (BA.ObjectToString(_v1.getTag()).startsWith("CHECK_") && _qtdfotos==2) { 
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_v1.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((_v1.getObjectOrNull() instanceof TextView)) { 
_v1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,0,100,0));
 };
if ((_v1.getObjectOrNull() instanceof ImageView)) { 
_v1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }
 }
};
return "";
}
/**
 * Starts the position check and returns its wrapper, which the tab sub awaits with WaitFor
 * "complete". The result is "" to allow check-in or "ERRO" to refuse it.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _valida_posicao() throws Exception{
ResumableSub_Valida_Posicao rsub = new ResumableSub_Valida_Posicao(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Valida_Posicao extends BA.ResumableSub {
public ResumableSub_Valida_Posicao(alriren.comercial.digitacaopromotor parent) {
this.parent = parent;
}
alriren.comercial.digitacaopromotor parent;
anywheresoftware.b4a.gps.LocationWrapper _xlocation = null;
anywheresoftware.b4a.gps.LocationWrapper _xlocationto = null;
int _vdistancia = 0;
String[] _vstrcoord = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return ;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 24;
// If VALIDA_GPS is anything other than "S", the check passes at once.
if ((parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"VALIDA_GPS")).equals("S")) { 
this.state = 3;
}else {
this.state = 23;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 21;
// With GPS off, check-in is refused with a message.
if (parent.mostCurrent._starter._vgpsativado) { 
this.state = 6;
}else {
this.state = 20;
}if (true) break;

case 6:
this.state = 7;
_xlocation = new anywheresoftware.b4a.gps.LocationWrapper();
_xlocationto = new anywheresoftware.b4a.gps.LocationWrapper();
_vdistancia = 0;
_vstrcoord = new String[0];
java.util.Arrays.fill(_vstrcoord,"");
if (true) break;

case 7:
this.state = 18;
this.catchState = 17;
this.state = 9;
if (true) break;

case 9:
// distance in meters between the current position and the customer
this.state = 10;
this.catchState = 17;
// Reads the customer's "latitude,longitude" text, with 0 for a missing value, and splits it at the
// comma.
_vstrcoord = anywheresoftware.b4a.keywords.Common.Regex.Split(",",parent.mostCurrent._starter._vsql.ExecQuerySingleResult("SELECT IFNULL(latitude,0) ||','|| IFNULL(longitude,0) FROM cliente WHERE idCliente="+parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"CODIGO_CLIENTE")));
anywheresoftware.b4a.keywords.Common.LogImpl("82097161","SELECT IFNULL(latitude,0) ||','|| IFNULL(longitude,0) FROM cliente WHERE idCliente="+parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"CODIGO_CLIENTE"),0);
_xlocation.Initialize2(parent.mostCurrent._starter._vlatitudeatual,parent.mostCurrent._starter._vlongitudeatual);
// Each part is parsed to a number and turned back into text for Initialize2.
_xlocationto.Initialize2(BA.NumberToString(Double.parseDouble(_vstrcoord[0])+0.0),BA.NumberToString(Double.parseDouble(_vstrcoord[1])+0.0));
// DistanceTo gives metres, truncated to an int.
_vdistancia = (int) (_xlocation.DistanceTo(_xlocationto.getObject()));
if (true) break;

case 10:
this.state = 15;
// Example: with DISTANCIA_GPS at 200, a distance of 350 shows "(350 metros)" and returns "ERRO",
// while 150 returns "".
if (parent.mostCurrent._utils._val(parent.mostCurrent.activityBA,parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"DISTANCIA_GPS"))<_vdistancia) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Distancia da posição atual maior que a permitida até o cliente ("+BA.NumberToString(_vdistancia)+" metros)"),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERRO");
return;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");
return;

case 15:
this.state = 18;
 if (true) break;

// Any failure in the lookup or parsing is logged and lets check-in proceed with "".
case 17:
this.state = 18;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("82097172",anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");
return;

case 18:
this.state = 21;
this.catchState = 0;
 if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("GPS Inativo, impossivel efetuar o Check-in"),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERRO");
return;

case 21:
this.state = 24;
 if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");
return;

case 24:
this.state = -1;
 if (true) break;

            }
        }
        catch (Exception e28) {
			if (catchState == 0) throw e28;
			state = catchState;
			processBA.setLastException(e28);
		}
    }
}
}
/**
 * Shows photo _s in a dialog. When _v's tag carries a link, it first replaces the image with the
 * downloaded one. Choosing Remover clears _v's bitmap.
 */
public static void  _ver_foto(anywheresoftware.b4a.objects.B4XViewWrapper _s,anywheresoftware.b4a.objects.B4XViewWrapper _v) throws Exception{
new ResumableSub_Ver_Foto(null,_s,_v).resume(processBA, null);
}
public static class ResumableSub_Ver_Foto extends BA.ResumableSub {
public ResumableSub_Ver_Foto(alriren.comercial.digitacaopromotor parent,anywheresoftware.b4a.objects.B4XViewWrapper _s,anywheresoftware.b4a.objects.B4XViewWrapper _v) {
this.parent = parent;
this._s = _s;
this._v = _v;
}
alriren.comercial.digitacaopromotor parent;
anywheresoftware.b4a.objects.B4XViewWrapper _s;
anywheresoftware.b4a.objects.B4XViewWrapper _v;
anywheresoftware.b4a.objects.B4XViewWrapper _x = null;
alriren.comercial.b4xdialog _dialog = null;
String _vanexo = "";
String[] _xtag = null;
alriren.comercial.httpjob _j = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return ;

case 0:
this.state = 1;
_x = _s;
_dialog = new alriren.comercial.b4xdialog();
_vanexo = "";
_dialog._initialize(parent.mostCurrent.activityBA,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.mostCurrent._activity.getObject()));
_dialog._title = "Foto";
_dialog._titlebarcolor = B4XViewWrapper.XUI.Color_DarkGray;
if (true) break;

case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
if (true) break;

case 4:
this.state = 7;
if (_v.getTag()!= null) { 
this.state = 6;
}if (true) break;

case 6:
// the tag carries the photo link between "__" separators
this.state = 7;
_xtag = new String[0];
java.util.Arrays.fill(_xtag,"");
// Example: "FOTO1_3__L__" splits into "FOTO1_3" and L. A tag without a link gives only one part,
// so _xtag[1] throws and state 9 sets _vanexo to "".
_xtag = anywheresoftware.b4a.keywords.Common.Regex.Split("__",BA.ObjectToString(_v.getTag()));
anywheresoftware.b4a.keywords.Common.LogImpl("82031628","TAG: "+_xtag[1],0);
_vanexo = _xtag[1];
 if (true) break;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
_vanexo = "";
anywheresoftware.b4a.keywords.Common.LogImpl("82031633",anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
 if (true) break;

case 10:
this.state = 17;
this.catchState = 0;
if ((_vanexo).equals("") == false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_j = new alriren.comercial.httpjob();
_j._initialize(processBA,"",digitacaopromotor.getObject());
// 150000 ms, that is 150 seconds, before the download gives up.
_j._getrequest().setTimeout(150000);
_j._download(_vanexo);
// Resumes at state 22 with the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 22;
return;
case 22:
this.state = 13;
_j = (alriren.comercial.httpjob) result[0];
if (true) break;

case 13:
this.state = 16;
// On failure, the local copy stays in the dialog.
if (_j._success) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_x.SetBitmap((Bitmap)(_j._getbitmap().getObject()));
 if (true) break;

case 16:
this.state = 17;
// The job is released whether or not it succeeded.
_j._release();
 if (true) break;

case 17:
this.state = 18;
// Both sides use 98% of the activity width, giving a square view; the bitmap is resized to fit it,
// keeping its aspect ratio.
_x.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,parent.mostCurrent.activityBA));
_x.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,parent.mostCurrent.activityBA));
_x.SetBitmap((Bitmap)(_x.GetBitmap().Resize(_x.getWidth(),_x.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _dialog._showcustom(_x,"Ok","Remover","");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _rs);
this.state = 23;
return;
case 23:
this.state = 18;
_res = (Integer) result[0];
if (true) break;

case 18:
// "Remover" discards the photo
this.state = 21;
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// The bitmap is removed and the view turns light gray, so the save routine sees the photo as
// missing.
_v.SetBitmap((Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_v.setColor(B4XViewWrapper.XUI.Color_LightGray);
 if (true) break;

case 21:
this.state = -1;
 if (true) break;

            }
        }
        catch (Exception e47) {
			if (catchState == 0) throw e47;
			state = catchState;
			processBA.setLastException(e47);
		}
    }
}
}
/**
 * Empty subs named after the events awaited with WaitFor: complete, jobdone and msgbox_result.
 */
public static void  _complete(String _result) throws Exception{
}
public static void  _jobdone(alriren.comercial.httpjob _job) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
