package alriren.comercial;

import anywheresoftware.b4a.BA;

public class dbutils {
/**
 * Single instance through which the resumable sub below reaches the module fields, such as the
 * starter's connection.
 */
private static dbutils mostCurrent = new dbutils();
public static Object getObject() {
    // The module is used only through its static methods; asking it for an instance object always
    // throws.
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * References to the app's other modules, one per field; each is left null in this code.
 */
public alriren.comercial.httputils2service _httputils2service = null;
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
public alriren.comercial.xuiviewsutils _xuiviewsutils = null;
/**
 * Compares the search column of every row as text with _valor, with no early exit, so a later
 * match overwrites an earlier one. No match leaves "". The cursor is left on its last row.
 * Example: rows (1,A), (2,B), (1,C), searching column 0 for "1" and returning column 1, give "C".
 */
public static String  _buscadadoscursor(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor,String _valor,int _colunabusca,int _colunaretorno) throws Exception{
String _resultado = "";
int _i = 0;
// Returns the value of the return column from the last row whose search column equals the value
{
// limit1 is the row count minus one, so with zero rows the loop body never runs and "" is
// returned.
final int limit1 = _cursor.getRowCount()-1;
_i = 0 ;
for (;_i <= limit1 ;_i = _i + 1 ) {
_cursor.setPosition(_i);
if (_cursor.GetString2(_colunabusca).equals(_valor)) { 
_resultado = _cursor.GetString2(_colunaretorno);
 };
 }
};
return _resultado;
}
public static anywheresoftware.b4a.objects.collections.Map  _comparareincluircolunas(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db) throws Exception{
anywheresoftware.b4a.objects.collections.Map _diferencas = null;
anywheresoftware.b4a.objects.collections.List _tabelaslocal = null;
anywheresoftware.b4a.objects.collections.List _tabelasexternal = null;
String _tabelaext = "";
anywheresoftware.b4a.objects.collections.List _colunasadicionadas = null;
_diferencas = new anywheresoftware.b4a.objects.collections.Map();
_diferencas.Initialize();
_tabelaslocal = new anywheresoftware.b4a.objects.collections.List();
_tabelaslocal = _obterlistatabelas(_ba,_db,"");
_tabelasexternal = new anywheresoftware.b4a.objects.collections.List();
// Tables of the database attached as db2
_tabelasexternal = _obterlistatabelas(_ba,_db,"db2.");
{
final anywheresoftware.b4a.BA.IterableList group2 = _tabelasexternal;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_tabelaext = BA.ObjectToString(group2.Get(index2));
// IndexOf matches names exactly, so a name that differs only in letter case counts as missing
// here.
if (_tabelaslocal.IndexOf(_tabelaext)!=-1) { 
_colunasadicionadas = new anywheresoftware.b4a.objects.collections.List();
_colunasadicionadas = _comparareincluirestruturastabela(_ba,_db,_tabelaext);
// Shared tables with nothing added stay out of the map, so an empty result means no column was
// added.
if (_colunasadicionadas.getSize()>0) { 
_diferencas.Put(_tabelaext,_colunasadicionadas.getObject());
 };
 }else {
// The table is only reported; no CREATE TABLE is issued for it.
_diferencas.Put(_tabelaext,"Tabela não encontrada no banco anexado");
 };
 }
};
// The log message depends only on whether the map is empty.
if (_diferencas.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("833488915","Todas as tabelas e colunas estão sincronizadas.",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("833488917","Diferenças encontradas e corrigidas (colunas adicionadas): "+BA.ObjectToString(_diferencas),0);
 };
return _diferencas;
}
/**
 * Adds to the local copy of _tabelanome every column that db2's copy has and the local one lacks,
 * and returns their names. Columns only in the local table are not touched. Types, NOT NULL and
 * defaults come from the db2 description.
 */
public static anywheresoftware.b4a.objects.collections.List  _comparareincluirestruturastabela(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db,String _tabelanome) throws Exception{
anywheresoftware.b4a.BA _ba1 = null;
anywheresoftware.b4a.objects.collections.List _colunasadicionadas = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rsl = null;
anywheresoftware.b4a.objects.collections.Map _colunaslocal = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rsext = null;
anywheresoftware.b4a.objects.collections.Map _colunasexternal = null;
anywheresoftware.b4a.BA.IterableList _nomescolunasext = null;
int _i = 0;
String _nomecoluna = "";
Object[] _detalhesexterno = null;
String _tipo = "";
boolean _notnull = false;
boolean _primarykey = false;
String _dfltvalue = "";
String _sqladd = "";
String _s = "";
_ba1 = _ba;
_colunasadicionadas = new anywheresoftware.b4a.objects.collections.List();
_colunasadicionadas.Initialize();
_rsl = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rsl = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _db.ExecQuery("PRAGMA table_info("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tabelanome)+")"));
_colunaslocal = new anywheresoftware.b4a.objects.collections.Map();
_colunaslocal = _extrairestrutura(_ba,_rsl);
_rsext = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rsext = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _db.ExecQuery("PRAGMA db2.table_info("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tabelanome)+")"));
_colunasexternal = new anywheresoftware.b4a.objects.collections.Map();
_colunasexternal = _extrairestrutura(_ba,_rsext);
_nomescolunasext = _colunasexternal.Keys();
{
final int groupLen16 = _nomescolunasext.getSize();
_i = 0 ;
for (;_i < groupLen16 ;_i++ ) {
_nomecoluna = BA.ObjectToString(_nomescolunasext.Get(_i));
// Columns present only in the attached database are added to the local table
if (_colunaslocal.ContainsKey(_nomecoluna)==anywheresoftware.b4a.keywords.Common.False) { 
_detalhesexterno = (Object[])(_colunasexternal.Get(_nomecoluna));
_tipo = BA.ObjectToString(_detalhesexterno[0]);
_notnull = BA.ObjectToBoolean(_detalhesexterno[1]);
_primarykey = BA.ObjectToBoolean(_detalhesexterno[2]);
_dfltvalue = BA.ObjectToString(_detalhesexterno[3]);
// Example: for table CLIENTES and column EMAIL of type TEXT, NOT NULL, default '' this builds
// "ALTER TABLE CLIENTES ADD COLUMN EMAIL TEXT NOT NULL DEFAULT ''".
_sqladd = "ALTER TABLE "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tabelanome)+" ADD COLUMN "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_nomecoluna)+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tipo);
// SQLite rejects ADD COLUMN ... NOT NULL without a non-null default; such a statement fails and
// ends in the catch below.
if (_notnull==anywheresoftware.b4a.keywords.Common.True) { 
_sqladd = _sqladd+" NOT NULL";
 };
if (_dfltvalue!= null && _dfltvalue.equals("") == false) { 
_sqladd = _sqladd+" DEFAULT "+_dfltvalue;
 };
// A failing ALTER is only logged, and the loop moves on to the next column.
try {
_db.ExecNonQuery(_sqladd);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba1 : _ba.processBA).setLastException(e);
_s = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba));
anywheresoftware.b4a.keywords.Common.LogImpl("833619994",_s,0);
 };
// The column name is recorded whether or not the ALTER above succeeded.
_colunasadicionadas.Add(_nomecoluna);
 };
 }
};
return _colunasadicionadas;
}
/**
 * Deletes the rows whose columns equal every value in the map, using bound parameters. Example:
 * table T with map {A=1, B="x"} runs "DELETE FROM [T] WHERE [A] = ? AND [B] = ?" with the
 * arguments [1, "x"].
 */
public static String  _deleterecord(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db,String _tabela,anywheresoftware.b4a.objects.collections.Map _wherefieldequals) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("DELETE FROM [").Append(_tabela).Append("] WHERE ");
// An empty map logs and returns before the database is touched, so a DELETE with no conditions is
// never run from here.
if (_wherefieldequals.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("833751045","WhereFieldEquals map empty!",0);
return "";
 };
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
{
final int step7 = 1;
final int limit7 = _wherefieldequals.getSize()-1;
_i = 0 ;
for (;_i <= limit7 ;_i = _i + step7 ) {
// Conditions after the first are joined with AND, so every key must match.
if (_i>0) { 
_sb.Append(" AND ");};
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] = ?");
// Values are added in key order, matching the order of the ? placeholders.
_args.Add(_wherefieldequals.GetValueAt(_i));
 }
};
_db.BeginTransaction();
// A failing statement still ends the transaction (rolled back) before its error goes to the caller.
try {
_db.ExecNonQuery2(_sb.ToString(),_args);
_db.TransactionSuccessful();
} finally {
_db.EndTransaction();
}
return "";
}
/**
 * _criteria is raw SQL text appended after Where, and an empty _criteria deletes every row of the
 * table. Unlike _deleterecord, this method does not bracket the table name and does not open a
 * transaction. Errors are logged and not passed to the caller.
 */
public static String  _deleterecords(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db,String _tabela,String _criteria) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
if (_criteria.equals("") == false) { 
_sb.Initialize().Append("DELETE FROM ").Append(_tabela).Append(" Where ").Append(_criteria);
 }else {
_sb.Initialize().Append("DELETE FROM ").Append(_tabela);
 };
try {
_db.ExecNonQuery(_sb.ToString());
 } 
       catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("833882122",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
return "";
}
public static anywheresoftware.b4a.objects.collections.Map  _extrairestrutura(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _nomecoluna = "";
String _tipodecoluna = "";
boolean _isnotnull = false;
boolean _isprimarykey = false;
String _defaultvalue = "";
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Maps each column name to {type, not null, primary key, default value}
while (_rs.NextRow()) {
_nomecoluna = _rs.GetString("name");
_tipodecoluna = _rs.GetString("type");
_isnotnull = _rs.GetInt("notnull")==1;
_isprimarykey = _rs.GetInt("pk")==1;
_defaultvalue = _rs.GetString("dflt_value");
_m.Put(_nomecoluna,new Object[]{_tipodecoluna,_isnotnull,_isprimarykey,_defaultvalue});
 }
;
_rs.Close();
return _m;
}
/**
 * Holds no module state and only returns "".
 */
public static String  _globals(anywheresoftware.b4a.BA _ba) throws Exception{
return "";
}
/**
 * Inserts each map in the list as one row, all inside one transaction. The statement is rebuilt
 * for each map, so maps may carry different keys. Example: {ID=5, NOME="a"} into T gives "INSERT
 * INTO [T] ([ID], [NOME]) VALUES (?, ?)" with [5, "a"]. An empty list commits an empty
 * transaction.
 */
public static String  _insertmaps(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db,String _tabela,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
anywheresoftware.b4a.BA _ba1 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbcolumns = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbquestions = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _values = null;
anywheresoftware.b4a.objects.collections.Map _fields = null;
int _j = 0;
String _key = "";
Object _value = null;
_ba1 = _ba;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sbcolumns = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sbquestions = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_i = 0;
_values = new anywheresoftware.b4a.objects.collections.List();
_db.BeginTransaction();
try {
{
final int step8 = 1;
final int limit8 = _list.getSize()-1;
_i = 0 ;
for (;_i <= limit8 ;_i = _i + step8 ) {
// The builders and the value list are reset for each map, so no text or values carry over between
// rows.
_sb.Initialize();
_sbcolumns.Initialize();
_sbquestions.Initialize();
_values.Initialize();
_sb.Append("INSERT INTO ["+_tabela+"] (");
_fields = new anywheresoftware.b4a.objects.collections.Map();
// Each list element must be a java.util.Map. Any other type fails this cast and ends in the catch.
_fields = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list.Get(_i))));
{
final int step13 = 1;
final int limit13 = _fields.getSize()-1;
_j = 0 ;
for (;_j <= limit13 ;_j = _j + step13 ) {
_key = BA.ObjectToString(_fields.GetKeyAt(_j));
_value = _fields.GetValueAt(_j);
if (_j>0) { 
_sbcolumns.Append(", ");
_sbquestions.Append(", ");
 };
_sbcolumns.Append("[").Append(_key).Append("]");
_sbquestions.Append("?");
_values.Add(_value);
 }
};
_sb.Append(_sbcolumns.ToString()).Append(") VALUES (").Append(_sbquestions.ToString()).Append(")");
_db.ExecNonQuery2(_sb.ToString(),_values);
 }
};
// Reached only if every insert succeeded. After a caught error it is skipped, and EndTransaction
// rolls back all rows, including those already inserted.
_db.TransactionSuccessful();
 } 
       catch (Exception e28) {
			(_ba.processBA == null ? _ba1 : _ba.processBA).setLastException(e28);
// The error is logged and shown as a long toast but not rethrown, so callers cannot tell a
// rollback from success.
anywheresoftware.b4a.keywords.Common.LogImpl("833357857",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
// Runs both after a commit and after a caught error, so the transaction opened above is closed in
// both cases.
_db.EndTransaction();
return "";
}
/**
 * _prefixo selects the schema: "" reads the main database and "db2." the attached one. SQLite's
 * own tables (sqlite_…) are left out, and the names come back sorted.
 */
public static anywheresoftware.b4a.objects.collections.List  _obterlistatabelas(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db,String _prefixo) throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.Initialize();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _db.ExecQuery("SELECT name FROM "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_prefixo)+"sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' ORDER BY name"));
while (_rs.NextRow()) {
_ls.Add(_rs.GetString("name"));
 }
;
_rs.Close();
return _ls;
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts the resumable sub, which runs until its Sleep and then returns to the caller; the detach
 * of db2 runs when the sleep ends. The parent passed in is null. Through it the sub reaches only
 * static members, which Java resolves without an instance.
 */
public static void  _verifica_banco(anywheresoftware.b4a.BA _ba) throws Exception{
ResumableSub_Verifica_Banco rsub = new ResumableSub_Verifica_Banco(null,_ba);
rsub.resume((_ba.processBA != null ? _ba.processBA : _ba), null);
}
/**
 * State machine driven by the while/switch in resume. Each case sets the next state before doing
 * its work, and "if (true) break" leaves the switch so the loop re-enters with that state. The
 * version check and the recreation happen only when CONFIGURACOES has a row. Cleanup, attach and
 * column sync run on every path.
 */
public static class ResumableSub_Verifica_Banco extends BA.ResumableSub {
public ResumableSub_Verifica_Banco(alriren.comercial.dbutils parent,anywheresoftware.b4a.BA _ba) {
this.parent = parent;
this._ba = _ba;
}
alriren.comercial.dbutils parent;
anywheresoftware.b4a.BA _ba;
/**
 * Cursor over CONFIGURACOES, opened in state 0 and closed in state 19. It carries the user
 * settings read before a recreation.
 */
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorcnx = null;

@Override
public void resume(final anywheresoftware.b4a.BA bapr, final Object[] result) throws Exception {
while (true) {
switch (state) { 
	case -1: {
return;
}

case 0:
this.state = 1;
_vcursorcnx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorcnx = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES"));
 if (true) break;

case 1:
this.state = 19;
// With no rows the sub jumps to state 19, so there is no version check and no recreation, but the
// attach and the column sync still run.
if (_vcursorcnx.getRowCount()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_vcursorcnx.setPosition(0);
 if (true) break;

case 4:
this.state = 18;
// A different database version recreates the database from the assets
if ((_vcursorcnx.GetString("NR_SERIALVERSAO")).equals(parent.mostCurrent._starter._vbdversao) == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The connection is closed before its file is deleted and replaced.
parent.mostCurrent._starter._vsql.Close();
 if (true) break;

case 7:
this.state = 10;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._vpathdb,"Database.db3")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.File.Delete(parent.mostCurrent._starter._vpathdb,"Database.db3");
 if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Database.db3",parent.mostCurrent._starter._vpathdb,"Database.db3");
// Reopens the shared connection on the fresh copy; False means the file is not created if it is
// missing.
parent.mostCurrent._starter._vsql.Initialize(parent.mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 11:
this.state = 14;
// The toast appears only if the reopen left the connection initialized.
if (parent.mostCurrent._starter._vsql.IsInitialized()) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Banco de dados Recriado!"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 14:
this.state = 17;
if (_vcursorcnx.getRowCount()>0) { 
this.state = 16;
}if (true) break;

case 16: {
this.state = 17;
// Restores the user settings read before the database was recreated
_vcursorcnx.setPosition(0);
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add(_vcursorcnx.GetString("CD_USUARIO"));
_args.Add(_vcursorcnx.GetString("DS_SENHA"));
_args.Add(_vcursorcnx.GetString("NM_USUARIO"));
_args.Add(_vcursorcnx.GetString("ID_AMBIENTE"));
// The UPDATE has no WHERE clause, so every row of the new CONFIGURACOES receives these four
// values.
parent.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE CONFIGURACOES SET CD_USUARIO=?, DS_SENHA=?, NM_USUARIO=?, ID_AMBIENTE=?",_args);
 if (true) break;
}

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = 19;
;
 if (true) break;

case 19:
this.state = 22;
_vcursorcnx.Close();
// A temp copy left by an earlier run is deleted, so the copy below starts fresh.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DatabaseTemp.db3")) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DatabaseTemp.db3");
 if (true) break;

case 22:
this.state = -1;
// Attaches a fresh copy of the asset database as db2 to add missing columns
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Database.db3",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DatabaseTemp.db3");
anywheresoftware.b4a.keywords.Common.LogImpl("833423386","ATTACH DATABASE '"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DatabaseTemp.db3")+"' AS db2",0);
// The file path is embedded between single quotes in the statement text.
parent.mostCurrent._starter._vsql.ExecNonQuery("ATTACH DATABASE '"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DatabaseTemp.db3")+"' AS db2");
// Must run while db2 is attached, because every "db2." query in the comparison depends on it.
parent._comparareincluircolunas(_ba,parent.mostCurrent._starter._vsql);
// Sleep records state 23 as the resume point and returns. After 2000 ms the loop re-enters at case
// 23.
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,2000);
this.state = 23;
return;
case 23:
this.state = -1;
;
// Detaching does not delete DatabaseTemp.db3; the file stays until the next run of this sub
// reaches state 19.
parent.mostCurrent._starter._vsql.ExecNonQuery("DETACH DATABASE db2");
 if (true) break;

default:
 if (true) break;
}
}
}
}
}
