/*
 * Shows the registration data of one client, chosen by the CODIGO_CLIENTE parameter, and lets the
 * user edit three commercial contact fields. Android lifecycle callbacks are forwarded to
 * processBA, which raises the named events handled by the underscore-prefixed static methods.
 * Activity_Create opens the shared database and calls CarregaDados. CarregaDados builds the action
 * bar, turns each query column into a caption and value pair inside a scroll view, and fills the
 * static strings (client id, phone, coordinates, credit message) that the action-bar handlers read
 * later. The home action runs Verifica_Alterado, which compares the edit boxes with the values
 * captured at load, may save them through SalvarContato, and returns whether the screen must stay
 * open. Long-running steps are resumable subs: state machines that return at a wait and resume at
 * a saved state when the awaited event arrives.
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
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Each instance registers itself in mostCurrent. Every handler below works on mostCurrent rather
 * than on its own instance, so only one instance is live at a time.
 */
public class consultadadoscadastrais extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * event handlers reach views and fields through it. ResumeMessage and afterFirstLayout compare
	 * against it to drop work for an instance that has been replaced.
	 */
	public static consultadadoscadastrais mostCurrent;
	/**
	 * Process-wide flag that WaitForLayout sets once the root layout has a real size. onCreate
	 * resets it to false, so each new instance polls again before its events start.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime and set to false right after. Because it is static,
	 * only the first create in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and reused by later instances. It dispatches
	 * events, hooks and resumable subs, and it carries the paused flag that gates event delivery.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the laid-out view. It stays null until afterFirstLayout runs, and
	 * onResume uses that null to tell a fresh create apart from a return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. While it is null, onCreateOptionsMenu adds no items and
     * returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused instance that was not finishing, so the next onCreate can finish it. Being
     * weak, it does not keep that instance alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Null means the event table has not been asked yet. The first key press caches the answer, so
     * later presses skip the lookup.
     */
    private Boolean onKeySubExist = null; 
    private Boolean onKeyUpSubExist = null; 
	
	/**
	 * Calls the main module's initializeProcessGlobals by reflection, with the class name built
	 * from the package name plus ".main". Any reflection failure is rethrown unchecked, which
	 * stops the activity create.
	 */
	public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
	
    @Override
     public void onCreate(Bundle savedInstanceState) {
		// The order below matters. The BA is created, any stale instance is finished, the activity
		// is paused, then the empty BALayout is shown. User events wait until WaitForLayout sees a
		// measured size.
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// First create in the process. The BA loads this class's event subs, and the display
		// density is recorded once so later dip conversions scale to the device.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "alriren.comercial", "alriren.comercial.consultadadoscadastrais");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (consultadadoscadastrais).");
				previous.finish();
			}
		}
        // Events are held back until afterFirstLayout unpauses; activity_create itself goes out
        // through raiseEvent2 while still paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous activity's BA from the shared slot, so nothing reaches old views
        // before afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The runnable is handed to the starter helper. Only when the helper returns true does
        // this line post it here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}
	/**
	 * Polls until the root layout has been measured, then fixes its size and continues the create.
	 * It is a no-op once afterFirstLayout is set or when no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means Android has not measured the layout yet, so the check is retried
			// every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured pixels, so percentage sizes used later
			// (100%X, 100%Y) are computed against a fixed size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of the create, run once the layout has a size. It is ignored if another instance
	 * became current meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "alriren.comercial", "alriren.comercial.consultadadoscadastrais");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so ids assigned to this screen's views start fresh.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode: SHELL is raised only for the first instance, and CREATE is raised with the
        // objects the shell needs. The activity wrapper is then rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "alriren.comercial.consultadadoscadastrais", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then per-activity globals through the "globals" event, then
        // activity_create. The create handler relies on the fields that _globals has just
        // allocated.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (consultadadoscadastrais) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or replace this one. If so, the resume below
		// must not be raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (consultadadoscadastrais) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu, so items added during activity_create appear. It is called by
        // reflection and guarded by API level, and failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
             try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
            	 e.printStackTrace();
             }
        }
    }
		/**
		 * Queues a menu item for onCreateOptionsMenu. Items added after the menu was built appear
		 * only after the menu is invalidated again.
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
            // The action-bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists. Reflection errors are printed, and the menu is
            // still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
       // A hook returning true takes over the whole menu, so the items in menuItems are not added.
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
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each item's click raises "<eventname>_click". The name is lower-cased with the BA
			// culture to match the lower-cased sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home button is turned into an event here. Any other selection goes to the
        // default handling.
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
    	    // Always returns true, so the menu is shown; hooks may still change its items first.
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
       // The focus change is forwarded only if a handler exists. Without one the callback does
       // nothing beyond the platform default.
       if (processBA.subExists("activity_windowfocuschanged")) 
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Raises the click event with the item's title as the sender and always reports the click
		 * as handled.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object; the B4A runtime uses it to reach this module.
     */
    public static Class<?> getObject() {
		return consultadadoscadastrais.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {  
        // Hooks get the first chance. Otherwise the key goes to activity_keypress if that sub
        // exists, and to the platform if it does not.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is answered with true at once and the event is
			// posted, so the handler runs after the key callback has returned.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, or back on older APIs, are handled synchronously. The platform sees
				// the key only if the handler did not consume it.
				boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
				if (handled)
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
		 * A null or true result means consumed. False on the back key finishes the activity. False
		 * on any other key returns false so the platform handles it. Here _activity_keypress
		 * returns true for back, so back is consumed and the screen stays open.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // Same pattern as onKeyDown but without the back-key special case. The handler's null or
        // true result consumes the key.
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
		// Stores the new intent, so later getIntent calls return it instead of the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pausing before afterFirstLayout has run, or pausing an instance that is no longer
        // current, raises no events.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the activity leaves the screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (consultadadoscadastrais) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (consultadadoscadastrais) Pause event (activity is not paused). **");
        // Pause handlers receive UserClosed as isFinishing: true when the activity is being
        // closed, false when it is only leaving the screen.
        if (consultadadoscadastrais.mostCurrent != null)
            processBA.raiseEvent2(consultadadoscadastrais.mostCurrent._activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With the normal flow, the process is marked paused and mostCurrent is cleared, so static
        // handlers find no current instance until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the stale-instance reference so a new create does not try to finish a destroyed
		// activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after the platform
        	// finishes onResume. When activityBA is null, afterFirstLayout raises the resume
        	// itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delayed resume raised by onResume. It keeps only a weak reference, so a pending message does
     * not keep a replaced activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			consultadadoscadastrais mc = mostCurrent;
			// The message is dropped if another instance became current, or none is, between
			// posting and running.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (consultadadoscadastrais) Resume **");
            // Re-checked after unpausing, because that step can let queued events run and change
            // mostCurrent.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to processBA first, which serves callbacks waiting on this result. Hooks are
		// then told only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals and allocates this screen's view and cursor
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // permissions and grantResults are read as parallel arrays of equal length. Each
        // permission raises its own activity_permissionresult event through the cross-thread path.
        for (int i = 0;i < permissions.length;i++) {
            // Each permission's grant is reported as a Boolean.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Action bar holding the home and four action icons. Its event prefix "ACB" routes item clicks to
 * _acb_itemclicked.
 */
public de.amberhome.SimpleActionBar.ActionBarWrapper _acb = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _foneicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _celularicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _gpsicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _waicon = null;
/**
 * vCursor first holds the labelled display query, then is reopened as SELECT * to build the credit
 * message. vCursor2 holds the three trimmed commercial contact columns.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor2 = null;
/**
 * svPanel holds every caption, value label and edit box. It goes inside sv, whose inner panel is
 * sized to vPosicao+500dip.
 */
public anywheresoftware.b4a.objects.PanelWrapper _svpanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
/**
 * Static strings filled while loading. vTelefone and vCelular control which dial actions are
 * visible, and vCliente is the id used in the UPDATE statements.
 */
public static String _vtelefone = "";
public static String _vcelular = "";
public static String _vcliente = "";
public anywheresoftware.b4a.objects.EditTextWrapper _veditwhatscml = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditfonecml = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditemailcml = null;
/**
 * Values captured right after each edit box is filled. Verifica_Alterado treats any difference
 * from them as an unsaved change.
 */
public static String _vds_whats_comercial = "";
public static String _vds_telefone_comercial = "";
public static String _vds_email_comercial = "";
/**
 * Latitude and longitude joined by a comma while loading. Navegar puts it into the navigation URI.
 */
public static String _vlatlong = "";
/**
 * Credit evaluation text built in CarregaDados and sent by the fifth action.
 */
public static String _vmensagem = "";
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Never assigned in this class. The code reaches members of these modules, such as _starter._vsql
 * and _utils._get_parametro, through the declared types.
 */
public alriren.comercial.main _main = null;
public alriren.comercial.digitacaopromotor _digitacaopromotor = null;
public alriren.comercial.utilscomunicacaoservicopromotor _utilscomunicacaoservicopromotor = null;
public alriren.comercial.menuclienteslista _menuclienteslista = null;
public alriren.comercial.utils _utils = null;
public alriren.comercial.starter _starter = null;
public alriren.comercial.digitacaovisitapromotor _digitacaovisitapromotor = null;
public alriren.comercial.digitacaoestoqueruptura _digitacaoestoqueruptura = null;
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
 * Entry for the action bar's ItemClicked event. The selection needs a resumable sub because the
 * home branch waits for Verifica_Alterado.
 */
public static void  _acb_itemclicked(int _itemid) throws Exception{
ResumableSub_ACB_ItemClicked rsub = new ResumableSub_ACB_ItemClicked(null,_itemid);
rsub.resume(processBA, null);
}
/**
 * parent is passed as null; every parent.mostCurrent access resolves to the static field, so no
 * instance is needed.
 */
public static class ResumableSub_ACB_ItemClicked extends BA.ResumableSub {
public ResumableSub_ACB_ItemClicked(alriren.comercial.consultadadoscadastrais parent,int _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
alriren.comercial.consultadadoscadastrais parent;
int _itemid;
/**
 * Result of Verifica_Alterado: false lets the home action finish the activity, true keeps it open.
 */
boolean _xres = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each state runs one step and sets the next. A return leaves the loop while waiting, and
    // state -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
;
//BA.debugLineNum = 326;BA.debugLine="Select ItemId";
if (true) break;

case 1:
//select
this.state = 24;
// Maps the clicked id to a branch: home checks changes and may close; the print id (gps icon)
// navigates; the consulta id (telephone icon) dials vTelefone; the novo id (phone icon) dials
// vCelular; the avanca id (money icon) sends vMensagem. An unknown id falls through to state 24
// and does nothing.
switch (BA.switchObjectToInt(_itemid,parent.mostCurrent._starter._id_action_home,parent.mostCurrent._starter._id_action_print,parent.mostCurrent._starter._id_action_consulta,parent.mostCurrent._starter._id_action_novo,parent.mostCurrent._starter._id_action_avanca)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 9;
if (true) break;
}
case 2: {
this.state = 11;
if (true) break;
}
case 3: {
this.state = 17;
if (true) break;
}
case 4: {
this.state = 23;
if (true) break;
}
}
if (true) break;

case 3:
//C
this.state = 4;
//BA.debugLineNum = 328;BA.debugLine="Wait For (Verifica_Alterado) Complete (xres As Bo";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _verifica_alterado());
this.state = 25;
return;
case 25:
//C
this.state = 4;
_xres = (boolean) result[0];
;
//BA.debugLineNum = 329;BA.debugLine="If xres = False Then Activity.Finish";
if (true) break;

case 4:
//if
this.state = 7;
// Only a false result finishes the screen. True means invalid input or the user chose Cancelar, so
// the edit boxes stay open.
if (_xres==parent.mostCurrent.__c.False) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent.mostCurrent._activity.Finish();
if (true) break;

case 7:
//C
this.state = 24;
;
//BA.debugLineNum = 330;BA.debugLine="Exit";
if (true) break;

case 9:
//C
this.state = 24;
//BA.debugLineNum = 333;BA.debugLine="Navegar";
_navegar();
if (true) break;

case 11:
//C
this.state = 12;
;
//BA.debugLineNum = 337;BA.debugLine="If vTelefone <> \"\" Then Telefonar_Click";
if (true) break;

case 12:
//if
this.state = 15;
// This check matters only if the click reaches here; the action is normally hidden when vTelefone
// is empty, and Telefonar_Click repeats the check.
if (parent.mostCurrent._vtelefone.equals("") == false) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
_telefonar_click();
if (true) break;

case 15:
//C
this.state = 24;
;
if (true) break;

case 17:
//C
this.state = 18;
;
//BA.debugLineNum = 341;BA.debugLine="If vCelular <> \"\" Then Celular_Click";
if (true) break;

case 18:
//if
this.state = 21;
// Same guard for the mobile number. When vCelular is empty, CarregaDados has already hidden this
// action.
if (parent.mostCurrent._vcelular.equals("") == false) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
_celular_click();
if (true) break;

case 21:
//C
this.state = 24;
;
if (true) break;

case 23:
//C
this.state = 24;
;
// Logs the message and the FONE_CREDITO parameter, then passes both to utils' message-sending
// helper, which receives that parameter as the destination number and vMensagem as the text.
// vMensagem is empty if the SELECT * query found no row.
parent.mostCurrent.__c.LogImpl("810158101",parent.mostCurrent._vmensagem,0);
parent.mostCurrent.__c.LogImpl("810158102",parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"FONE_CREDITO"),0);
//BA.debugLineNum = 347;BA.debugLine="Utils.EnviarMensagemWhatsApp(Get_Parametro(\"FONE_C";
parent.mostCurrent._utils._enviarmensagemwhatsapp(parent.mostCurrent.activityBA,parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"FONE_CREDITO"),parent.mostCurrent._vmensagem);
if (true) break;

case 24:
//C
this.state = -1;
;
//BA.debugLineNum = 350;BA.debugLine="End Sub";
if (true) break;
}
}
}
}
/**
 * Opens the shared database from the starter module if needed, sets a white background and loads
 * the screen. FirstTime is not used, so every create reloads all data.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLineNum = 43;BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLineNum = 46;BA.debugLine="If sql.IsInitialized = False Then";
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 47;BA.debugLine="sql.Initialize(vpathdb,\"Database.db3\",False)";
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 51;BA.debugLine="Activity.Color = Colors.White";
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 56;BA.debugLine="Carregadados";
_carregadados();
 //BA.debugLineNum = 58;BA.debugLine="End Sub";
return "";
}
/**
 * Returns true for the back key, which the key plumbing above treats as consumed. Leaving the
 * screen therefore goes through the home action and its unsaved-changes check. Other keys return
 * false and reach the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //BA.debugLineNum = 101;BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean";
 //BA.debugLineNum = 102;BA.debugLine="If KeyCode =KeyCodes.KEYCODE_BACK Then";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
 //BA.debugLineNum = 105;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 //BA.debugLineNum = 107;BA.debugLine="End Sub";
return false;
}
/**
 * Nothing to release on pause; cursors are already closed at the end of CarregaDados.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLineNum = 77;BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLineNum = 78;BA.debugLine="End Sub";
return "";
}
/**
 * Reopens the shared database if something closed it while the screen was in the background.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLineNum = 60;BA.debugLine="Sub Activity_Resume";
 //BA.debugLineNum = 67;BA.debugLine="If sql.IsInitialized = False Then";
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 68;BA.debugLine="sql.Initialize(vpathdb,\"Database.db3\",False)";
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 70;BA.debugLine="End Sub";
return "";
}
/**
 * Loads five asset icons and registers them under the starter module's action ids. The home icon
 * uses AddHomeAction; the other four use AddAction, in the order telephone, phone, gps, money. The
 * bar is placed at the top, 60dip tall and full width. CarregaDados reads its top and height to
 * place the scroll view below it.
 */
public static String  _carregaactionbar() throws Exception{
 //BA.debugLineNum = 115;BA.debugLine="Sub CarregaActionBar";
 //BA.debugLineNum = 117;BA.debugLine="homeicon.Initialize(LoadBitmap(File.DirAssets,";
mostCurrent._homeicon.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Home_48.png").getObject());
 //BA.debugLineNum = 118;BA.debugLine="foneicon.Initialize(LoadBitmap(File.DirAssets,";
mostCurrent._foneicon.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"telephone-48.png").getObject());
 //BA.debugLineNum = 119;BA.debugLine="celularicon.Initialize(LoadBitmap(File.DirAssets";
mostCurrent._celularicon.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phone-48.png").getObject());
 //BA.debugLineNum = 120;BA.debugLine="gpsicon.Initialize(LoadBitmap(File.DirAssets,";
mostCurrent._gpsicon.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gps-48.png").getObject());
 //BA.debugLineNum = 121;BA.debugLine="waicon.Initialize(LoadBitmap(File.DirAssets,";
mostCurrent._waicon.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-money-48.png").getObject());
 //BA.debugLineNum = 123;BA.debugLine="acb.Initialize(\"ACB\")";
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
 //BA.debugLineNum = 124;BA.debugLine="acb.Title = \"\"";
mostCurrent._acb.setTitle(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(""));
 //BA.debugLineNum = 125;BA.debugLine="Activity.Title = \"Dados Cadastrais\"";
mostCurrent._activity.setTitle(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence("Dados Cadastrais"));
 //BA.debugLineNum = 127;BA.debugLine="acb.SetActionWidth(58dip)";
mostCurrent._acb.setActionWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent(58));
 //BA.debugLineNum = 130;BA.debugLine="acb.AddHomeAction(id_action_home,homeicon.Object";
mostCurrent._acb.AddHomeAction(mostCurrent._starter._id_action_home,mostCurrent._homeicon.getObject());
 //BA.debugLineNum = 131;BA.debugLine="acb.AddAction(id_action_consulta,foneicon.Object)";
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_consulta,mostCurrent._foneicon.getObject());
 //BA.debugLineNum = 132;BA.debugLine="acb.AddAction(id_action_novo,celularicon.Object)";
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_novo,mostCurrent._celularicon.getObject());
 //BA.debugLineNum = 133;BA.debugLine="acb.AddAction(id_action_print,gpsicon.Object)";
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_print,mostCurrent._gpsicon.getObject());
 //BA.debugLineNum = 134;BA.debugLine="acb.AddAction(id_action_avanca,waicon.Object)";
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_avanca,mostCurrent._waicon.getObject());
 //BA.debugLineNum = 137;BA.debugLine="acb.Background = utils.AbColor(Me,Null)";
mostCurrent._acb.setBackground(mostCurrent._utils._abcolor(mostCurrent.activityBA,(de.amberhome.SimpleActionBar.ActionBarWrapper) AbsObjectWrapper.ConvertToWrapper(new de.amberhome.SimpleActionBar.ActionBarWrapper(), (de.amberhome.SimpleActionBar.ActionBar) Common.Null)).getObject());
 //BA.debugLineNum = 139;BA.debugLine="Activity.AddView(acb, 0,0, 100%X, 60dip )";
mostCurrent._activity.AddView(mostCurrent._acb.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(60));
 //BA.debugLineNum = 141;BA.debugLine="End Sub";
return "";
}
/**
 * Starts the loader state machine. It needs to be resumable only for the no-data path, which waits
 * for the message box before finishing.
 */
public static void  _carregadados() throws Exception{
ResumableSub_CarregaDados rsub = new ResumableSub_CarregaDados(null);
rsub.resume(processBA, null);
}
/**
 * All loop and view variables live as fields so they survive returns from the state machine.
 */
public static class ResumableSub_CarregaDados extends BA.ResumableSub {
public ResumableSub_CarregaDados(alriren.comercial.consultadadoscadastrais parent) {
this.parent = parent;
}
alriren.comercial.consultadadoscadastrais parent;
int _vtamacb = 0;
anywheresoftware.b4a.objects.LabelWrapper _vlabel = null;
int _vposicao = 0;
String _vquery = "";
int _n = 0;
anywheresoftware.b4a.objects.LabelWrapper _vlabeldado = null;
long _vdatafatura = 0L;
int _result = 0;
/**
 * For-loop step and limit, saved as fields so the loop can continue across states 62 and 63.
 */
int step31;
int limit31;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Exceptions inside a state jump to catchState when it is non-zero. With catchState 0 they
    // propagate out of resume.
    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
;
//BA.debugLineNum = 144;BA.debugLine="Dim vTamAcb As Int = 0";
_vtamacb = 0;
//BA.debugLineNum = 145;BA.debugLine="Dim vLabel As Label";
_vlabel = new anywheresoftware.b4a.objects.LabelWrapper();
//BA.debugLineNum = 146;BA.debugLine="Dim vPosicao As Int = 0";
_vposicao = 0;
//BA.debugLineNum = 147;BA.debugLine="Dim vQuery As String = \"\"";
_vquery = "";
//BA.debugLineNum = 149;BA.debugLine="CarregaActionBar";
_carregaactionbar();
//BA.debugLineNum = 152;BA.debugLine="vQuery= \"\"";
_vquery = "";
//BA.debugLineNum = 153;BA.debugLine="vQuery = vQuery & \"idCliente   'Código',\"";
_vquery = _vquery+"idCliente   'Código',";
// Each column is aliased with its display caption. The loop below shows GetColumnName(n) as the
// caption, and the Select in state 10 branches on that caption.
_vquery = _vquery+"cnpj\t'CNPJ',";
_vquery = _vquery+"razao_social\t'Razão Social',";
_vquery = _vquery+"nome_fantasia\t'Nome Fantasia',";
//BA.debugLineNum = 157;BA.debugLine="vQuery = vQuery & \"Trim(logradouro)||' '|| Trim(";
_vquery = _vquery+"Trim(logradouro)||' '|| Trim(logradouro_numero) 'Endereço',";
_vquery = _vquery+"bairro    \t'Bairro',";
_vquery = _vquery+"cep       \t'CEP',";
_vquery = _vquery+"cidade   \t'Cidade',";
_vquery = _vquery+"estado    \t'UF',";
_vquery = _vquery+"rg_ie    \t'Inscrição Estadual',";
_vquery = _vquery+"telefone  \t'Telefone',";
//BA.debugLineNum = 164;BA.debugLine="vQuery = vQuery & \"email_pedido  'Email Pedido',\"";
_vquery = _vquery+"email_pedido  'Email Pedido',";
_vquery = _vquery+"latitude  \t'Latitude',";
// Longitude is index 13. The four credit columns after it are indices 14 to 17. Used is concedido
// minus saldo: with 1000 granted and saldoLimite 300, used is 700, available is 300 and exceeded
// is 0. With saldoLimite -200, available is 0 and exceeded is 200. COALESCE turns missing credit
// rows from the LEFT JOIN into 0.
_vquery = _vquery+"longitude\t'Longitude',";
//BA.debugLineNum = 167;BA.debugLine="vQuery = vQuery & \"COALESCE(valorCreditoConcedid";
_vquery = _vquery+"COALESCE(valorCreditoConcedido,0) \t'Limite de Crédito',";
//BA.debugLineNum = 168;BA.debugLine="vQuery = vQuery & \"COALESCE((saldoLimite - valor";
_vquery = _vquery+"COALESCE((saldoLimite - valorCreditoConcedido) * (-1),0) \t'Limite Utilizado',";
//BA.debugLineNum = 169;BA.debugLine="vQuery = vQuery & \"COALESCE(CASE WHEN saldoLimit";
_vquery = _vquery+"COALESCE(CASE WHEN saldoLimite >= 0 THEN saldoLimite Else CASE WHEN saldoLimite < 0 THEN 0 END END,0) \t'Limite Disponível',";
//BA.debugLineNum = 170;BA.debugLine="vQuery = vQuery & \"COALESCE(CASE WHEN saldoLimit";
_vquery = _vquery+"COALESCE(CASE WHEN saldoLimite < 0 THEN saldoLimite * (-1) Else CASE WHEN saldoLimite >= 0 THEN 0 END END,0)   'Limite Excedido'";
//BA.debugLineNum = 177;BA.debugLine="vCursor = sql.ExecQuery(\"SELECT \" & vQuery & \" FR";
parent.mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery2("SELECT "+_vquery+" FROM CLIENTE cli LEFT JOIN credito_cliente cre ON cre.cliente"+" = cli.idCliente WHERE cli.idCliente=?",new String[]{parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"CODIGO_CLIENTE")}));
//BA.debugLineNum = 178;BA.debugLine="vCursor2 = sql.ExecQuery(\"SELECT TRIM(ds_email_c";
parent.mostCurrent._vcursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery2("SELECT TRIM(ds_email_comercial) ds_email_comercial, TRIM(ds_telefone_comercial) ds_telefone_comercial,"+" TRIM(ds_whats_comercial) ds_whats_comercial FROM CLIENTE cli"+" WHERE cli.idCliente=?",new String[]{parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"CODIGO_CLIENTE")}));
//BA.debugLineNum = 180;BA.debugLine="If vCursor.RowCount>0 Then";
if (true) break;

case 1:
//if
this.state = 61;
// vCursor starts from CLIENTE with a LEFT JOIN, so a row here means the same idCliente exists for
// vCursor2 too. That lets vCursor2.Position = 0 go unchecked.
if (parent.mostCurrent._vcursor.getRowCount()>0) { 
this.state = 3;
}else {
// No client row: both cursors are closed, a message is shown, and the activity finishes after it
// is dismissed.
this.state = 60;
}if (true) break;

case 3:
//C
this.state = 4;
//BA.debugLineNum = 181;BA.debugLine="vCursor.Position = 0";
parent.mostCurrent._vcursor.setPosition(0);
//BA.debugLineNum = 182;BA.debugLine="vCursor2.Position = 0";
parent.mostCurrent._vcursor2.setPosition(0);
//BA.debugLineNum = 183;BA.debugLine="vPosicao = 0";
_vposicao = 0;
//BA.debugLineNum = 184;BA.debugLine="svPanel.Initialize(\"\")";
parent.mostCurrent._svpanel.Initialize(parent.mostCurrent.activityBA,"");
//BA.debugLineNum = 186;BA.debugLine="For n = 0 To vCursor.ColumnCount -1";
if (true) break;

case 4:
//for
this.state = 47;
this.step31 = 1;
// With the 18 aliased columns, n runs from 0 to 17. The bound is read from the cursor, so adding a
// column extends the loop automatically.
this.limit31 = parent.mostCurrent._vcursor.getColumnCount()-1;
_n = 0 ;
this.state = 62;
if (true) break;

// CriaLabel already shows the raw column value. Branches that only copy the value into a static
// string leave that text as it is.
case 6:
//C
this.state = 7;
//BA.debugLineNum = 187;BA.debugLine="Dim vlabeldado As Label";
_vlabeldado = new anywheresoftware.b4a.objects.LabelWrapper();
//BA.debugLineNum = 188;BA.debugLine="Dim vLabel As Label";
_vlabel = new anywheresoftware.b4a.objects.LabelWrapper();
//BA.debugLineNum = 189;BA.debugLine="Dim vdatafatura As Long";
_vdatafatura = 0L;
//BA.debugLineNum = 190;BA.debugLine="vlabeldado.Initialize(\"\")";
_vlabeldado.Initialize(parent.mostCurrent.activityBA,"");
//BA.debugLineNum = 191;BA.debugLine="vlabeldado =  CriaLabel(Colors.White , Colors.Bla";
_vlabeldado = _crialabel(parent.mostCurrent.__c.Colors.White,parent.mostCurrent.__c.Colors.Black,parent.mostCurrent._vcursor.GetString2(_n),16,parent.mostCurrent.__c.Gravity.CENTER_VERTICAL+parent.mostCurrent.__c.Gravity.LEFT);
//BA.debugLineNum = 193;BA.debugLine="vLabel.Initialize(\"\")";
_vlabel.Initialize(parent.mostCurrent.activityBA,"");
//BA.debugLineNum = 194;BA.debugLine="vLabel.Text = vCursor.GetColumnName(n)";
_vlabel.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(parent.mostCurrent._vcursor.GetColumnName(_n)));
 //BA.debugLineNum = 195;BA.debugLine="Try";
if (true) break;

case 7:
//try
this.state = 46;
// Any exception from the column branches jumps to state 45. That state blanks the value, and the
// caption and box are still added.
this.catchState = 45;
this.state = 9;
if (true) break;

case 9:
//C
this.state = 10;
this.catchState = 45;
 //BA.debugLineNum = 197;BA.debugLine="Select vLabel.Text";
if (true) break;

case 10:
//select
this.state = 43;
// Captions are matched exactly, accents included. Renaming an alias in the query moves that column
// to the default branch.
switch (BA.switchObjectToInt(_vlabel.getText(),"Razão Social","Data Última Fatura","Código","Situação","Telefone","Celular","CNPJ","Latitude","Longitude")) {
case 0: {
this.state = 12;
if (true) break;
}
case 1: {
this.state = 14;
if (true) break;
}
case 2: {
this.state = 22;
if (true) break;
}
case 3: {
this.state = 24;
if (true) break;
}
case 4: {
this.state = 26;
if (true) break;
}
case 5: {
this.state = 28;
if (true) break;
}
case 6: {
this.state = 30;
if (true) break;
}
case 7: {
this.state = 32;
if (true) break;
}
case 8: {
this.state = 34;
if (true) break;
}
// Labels without their own case land here. In the query's column order, indices 14 to 17 are
// Limite de Crédito, Limite Utilizado, Limite Disponível and Limite Excedido, and they get the
// currency format. Every other column with no case takes state 42 and shows its raw value, as
// stored in the database.
default: {
// columns from the 15th on hold credit amounts
if (_n > 13) {
this.state = 36;
}else {
this.state = 42;
}
if (true) break;
}
}
if (true) break;

case 12:
//C
this.state = 43;
//BA.debugLineNum = 199;BA.debugLine="vlabeldado.textsize = 16 * fontsize";
_vlabeldado.setTextSize((float) (16*parent.mostCurrent._starter._vfontsize));
 if (true) break;

case 14:
//C
this.state = 15;
;
//BA.debugLineNum = 201;BA.debugLine="Try";
if (true) break;

case 15:
//try
this.state = 20;
// Nested try: a failing date parse lands in state 19, which blanks only this value and then
// restores the outer handler.
this.catchState = 19;
this.state = 17;
continue;
case 17:
//C
this.state = 20;
// Reads yyyy-MM-dd text and shows it as dd/MM/yyyy. The format is reset afterwards because
// DateTime.DateFormat is shared by the whole app.
this.catchState = 19;
;
//BA.debugLineNum = 202;BA.debugLine="DateTime.DateFormat = \"yyyy-MM-dd\"";
DateTime.setDateFormat("yyyy-MM-dd");
//BA.debugLineNum = 203;BA.debugLine="vdatafatura = DateTime.DateParse(vCursor.GetString2(n";
_vdatafatura = DateTime.DateParse(parent.mostCurrent._vcursor.GetString2(_n).trim());
//BA.debugLineNum = 204;BA.debugLine="DateTime.DateFormat = \"dd/MM/yyyy\"";
DateTime.setDateFormat("dd/MM/yyyy");
//BA.debugLineNum = 205;BA.debugLine="vlabeldado.Text=DateTime.Date(vdatafatura)";
_vlabeldado.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(DateTime.Date(_vdatafatura)));
//BA.debugLineNum = 206;BA.debugLine="DateTime.DateFormat = \"yyyy-MM-dd\"";
DateTime.setDateFormat("yyyy-MM-dd");
 if (true) break;

case 19:
//C
this.state = 20;
// Back to the outer handler once the nested try is done.
this.catchState = 45;
;
//BA.debugLineNum = 208;BA.debugLine="vlabeldado.Text = \"\"";
_vlabeldado.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(""));
 if (true) break;

case 20:
//C
this.state = 43;
this.catchState = 45;
;
 if (true) break;

case 22:
//C
this.state = 43;
// The Código column supplies vCliente, the id that GPS_Click and SalvarContato use in their WHERE
// clauses.
;
//BA.debugLineNum = 211;BA.debugLine="vCliente=vCursor.GetString2(n)";
parent.mostCurrent._vcliente = parent.mostCurrent._vcursor.GetString2(_n);
 if (true) break;

case 24:
//C
this.state = 43;
;
//BA.debugLineNum = 214;BA.debugLine="vlabeldado.Text = vCursor.GetString2(n)";
_vlabeldado.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(parent.mostCurrent._vcursor.GetString2(_n)));
 if (true) break;

case 26:
//C
this.state = 43;
// Copies the phone value. An empty result later hides the consulta action in state 54.
;
//BA.debugLineNum = 217;BA.debugLine="vTelefone=vCursor.GetString2(n)";
parent.mostCurrent._vtelefone = parent.mostCurrent._vcursor.GetString2(_n);
 if (true) break;

case 28:
//C
this.state = 43;
;
//BA.debugLineNum = 220;BA.debugLine="vCelular=vCursor.GetString2(n)";
parent.mostCurrent._vcelular = parent.mostCurrent._vcursor.GetString2(_n);
 if (true) break;

case 30:
//C
this.state = 43;
;
//BA.debugLineNum = 223;BA.debugLine="vlabeldado.Text = vCursor.GetString2(n)";
_vlabeldado.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(parent.mostCurrent._vcursor.GetString2(_n)));
 if (true) break;

case 32:
//C
this.state = 43;
// Latitude is index 12, before Longitude. Setting vLatLong here and appending in state 34 yields
// text such as "-23.5,-46.6".
;
//BA.debugLineNum = 226;BA.debugLine="vlabeldado.Text = vCursor.GetDouble2(n)";
_vlabeldado.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(parent.mostCurrent._vcursor.GetDouble2(_n)));
 //BA.debugLineNum = 227;BA.debugLine="vLatLong = vlabeldado.Text";
parent.mostCurrent._vlatlong = _vlabeldado.getText();
 if (true) break;

case 34:
//C
this.state = 43;
// Appends the longitude after a comma. It relies on the latitude case having run first in the same
// load.
;
//BA.debugLineNum = 229;BA.debugLine="vlabeldado.Text = vCursor.GetDouble2(n)";
_vlabeldado.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(parent.mostCurrent._vcursor.GetDouble2(_n)));
 //BA.debugLineNum = 230;BA.debugLine="vLatLong = vLatLong & \",\" & vlabeldado.Text";
parent.mostCurrent._vlatlong = parent.mostCurrent._vlatlong+","+_vlabeldado.getText();
 if (true) break;

case 36:
//C
this.state = 37;
;
//BA.debugLineNum = 232;BA.debugLine="If vCursor.GetString2(n) <> Null Then";
if (true) break;

case 37:
//if
this.state = 40;
// Null check before parsing. A non-numeric string makes Double.parseDouble throw, and the outer
// catch blanks the value.
if (parent.mostCurrent._vcursor.GetString2(_n)!= null) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 40;
//BA.debugLineNum = 233;BA.debugLine="vlabeldado.Text= \"R$ \" & NumberFormat2(vCursor.G";
_vlabeldado.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence("R$ "+parent.mostCurrent.__c.NumberFormat2(Double.parseDouble(parent.mostCurrent._vcursor.GetString2(_n)),1,2,2,anywheresoftware.b4a.keywords.Common.True).replace(".","p").replace(",",".").replace("p",",")));
 if (true) break;

case 40:
//C
this.state = 43;
;
 if (true) break;

case 42:
//C
this.state = 43;
;
//BA.debugLineNum = 235;BA.debugLine="vlabeldado.Text = vCursor.GetString2(n)";
_vlabeldado.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(parent.mostCurrent._vcursor.GetString2(_n)));
 if (true) break;

case 43:
//C
this.state = 46;
// Leaving the try region: catchState goes back to 0 so later errors propagate.
this.catchState = 0;
;
 if (true) break;

case 45:
//C
this.state = 46;
// Shared catch for all column branches: an unreadable value is shown as empty instead of stopping
// the load.
this.catchState = 0;
;
//BA.debugLineNum = 239;BA.debugLine="vlabeldado.Text = \"\"";
_vlabeldado.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(""));
 //BA.debugLineNum = 241;BA.debugLine="End Try";
if (true) break;

// Each column takes 70dip: a 20dip caption, a 5dip gap, a 40dip bordered value and a 5dip gap. The
// 18 columns occupy 1260dip before the edit boxes.
case 46:
//C
this.state = 63;
this.catchState = 0;
;
//BA.debugLineNum = 243;BA.debugLine="svPanel.AddView(vLabel,3dip,vPosicao,99%X, 20dip)";
parent.mostCurrent._svpanel.AddView(_vlabel.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(3),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent(99,parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
//BA.debugLineNum = 244;BA.debugLine="vPosicao = vPosicao + 25dip";
_vposicao = _vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent(25);
//BA.debugLineNum = 246;BA.debugLine="vlabeldado.padding = Array As Int(8dip,0,8dip,0)";
_vlabeldado.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(8),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(8),0});
//BA.debugLineNum = 247;BA.debugLine="svPanel.AddView(vlabeldado,2dip,vPosicao,98%X, 4";
parent.mostCurrent._svpanel.AddView(_vlabeldado.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
//BA.debugLineNum = 248;BA.debugLine="utils.DrawBorder2(Me,vlabeldado,starter.dcolor,5)";
parent.mostCurrent._utils._drawborder2(parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_vlabeldado.getObject()))),parent.mostCurrent._starter._dcolor,5);
//BA.debugLineNum = 250;BA.debugLine="vPosicao = vPosicao + 45dip";
_vposicao = _vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent(45);
if (true) break;

case 47:
//C
this.state = 48;
// Reopened with SELECT * plus a 'Limite' alias, so the message can read columns by their real
// names (razao_social, idCliente, cnpj).
parent.mostCurrent._vcursor.Close();
parent.mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery2("SELECT *, COALESCE(valorCreditoConcedido,0) 'Limite' FROM CLIENTE "+"cli LEFT JOIN credito_cliente cre ON cre.cliente = cli.idCliente WHERE "+"cli.idCliente=?",new String[]{parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"CODIGO_CLIENTE")}));
//BA.debugLineNum = 255;BA.debugLine="If vCursor.RowCount>0 Then";
if (true) break;

case 48:
//if
this.state = 51;
// If this second query finds no row, vMensagem keeps the value set by _globals.
if (parent.mostCurrent._vcursor.getRowCount()>0) { 
this.state = 50;
}if (true) break;

case 50:
//C
this.state = 51;
//BA.debugLineNum = 256;BA.debugLine="vCursor.Position = 0";
parent.mostCurrent._vcursor.setPosition(0);
// Builds the multi-line credit request. The limit is formatted as in state 39 but swaps through
// "|", so 1000 becomes "1.000,00". Valor Solicitado and Observação are left blank for the sender
// to fill in.
parent.mostCurrent._vmensagem = "#AvaliaCredito"+"\n"+"Solicitação de Avaliação de Crédito"+"\n"+"Cliente: "+parent.mostCurrent._vcursor.GetString("razao_social")+"\n"+"Codigo: "+parent.mostCurrent._vcursor.GetString("idCliente")+"\n"+"CPNJ: "+parent.mostCurrent._vcursor.GetString("cnpj")+"\n"+"Data: "+DateTime.Date(DateTime.getNow())+"\n"+"Vendedor: "+parent.mostCurrent._utils._get_parametro(parent.mostCurrent.activityBA,"NOME_VENDEDOR")+"\n"+"Valor Atual: "+parent.mostCurrent.__c.NumberFormat2(parent.mostCurrent._vcursor.GetDouble("Limite"),1,2,2,anywheresoftware.b4a.keywords.Common.True).replace(".","|").replace(",",".").replace("|",",")+"\n"+"Valor Solicitado: "+"\n"+"Observação:";
 if (true) break;

// Each vds_ snapshot below is taken right after its box gets the stored value. Verifica_Alterado
// compares the boxes against these snapshots, so taking a snapshot before the text is set would
// make every exit report a change. The scroll view starts 1dip below the action bar (vTamAcb) and
// fills the rest of the height. Its inner panel is vPosicao+500dip tall, which leaves extra room
// below the last box.
case 51:
//C
this.state = 52;
;
//BA.debugLineNum = 268;BA.debugLine="vTamAcb = acb.Top + acb.Height";
_vtamacb = parent.mostCurrent._acb.getTop()+parent.mostCurrent._acb.getHeight();
//BA.debugLineNum = 269;BA.debugLine="veditemailcml.Initialize(\"\")";
parent.mostCurrent._veditemailcml.Initialize(parent.mostCurrent.activityBA,"");
//BA.debugLineNum = 270;BA.debugLine="utils.inicializar(Me,veditemailcml,\"\",14,\"E\",\"C\",";
parent.mostCurrent._utils._inicializar(parent.mostCurrent.activityBA,parent.mostCurrent._veditemailcml,"",14,"E","C",parent.mostCurrent.__c.Colors.White,parent.mostCurrent.__c.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
//BA.debugLineNum = 271;BA.debugLine="veditemailcml.Text = vCursor2.GetString(\"ds_email_";
parent.mostCurrent._veditemailcml.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(parent.mostCurrent._vcursor2.GetString("ds_email_comercial")));
//BA.debugLineNum = 272;BA.debugLine="veditemailcml.Gravity = Gravity.CENTER_VERTICAL + G";
parent.mostCurrent._veditemailcml.setGravity(parent.mostCurrent.__c.Gravity.CENTER_VERTICAL+parent.mostCurrent.__c.Gravity.LEFT);
//BA.debugLineNum = 273;BA.debugLine="veditemailcml.SelectionStart=veditemailcml.Text.Le";
parent.mostCurrent._veditemailcml.setSelectionStart(parent.mostCurrent._veditemailcml.getText().length());
//BA.debugLineNum = 274;BA.debugLine="vLabel.Initialize(\"\")";
_vlabel.Initialize(parent.mostCurrent.activityBA,"");
//BA.debugLineNum = 275;BA.debugLine="vLabel.Text=\"E-mail Comercial\"";
_vlabel.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence("E-mail Comercial"));
//BA.debugLineNum = 276;BA.debugLine="svPanel.AddView(vLabel,5,vPosicao,99%X, 20dip)";
parent.mostCurrent._svpanel.AddView(_vlabel.getObject(),5,_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent(99,parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
//BA.debugLineNum = 277;BA.debugLine="vPosicao = vPosicao + 25dip";
_vposicao = _vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent(25);
//BA.debugLineNum = 281;BA.debugLine="svPanel.AddView(veditemailcml, 2dip, vPosicao, 98%";
parent.mostCurrent._svpanel.AddView(parent.mostCurrent._veditemailcml.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
//BA.debugLineNum = 282;BA.debugLine="vPosicao = vPosicao + 45dip";
_vposicao = _vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent(45);
//BA.debugLineNum = 283;BA.debugLine="utils.DrawBorder2(Me,veditemailcml,starter.dcolor,";
parent.mostCurrent._utils._drawborder2(parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.mostCurrent._veditemailcml.getObject()))),parent.mostCurrent._starter._dcolor,5);
//BA.debugLineNum = 284;BA.debugLine="vds_email_comercial = veditemailcml.Text";
parent.mostCurrent._vds_email_comercial = parent.mostCurrent._veditemailcml.getText();
//BA.debugLineNum = 285;BA.debugLine="veditwhatscml.Initialize(\"\")";
parent.mostCurrent._veditwhatscml.Initialize(parent.mostCurrent.activityBA,"");
//BA.debugLineNum = 286;BA.debugLine="veditwhatscml.Text = vCursor2.GetString(\"ds_whats_";
parent.mostCurrent._veditwhatscml.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(parent.mostCurrent._vcursor2.GetString("ds_whats_comercial")));
//BA.debugLineNum = 287;BA.debugLine="veditwhatscml.SelectionStart=veditwhatscml.Text.Le";
parent.mostCurrent._veditwhatscml.setSelectionStart(parent.mostCurrent._veditwhatscml.getText().length());
//BA.debugLineNum = 289;BA.debugLine="veditwhatscml.Gravity = Gravity.CENTER_VERTICAL + G";
parent.mostCurrent._veditwhatscml.setGravity(parent.mostCurrent.__c.Gravity.CENTER_VERTICAL+parent.mostCurrent.__c.Gravity.LEFT);
//BA.debugLineNum = 290;BA.debugLine="utils.inicializar(Me,veditwhatscml,\"\",14,\"E\",\"C\",";
parent.mostCurrent._utils._inicializar(parent.mostCurrent.activityBA,parent.mostCurrent._veditwhatscml,"",14,"E","C",parent.mostCurrent.__c.Colors.White,parent.mostCurrent.__c.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
//BA.debugLineNum = 291;BA.debugLine="vLabel.Initialize(\"\")";
_vlabel.Initialize(parent.mostCurrent.activityBA,"");
//BA.debugLineNum = 292;BA.debugLine="vLabel.Text=\"Whatsapp Comercial\"";
_vlabel.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence("Whatsapp Comercial"));
//BA.debugLineNum = 293;BA.debugLine="svPanel.AddView(vLabel,5,vPosicao,99%X, 20dip)";
parent.mostCurrent._svpanel.AddView(_vlabel.getObject(),5,_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent(99,parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
//BA.debugLineNum = 294;BA.debugLine="vPosicao = vPosicao + 25dip";
_vposicao = _vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent(25);
//BA.debugLineNum = 296;BA.debugLine="svPanel.AddView(veditwhatscml,2dip,vPosicao,98%X,";
parent.mostCurrent._svpanel.AddView(parent.mostCurrent._veditwhatscml.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
//BA.debugLineNum = 297;BA.debugLine="vPosicao = vPosicao + 45dip";
_vposicao = _vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent(45);
//BA.debugLineNum = 298;BA.debugLine="veditwhatscml.InputType=veditwhatscml.INPUT_TYPE_NUMBERS";
parent.mostCurrent._veditwhatscml.setInputType(parent.mostCurrent._veditwhatscml.INPUT_TYPE_NUMBERS);
//BA.debugLineNum = 301;BA.debugLine="utils.DrawBorder2(Me,veditwhatscml,starter.dcolor";
parent.mostCurrent._utils._drawborder2(parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.mostCurrent._veditwhatscml.getObject()))),parent.mostCurrent._starter._dcolor,5);
//BA.debugLineNum = 302;BA.debugLine="vds_whats_comercial = veditwhatscml.Text";
parent.mostCurrent._vds_whats_comercial = parent.mostCurrent._veditwhatscml.getText();
//BA.debugLineNum = 303;BA.debugLine="veditfonecml.Initialize(\"vEditFoneCml\")";
parent.mostCurrent._veditfonecml.Initialize(parent.mostCurrent.activityBA,"vEditFoneCml");
//BA.debugLineNum = 304;BA.debugLine="utils.inicializar(Me,veditfonecml,\"\",14,\"E\",\"C\",";
parent.mostCurrent._utils._inicializar(parent.mostCurrent.activityBA,parent.mostCurrent._veditfonecml,"",14,"E","C",parent.mostCurrent.__c.Colors.White,parent.mostCurrent.__c.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
//BA.debugLineNum = 305;BA.debugLine="veditfonecml.Gravity = Gravity.CENTER_VERTICAL + G";
parent.mostCurrent._veditfonecml.setGravity(parent.mostCurrent.__c.Gravity.CENTER_VERTICAL+parent.mostCurrent.__c.Gravity.LEFT);
//BA.debugLineNum = 306;BA.debugLine="veditfonecml.Text = vCursor2.GetString(\"ds_telefon";
parent.mostCurrent._veditfonecml.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(parent.mostCurrent._vcursor2.GetString("ds_telefone_comercial")));
//BA.debugLineNum = 309;BA.debugLine="vLabel.Initialize(\"\")";
_vlabel.Initialize(parent.mostCurrent.activityBA,"");
//BA.debugLineNum = 310;BA.debugLine="veditfonecml.InputType=veditfonecml.INPUT_TYPE_NUMBERS";
parent.mostCurrent._veditfonecml.setInputType(parent.mostCurrent._veditfonecml.INPUT_TYPE_NUMBERS);
//BA.debugLineNum = 311;BA.debugLine="vLabel.Text=\"Telefone Comercial\"";
_vlabel.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence("Telefone Comercial"));
//BA.debugLineNum = 312;BA.debugLine="svPanel.AddView(vLabel,5,vPosicao,99%X, 20dip)";
parent.mostCurrent._svpanel.AddView(_vlabel.getObject(),5,_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent(99,parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
//BA.debugLineNum = 313;BA.debugLine="vPosicao = vPosicao + 25dip";
_vposicao = _vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent(25);
//BA.debugLineNum = 314;BA.debugLine="svPanel.AddView(veditfonecml,2dip,vPosicao,98%X,";
parent.mostCurrent._svpanel.AddView(parent.mostCurrent._veditfonecml.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
//BA.debugLineNum = 315;BA.debugLine="vPosicao = vPosicao + 45dip";
_vposicao = _vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent(45);
//BA.debugLineNum = 317;BA.debugLine="utils.DrawBorder2(Me,veditfonecml,starter.dcolor,";
parent.mostCurrent._utils._drawborder2(parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.mostCurrent._veditfonecml.getObject()))),parent.mostCurrent._starter._dcolor,5);
//BA.debugLineNum = 318;BA.debugLine="vds_telefone_comercial = veditfonecml.Text";
parent.mostCurrent._vds_telefone_comercial = parent.mostCurrent._veditfonecml.getText();
//BA.debugLineNum = 320;BA.debugLine="sv.Initialize(Me,vPosicao+500dip)";
parent.mostCurrent._sv.Initialize(parent.mostCurrent.activityBA,_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent(500));
//BA.debugLineNum = 321;BA.debugLine="sv.Panel.AddView(svPanel,0,0,100%X,vPosicao+500";
parent.mostCurrent._sv.getPanel().AddView(parent.mostCurrent._svpanel.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,parent.mostCurrent.activityBA),_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent(500));
//BA.debugLineNum = 322;BA.debugLine="Activity.AddView(sv,0,vTamAcb+1dip,100%X,100%Y-v";
parent.mostCurrent._activity.AddView(parent.mostCurrent._sv.getObject(),0,_vtamacb+anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,parent.mostCurrent.activityBA)-_vtamacb);
//BA.debugLineNum = 323;BA.debugLine="vCursor.Close";
parent.mostCurrent._vcursor.Close();
// Both cursors are closed once every value has been copied into labels, edit boxes or static
// strings.
parent.mostCurrent._vcursor2.Close();
//BA.debugLineNum = 324;BA.debugLine="acb.SetActionVisibility(id_action_altera,False)";
parent.mostCurrent._acb.SetActionVisibility(parent.mostCurrent._starter._id_action_altera,parent.mostCurrent.__c.False);
// Hides id_action_altera; this screen registers no action under that id.
if (true) break;

case 52:
//if
this.state = 55;
//BA.debugLineNum = 325;BA.debugLine="If vTelefone = \"\" Then acb.SetActionVisibility(id";
if (parent.mostCurrent._vtelefone.equals("")) { 
this.state = 54;
}if (true) break;

case 54:
//C
this.state = 55;
// No landline number: the telephone action is hidden, so the consulta branch of ACB_ItemClicked is
// not offered.
parent.mostCurrent._acb.SetActionVisibility(parent.mostCurrent._starter._id_action_consulta,parent.mostCurrent.__c.False);
 if (true) break;

case 55:
//if
this.state = 58;
//BA.debugLineNum = 326;BA.debugLine="If vCelular = \"\" Then acb.SetActionVisibility(id";
if (parent.mostCurrent._vcelular.equals("")) { 
this.state = 57;
}if (true) break;

case 57:
//C
this.state = 58;
// vCelular is set only by a column captioned Celular. When it is empty, the mobile action is
// hidden.
parent.mostCurrent._acb.SetActionVisibility(parent.mostCurrent._starter._id_action_novo,parent.mostCurrent.__c.False);
 if (true) break;

case 58:
//C
this.state = 61;
;
 if (true) break;

case 60:
//C
this.state = 61;
;
//BA.debugLineNum = 331;BA.debugLine="vCursor.Close";
parent.mostCurrent._vcursor.Close();
parent.mostCurrent._vcursor2.Close();
//BA.debugLineNum = 332;BA.debugLine="Msgbox2Async(\"Nenhum dado encontrado...\", \"Atenç";
parent.mostCurrent.__c.Msgbox2Async(BA.ObjectToCharSequence("Nenhum dado encontrado..."),BA.ObjectToCharSequence("Atenção"),"SIM","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
//BA.debugLineNum = 333;BA.debugLine="Wait For Msgbox_Result (Result As Int)";
parent.mostCurrent.__c.WaitFor("msgbox_result", processBA, this, null);
// Returns here and resumes in state 64 when the message box is dismissed. The button pressed is
// read but does not change the outcome.
this.state = 64;
return;
case 64:
//C
this.state = 61;
_result = (int) result[0];
;
//BA.debugLineNum = 334;BA.debugLine="Activity.Finish";
parent.mostCurrent._activity.Finish();
 if (true) break;

case 61:
//C
this.state = -1;
;
//BA.debugLineNum = 336;BA.debugLine="End Sub";
if (true) break;

case 62:
//for
this.state = 47;
// The loop test supports negative steps too; with step 1 it runs while n is at most limit31 and
// otherwise continues at state 47.
if ((step31 > 0 && _n <= limit31) || (step31 < 0 && _n >= limit31)) this.state = 6;
if (true) break;

case 63:
//C
this.state = 62;
// Advances the column index and goes back to the test in state 62.
_n = (0 + _n + step31) ;
if (true) break;
}
        } catch (Exception e) {
            // With no active catch the exception leaves resume. Otherwise the state machine
            // resumes at the catch state with LastException set.
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Opens the mobile number with a VIEW intent on a tel: URI, which shows it in the dialer instead
 * of placing the call. Nothing happens when vCelular is empty.
 */
public static String  _celular_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _phone = null;
 //BA.debugLineNum = 485;BA.debugLine="Sub Celular_Click";
 //BA.debugLineNum = 486;BA.debugLine="If vCelular <> \"\" Then";
if (mostCurrent._vcelular.equals("") == false) { 
 //BA.debugLineNum = 487;BA.debugLine="Dim Phone As Intent";
_phone = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 488;BA.debugLine="Phone.Initialize(Phone.ACTION_VIEW,\"tel:\"&vCelul";
_phone.Initialize("android.intent.action.VIEW","tel:"+mostCurrent._vcelular);
 //BA.debugLineNum = 489;BA.debugLine="StartActivity(Phone)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_phone.getObject());
 };
 //BA.debugLineNum = 491;BA.debugLine="End Sub";
return "";
}
/**
 * Creates an initialized bold label. The size is multiplied by the starter's font factor: 16 with
 * a factor of 1.2 gives 19.2. The caller adds it to a parent view.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _crialabel(int _cor,int _corfonte,String _texto,int _tamfonte,int _gravity) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _labelc = null;
 //BA.debugLineNum = 499;BA.debugLine="Sub CriaLabel(Cor As Int, CorFonte As Int, Texto A";
 //BA.debugLineNum = 500;BA.debugLine="Dim LabelC As Label";
_labelc = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 501;BA.debugLine="LabelC.Initialize(\"\")";
_labelc.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 502;BA.debugLine="LabelC.Color = Cor";
_labelc.setColor(_cor);
 //BA.debugLineNum = 503;BA.debugLine="LabelC.TextColor = CorFonte";
_labelc.setTextColor(_corfonte);
 //BA.debugLineNum = 504;BA.debugLine="LabelC.Text= Texto";
_labelc.setText(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence(_texto));
 //BA.debugLineNum = 505;BA.debugLine="LabelC.TextSize = TamFonte * fontsize";
_labelc.setTextSize((float) (_tamfonte*mostCurrent._starter._vfontsize));
 //BA.debugLineNum = 506;BA.debugLine="LabelC.Gravity = Gravity";
_labelc.setGravity(_gravity);
 //BA.debugLineNum = 508;BA.debugLine="LabelC.Typeface = Typeface.DEFAULT_BOLD";
_labelc.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 //BA.debugLineNum = 510;BA.debugLine="Return LabelC";
if (true) return _labelc;
 //BA.debugLineNum = 511;BA.debugLine="End Sub";
return null;
}
public static boolean  _emailaddresscheck(String _emailaddress) throws Exception{
 //BA.debugLineNum = 514;BA.debugLine="Sub EMailAddressCheck(emailaddress As String) As B";
 //BA.debugLineNum = 515;BA.debugLine="Return Regex.IsMatch(\"^[a-zA-Z][\\w\\.-]*[a-zA-Z0-";
if (true) return anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$",_emailaddress);
 //BA.debugLineNum = 516;BA.debugLine="End Sub";
return false;
}
/**
 * Returns true for any input, so the phone rules in Verifica_Alterado depend only on the stripped
 * text being non-empty.
 */
public static boolean  _fonecheck(String _fone) throws Exception{
 //BA.debugLineNum = 518;BA.debugLine="Sub FoneCheck(fone As String) As Boolean";
 //BA.debugLineNum = 520;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 521;BA.debugLine="End Sub";
return false;
}
/**
 * Runs on each create through the "globals" event. It gives this instance fresh wrappers and
 * resets the static strings, so values from an earlier client never leak into a new load.
 */
public static String  _globals() throws Exception{
 //BA.debugLineNum = 19;BA.debugLine="Dim acb As ActionBar";
mostCurrent._acb = new de.amberhome.SimpleActionBar.ActionBarWrapper();
 //BA.debugLineNum = 20;BA.debugLine="Dim homeicon,foneicon,celularicon,gpsicon,waicon";
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._foneicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._celularicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._gpsicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._waicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLineNum = 22;BA.debugLine="Private vCursor,vCursor2 As Cursor";
mostCurrent._vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._vcursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 25;BA.debugLine="Private svPanel As Panel";
mostCurrent._svpanel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 26;BA.debugLine="Private sv As ScrollView";
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 29;BA.debugLine="Dim vTelefone,vCelular,vCliente As String";
mostCurrent._vtelefone = "";
mostCurrent._vcelular = "";
mostCurrent._vcliente = "";
 //BA.debugLineNum = 30;BA.debugLine="Private veditwhatscml,veditfonecml,veditemailcml";
mostCurrent._veditwhatscml = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditfonecml = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditemailcml = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 31;BA.debugLine="Dim vds_whats_comercial,vds_telefone_comercial,vds";
mostCurrent._vds_whats_comercial = "";
mostCurrent._vds_telefone_comercial = "";
mostCurrent._vds_email_comercial = "";
 //BA.debugLineNum = 32;BA.debugLine="Dim vlatlong As String";
mostCurrent._vlatlong = "";
 //BA.debugLineNum = 34;BA.debugLine="Dim vMensagem As String";
mostCurrent._vmensagem = "";
 //BA.debugLineNum = 39;BA.debugLine="End Sub";
return "";
}
/**
 * With GPS on, stores the starter's current coordinates for vCliente and flags them with
 * enviaCoordenada='S'. It then clears every view and reloads, so the shown latitude, longitude and
 * vLatLong reflect the update. With GPS off it only shows a message.
 */
public static String  _gps_click() throws Exception{
 //BA.debugLineNum = 493;BA.debugLine="Sub GPS_Click";
 //BA.debugLineNum = 494;BA.debugLine="If vgpsativado Then";
if (mostCurrent._starter._vgpsativado) { 
 //BA.debugLineNum = 495;BA.debugLine="sql.BeginTransaction";
mostCurrent._starter._vsql.BeginTransaction();
 //BA.debugLineNum = 496;BA.debugLine="sql.ExecNonQuery(\"UPDATE cliente SET enviaCoorde";
mostCurrent._starter._vsql.ExecNonQuery2("UPDATE cliente SET enviaCoordenada='S', latitude=?, longitude=? WHERE idCliente=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._starter._vlatitudeatual,mostCurrent._starter._vlongitudeatual,mostCurrent._vcliente}));
 //BA.debugLineNum = 497;BA.debugLine="sql.TransactionSuccessful";
mostCurrent._starter._vsql.TransactionSuccessful();
 //BA.debugLineNum = 498;BA.debugLine="sql.EndTransaction";
mostCurrent._starter._vsql.EndTransaction();
 //BA.debugLineNum = 499;BA.debugLine="ToastMessageShow(\"Dados atualizados com sucesso.\", True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence("Dados atualizados com sucesso."),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 501;BA.debugLine="Activity.RemoveAllViews";
mostCurrent._activity.RemoveAllViews();
 //BA.debugLineNum = 502;BA.debugLine="Carregadados";
_carregadados();
 }else {
 //BA.debugLineNum = 504;BA.debugLine="MsgboxAsync(\"GPS Desligado.\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence("GPS Desligado."),anywheresoftware.b4a.keywords.Common.ObjectToCharSequence("Atenção"),processBA);
 };
 //BA.debugLineNum = 507;BA.debugLine="End Sub";
return "";
}
/**
 * Any exception while building or starting the navigation intent is logged instead of propagated.
 */
public static String  _navegar() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _it = null;
 //BA.debugLineNum = 472;BA.debugLine="Sub Navegar";
 //BA.debugLineNum = 473;BA.debugLine="Dim it As Intent";
_it = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 474;BA.debugLine="Try";
try { //BA.debugLineNum = 475;BA.debugLine="it.Initialize(\"android.intent.action.VIEW\",\"googl";
// mode=d asks for driving directions to the "lat,lon" text held in vLatLong.
_it.Initialize("android.intent.action.VIEW","google.navigation:q="+mostCurrent._vlatlong+"&mode=d");
 //BA.debugLineNum = 476;BA.debugLine="StartActivity(it)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_it.getObject());
 } 
       catch (Exception e8) {
			// The exception is stored first because LastException reads it back for the log.
			processBA.setLastException(e8); //BA.debugLineNum = 478;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.LogImpl("810485766",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 //BA.debugLineNum = 480;BA.debugLine="End Sub";
return "";
}
/**
 * This module declares no process-wide variables.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 15;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 17;BA.debugLine="End Sub";
return "";
}
/**
 * Writes the three edit boxes for vCliente and sets alterado=1. The vds_ values are not updated,
 * because on the path shown Verifica_Alterado returns false right after and the home action
 * finishes the screen.
 */
public static String  _salvarcontato() throws Exception{
 //BA.debugLineNum = 346;BA.debugLine="Sub SalvarContato";
 //BA.debugLineNum = 347;BA.debugLine="sql.BeginTransaction";
mostCurrent._starter._vsql.BeginTransaction();
// the typed contact fields are bound as parameters
mostCurrent._starter._vsql.ExecNonQuery2("UPDATE cliente SET alterado=1, ds_whats_comercial=?, ds_telefone_comercial=?, ds_email_comercial=? WHERE idCliente=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._veditwhatscml.getText(),mostCurrent._veditfonecml.getText(),mostCurrent._veditemailcml.getText(),mostCurrent._vcliente}));
 //BA.debugLineNum = 349;BA.debugLine="sql.TransactionSuccessful";
mostCurrent._starter._vsql.TransactionSuccessful();
 //BA.debugLineNum = 350;BA.debugLine="sql.EndTransaction";
mostCurrent._starter._vsql.EndTransaction();
 //BA.debugLineNum = 351;BA.debugLine="ToastMessageShow(\"Dados atualizados com sucesso.\", True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.keywords.Common.ObjectToCharSequence("Dados atualizados com sucesso."),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 352;BA.debugLine="End Sub";
return "";
}
/**
 * Opens vTelefone in the dialer through a VIEW intent on a tel: URI. Nothing happens when the
 * number is empty.
 */
public static String  _telefonar_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _phone = null;
 //BA.debugLineNum = 479;BA.debugLine="Sub Telefonar_Click";
 //BA.debugLineNum = 480;BA.debugLine="If vTelefone <> \"\" Then";
if (mostCurrent._vtelefone.equals("") == false) { 
 //BA.debugLineNum = 481;BA.debugLine="Dim Phone As Intent";
_phone = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 482;BA.debugLine="Phone.Initialize(Phone.ACTION_VIEW,\"tel:\"&vTelef";
_phone.Initialize("android.intent.action.VIEW","tel:"+mostCurrent._vtelefone);
 //BA.debugLineNum = 483;BA.debugLine="StartActivity(Phone)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_phone.getObject());
 };
 //BA.debugLineNum = 485;BA.debugLine="End Sub";
return "";
}
/**
 * Only veditfonecml was initialized with an event name, so only it raises FocusChanged. Gaining
 * focus puts the cursor after the last character.
 */
public static String  _veditfonecml_focuschanged(boolean _hasfocus) throws Exception{
 //BA.debugLineNum = 43;BA.debugLine="Private Sub vEditFoneCml_FocusChanged (HasFocus As";
 //BA.debugLineNum = 44;BA.debugLine="If HasFocus Then";
if (_hasfocus) { 
 //BA.debugLineNum = 45;BA.debugLine="veditfonecml.SelectionStart = vEditFoneCml.Text.L";
mostCurrent._veditfonecml.setSelectionStart(mostCurrent._veditfonecml.getText().length());
 };
 //BA.debugLineNum = 47;BA.debugLine="End Sub";
return "";
}
/**
 * Starts the check and returns its wrapper, so the home branch can wait for its "complete" event
 * and read the boolean result.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _verifica_alterado() throws Exception{
ResumableSub_Verifica_Alterado rsub = new ResumableSub_Verifica_Alterado(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Result false means the screen may close, either because nothing changed, the user chose Não, or
 * the data was saved. True means stay, either because a field is invalid or the user chose
 * Cancelar.
 */
public static class ResumableSub_Verifica_Alterado extends BA.ResumableSub {
public ResumableSub_Verifica_Alterado(alriren.comercial.consultadadoscadastrais parent) {
this.parent = parent;
}
alriren.comercial.consultadadoscadastrais parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
// Ending without an explicit value completes the wait with null.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
;
//BA.debugLineNum = 387;BA.debugLine="If vds_telefone_comercial <> veditfonecml.Text Or";
if (true) break;

case 1:
//if
this.state = 31;
// Any of the three boxes differing from its snapshot counts as a change; with no change the sub
// returns false at state 30.
if ((parent.mostCurrent._vds_telefone_comercial.equals(parent.mostCurrent._veditfonecml.getText()) == false || parent.mostCurrent._vds_email_comercial.equals(parent.mostCurrent._veditemailcml.getText()) == false) || (parent.mostCurrent._vds_whats_comercial.equals(parent.mostCurrent._veditwhatscml.getText()) == false)) { 
this.state = 3;
}else {
this.state = 30;
}if (true) break;

case 3:
//C
this.state = 4;
//BA.debugLineNum = 388;BA.debugLine="Msgbox2Async(\"Dados de contato foram alterados, d";
parent.mostCurrent.__c.Msgbox2Async(BA.ObjectToCharSequence("Dados de contato foram alterados, deseja gravar?"),BA.ObjectToCharSequence("Atenção"),"Sim","Cancelar","Não",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
//BA.debugLineNum = 389;BA.debugLine="Wait For Msgbox_Result (Result As Int)";
parent.mostCurrent.__c.WaitFor("msgbox_result", processBA, this, null);
// Waits for the three-button dialog. Its result arrives in result[0] when the sub resumes at state
// 32.
this.state = 32;
return;
case 32:
//C
this.state = 4;
_result = (int) result[0];
;
//BA.debugLineNum = 390;BA.debugLine="Select Result";
if (true) break;

case 4:
//select
this.state = 28;
// Sim (POSITIVE) validates and saves, Não (NEGATIVE) leaves without saving, and Cancelar (CANCEL)
// keeps the screen open. Any other result ends at state 31 with false.
switch (BA.switchObjectToInt(_result,parent.mostCurrent.__c.DialogResponse.POSITIVE,parent.mostCurrent.__c.DialogResponse.NEGATIVE,parent.mostCurrent.__c.DialogResponse.CANCEL)) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 25;
if (true) break;
}
case 2: {
this.state = 27;
if (true) break;
}
}
if (true) break;

case 6:
//C
this.state = 7;
;
if (true) break;

case 7:
//if
this.state = 10;
// Parentheses and hyphens are removed, then the text is trimmed. "(12)-3" becomes "123" and
// passes, while "( ) -" becomes empty and is rejected. Rejection shows a message and returns true,
// so the screen stays open.
if (parent.mostCurrent._veditfonecml.getText().replace("(","").replace(")","").replace("-","").trim().equals("")==false && parent._fonecheck(parent.mostCurrent._veditfonecml.getText())) { 
if (true) break;
}
this.state = 9;
if (true) break;

case 9:
//C
this.state = 10;
parent.mostCurrent.__c.MsgboxAsync(BA.ObjectToCharSequence("Telefone comercial invalido, campo obrigatório."),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.mostCurrent.__c.True);
return;

case 10:
//if
this.state = 13;
// Same rule for the commercial number in veditwhatscml, which is also required.
if (parent.mostCurrent._veditwhatscml.getText().replace("(","").replace(")","").replace("-","").trim().equals("")==false && parent._fonecheck(parent.mostCurrent._veditwhatscml.getText())) { 
if (true) break;
}
this.state = 12;
if (true) break;

case 12:
//C
this.state = 13;
parent.mostCurrent.__c.MsgboxAsync(BA.ObjectToCharSequence("Whatsapp comercial invalido, campo obrigatório."),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.mostCurrent.__c.True);
return;

// An empty e-mail is rejected outright, before the format check.
case 13:
//if
this.state = 16;
//BA.debugLineNum = 403;BA.debugLine="If veditemailcml.Text = \"\" Then";
if ((parent.mostCurrent._veditemailcml.getText()).equals("")) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
parent.mostCurrent.__c.MsgboxAsync(BA.ObjectToCharSequence("E-Mail invalido, campo obrigatório."),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.mostCurrent.__c.True);
return;

case 16:
//if
this.state = 23;
//BA.debugLineNum = 407;BA.debugLine="If veditemailcml.Text <>\"\" Then";
if (parent.mostCurrent._veditemailcml.getText().equals("") == false) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
;
if (true) break;

// Only an e-mail that differs from its snapshot is checked by EMailAddressCheck, so a stored
// address that fails the pattern can be kept unchanged.
case 19:
//if
this.state = 22;
//BA.debugLineNum = 408;BA.debugLine="If vds_email_comercial<>veditemailcml.Text Then";
if (parent.mostCurrent._vds_email_comercial.equals(parent.mostCurrent._veditemailcml.getText()) == false && parent._emailaddresscheck(parent.mostCurrent._veditemailcml.getText())==parent.mostCurrent.__c.False) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
parent.mostCurrent.__c.MsgboxAsync(BA.ObjectToCharSequence("E-Mail invalido."),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.mostCurrent.__c.True);
return;

case 22:
//C
this.state = 23;
;
 if (true) break;

// All checks passed: the contacts are saved and false lets the home action close the screen.
case 23:
//C
this.state = 28;
;
//BA.debugLineNum = 412;BA.debugLine="SalvarContato";
parent._salvarcontato();
//BA.debugLineNum = 413;BA.debugLine="Return False";
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.mostCurrent.__c.False);
return;

case 25:
//C
this.state = 28;
// Não: edits are discarded and the screen may close.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.mostCurrent.__c.False);
return;

case 27:
//C
this.state = 28;
// Cancelar: no save, and true keeps the screen open for more editing.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.mostCurrent.__c.True);
return;

case 28:
//C
this.state = 31;
;
 if (true) break;

case 30:
//C
this.state = 31;
// No field changed, so there is nothing to ask and the screen may close.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.mostCurrent.__c.False);
return;

// Reached only when the dialog result matched none of the three buttons; the sub then completes
// with false.
case 31:
//C
this.state = -1;
;
//BA.debugLineNum = 421;BA.debugLine="Return False";
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.mostCurrent.__c.False);
return;
}
}
}
}
/**
 * Empty. The resumable subs receive this event's value through resume's result array.
 */
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Empty as well. The waiting subs read the button code from result[0] when they resume.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
