/*
 * onCreate builds the process-wide BA only once, calls main.initializeProcessGlobals through
 * reflection and raises service_create. _service_create then copies the asset database into the
 * internal folder if it is absent, opens it in _vsql, records the device type and sets up GPS. The
 * static fields are what other modules read: the open database, the last position, the device
 * type, the colour and the action ids. Each GPS fix arrives at _gps_locationchanged, which
 * overwrites the position strings.
 */
package alriren.comercial;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The Starter service: it runs before the first activity or service of the app, holds the process
 * globals the modules share and opens the app's database.
 */
public class starter extends android.app.Service {
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    static starter mostCurrent;
	/**
	 * Static and created once per process; the null check below keeps a re-created service from
	 * rerunning the process globals.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
	    super.onCreate();
	    mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "alriren.comercial", "alriren.comercial.starter");
            try {
                // Reflection keeps this class from naming main directly; any failure is rethrown
                // as a RuntimeException, which ends the creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper on each create; onStartCommand passes it on when handling the start intent.
        _service = new ServiceHelper(this);
        processBA.service = this;
		// service_create is raised only when StarterHelper.startFromServiceCreate returns true.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older onStart entry point forwards to onStartCommand with zero flags and id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// StarterHelper gets the runnable that raises service_start with the wrapped start intent.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                BA.LogInfo("** Service (starter) Start **");
                processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
            }}))
			;
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // Not sticky: Android does not recreate the service after killing it unless new start
        // requests are pending.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
		// service_destroy is raised while processBA.service and mostCurrent are still set.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _process_globals and opened in _service_create; other modules must not use it before
 * then.
 */
public static anywheresoftware.b4a.sql.SQL _vsql = null;
public static String _vpathdb = "";
public static String _vbdversao = "";
public static String _vappversao = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static anywheresoftware.b4a.gps.GPS _gps1 = null;
public static String _vlatitudeatual = "";
public static String _vlongitudeatual = "";
public static boolean _vgpsativado = false;
public static int _vtipousuario = 0;
public static String _vtipoaparelho = "";
public static double _vfontsize = 0;
public static int _dcolor = 0;
public static int _vfornecselecionado = 0;
/**
 * Action identifiers, given the distinct values 1 to 9 in _process_globals.
 */
public static int _id_action_home = 0;
public static int _id_action_novo = 0;
public static int _id_action_altera = 0;
public static int _id_action_exclui = 0;
public static int _id_action_consulta = 0;
public static int _id_action_salva = 0;
public static int _id_action_cancela = 0;
public static int _id_action_print = 0;
public static int _id_action_avanca = 0;
public alriren.comercial.main _main = null;
public alriren.comercial.utils _utils = null;
/**
 * Record type; Initialize sets numbers to 0, finalizado to false, texts to "" and both photos to
 * null.
 */
public static class _digitacaopromotor{
public boolean IsInitialized;
public int id;
public int fornecedor;
public boolean finalizado;
public Object Foto1;
public Object Foto2;
public String observacao;
public String tipo;
public void Initialize() {
IsInitialized = true;
id = 0;
fornecedor = 0;
finalizado = false;
Foto1 = null;
Foto2 = null;
observacao = "";
tipo = "";
}
}
/**
 * Record type that holds every value as text, stock included.
 */
public static class _ruptura{
public boolean IsInitialized;
public String Produto;
public String Estoque;
public String Unidade;
public String Ruptura;
public void Initialize() {
IsInitialized = true;
Produto = "";
Estoque = "";
Unidade = "";
Ruptura = "";
}
}
public static String  _process_globals() throws Exception{
// Only created here; opening waits for _service_create, once the file path is known.
_vsql = new anywheresoftware.b4a.sql.SQL();
_vpathdb = "";
// NR_SERIALVERSAO of the CONFIGURACOES row in the asset database: a different value there makes
// dbutils recreate the database from the asset.
_vbdversao = "1";
_vappversao = "1.0";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_gps1 = new anywheresoftware.b4a.gps.GPS();
// "0" until the GPS gives a position
_vlatitudeatual = "0";
_vlongitudeatual = "0";
_vgpsativado = false;
_vtipousuario = 0;
_vtipoaparelho = "";
_vfontsize = 1;
_dcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB(11,67,81);
_vfornecselecionado = -1;
_id_action_home = 1;
_id_action_novo = 2;
_id_action_altera = 3;
_id_action_exclui = 4;
_id_action_consulta = 5;
_id_action_salva = 6;
_id_action_cancela = 7;
_id_action_print = 8;
_id_action_avanca = 9;
return "";
}
public static String  _service_create() throws Exception{
// The working database lives in the internal folder; the first start copies it from the assets.
_vpathdb = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// The asset is copied only when the file is missing, so an existing working database is never
// overwritten here.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_vpathdb,"Database.db3")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Database.db3",_vpathdb,"Database.db3");
 };
// Opened with createIfNecessary false: the file has to exist, which the copy above ensures.
_vsql.Initialize(_vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
// "T" on a tablet, "C" on a phone
if (BA.applicationContext.getResources().getConfiguration().smallestScreenWidthDp>=600) { 
_vtipoaparelho = "T";
 }else {
_vtipoaparelho = "C";
 };
// The "GPS" event prefix links position updates to _gps_locationchanged.
_gps1.Initialize("GPS");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// The latest position, as decimal text
_vlatitudeatual = BA.NumberToString(_location1.getLatitude());
_vlongitudeatual = BA.NumberToString(_location1.getLongitude());
// Becomes true on the first fix; no shown code sets it back to false.
_vgpsativado = anywheresoftware.b4a.keywords.Common.True;
return "";
}
}
