/*
 * Shows the rows of table relato for the client whose code is stored in parameter CODIGO_CLIENTE
 * in a two-column grid, and lets the user add, edit and delete them from an action bar. The
 * Activity callbacks forward Android lifecycle and input into processBA as named events (globals,
 * activity_create, activity_resume, activity_keypress), and these land on the static underscore
 * methods further down. Those methods reach all UI state through mostCurrent; the static
 * _voperacao ("N" or "A") tells the form loader and the save routine whether a new row is being
 * added or an existing one edited. The row to edit or delete is whatever row _vcursor is
 * positioned on, and cell clicks set that position. Action bar clicks run
 * ResumableSub_ACB_ItemClicked, a state machine that can stop while an async dialog is open and
 * continue when its answer arrives.
 */
package alriren.comercial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

public class digitacaorelatoproblemas extends Activity implements B4AActivity{
	/**
	 * Instance in front right now: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set; every static event method below dereferences it, so they only work while
	 * an instance is current.
	 */
	public static digitacaorelatoproblemas mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured layout; onCreate resets it so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; its value is passed as
	 * the firstRun argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process and built from the application context, so it
	 * outlives single activities; all events are raised through it.
	 */
	public static BA processBA;
	/**
	 * Bound to this instance's layout and created only in afterFirstLayout, so it stays null while
	 * creation is still waiting for layout.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes that
     * instance, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Looked up lazily on the first key press and cached, so the handler lookup runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // First creation in the process: builds processBA and loads the event handlers by
        // reflecting over this class.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "alriren.comercial", "alriren.comercial.digitacaorelatoproblemas");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (digitacaorelatoproblemas).");
                p.finish();
            }
        }
        // Marked paused until afterFirstLayout raises the first resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared reference to the previous instance's activity BA so nothing targets the
        // old layout during the wait.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the helper as well; the 5 ms layout poll is posted here only when
        // startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    // Polls until the layout has a size, then finishes the activity creation.
    static class WaitForLayout implements Runnable {
        public void run() {
            // A poll left over from an earlier pass stops once layout has been handled.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so the check is re-posted
            // every 5 ms until it has a size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the measured pixel size before any views are added.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds this instance's BA, then raises globals, activity_create and activity_resume in that
     * order; globals must come first because _globals creates the wrappers that _activity_create
     * initializes.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "alriren.comercial", "alriren.comercial.digitacaorelatoproblemas");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the shared view id counter for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "alriren.comercial.digitacaorelatoproblemas", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up in the main module before this screen's globals and create
        // event run; a failure there is rethrown by initializeProcessGlobals and stops creation.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (digitacaorelatoproblemas) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create runs handler code that may finish or replace this instance, so resume is
        // raised only if it is still current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (digitacaorelatoproblemas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API levels that have it, so
        // the menu is rebuilt after create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items are collected here and turned into menu entries in onCreateOptionsMenu; the list is
     * created on first use.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
    @Override
     public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
    try {
            // The action bar home button is enabled, via reflection, only when an
            // activity_actionbarhomeclick handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false with no items means no options menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each click raises "<eventName>_click", with the name lowercased using BA.cul.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; any other
    // item goes to the default handling.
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

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return digitacaorelatoproblemas.class;
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order of handling: the hook first, then the activity_keypress handler, then the default
        // Android behaviour.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key is handled asynchronously on newer devices
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The key is consumed at once; the handler's answer is applied later on the UI
                // thread by runDirectly.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled synchronously and fall through to super only when the
                // handler did not consume them.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true answer consumes the key; a false answer on the back key finishes the
         * activity. Example: _activity_keypress returns true for back whenever _acb is
         * initialized, so back never closes this screen and the home action is the way out.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown: hook, then the activity_keyup handler when one exists, then
        // super.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance whose creation never reached afterFirstLayout has nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open dialog before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (digitacaorelatoproblemas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (digitacaorelatoproblemas) Pause event (activity is not paused). **");
        // UserClosed is the activity's isFinishing value.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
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
        	// Resume is posted rather than raised directly so it runs after the current callback
        	// returns; during creation afterFirstLayout raises it instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Carries a weak reference so a queued resume neither keeps a dead instance alive nor fires
     * for an instance that is no longer current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            digitacaorelatoproblemas current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (digitacaorelatoproblemas) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to processBA first; the hook receives only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals below and replaces every UI wrapper with a new
     * one.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // grantResults is read at the same index as permissions, so the two arrays are taken to be
        // of equal length.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, in request order.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // Each event carries the permission name and whether it was granted.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls the static initializeProcessGlobals of the package's main class by reflection; any
     * failure is rethrown unchecked and stops activity creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Action bar created in _globals and initialized with event prefix "ACB", so its clicks arrive at
 * _acb_itemclicked.
 */
public de.amberhome.SimpleActionBar.ActionBarWrapper _acb = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _novoicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _alteraicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _excluiicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _consultaicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _salvaicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _cancelaicon = null;
/**
 * Cursor over the current grid query; its row position, set by cell clicks, decides which row edit
 * and delete act on, and its nr_linha column holds the rowid.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditdata = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditobs = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _vbtcalen = null;
/**
 * Running top offset, in pixels, used to stack the form's views vertically in _carregateladados.
 */
public static int _vposicao = 0;
public anywheresoftware.b4a.objects.LabelWrapper _vlabel = null;
public anywheresoftware.b4a.objects.collections.List _vlistblobs = null;
public anywheresoftware.b4a.objects.PanelWrapper _vpanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _dscrollview = null;
/**
 * Spinner of reasons, each item formatted as codigo-descricao from table motivo_relato.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _vlistmotivo = null;
/**
 * "N" while the form adds a new row, "A" while it edits the cursor's row, and empty after
 * _globals.
 */
public static String _voperacao = "";
public alriren.comercial.table _table1 = null;
/**
 * Coordinates of the row being edited; they are read when the form is filled and written back on
 * save, so an edit keeps the original location.
 */
public static String _vlatitudevis = "";
public static String _vlongitudevis = "";
public anywheresoftware.b4a.objects.IME _ime = null;
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Of these module references, only _starter, _utils and _dbutils are read in this class.
 */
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
 * Starts the resumable sub with a null parent; parent.mostCurrent still resolves because
 * mostCurrent is static. resume runs until the sub ends or waits on a dialog.
 */
public static void  _acb_itemclicked(int _itemid) throws Exception{
ResumableSub_ACB_ItemClicked rsub = new ResumableSub_ACB_ItemClicked(null,_itemid);
rsub.resume(processBA, null);
}
/**
 * state selects the next block; each case sets the following state and breaks back into the loop,
 * and a return with state 51, 52 or 53 suspends the sub until msgbox_result calls resume again
 * with the dialog answer in result[0].
 */
public static class ResumableSub_ACB_ItemClicked extends BA.ResumableSub {
public ResumableSub_ACB_ItemClicked(alriren.comercial.digitacaorelatoproblemas parent,int _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
alriren.comercial.digitacaorelatoproblemas parent;
int _itemid;
/**
 * Answer of the blocking delete confirmation.
 */
int _ret = 0;
/**
 * Answer of the async dialogs, read from result[0] when the sub resumes.
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop ends only by return: at state -1 or while waiting for a dialog.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ret = 0;
if (true) break;

case 1:
// dispatch on the clicked action bar item
this.state = 50;
// Maps the item id to the index of the first matching id in the order home, novo, altera, exclui,
// salva, cancela, giving 0 to 5; for example the save action yields 4, which leads to state 47 and
// _gravar_dados. The consulta id is not listed, so it and any unknown id leave state 50 and end
// the sub.
switch (BA.switchObjectToInt(_itemid,mostCurrent._starter._id_action_home,mostCurrent._starter._id_action_novo,mostCurrent._starter._id_action_altera,mostCurrent._starter._id_action_exclui,mostCurrent._starter._id_action_salva,mostCurrent._starter._id_action_cancela)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 21;
if (true) break;
}
case 3: {
this.state = 33;
if (true) break;
}
case 4: {
this.state = 47;
if (true) break;
}
case 5: {
this.state = 49;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 50;
// The home action closes the screen; with back consumed by _activity_keypress this is the exit.
parent.mostCurrent._activity.Finish();
 if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 9;
// New row: with GPS disabled the user is warned before anything else.
if (parent.mostCurrent._starter._gps1.getGPSEnabled()==Common.False) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
Common.Msgbox2Async(BA.ObjectToCharSequence("GPS desligado, impossivel digitar a visita...."),BA.ObjectToCharSequence("Atenção"),"Sim","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 51;
return;
case 51:
this.state = 9;
_result = (int) result[0];
// Opens the location settings and then returns with nothing left to resume, so no form opens on
// this tap; the user taps the new action again after enabling GPS.
Common.StartActivity(processBA,parent.mostCurrent._starter._gps1.getLocationSettingsIntent());
return;

case 9:
this.state = 16;
// Without fine location permission the user is asked whether to enable it.
if (parent.mostCurrent._starter._rp.Check(parent.mostCurrent._starter._rp.PERMISSION_ACCESS_FINE_LOCATION)==Common.False) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
Common.Msgbox2Async(BA.ObjectToCharSequence("Sem permissão para acessar o GPS, deseja ativar esse recurso?"),BA.ObjectToCharSequence("Atenção"),"OK","Cancelar","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 52;
return;
case 52:
this.state = 12;
_result = (int) result[0];
if (true) break;

case 12:
this.state = 15;
if (_result==DialogResponse.POSITIVE) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
// A positive answer opens the location settings and requests the permission.
Common.StartActivity(processBA,parent.mostCurrent._starter._gps1.getLocationSettingsIntent());
parent.mostCurrent._starter._rp.CheckAndRequest(processBA,parent.mostCurrent._starter._rp.PERMISSION_ACCESS_FINE_LOCATION);
 if (true) break;

case 15:
this.state = 16;
// Reached only when permission was missing; the sub ends whatever the answer was, so the form
// opens on a later tap.
return;

case 16:
// warn when no GPS coordinates were captured yet
this.state = 19;
if ((parent.mostCurrent._starter._vlatitudeatual.equals("0") || parent.mostCurrent._starter._vlongitudeatual.equals("0") || parent.mostCurrent._starter._vlatitudeatual.equals(BA.NumberToString(0)) || parent.mostCurrent._starter._vlongitudeatual.equals(BA.NumberToString(0)))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
Common.Msgbox2Async(BA.ObjectToCharSequence("Não foi possivel capturar as coordenadas do GPS. Tente ativa-lo."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 53;
return;
case 53:
this.state = 19;
_result = (int) result[0];
// After the coordinate warning the sub ends without opening the form.
return;

case 19:
this.state = 50;
// Both GPS checks passed: the form opens in new mode.
_voperacao = "N";
_carregateladados();
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 31;
// Edit needs at least one row; it acts on the cursor's current row, which after a grid load
// without any cell click is the last row.
if (parent.mostCurrent._vcursor.getRowCount()>0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
// Rows whose enviado is "E" are refused with a toast; any other value, "P" included, opens the
// form in edit mode.
if (parent.mostCurrent._vcursor.GetString("enviado").equals("E") == false) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
_voperacao = "A";
_carregateladados();
 if (true) break;

case 29:
this.state = 30;
Common.ToastMessageShow(BA.ObjectToCharSequence("Registro já enviado ou vinculado ao pedido, impossivel alterar"),Common.True);
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 50;
 if (true) break;

case 33:
this.state = 34;
 if (true) break;

case 34:
this.state = 45;
if (parent.mostCurrent._vcursor.getRowCount()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 44;
// Column 3 is enviado: a report linked to an order ("P") cannot be deleted.
if (parent.mostCurrent._vcursor.GetString2(3).equals("P") == false) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
// Msgbox2 blocks until answered, so no wait state is needed here, unlike the async dialogs above.
_ret = Common.Msgbox2(BA.ObjectToCharSequence("Deseja realmente excluir o registro ?"),BA.ObjectToCharSequence("Atenção"),"OK","Cancelar","",((android.graphics.Bitmap)(Common.Null)),parent.mostCurrent.activityBA);
 if (true) break;

case 40:
this.state = 43;
if (_ret==DialogResponse.POSITIVE) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
// Deletes and reloads the grid.
_excluir_dados(Common.True);
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
this.state = 45;
 if (true) break;

case 45:
this.state = 50;
 if (true) break;

case 47:
this.state = 50;
// Save validates, writes the row and returns to the grid.
_gravar_dados();
 if (true) break;

case 49:
this.state = 50;
// Cancel flips the actions back to grid mode, removes the form and rebuilds the grid, discarding
// the form's contents.
_setabotao();
parent.mostCurrent._dscrollview.RemoveView();
_carregagrid();
 if (true) break;

case 50:
this.state = -1;
if (true) break;
}
}
}
}

public static String  _activity_create(boolean _firstrun) throws Exception{
// The database file Database.db3 under the starter's path is opened only if no one has opened it
// yet.
if (mostCurrent._starter._vsql.IsInitialized()==Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",Common.False);
 };
mostCurrent._activity.setColor(Colors.White);
mostCurrent._ime.Initialize("");
// The action bar is built before the grid because the grid's top and height are computed from the
// bar's height.
_carregaactionbar();
_carregagrid();
return "";
}

public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key is consumed while the action bar exists
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._acb.IsInitialized()) { 
if (true) return Common.True;
 };
// Any other key returns false, so onKeyDown passes it on to the default handling.
return false;
}

public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}

public static String  _activity_resume() throws Exception{
// Reopens the database if it was closed while the screen was away, and reconnects GPS through
// utils on every resume.
if (mostCurrent._starter._vsql.IsInitialized()==Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",Common.False);
 };
mostCurrent._utils._conectagps(mostCurrent.activityBA);
return "";
}

/**
 * Loads the action icons from assets and adds the actions using ids from the starter; consulta,
 * salva and cancela start hidden, so the bar opens in grid mode with home, novo, altera and exclui
 * visible.
 */
public static String  _carregaactionbar() throws Exception{
mostCurrent._homeicon.Initialize(Common.LoadBitmap(File.getDirAssets(),"Home_48.png").getObject());
mostCurrent._novoicon.Initialize(Common.LoadBitmap(File.getDirAssets(),"add-36.png").getObject());
mostCurrent._alteraicon.Initialize(Common.LoadBitmap(File.getDirAssets(),"Altera_48.png").getObject());
mostCurrent._excluiicon.Initialize(Common.LoadBitmap(File.getDirAssets(),"delete-36.png").getObject());
mostCurrent._consultaicon.Initialize(Common.LoadBitmap(File.getDirAssets(),"Consulta_48.png").getObject());
mostCurrent._salvaicon.Initialize(Common.LoadBitmap(File.getDirAssets(),"salva_48.png").getObject());
mostCurrent._cancelaicon.Initialize(Common.LoadBitmap(File.getDirAssets(),"Cancela_48.png").getObject());
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Relatar Problemas"));
mostCurrent._acb.setActionWidth(Common.DipToCurrent(58));
mostCurrent._acb.AddHomeAction(mostCurrent._starter._id_action_home,mostCurrent._homeicon.getObject());
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_novo,mostCurrent._novoicon.getObject());
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_altera,mostCurrent._alteraicon.getObject());
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_exclui,mostCurrent._excluiicon.getObject());
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_consulta,mostCurrent._consultaicon.getObject());
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_salva,mostCurrent._salvaicon.getObject());
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_cancela,mostCurrent._cancelaicon.getObject());
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_consulta,Common.False);
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_salva,Common.False);
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_cancela,Common.False);
mostCurrent._acb.setBackground(mostCurrent._utils._abcolor(mostCurrent.activityBA,mostCurrent._acb).getObject());
// The bar spans the full width at the top and is 60 dip high; the form below is placed at 62 dip
// to clear it.
mostCurrent._activity.AddView(mostCurrent._acb.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(60));
return "";
}

public static String  _carregagrid() throws Exception{
String[] _headers = null;
String[] _coltypes = null;
int[] _colwidths = null;
String[] _cols = null;
// The wait dialog cannot be cancelled and is hidden at the end of the load.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Por favor aguarde"),Common.False);
// rowid is read as nr_linha so a row can be addressed later. Only reports of the client in
// parameter CODIGO_CLIENTE are listed. The cursor of the previous load is closed first.
if (mostCurrent._vcursor.IsInitialized()) { 
mostCurrent._vcursor.Close();};
mostCurrent._vcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery2("Select vis.Data 'Data' , vis.Motivo 'Motivo', vis.Observacao, vis.enviado, vis.latitude, vis.longitude, (vis.rowid) as nr_linha FROM relato vis LEFT JOIN motivo_relato mot ON vis.Motivo = mot.codigo WHERE CLIENTE=?", new String[] {mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE")}));
// An existing table is cleared before being initialized again, so each reload replaces the rows
// instead of adding to them.
if (mostCurrent._table1._isinitialized) { 
mostCurrent._table1._clearall();};
// Event prefix "Table1" routes cell clicks to _table1_cellclick and _table1_celllongclick.
mostCurrent._table1._initialize(mostCurrent.activityBA,getObject(),"Table1",2);
mostCurrent._table1._mostrastatus = 0;
// Placed just under the action bar and filling the rest of the screen.
mostCurrent._table1._addtoactivity(mostCurrent._activity,Common.DipToCurrent(1),mostCurrent._acb.getHeight()+Common.DipToCurrent(2),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA)-mostCurrent._acb.getHeight()+Common.DipToCurrent(2));
// Kept hidden while rows are added and shown once the loop finishes.
mostCurrent._table1._visible(Common.False);
// the grid shows the first two columns of the query (Data and Motivo)
_headers = new String[2];
java.util.Arrays.fill(_headers,"");
_coltypes = new String[2];
java.util.Arrays.fill(_coltypes,"");
_colwidths = new int[2];
for (int _i = 0; _i <= 1; _i++) {
// Headers come from the query aliases, so renaming the Data or Motivo alias changes the grid
// header.
_headers[_i] = mostCurrent._vcursor.GetColumnName(_i);
_coltypes[_i] = "C";
}
// Column widths are 38% and 62% of the screen minus 4 dip; on a 1000 px wide screen at density 2
// that is 380 px and 620 - 8 = 612 px.
_colwidths[0] = Common.PerXToCurrent(38,mostCurrent.activityBA);
_colwidths[1] = Common.PerXToCurrent(62,mostCurrent.activityBA)-Common.DipToCurrent(4);
_coltypes[1] = "E";
mostCurrent._table1._setheader(_headers,_coltypes);
mostCurrent._table1._setcolumnswidths(_colwidths);
// With no rows the limit is -1 and the loop body never runs, leaving an empty grid.
final int limit20 = mostCurrent._vcursor.getRowCount()-1;
for (int _r = 0; _r <= limit20; _r++) {
// The loop leaves the cursor on the last row, which is the row edit acts on until a cell is
// clicked.
mostCurrent._vcursor.setPosition(_r);
_cols = new String[2];
java.util.Arrays.fill(_cols,"");
for (int _c = 0; _c <= 1; _c++) {
_cols[_c] = mostCurrent._vcursor.GetString2(_c);
}
mostCurrent._table1._addrow(_cols);
}
mostCurrent._table1._visible(Common.True);
Common.ProgressDialogHide();
return "";
}

/**
 * Replaces the grid with a scrolling form of date, reason and observation; in edit mode it is
 * filled from the cursor's current row.
 */
public static String  _carregateladados() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorpesq = null;
String _motivo = "";
_vcursorpesq = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Flips the actions to form mode; the matching flip back happens in save or cancel.
_setabotao();
mostCurrent._table1._remove();
mostCurrent._vpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._vpanel.setColor(Colors.White);
mostCurrent._veditdata.Initialize(mostCurrent.activityBA,"");
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditdata,"",14,"E","X",Colors.White,Colors.Black,Common.False);
// The date field gets no keyboard input.
mostCurrent._veditdata.setInputType(mostCurrent._veditdata.INPUT_TYPE_NONE);
// The global date format is switched to a four-digit year only to stamp the current date and time,
// then set back to dd/MM/yy for the rest of the app.
DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._veditdata.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.getNow())+" "+DateTime.Time(DateTime.getNow())));
DateTime.setDateFormat("dd/MM/yy");
mostCurrent._vlistmotivo.Initialize(mostCurrent.activityBA,"vListMotivo");
mostCurrent._vlistblobs.Initialize();
// Reasons are reloaded from motivo_relato each time the form opens, and the cursor is closed once
// the spinner is filled.
_vcursorpesq = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT * FROM motivo_relato"));
if (_vcursorpesq.getRowCount()>0) { 
final int limit9 = _vcursorpesq.getRowCount()-1;
for (int _i = 0; _i <= limit9; _i++) {
_vcursorpesq.setPosition(_i);
mostCurrent._vlistmotivo.Add(_vcursorpesq.GetString("codigo")+"-"+_vcursorpesq.GetString("descricao"));
}
 };
_vcursorpesq.Close();
mostCurrent._veditobs.Initialize(mostCurrent.activityBA,"");
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditobs,"",14,"E","C",Colors.White,Colors.Black,Common.True);
mostCurrent._veditobs.setInputType(mostCurrent._veditobs.INPUT_TYPE_TEXT);
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
mostCurrent._vlabel.setGravity(Gravity.LEFT);
mostCurrent._vlabel.setTextSize((float) (mostCurrent._starter._vfontsize*14.0));
mostCurrent._vlabel.setTextColor(Colors.White);
// Layout trace in dip: Data label at 0, date field at 25, Motivo label at 65, spinner at 90,
// Observação label at 135, observation field at 160, ending at 265.
_vposicao = 0;
mostCurrent._vbtcalen.Initialize(mostCurrent.activityBA,"btCalendario");
mostCurrent._vbtcalen.setBitmap(Common.LoadBitmap(File.getDirAssets(),"calendario_40.png").getObject());
mostCurrent._vbtcalen.setGravity(Gravity.CENTER);
// Each Initialize gives the wrapper a new label view, so one wrapper adds three separate labels to
// the panel.
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Data"));
mostCurrent._vpanel.AddView(mostCurrent._vlabel.getObject(),5,_vposicao,Common.PerXToCurrent(99,mostCurrent.activityBA),Common.DipToCurrent(20));
_vposicao = _vposicao+Common.DipToCurrent(25);
mostCurrent._vpanel.AddView(mostCurrent._veditdata.getObject(),1,_vposicao,Common.PerXToCurrent(80,mostCurrent.activityBA),Common.DipToCurrent(35));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditdata.getObject()))),mostCurrent._starter._dcolor,5);
mostCurrent._vpanel.AddView(mostCurrent._vbtcalen.getObject(),Common.PerXToCurrent(85,mostCurrent.activityBA),_vposicao,Common.PerXToCurrent(12,mostCurrent.activityBA),Common.DipToCurrent(35));
_vposicao = _vposicao+Common.DipToCurrent(40);
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Motivo"));
mostCurrent._vpanel.AddView(mostCurrent._vlabel.getObject(),5,_vposicao,Common.PerXToCurrent(99,mostCurrent.activityBA),Common.DipToCurrent(20));
_vposicao = _vposicao+Common.DipToCurrent(25);
mostCurrent._vpanel.AddView(mostCurrent._vlistmotivo.getObject(),0,_vposicao,Common.PerXToCurrent(99,mostCurrent.activityBA),Common.DipToCurrent(40));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._vlistmotivo.getObject()))),mostCurrent._starter._dcolor,5);
_vposicao = _vposicao+Common.DipToCurrent(45);
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Observação"));
mostCurrent._vpanel.AddView(mostCurrent._vlabel.getObject(),5,_vposicao,Common.PerXToCurrent(99,mostCurrent.activityBA),Common.DipToCurrent(20));
_vposicao = _vposicao+Common.DipToCurrent(25);
mostCurrent._vpanel.AddView(mostCurrent._veditobs.getObject(),1,_vposicao,Common.PerXToCurrent(99,mostCurrent.activityBA),Common.DipToCurrent(100));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditobs.getObject()))),mostCurrent._starter._dcolor,5);
// Only the listed characters can be typed into the observation field.
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(mostCurrent._veditobs.getObject()),mostCurrent._veditobs.INPUT_TYPE_TEXT,"ABCDEFGHIJKLMNOPQRSTUVXYWZabcdefghijklmnopqrstuvxywz0123456789!@#$%()-=+[]{},.;:<>|?/! * ");
_vposicao = _vposicao+Common.DipToCurrent(105);
// The scroll content is the form height plus 330 dip, so 595 dip with the offsets traced above.
mostCurrent._dscrollview.Initialize(mostCurrent.activityBA,_vposicao+Common.DipToCurrent(330));
mostCurrent._dscrollview.getPanel().AddView(mostCurrent._vpanel.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._dscrollview.getObject(),0,Common.DipToCurrent(62),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
// when editing, fill the form from the selected row
if (_voperacao.equals("A")) { 
mostCurrent._veditdata.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetString("Data")));
// Motivo is stored as codigo-descricao, so the text before the first "-" is the code; the loop
// then selects each item that starts with that code, and the last match wins. Example: a stored
// value "12-A" gives code "12", which matches an item "12-A".
mostCurrent._vlistmotivo.setSelectedIndex(mostCurrent._vlistmotivo.IndexOf(mostCurrent._utils._mid(mostCurrent.activityBA,mostCurrent._vcursor.GetString("Motivo"),0,mostCurrent._vcursor.GetString("Motivo").indexOf("-"))));
final int limit105 = mostCurrent._vlistmotivo.getSize()-1;
for (int _i = 0; _i <= limit105; _i++) {
_motivo = mostCurrent._utils._mid(mostCurrent.activityBA,mostCurrent._vcursor.GetString("Motivo"),0,mostCurrent._vcursor.GetString("Motivo").indexOf("-"));
if (mostCurrent._utils._mid(mostCurrent.activityBA,mostCurrent._vlistmotivo.GetItem(_i),0,_motivo.length()).equals(_motivo)) { 
mostCurrent._vlistmotivo.setSelectedIndex(_i);
 };
}
mostCurrent._veditobs.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetString("observacao")));
// Keeps the row's original coordinates for the save, which writes them back in edit mode.
_vlatitudevis = mostCurrent._vcursor.GetString("latitude");
_vlongitudevis = mostCurrent._vcursor.GetString("longitude");
 };
return "";
}

/**
 * Deletes the cursor's current row by the rowid in nr_linha, and nothing when the table has no
 * selected row; the save path passes false because it reloads the grid itself after inserting.
 */
public static String  _excluir_dados(boolean _reloadgrid) throws Exception{
if (mostCurrent._table1._selectedrow!=-1) { 
mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM relato WHERE rowid = ?",Common.ArrayToList(new int[]{mostCurrent._vcursor.GetInt("nr_linha")}));
if (_reloadgrid) { 
_carregagrid();};
 };
return "";
}

/**
 * Runs on each create through the globals event, giving every UI wrapper a new object and
 * resetting the mode and the stored coordinates.
 */
public static String  _globals() throws Exception{
mostCurrent._acb = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._novoicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._alteraicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._excluiicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._consultaicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._salvaicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._cancelaicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._veditdata = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditobs = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._vbtcalen = new anywheresoftware.b4a.objects.ImageViewWrapper();
_vposicao = 0;
mostCurrent._vlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlistblobs = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._vpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dscrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._vlistmotivo = new anywheresoftware.b4a.objects.SpinnerWrapper();
_voperacao = "";
mostCurrent._table1 = new alriren.comercial.table();
_vlatitudevis = "";
_vlongitudevis = "";
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}

public static String  _gravar_dados() throws Exception{
anywheresoftware.b4a.objects.collections.List _listofmaps = null;
anywheresoftware.b4a.objects.collections.Map _maprelatos = null;
_listofmaps = new anywheresoftware.b4a.objects.collections.List();
_maprelatos = new anywheresoftware.b4a.objects.collections.Map();
// An edit is refused when the observation text is exactly "Pedido efetuado".
if (_voperacao.equals("A") && mostCurrent._veditobs.getText().equals("Pedido efetuado")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Não é possível efetuar alterações."),BA.ObjectToCharSequence("Atenção"),processBA);
if (true) return "";
 };
// The date is required; an empty or blank field stops the save.
if (mostCurrent._veditdata.getText().trim().equals("")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Selecione a Data"),BA.ObjectToCharSequence("Atenção"),processBA);
if (true) return "";
 };
_listofmaps.Initialize();
_maprelatos.Initialize();
_maprelatos.Put("cliente",mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE"));
_maprelatos.Put("data",mostCurrent._veditdata.getText());
// The whole spinner text, code and description, is stored as motivo.
_maprelatos.Put("motivo",mostCurrent._vlistmotivo.getSelectedItem());
// Observations are stored uppercased.
_maprelatos.Put("observacao",mostCurrent._veditobs.getText().toUpperCase());
_maprelatos.Put("enviado","");
// Coordinates default to 0 and take the starter's current position when VALIDA_GPS is "S" or when
// GPS is marked as enabled.
_maprelatos.Put("latitude",0);
_maprelatos.Put("longitude",0);
if (mostCurrent._utils._get_parametro(mostCurrent.activityBA,"VALIDA_GPS").equals("S")) { 
_maprelatos.Put("latitude",mostCurrent._starter._vlatitudeatual);
_maprelatos.Put("longitude",mostCurrent._starter._vlongitudeatual);
 }else if((mostCurrent._starter._vgpsativado)) { 
_maprelatos.Put("latitude",mostCurrent._starter._vlatitudeatual);
_maprelatos.Put("longitude",mostCurrent._starter._vlongitudeatual);
 };
// an edit replaces the old row and keeps its original coordinates
if (_voperacao.equals("A")) { 
// The edit is a delete followed by an insert, so the row gets a new rowid; with no selected row
// nothing is deleted and the save adds a second row beside the old one.
_excluir_dados(Common.False);
_maprelatos.Put("latitude",mostCurrent._vlatitudevis);
_maprelatos.Put("longitude",mostCurrent._vlongitudevis);
 };
_listofmaps.Add(_maprelatos.getObject());
// The single map is inserted into relato through dbutils.
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._starter._vsql,"relato",_listofmaps);
// Flips the actions back to grid mode, removes the form and reloads the grid so the saved row
// appears.
_setabotao();
mostCurrent._dscrollview.RemoveView();
_carregagrid();
return "";
}

/**
 * Body is empty; dialog answers reach ResumableSub_ACB_ItemClicked, which waits for msgbox_result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}

public static String  _process_globals() throws Exception{
return "";
}

/**
 * Each call inverts every action's visibility, so calls must alternate with each switch between
 * grid and form; for example home, novo, altera and exclui visible with salva and cancela hidden
 * becomes the reverse.
 */
public static String  _setabotao() throws Exception{
// toggles every action between grid mode and form mode; the query action stays hidden
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_home,Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_home)));
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_novo,Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_novo)));
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_altera,Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_altera)));
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_exclui,Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_exclui)));
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_consulta,Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_consulta)));
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_salva,Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_salva)));
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_cancela,Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_cancela)));
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_consulta,Common.False);
return "";
}

/**
 * Moves the cursor to the clicked row so edit and delete act on it, and records the selection that
 * _excluir_dados checks.
 */
public static String  _table1_cellclick(int _column,int _row) throws Exception{
mostCurrent._vcursor.setPosition(_row);
mostCurrent._table1._selectedrow = _row;
return "";
}

/**
 * Same effect as a short click.
 */
public static String  _table1_celllongclick(int _column,int _row) throws Exception{
mostCurrent._vcursor.setPosition(_row);
mostCurrent._table1._selectedrow = _row;
return "";
}
}
