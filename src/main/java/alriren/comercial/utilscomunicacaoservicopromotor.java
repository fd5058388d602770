/*
 * Runs as an Android service that, once started, sends a promoter's pending field data to the
 * server every minute. A start creates a one-minute timer and calls _conectar_envio right away and
 * again on each tick. That sub asks the server's EXT.ValidarHorario endpoint whether the user may
 * send, and on a reply of exactly "true" it launches _exportar. _exportar posts unsent finished
 * visits (with items and ruptures) and unsent reports from the starter module's SQL database as
 * one form, marks them sent when the request succeeds, and then waits for _enviarfoto to upload
 * pending photos one row at a time. The asynchronous steps are resumable subs, which are state
 * machines that return at each WaitFor and are resumed with the finished job or dialog result;
 * they share the static processBA, mostCurrent and the _venviando busy flag.
 */
package alriren.comercial;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

/**
 * Android service shell: the lifecycle callbacks forward into B4A events (service_create,
 * service_start, service_timeout, service_destroy) raised on the shared processBA, and the static
 * subs below hold the export logic.
 */
public class utilscomunicacaoservicopromotor extends  android.app.Service {
	/**
	 * Broadcast receiver for this service; it does no work itself and only turns each broadcast
	 * into a service start.
	 */
	public static class utilscomunicacaoservicopromotor_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (utilscomunicacaoservicopromotor) OnReceive **");
			// The original broadcast intent travels inside the new intent under the
			// b4a_internal_intent extra, so the service's start handling can still see what was
			// received.
			android.content.Intent in = new android.content.Intent(context, utilscomunicacaoservicopromotor.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			// Starting goes through the B4A starter helper rather than a plain startService call,
			// so the framework decides how the service is brought up from a receiver.
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not running;
     * the resumable subs read module fields through it.
     */
    static utilscomunicacaoservicopromotor mostCurrent;
	/**
	 * Shared per process: built on the first onCreate and kept across later service instances, so
	 * event routing and the sub table survive a destroy and re-create.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Handed to each httpjob's _initialize as its target, tying the jobs' completion back to this
     * class.
     */
    public static Class<?> getObject() {
		return utilscomunicacaoservicopromotor.class;
	}
	@Override
	public void onCreate() {
	    super.onCreate();
	    mostCurrent = this;
        // Only the first creation in a process builds the BA, loads the process globals and scans
        // the subs; later creations reuse all of that.
        if (processBA == null) {
            processBA = new BA(this, null, null, "alriren.comercial", "alriren.comercial.utilscomunicacaoservicopromotor");
            if (BA.isShellModeRuntimeCheck(processBA)) 		
				processBA.raiseEvent2(null, true, "SHELL", false);		
            
            try {
                // Process globals of the whole app are initialised by calling
                // initializeProcessGlobals on the package's main class by reflection; any failure
                // there is rethrown unchecked, so the service cannot be created without them.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills processBA.htSubs with this class's subs by name; handleStart later looks up
            // service_start in that table to learn how many parameters it takes.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A fresh ServiceHelper per service instance, bound to this instance, while processBA
        // stays shared.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) 	
			processBA.raiseEvent2(null, true, "CREATE", true, "alriren.comercial.utilscomunicacaoservicopromotor", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		// service_create is raised here only when the starter helper allows it now; otherwise
		// onStartCommand raises it later from the deferred runnable.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (utilscomunicacaoservicopromotor) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The old onStart entry point is routed to onStartCommand so both paths run the same start
		// logic; the zero flags and id are placeholders that onStartCommand does not branch on.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the starter helper refuses to run the start now (returns false), the start is
    	// queued with addWaitForLayout; the queued runnable raises the service_create event that
    	// was skipped in onCreate before handling the start, then removes itself from the wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (utilscomunicacaoservicopromotor) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		
        // START_NOT_STICKY: if the system kills the process, the service is not restarted on its
        // own, so the minute timer only resumes after something starts the service again.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (utilscomunicacaoservicopromotor) Start **");
    	// Null when no service_start sub was registered in loadHtSubs, in which case a start
    	// raises no event at all.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start in this class declares one IntentWrapper parameter, so starts take
    		// this branch and receive the wrapped intent.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onTimeout(int startId) {
	    BA.LogInfo("** Service (utilscomunicacaoservicopromotor) Timeout **");
	    // The start id is passed to the service_timeout event inside a Map under the key StartId
	    // rather than as a bare argument.
	    anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
	    params.Initialize();
	    params.Put("StartId", startId);
	    processBA.raiseEvent(null, "service_timeout", params);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (utilscomunicacaoservicopromotor) Destroy **");
		// The destroy event is raised while processBA.service and mostCurrent are still set, so
		// handlers can still reach the service; only afterwards are both cleared and the BA marked
		// paused.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients can only start this service.
		return null;
	}

/**
 * Busy flag for _exportar: set when an export begins and cleared on its return paths, so
 * overlapping timer ticks do not run two exports at once. Static, so it is shared by every export
 * regardless of which object reaches it.
 */
public static boolean _venviando = false;
/**
 * References to the other modules of the app; in this class they are only declared, and the subs
 * below reach them as parent.mostCurrent._utils and parent.mostCurrent._starter.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public encoding _encoding = null;
public esc_pos _esc_pos = null;
public dateutils _dateutils = null;
public alriren.comercial.main _main = null;
public alriren.comercial.digitacaopromotor _digitacaopromotor = null;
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
 * Resets the busy flag when process globals are initialised, so a fresh process starts with no
 * export marked as running.
 */
public static String  _process_globals() throws Exception{
_venviando = false;
		return "";
}
/**
 * Runs the sub until its first WaitFor (or to the end when it returns early) and hands back a
 * wrapper through which a caller could wait for its result; _service_start and the tick handler
 * ignore it.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _conectar_envio() throws Exception{
// parent is passed as null; the code reaches _venviando and mostCurrent through parent, which Java
// resolves as static accesses, so the null reference does not throw.
ResumableSub_Conectar_Envio rsub = new ResumableSub_Conectar_Envio(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Conectar_Envio extends BA.ResumableSub {
public ResumableSub_Conectar_Envio(alriren.comercial.utilscomunicacaoservicopromotor parent) {
this.parent = parent;
}
alriren.comercial.utilscomunicacaoservicopromotor parent;
/**
 * Return value of the normal path; it is never assigned after this, so the sub returns "" whenever
 * it contacts the server and "OK" only when no user is configured.
 */
String _vret = "";
alriren.comercial.httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step; setting state and breaking moves to the next step, and returning
    // after a WaitFor suspends the sub until resume is called again with the event's arguments in
    // result.
    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this, null);
                return;
            case 0:
                this.state = 1;
_vret = "";
if (true) break;

case 1:
this.state = 4;
// With an empty USUARIO_ACESSO parameter there is nobody to validate, so the sub returns "OK" at
// once and no export is started.
if ((parent.mostCurrent._utils._get_parametro (processBA,"USUARIO_ACESSO")).equals("")) {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"OK");return;};
 if (true) break;

case 4:
this.state = 5;
_j = new alriren.comercial.httpjob();
_j._initialize (processBA,"",getObject());
// 150000 ms means the validation request may stay open for two and a half minutes, longer than the
// one-minute timer period, so later ticks can start new validations while this one is still
// waiting.
_j._getrequest ().setTimeout(150000);
// Form body with the single field vendedor set to the configured user, posted to ENDERECO_ACESSO
// with EXT.ValidarHorario appended; for user 15 the body is vendedor=15.
_j._poststring (parent.mostCurrent._utils._get_parametro (processBA,"ENDERECO_ACESSO")+"EXT.ValidarHorario","vendedor="+parent.mostCurrent._utils._get_parametro (processBA,"USUARIO_ACESSO"));
// Suspends here until the jobdone event for this exact job arrives; resume then continues at state
// 13 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 13;
return;
case 13:
this.state = 5;
// Swaps in the job object delivered by the event before its _success flag is read.
_j = (alriren.comercial.httpjob) result[0];
if (true) break;

case 5:
this.state = 12;
// On a failed request the sub goes straight to state 12, releases the job and returns "" without
// exporting.
if (_j._success ) {
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_vresposta = _j._getstring ();
// Hides any progress dialog left on screen once the server has answered.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 8:
this.state = 11;
// The comparison is exact and case-sensitive: only a body of exactly true starts the export;
// "True", "false" or any other text skips it.
if ((_vresposta).equals("true")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_j._release ();
// _exportar is started but not awaited: it runs until its own first WaitFor, then this sub
// continues and returns while the export goes on.
_exportar();
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
// Reached by every path that sent the request, including the path that already released the job in
// state 10.
_j._release ();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_vret);return;};
if (true) break;

            }
        }
    }
}
/**
 * Uploads the photos still marked unsent and returns a wrapper whose completion _exportar waits
 * for through its complete event.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _enviarfoto() throws Exception{
ResumableSub_EnviarFoto rsub = new ResumableSub_EnviarFoto(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_EnviarFoto extends BA.ResumableSub {
public ResumableSub_EnviarFoto(alriren.comercial.utilscomunicacaoservicopromotor parent) {
this.parent = parent;
}
alriren.comercial.utilscomunicacaoservicopromotor parent;
anywheresoftware.b4a.objects.collections.List _vlistfotos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorfotos = null;
int _y = 0;
byte[] _vimagem = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
alriren.comercial.httpjob._multipartfiledata _mp = null;
alriren.comercial.httpjob _j = null;
/**
 * Loop bounds for the row loop are kept as fields because the loop is spread over several states
 * and has to survive the WaitFor inside it.
 */
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this, null);return;
                case 0:
                    this.state = 1;

                    break;

case 1:
this.state = 30;
this.catchState = 29;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 29;
_vlistfotos = new anywheresoftware.b4a.objects.collections.List();
_vcursorfotos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects only rows whose id_enviadoFoto is the empty string; rows marked E after a successful
// upload are left out, and rowid is exposed as nr_linha for marking later.
_vcursorfotos = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT (rowid) as nr_linha, cd_visita, cd_item, id_sequencia, foto1, foto2 FROM visita_promotor_item WHERE id_enviadoFoto=''"));
 if (true) break;

case 4:
this.state = 27;
step5 = 1;
// For a cursor with 3 rows limit5 is 2 and _y runs 0, 1, 2; with no rows limit5 is -1, the test in
// state 31 fails at once and the sub goes straight to closing the cursor.
limit5 = _vcursorfotos.getRowCount()-1;
_y = 0 ;
this.state = 31;
if (true) break;

case 31:
this.state = 27;
// Loop test of the counted loop: with step 1 it keeps going while _y is at most the limit; false
// sends control to state 27, and each pass ends in state 32 which adds the step.
if ((step5 > 0 && _y <= limit5) || (step5 < 0 && _y >= limit5)) this.state = 6;
if (true) break;

case 32:
this.state = 31;
_y = (0 + _y + step5) ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 26;
if (_vcursorfotos.getRowCount()>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_vcursorfotos.setPosition(_y);
_vlistfotos.Initialize();
// Both cache files are deleted first because OpenOutput below opens them in append mode; without
// the delete, a row's image bytes would be written after the previous row's image in the same
// file.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"foto1.png");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"foto2.png");
 if (true) break;

case 10:
this.state = 13;
if (_vcursorfotos.GetBlob("foto1")!= null) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_vimagem = _vcursorfotos.GetBlob("foto1");
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The third argument True opens the file for appending, which is why the file was deleted just
// above.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"foto1.png",anywheresoftware.b4a.keywords.Common.True);
_out.WriteBytes(_vimagem,0,_vimagem.length);
_out.Flush();
_out.Close();
_mp = new alriren.comercial.httpjob._multipartfiledata();
_mp.Initialize();
_mp.Dir  = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
_mp.FileName  = "foto1.png";
// The part's key joins visit, item and sequence with underscores: cd_visita 12, cd_item 7 and
// id_sequencia 3 give 12_7_3. foto1 and foto2 of one row get the same key.
_mp.KeyName  = _vcursorfotos.GetString("cd_visita")+"_"+_vcursorfotos.GetString("cd_item")+"_"+_vcursorfotos.GetString("id_sequencia");
_mp.ContentType  = "image/png";
_vlistfotos.Add(_mp);
 if (true) break;

case 13:
this.state = 16;
if (_vcursorfotos.GetBlob("foto2")!= null) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_vimagem = _vcursorfotos.GetBlob("foto2");
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"foto2.png",anywheresoftware.b4a.keywords.Common.True);
_out.WriteBytes(_vimagem,0,_vimagem.length);
_out.Flush();
_out.Close();
_mp = new alriren.comercial.httpjob._multipartfiledata();
_mp.Initialize();
_mp.Dir  = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
_mp.FileName  = "foto2.png";
_mp.KeyName  = _vcursorfotos.GetString("cd_visita")+"_"+_vcursorfotos.GetString("cd_item")+"_"+_vcursorfotos.GetString("id_sequencia");
_mp.ContentType  = "image/png";
_vlistfotos.Add(_mp);
 if (true) break;

case 16:
this.state = 25;
// A row with neither photo builds an empty list, sends no request and is not marked, so the same
// row is selected again on every later run.
if (_vlistfotos.getSize()>0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_j = new alriren.comercial.httpjob();
_j._initialize (processBA,"",getObject());
// One multipart request per row, posted to ENDERECO_ACESSO plus Android.SalvarAnexo, carrying the
// visit code, the configured user, the starter module's current latitude and longitude, and
// id_tipo promotor as form fields alongside the one or two image parts.
_j._postmultipart (parent.mostCurrent._utils._get_parametro (processBA,"ENDERECO_ACESSO")+"Android.SalvarAnexo",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"cd_referencia_android",_vcursorfotos.GetString("cd_visita"),"cd_usuario",parent.mostCurrent._utils._get_parametro (processBA,"USUARIO_ACESSO"),"nr_latitude",parent.mostCurrent._starter._vlatitudeatual,"nr_longitude",parent.mostCurrent._starter._vlongitudeatual,"id_tipo","promotor"}),_vlistfotos);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 33;
return;
case 33:
this.state = 19;
_j = (alriren.comercial.httpjob) result[0];
if (true) break;

case 19:
this.state = 24;
if (_j._success ) {
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Arquivo de imagem enviado."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("82621501","Arquivo de imagem enviado.",0);
parent.mostCurrent._starter._vsql.BeginTransaction();
// Marks just this row as sent, matching its rowid read through the nr_linha alias, inside its own
// transaction.
parent.mostCurrent._starter._vsql.ExecNonQuery("UPDATE visita_promotor_item SET id_enviadoFoto='E' WHERE (rowid)="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vcursorfotos.GetInt("nr_linha")));
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
 if (true) break;

case 23:
this.state = 24;
// A failed upload only logs the job's error; the row keeps its empty id_enviadoFoto and is tried
// again on the next run.
anywheresoftware.b4a.keywords.Common.LogImpl("82621507",_j._errormessage ,0);
 if (true) break;

case 24:
this.state = 25;
_j._release ();
 if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 32;
if (true) break;

case 27:
this.state = 30;
_vcursorfotos.Close();
 if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
// Any exception raised in the loop lands here through catchState 29: the message is logged, the
// loop ends, and the sub still returns 0.
anywheresoftware.b4a.keywords.Common.LogImpl("82621515",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 if (true) break;

case 30:
this.state = -1;
this.catchState = 0;
if (true) {
// The value returned to _exportar is 0 both after a normal finish and after an exception caught at
// state 29.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,0);return;};
if (true) break;

            }
        } 
       catch (Exception e) {
            // With catchState 0 no handler is active and the exception propagates to the caller;
            // otherwise resume jumps to the handler state and the exception is stored for
            // LastException.
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
        }
    }
}
}
/**
 * Empty; it declares the complete event with its Int result that _exportar waits on for
 * _enviarfoto.
 */
public static void _complete(int _rescode) throws Exception{
}
/**
 * Same launch pattern as _conectar_envio: runs the export until its first WaitFor and returns a
 * wrapper that the caller in Conectar_Envio ignores.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _exportar() throws Exception{
ResumableSub_Exportar rsub = new ResumableSub_Exportar(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Exportar extends BA.ResumableSub {
public ResumableSub_Exportar(alriren.comercial.utilscomunicacaoservicopromotor parent) {
this.parent = parent;
}
alriren.comercial.utilscomunicacaoservicopromotor parent;
boolean _vconectado = false;
anywheresoftware.b4a.phone.Phone _vfonestatus = null;
String _vusuariocodigo = "";
String _vusuariosenha = "";
String _vendacesso = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorvisitas = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorrelato = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaovisita = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaorelato = null;
anywheresoftware.b4a.objects.collections.List _vlinhasrelato = null;
String _vretorno = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorcnx = null;
int _n = 0;
String _vdtin = "";
String _vdtout = "";
anywheresoftware.b4a.objects.collections.Map _mapavisita = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaovisitaitem = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorvisitaitem = null;
int _y = 0;
anywheresoftware.b4a.objects.collections.Map _mapavisitaitem = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaovisitaruptura = null;
anywheresoftware.b4a.objects.collections.Map _maparelato = null;
int _result = 0;
String _text = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongeneratorvisita = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongeneratorrelato = null;
alriren.comercial.httpjob _j = null;
/**
 * Holds the Int that _enviarfoto returns; the export's own return value does not depend on it.
 */
int _vretc = 0;
int step38;
int limit38;
int step58;
int limit58;
int step76;
int limit76;
int step92;
int limit92;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this, null);return;
                case 0:
                    this.state = 1;
// An export still out (its request waits up to 150 s, the timer ticks every minute) is not started
// again, so the same rows and photos never go out twice at once.
if (parent._venviando) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");return;};
// Set before any check below, so every return path after this point has to clear it again; states
// 9 and 83 do so.
parent._venviando = anywheresoftware.b4a.keywords.Common.True;
_vconectado = anywheresoftware.b4a.keywords.Common.False;
_vfonestatus = new anywheresoftware.b4a.phone.Phone();
_vusuariocodigo = "";
_vusuariosenha = "";
_vendacesso = "";
_vcursorvisitas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorrelato = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vlistexportacaovisita = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaorelato = new anywheresoftware.b4a.objects.collections.List();
_vlinhasrelato = new anywheresoftware.b4a.objects.collections.List();
_vretorno = "";
_vconectado = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 4;
// Counts as connected when the mobile data state is CONNECTED or when the wifi_on system setting
// reads 1; either one is enough.
if ((_vfonestatus.GetDataState()).equals("CONNECTED")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_vconectado = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 4:
this.state = 7;
if ((_vfonestatus.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_vconectado = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 7:
this.state = 10;
if (_vconectado==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) {
parent._venviando = anywheresoftware.b4a.keywords.Common.False;
// Without a connection the flag is cleared before returning "ERRO", so the next tick can try
// again.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERRO");return;};
 if (true) break;

case 10:
this.state = 11;
_vcursorcnx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Credentials and server address come from the first row of CONFIGURACOES, not from the parameters
// used by _conectar_envio.
_vcursorcnx = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES"));
_vcursorcnx.setPosition(0);
_vusuariocodigo = _vcursorcnx.GetString("CD_USUARIO");
_vusuariosenha = _vcursorcnx.GetString("DS_SENHA");
if (true) break;

case 11:
this.state = 16;
// ID_AMBIENTE N selects END_ACESSO; any other value, including empty, selects END_AMBIENTE as the
// server base address.
if ((_vcursorcnx.GetString("ID_AMBIENTE")).equals("N")) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_vendacesso = _vcursorcnx.GetString("END_ACESSO");
 if (true) break;

case 15:
this.state = 16;
_vendacesso = _vcursorcnx.GetString("END_AMBIENTE");
 if (true) break;

case 16:
this.state = 17;
_vcursorcnx.Close();
if (true) break;

case 17:
this.state = 22;
// Opens Database.db3 in the starter module's database folder if the connection is not yet
// initialised.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._starter._vsql.IsInitialized())) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 22;
parent.mostCurrent._starter._vsql.Initialize(parent.mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 22:
this.state = 23;
_vlistexportacaovisita.Initialize();
_vlistexportacaorelato.Initialize();
_vlinhasrelato.Initialize();
// dt_checkout of -1 marks a visit still open, so only finished visits that are not yet marked E
// are exported.
_vcursorvisitas = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM visita_promotor v WHERE v.id_enviado <> 'E' and dt_checkout <> -1"));
// rowid is read as nr_linha so each report can later be marked sent by its exact row.
_vcursorrelato = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT (rowid) as nr_linha, * FROM relato WHERE enviado <> 'E'"));
if (true) break;

case 23:
this.state = 38;
if (_vcursorvisitas.getRowCount()>0) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 37;
step38 = 1;
// Same counted-loop shape as in _enviarfoto: with 2 pending visits, _n takes 0 and 1, and state 36
// hands each pass to state 85 for the increment.
limit38 = _vcursorvisitas.getRowCount()-1;
_n = 0 ;
this.state = 84;
if (true) break;

case 84:
this.state = 37;
if ((step38 > 0 && _n <= limit38) || (step38 < 0 && _n >= limit38)) this.state = 28;
if (true) break;

case 85:
this.state = 84;
_n = (0 + _n + step38) ;
if (true) break;

case 28:
this.state = 29;
_vcursorvisitas.setPosition(_n);
// DateTime's date format is process-wide in B4A, so this setting stays in effect for any code that
// formats dates afterwards.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_vdtin = "";
_vdtout = "";
// Check-in and check-out ticks become text: the date as dd/MM/yyyy, a space, then DateTime.Time's
// output for the same instant.
_vdtin = anywheresoftware.b4a.keywords.Common.DateTime.Date(_vcursorvisitas.GetLong("dt_checkin"))+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_vcursorvisitas.GetLong("dt_checkin"));
_vdtout = anywheresoftware.b4a.keywords.Common.DateTime.Date(_vcursorvisitas.GetLong("dt_checkout"))+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_vcursorvisitas.GetLong("dt_checkout"));
_mapavisita = new anywheresoftware.b4a.objects.collections.Map();
_mapavisita.Initialize();
_mapavisita.Put("cd_visita",_vcursorvisitas.GetString("cd_visita_android"));
_mapavisita.Put("dt_checkin",_vdtin);
_mapavisita.Put("dt_checkout",_vdtout);
_mapavisita.Put("cd_cliente",_vcursorvisitas.GetString("cd_cliente"));
_mapavisita.Put("nr_latitude_in",_vcursorvisitas.GetString("nr_latitude_in"));
_mapavisita.Put("nr_longitude_in",_vcursorvisitas.GetString("nr_longitude_in"));
_mapavisita.Put("nr_latitude_out",_vcursorvisitas.GetString("nr_latitude_out"));
_mapavisita.Put("nr_longitude_out",_vcursorvisitas.GetString("nr_longitude_out"));
_vlistexportacaovisitaitem = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaovisitaitem.Initialize();
_vcursorvisitaitem = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Items are fetched by the visit's Android code, the same value sent as cd_visita, using a bound
// parameter.
_vcursorvisitaitem = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM visita_promotor_item WHERE cd_visita = ?",new String[]{_vcursorvisitas.GetString("cd_visita_android")}));
if (true) break;

case 29:
this.state = 32;
step58 = 1;
limit58 = _vcursorvisitaitem.getRowCount()-1;
_y = 0 ;
this.state = 86;
if (true) break;

case 86:
this.state = 32;
if ((step58 > 0 && _y <= limit58) || (step58 < 0 && _y >= limit58)) this.state = 31;
if (true) break;

case 87:
this.state = 86;
_y = (0 + _y + step58) ;
if (true) break;

case 31:
this.state = 87;
_vcursorvisitaitem.setPosition(_y);
_mapavisitaitem = new anywheresoftware.b4a.objects.collections.Map();
_mapavisitaitem.Initialize();
// The server field cd_fornecedor receives the row's cd_item, while id_tipo and cd_produto are
// passed through utils._getid before being sent.
_mapavisitaitem.Put("cd_fornecedor",_vcursorvisitaitem.GetString("cd_item"));
_mapavisitaitem.Put("cd_visita",_vcursorvisitas.GetString("cd_visita_android"));
_mapavisitaitem.Put("id_tipo",parent.mostCurrent._utils._getid (processBA,_vcursorvisitaitem.GetString("id_tipo")));
_mapavisitaitem.Put("ds_observacao",_vcursorvisitaitem.GetString("ds_observacao"));
_mapavisitaitem.Put("qt_devolucao",_vcursorvisitaitem.GetString("qt_devolucao"));
_mapavisitaitem.Put("un_devolucao",_vcursorvisitaitem.GetString("un_devolucao"));
_mapavisitaitem.Put("cd_produto",parent.mostCurrent._utils._getid (processBA,_vcursorvisitaitem.GetString("cd_produto")));
_vlistexportacaovisitaitem.Add(_mapavisitaitem.getObject());
 if (true) break;

case 32:
this.state = 33;
_mapavisita.Put("itens",_vlistexportacaovisitaitem.getObject());
_vlistexportacaovisitaruptura = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaovisitaruptura.Initialize();
// The item cursor is closed and the same variable is reused for the rupture query, so each visit's
// two cursors are opened and closed in turn.
_vcursorvisitaitem.Close();
_vcursorvisitaitem = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorvisitaitem = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM visita_promotor_ruptura WHERE cd_visita = ?",new String[]{_vcursorvisitas.GetString("cd_visita_android")}));
if (true) break;

case 33:
this.state = 36;
step76 = 1;
limit76 = _vcursorvisitaitem.getRowCount()-1;
_y = 0 ;
this.state = 88;
if (true) break;

case 88:
this.state = 36;
if ((step76 > 0 && _y <= limit76) || (step76 < 0 && _y >= limit76)) this.state = 35;
if (true) break;

case 89:
this.state = 88;
_y = (0 + _y + step76) ;
if (true) break;

case 35:
this.state = 89;
_vcursorvisitaitem.setPosition(_y);
_mapavisitaitem = new anywheresoftware.b4a.objects.collections.Map();
_mapavisitaitem.Initialize();
_mapavisitaitem.Put("cd_visita",_vcursorvisitas.GetString("cd_visita_android"));
// In the rupture rows the item column is sent as cd_produto, unlike the items above where it is
// sent as cd_fornecedor.
_mapavisitaitem.Put("cd_produto",_vcursorvisitaitem.GetString("cd_item"));
_mapavisitaitem.Put("qt_estoque",_vcursorvisitaitem.GetString("qt_estoque"));
_mapavisitaitem.Put("un_estoque",_vcursorvisitaitem.GetString("un_estoque"));
_mapavisitaitem.Put("id_ruptura",_vcursorvisitaitem.GetString("id_ruptura"));
_vlistexportacaovisitaruptura.Add(_mapavisitaitem.getObject());
 if (true) break;

case 36:
this.state = 85;
_vcursorvisitaitem.Close();
// Each visit map ends up holding its header fields plus two arrays, itens and ruptura, and is
// appended to the list turned into the visitas JSON.
_mapavisita.Put("ruptura",_vlistexportacaovisitaruptura.getObject());
_vlistexportacaovisita.Add(_mapavisita.getObject());
 if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 51;
if (_vcursorrelato.getRowCount()>0) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 50;
step92 = 1;
limit92 = _vcursorrelato.getRowCount()-1;
_n = 0 ;
this.state = 90;
if (true) break;

case 90:
this.state = 50;
if ((step92 > 0 && _n <= limit92) || (step92 < 0 && _n >= limit92)) this.state = 43;
if (true) break;

case 91:
this.state = 90;
_n = (0 + _n + step92) ;
if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 49;
// Each report row gets its own handler: an exception while reading one row shows a dialog and
// skips only that row, which then appears in neither list and is not marked sent.
this.catchState = 48;
this.state = 46;
 if (true) break;

case 46:
this.state = 49;
this.catchState = 48;
_maparelato = new anywheresoftware.b4a.objects.collections.Map();
_maparelato.Initialize();
_vcursorrelato.setPosition(_n);
_maparelato.Put("cliente",_vcursorrelato.GetString("cliente").trim());
_maparelato.Put("data",_vcursorrelato.GetString("data").trim());
_maparelato.Put("motivo",_vcursorrelato.GetString("motivo").trim());
_maparelato.Put("latitude",_vcursorrelato.GetString("latitude").trim());
_maparelato.Put("longitude",_vcursorrelato.GetString("longitude").trim());
_maparelato.Put("observacao",_vcursorrelato.GetString("observacao").trim());
_vlistexportacaorelato.Add(_maparelato.getObject());
// The rowid is recorded alongside the map, so the marking step later touches only the reports that
// were really put into the request.
_vlinhasrelato.Add(_vcursorrelato.GetLong("nr_linha"));
 if (true) break;

case 48:
this.state = 49;
this.catchState = 0;
// The dialog has a single SIM button; the sub suspends until msgbox_result arrives and then
// carries on with the next report.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Erro na geração do arquivo de envio de visitas..."),BA.ObjectToCharSequence("Atenção"),"SIM","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 92;
return;
case 92:
this.state = 49;
_result = (Integer) result[0];
 if (true) break;

case 49:
this.state = 91;
this.catchState = 0;
 if (true) break;

case 50:
this.state = 51;
 if (true) break;

case 51:
this.state = 83;
// When neither list has entries nothing is posted, the photo upload is skipped as well, and the
// sub returns "" through state 83.
if (_vlistexportacaovisita.getSize()>0 || _vlistexportacaorelato.getSize()>0) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_text = "";
// The body is a URL-encoded form with fields in this order: vendedor, senha, versao, then visitas
// and relato as JSON arrays. Each JSON field is present only when its list has entries.
_text = "vendedor="+java.net.URLEncoder.encode(_vusuariocodigo,"UTF-8");
_text = _text+"&senha="+java.net.URLEncoder.encode(_vusuariosenha,"UTF-8");
_text = _text+"&versao="+java.net.URLEncoder.encode(parent.mostCurrent._starter._vappversao,"UTF-8");
if (true) break;

case 54:
this.state = 57;
if (_vlistexportacaovisita.getSize()>0) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_jsongeneratorvisita = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongeneratorvisita.Initialize2(_vlistexportacaovisita);
_text = _text+"&visitas="+java.net.URLEncoder.encode(_jsongeneratorvisita.ToString(),"UTF-8");
 if (true) break;

case 57:
this.state = 60;
if (_vlistexportacaorelato.getSize()>0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
_jsongeneratorrelato = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongeneratorrelato.Initialize2(_vlistexportacaorelato);
_text = _text+"&relato="+java.net.URLEncoder.encode(_jsongeneratorrelato.ToString(),"UTF-8");
 if (true) break;

case 60:
this.state = 69;
// When external storage is writable, a copy of each request is saved in the VISITAS_ENVIADAS
// folder before sending.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
if (true) break;

case 63:
this.state = 68;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"VISITAS_ENVIADAS")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 68;
anywheresoftware.b4a.keywords.Common.File.MakeDir(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"VISITAS_ENVIADAS");
 if (true) break;

case 68:
this.state = 69;
// The file name is the current date and time with slashes and colons turned into dashes plus .TXT.
// The content is the base address, Android.ExportarDados?, and the body with the senha field cut
// out: vendedor=7&senha=abc&versao=2 is stored as vendedor=7&versao=2.
anywheresoftware.b4a.keywords.Common.File.WriteString(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal("")+"/VISITAS_ENVIADAS",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).replace("/","-")+"-"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).replace(":","-")+".TXT",_vendacesso+"Android.ExportarDados?"+_text.replace("&senha="+java.net.URLEncoder.encode(_vusuariosenha,"UTF-8"),""));
 if (true) break;

case 69:
this.state = 70;
_j = new alriren.comercial.httpjob();
_j._initialize (processBA,"",getObject());
// Same 150000 ms limit as the validation request; the busy flag stays set for the whole wait.
_j._getrequest ().setTimeout(150000);
// The real request goes to ExportarDadosPromotor with the form built above, password included.
_j._poststring (_vendacesso+"Android.ExportarDadosPromotor",_text);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 93;
return;
case 93:
this.state = 70;
_j = (alriren.comercial.httpjob) result[0];
if (true) break;

case 70:
this.state = 82;
// Only the job's success flag decides the outcome; the response body is not read before rows are
// marked sent.
if (_j._success ) {
this.state = 72;
}else {
this.state = 81;
}if (true) break;

case 72:
this.state = 73;
// Visit and report updates run in one transaction, so they are committed together by the
// TransactionSuccessful and EndTransaction calls in state 79.
parent.mostCurrent._starter._vsql.BeginTransaction();
if (true) break;

case 73:
this.state = 76;
if (_vlistexportacaovisita.getSize()>0) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
// Only the visits the SELECT above read and sent are marked, by their key, so open visits and
// visits finished while the request was out stay unsent.
for (_n = 0; _n <= _vcursorvisitas.getRowCount()-1; _n++) {
_vcursorvisitas.setPosition(_n);
parent.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE visita_promotor set id_enviado = 'E' WHERE id_enviado <> 'E' and cd_visita = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_vcursorvisitas.GetLong("cd_visita")}));
}
 if (true) break;

case 76:
this.state = 79;
if (_vlistexportacaorelato.getSize()>0) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
// Only the reports put in the request are marked, by their rowid, so a row skipped above and
// reports saved while the request was out stay unsent.
for (_n = 0; _n <= _vlinhasrelato.getSize()-1; _n++) {
parent.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE relato set enviado = 'E' WHERE enviado <> 'E' and rowid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_vlinhasrelato.Get(_n)}));
}
 if (true) break;

case 79:
this.state = 82;
// Commits the marks, releases the job and sets the result to OK before the photo step.
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
_j._release ();
_vretorno = "OK";
 if (true) break;

case 81:
this.state = 82;
_j._release ();
// On a failed request no row is marked, so the same visits and reports are selected and posted
// again on a later tick.
_vretorno = "ERRO";
 if (true) break;

case 82:
this.state = 83;
// Photos are uploaded after the data post whether it succeeded or failed, and the export waits for
// that upload to finish before clearing its busy flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _enviarfoto());
this.state = 94;
return;
case 94:
this.state = 83;
_vretc = (Integer) result[0];
 if (true) break;

case 83:
this.state = -1;
// Common exit for both the nothing-to-send path and the sent path: the two main cursors are closed
// and the busy flag is cleared.
_vcursorvisitas.Close();
_vcursorrelato.Close();
parent._venviando = anywheresoftware.b4a.keywords.Common.False;
if (true) {
// Returns OK after a successful post, ERRO after a failed post, and "" when there was nothing to
// send.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_vretorno);return;};
if (true) break;
            }
        } 
       catch (Exception e) {
            // Exceptions outside the per-report handler have catchState 0 and propagate out of
            // resume, skipping the flag reset in state 83.
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
        }
    }
}
}
/**
 * Empty; the jobdone events from httpjob reach the waiting resumable subs through WaitFor, with
 * the finished job as result[0].
 */
public static void _jobdone(alriren.comercial.httpjob _j) throws Exception{
}
/**
 * Empty; declares the msgbox_result event that the report error dialog in _exportar waits on.
 */
public static void _msgbox_result(int _result) throws Exception{
}
/**
 * No work on create; all sending starts from _service_start.
 */
public static String  _service_create() throws Exception{
return "";
}
/**
 * No cleanup on destroy; an export already running keeps its own state in its resumable sub
 * object.
 */
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Each start of the service creates and enables a new timer and runs one validation at once, so
 * the first send does not wait a full minute.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.objects.Timer _vtimer1 = null;
_vtimer1 = new anywheresoftware.b4a.objects.Timer();
// The event prefix vTimer1 routes ticks to _vtimer1_tick; 60*1000 gives an interval of 60000 ms,
// one minute.
_vtimer1.Initialize(processBA,"vTimer1",60*1000);
_vtimer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Its returned wrapper is ignored, so the start handler returns while the validation request is
// still waiting.
_conectar_envio();
return "";
}
/**
 * Raised once a minute by the timer enabled in _service_start.
 */
public static String  _vtimer1_tick() throws Exception{
// Every tick validates again; _exportar returns at once while the previous export is still out.
_conectar_envio();
return "";
}
}
