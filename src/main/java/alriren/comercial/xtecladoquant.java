/*
 * Shows an on-screen keypad panel for entering the quantity, discount and unit price of one
 * product, then returns the result to a caller module by sub name. _initialize must run first. It
 * reads the product's prices from the shared database and lists each packaging, plus any tiered
 * discounts, as a radio option. It also builds three linked boxes and a key grid, then clicks the
 * chosen option so _vradio_click loads that option's limits from its tag. Each key press starts
 * the resumable xButton_Click handler, which edits the box named by _editfocus, keeps discount,
 * price and total in step, validates on save and calls the return sub.
 */
package alriren.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;

/**
 * One instance owns one keypad panel. Its fields hold both the views and the pricing limits of the
 * option currently selected, and every event handler below reads and writes those same fields.
 */
public class xtecladoquant
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {
    /**
     * Sub lookup table shared by all instances of the class. The first instance to initialize
     * fills it, and later instances reuse it instead of loading it again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA context is created only on the first call. The globals are reset on every call, so
     * each _initialize starts from the defaults set in _class_globals, including fresh view
     * wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "alriren.comercial.xtecladoquant");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals method is invoked by reflection. Otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", alriren.comercial.xtecladoquant.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _xeditvalor = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _xeditquant = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _xeditdesco = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _xeditunit = null;
    public anywheresoftware.b4a.objects.PanelWrapper _xpanelteclado = null;
    /**
     * Caller module that receives both the return sub call and vPanelTeclado_Click. _xretorno
     * holds the name of that return sub, and the sub is called only when SubExists finds it.
     */
    public Object _xmodulo = null;
    public String _xretorno = "";
    /**
     * _xedit, _xeditvlr and _xeditunid wrap the caller's own quantity, price and packaging boxes.
     * They are only read here, to seed the keypad boxes and to choose which option starts
     * selected.
     */
    public anywheresoftware.b4a.objects.EditTextWrapper _xedit = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _xeditvlr = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _xeditunid = null;
    public boolean _xvisivel = false;
    /**
     * Keypad mode. "N" gives a comma key and a save key, and "P" gives an ABC key and a search
     * key. Digits are appended differently in each mode.
     */
    public String _xtipo = "";
    /**
     * Maximum number of digits after the comma for the box being typed. The key handler sets it to
     * 2 for price and discount and to 0 for quantity, so the caller's value only matters until the
     * first key press.
     */
    public int _xdecimal = 0;
    public anywheresoftware.b4a.objects.LabelWrapper _xlabel = null;
    public String _xproduto = "";
    /**
     * Tag of the selected option, in the layout shown where tags are built. Its first field
     * becomes the packaging in the result. The default splits so that a single space is the
     * packaging.
     */
    public String _xradioselec = "";
    /**
     * Holds "Q", "D" or "V" to say which of the quantity, discount and price boxes receives key
     * presses. The focus handlers and the ENTER key set it, and any value other than "V" or "D"
     * routes keys to quantity.
     */
    public String _editfocus = "";
    /**
     * Price text with a comma decimal. It fills the price box when the caller gave none, and ENTER
     * uses it to refill an emptied price.
     */
    public String _valorinicial = "";
    public anywheresoftware.b4a.objects.IME _ime = null;
    /**
     * 1 lets the discount and price boxes be edited by keys. With any other value their digit,
     * comma and backspace keys are ignored, though the finishing keys still work.
     */
    public int _vpermitedesc = 0;
    /**
     * Percent limits above and below _vprecobase that a saved price may reach. With 0 on a side,
     * no price beyond the base is accepted on that side.
     */
    public double _vtoleracima = 0;
    public double _vtolerabaixo = 0;
    /**
     * Reference price of the selected option. The discount percent, the price derived from a
     * discount and the unit box are all computed from it.
     */
    public double _vprecobase = 0;
    /**
     * Minimum quantity in packages. It is above 0 only when a tiered option is selected, because
     * base option tags carry 0 in that field.
     */
    public double _vquantminima = 0;
    /**
     * When above 0, a saved quantity must be a multiple of this. It also drives the coloured
     * multiple indicator.
     */
    public double _vquantmultiplo = 0;
    /**
     * Minimum quantity read from the product row by _pega_descricao. It is checked on save.
     */
    public int _vpedidominimo = 0;
    public double _vmargem = 0;
    public int _vestoque = 0;
    /**
     * Icon label whose colour shows the multiple check: green when quantity modulo the multiple is
     * 0, red otherwise or after an error.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _vlabelmultiplo = null;
    /**
     * Shows quantity times price with two comma decimals. It is refreshed after key presses and
     * option taps.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _vlabeltotal = null;
    /**
     * Price of the option whose packaging matches the caller's. A tiered option is preselected
     * only when the caller's price does not exceed it.
     */
    public double _vvalorbase = 0;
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
 * Resets every field to its start value. _editfocus starts on "Q", so keys go to quantity until
 * focus moves.
 */
public String  _class_globals() throws Exception{
_xeditvalor = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditquant = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditdesco = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditunit = new anywheresoftware.b4a.objects.EditTextWrapper();
_xpanelteclado = new anywheresoftware.b4a.objects.PanelWrapper();
_xmodulo = new Object();
_xretorno = "";
_xedit = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditvlr = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditunid = new anywheresoftware.b4a.objects.EditTextWrapper();
_xvisivel = false;
_xtipo = "";
_xdecimal = 0;
_xlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_xproduto = "";
_xradioselec = " _0.00";
_editfocus = "Q";
_valorinicial = "";
_ime = new anywheresoftware.b4a.objects.IME();
// Price limits start at 1 and quantity limits at 0. The selected option's values replace them in
// _initialize and again in _vradio_click.
_vpermitedesc = 1;
_vtoleracima = 1;
_vtolerabaixo = 1;
_vprecobase = 1;
_vquantminima =0;
_vquantmultiplo = 0;
_vpedidominimo = 0;
_vmargem = 0;
_vestoque = 0;
_vlabelmultiplo = new anywheresoftware.b4a.objects.LabelWrapper();
_vlabeltotal = new anywheresoftware.b4a.objects.LabelWrapper();
_vvalorbase = 0;
return "";
}
/**
 * Hides the keypad and detaches it from its parent. The key handler calls it before sending a
 * result back.
 */
public String  _hide() throws Exception{
_xpanelteclado.setVisible(__c.False);
_xpanelteclado.RemoveView();
return "";
}
/**
 * _panel hosts the keypad and _mymodule/_returnsub name the callback. The three views are the
 * caller's boxes, _tipoedit is the keypad mode, _decimais is the initial decimal limit and
 * _produto is the product id used in every query.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,Object _mymodule,String _returnsub,anywheresoftware.b4a.objects.ConcreteViewWrapper _edittext,anywheresoftware.b4a.objects.ConcreteViewWrapper _edit_vlr,anywheresoftware.b4a.objects.ConcreteViewWrapper _edit_unidade,String _tipoedit,String _legenda,int _decimais,String _produto) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ButtonWrapper _sbutton = null;
anywheresoftware.b4a.objects.ImageViewWrapper _vicone = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _vscroll = null;
int _novatop = 0;
int _novoleft = 0;
int _ntop = 0;
CompoundButtonWrapper.RadioButtonWrapper _vradio = null;
CompoundButtonWrapper.RadioButtonWrapper _vradio1 = null;
CompoundButtonWrapper.RadioButtonWrapper _vradios = null;
String _vsql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _vtabela = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vtabela2 = null;
String _sqlcarrega = "";
String _sqlexiste = "";
String _existe = "";
double _vquantemb = 0;
double _vquantminemb = 0;
double _vvalor = 0;
anywheresoftware.b4a.objects.LabelWrapper _vlabelqtdade = null;
anywheresoftware.b4a.objects.LabelWrapper _vlabeldesco = null;
anywheresoftware.b4a.objects.LabelWrapper _vlabelpreco = null;
anywheresoftware.b4a.objects.LabelWrapper _vlabelvalor = null;
anywheresoftware.b4a.agraham.reflection.Reflection _vreflection = null;
// The callback target and the caller's boxes are stored first because the option loop and the box
// setup below read them.
_xmodulo = _mymodule;
_xretorno = _returnsub;
_xedit = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_edittext.getObject()));
_xeditvlr = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_edit_vlr.getObject()));
_xeditunid = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_edit_unidade.getObject()));
_xtipo = _tipoedit;
_xdecimal = _decimais;
_xproduto = _produto;
// The IME object is used further down to restrict the characters each entry box accepts.
_ime.Initialize("");
if (_xpanelteclado.IsInitialized()) { 
_xpanelteclado.RemoveView();};
// The event prefix xPanelTeclado routes taps on the panel background to _xpanelteclado_click.
_xpanelteclado.Initialize(ba,"xPanelTeclado");
_xpanelteclado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(233,233,233));
_xpanelteclado.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent(24));
// Scrollable list with the packaging options of the product
_vscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_vscroll.Initialize(ba,0);
_vtabela = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vtabela2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The query takes the union of network prices (preco_rede for the client's network, flag 0) and
// table prices (preco_base for the selected table, flag 1). The outer filter keeps only rows whose
// flag equals the lowest flag of both parts, so any network price hides the table prices. A table
// price is valor*(100+client rappel*supplier rappel)/100*(100+payment acrescimo)/100, rounded to 2
// decimals. For example, valor 10 with rappels 2*1 and acrescimo 5 gives 10*1.02*1.05 = 10.71.
_sqlcarrega = "Select  embalagem, Round(valor,2) preco_final, qtdeEmbalagem, IFNULL(preco_unitario,0) preco_unitario, embalagemPadrao, permiteDesconto, toleranciaCima, toleranciaBaixo, embEscalonada, multiplo from   (Select  embalagem, valor, Round ( valor / (Select pe.quantidadeEmbalagem from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) ,2) preco_unitario, embalagemPadrao,   0 permiteDesconto, (Select pe.quantidadeEmbalagem from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) qtdeEmbalagem, 0 toleranciaCima, 0 toleranciaBaixo, embEscalonada, (Select pe.multiplo from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) multiplo  from    preco_rede pr   where   pr.rede = (Select rede from cliente where idCliente = "
+ utils._get_parametro(ba,"CODIGO_CLIENTE") + ")   And     pr.produto = '" + _xproduto
+ "'   union    Select  pb.embalagem,  Round( pb.valor * (100 + (Select x.pr_rappel from cliente x where x.idCliente = "
+ utils._get_parametro(ba,"CODIGO_CLIENTE")
+ ") * (select for.rappel from produto pro, fornecedor for where pro.idProduto = pb.produto and pro.fornecedor = for.id ) ) / 100 * ( ( 100 +    (Select Round(y.pr_acrescimo,4) from condicao_pag_tabela y where y.id_condicao = '"
+ utils._get_parametro(ba,"CONDICAO_SELECIONADA")
+ "'    And y.id_tabela = pb.tabela )  )/ 100) ,2) preco_final  , Round( pb.precoUnitario * (100 + (Select Round(x.pr_rappel,4) from cliente x where x.idCliente = "
+ utils._get_parametro(ba,"CODIGO_CLIENTE")
+ ") * (select for.rappel from produto pro, fornecedor for where pro.idProduto = pb.produto and pro.fornecedor = for.id ) ) / 100 * ( ( 100 + (Select ROUND(y.pr_acrescimo,4) from condicao_pag_tabela  y where y.id_condicao = '"
+ utils._get_parametro(ba,"CONDICAO_SELECIONADA")
+ "' AND y.id_tabela = pb.tabela))/ 100) ,2) preco_unitario , embalagemPadrao,  1 permite_desconto, pb.qtdeEmbalagem, pb.toleranciaCima, pb.toleranciaBaixo, embEscalonada, (Select pe.multiplo from produto_embalagem pe where pb.produto = pe.produto And pb.embalagem = pe.embalagem) multiplo   from preco_base pb    where pb.tabela = '"
+ utils._get_parametro(ba,"TABELA_SELECIONADA") + "'    And pb.produto = '" + _xproduto
+ "'     ) As a1    where  permiteDesconto = (Select Min(permite_desconto) from    (Select  embalagem, valor, valor / (Select pe.quantidadeEmbalagem from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) preco_unitario, 0 permite_desconto, embEscalonada  from    preco_rede pr   where   pr.rede = (Select rede from cliente where idCliente = "
+ utils._get_parametro(ba,"CODIGO_CLIENTE") + ")   And     pr.produto = '" + _xproduto
+ "'   union    Select  pb.embalagem,  Round( pb.valor * (100 + (Select x.pr_rappel from cliente x where x.idCliente = "
+ utils._get_parametro(ba,"CODIGO_CLIENTE")
+ ")) / 100 * ( ( 100 +    (Select Round(y.pr_acrescimo,4) from condicao_pag_tabela y where y.id_condicao = '"
+ utils._get_parametro(ba,"CONDICAO_SELECIONADA")
+ "'    And y.id_tabela = pb.tabela )  )/ 100) ,2) preco_final  ,Round( pb.precoUnitario * (100 + (Select Round(x.pr_rappel,4) from cliente x where x.idCliente = "
+ utils._get_parametro(ba,"CODIGO_CLIENTE")
+ ")) / 100 * ( ( 100 + (Select ROUND(y.pr_acrescimo,4) from condicao_pag_tabela  y where y.id_condicao = '"
+ utils._get_parametro(ba,"CONDICAO_SELECIONADA")
+ "' AND y.id_tabela = pb.tabela))/ 100) ,2) preco_unitario , 1 permite_desconto, embEscalonada   from preco_base pb   where pb.tabela = '"
+ utils._get_parametro(ba,"TABELA_SELECIONADA") + "'   And pb.produto = '" + _xproduto + "'))";
// The composed query is written to query.sql in the app's external directory before it runs,
// replacing the previous copy.
anywheresoftware.b4a.keywords.Common.File.WriteString(_starter._rp.GetSafeDirDefaultExternal(""),"query.sql",_sqlcarrega);
_vtabela = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vtabela.setObject(_starter._vsql.ExecQuery(_sqlcarrega));
// Yields 1 when the client's network has a preco_rede row for this product and 0 otherwise. Tiered
// options below are offered only when it is "0".
_sqlexiste = "select  distinct  0 + ifnull((select 1 from preco_rede c where b.rede = c.rede and a.produto = c.produto),0) aqui  FROM    preco_base a, cliente b  where   b.idCliente = "+utils._get_parametro(ba,"CODIGO_CLIENTE")+" And     a.tabela =  '"+utils._get_parametro(ba,"TABELA_SELECIONADA")+"'  And     a.produto = '"+_xproduto+"'";
_existe = _starter._vsql.ExecQuerySingleResult(_sqlexiste);
// Margin must be loaded before the loop because each option's text shows it. Stock is loaded here
// for the save check.
_pega_margem(_xproduto);
_pega_estoque(_xproduto);
// Running top offset inside the scroll panel. Each option row, base or tiered, adds 28dip to it.
_novatop = anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
if (_vtabela.getRowCount()>0) { 
_vradio = new CompoundButtonWrapper.RadioButtonWrapper();
final int _vlimite = _vtabela.getRowCount()-1;
// One base radio option is built per price row, with its tiered options right after it.
for (int _i = 0 ; _i <= _vlimite; _i++) {
_vtabela.setPosition(_i);
_vradio = new CompoundButtonWrapper.RadioButtonWrapper();
// Every option uses the vRadio event prefix, so taps on base and tiered options both reach
// _vradio_click.
_vradio.Initialize(ba,"vRadio");
_vradio.setTextSize((float) (_starter._vfontsize*22*0.8));
_vradio.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Tag: embalagem_preco_permiteDesconto_toleranciaCima_toleranciaBaixo_precoBase_quantMinima_multiplo
_vradio.setTag(_vtabela.GetString("embalagem")+"_"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_vtabela.GetDouble("preco_final"),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"_"+_vtabela.GetString("permiteDesconto")+"_"+_vtabela.GetString("toleranciaCima")+"_"+_vtabela.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_vtabela.GetDouble("preco_final"))+"_0_"+BA.NumberToString(_vtabela.GetDouble("multiplo")));
// The visible text shows packaging, units per package, price, multiple and margin, with comma
// decimals.
_vradio.setText(BA.ObjectToCharSequence(_vtabela.GetString("embalagem")+"    QT: "+_vtabela.GetString("qtdeEmbalagem")+"    PRC: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_vtabela.GetDouble("preco_final"),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"    MULT: "+_vtabela.GetString("multiplo")+"    MRG: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_vmargem,1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
_vradio.setChecked(anywheresoftware.b4a.keywords.Common.False);
_vscroll.getPanel().Initialize(ba,"");
_vscroll.getPanel().AddView(_vradio.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(5),_novatop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(28));
_novatop = _novatop+anywheresoftware.b4a.keywords.Common.DipToCurrent(28);
// When the caller gave no packaging, the row flagged embalagemPadrao = 1 becomes the preselected
// option. Its values seed the fields that fill the boxes built below.
if ((_xeditunid.getText()).equals("")) { 
if ((_vtabela.GetString("embalagemPadrao")).equals(BA.NumberToString(1))) { 
_vradio.setChecked(anywheresoftware.b4a.keywords.Common.True);
_xradioselec = BA.ObjectToString(_vradio.getTag());
_valorinicial = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2(_vtabela.GetDouble("preco_final"),2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vpermitedesc = (int) (Double.parseDouble(_vtabela.GetString("permiteDesconto")));
_vtoleracima = _vtabela.GetDouble("toleranciaCima");
_vtolerabaixo = _vtabela.GetDouble("toleranciaBaixo");
_vprecobase = anywheresoftware.b4a.keywords.Common.Round2(_vtabela.GetDouble("preco_final"),2);
_vquantminima = 0;
_vquantmultiplo = _vtabela.GetInt("multiplo");
 };
// Tiered rows are listed under this packaging only when the row is flagged embEscalonada and the
// client's network has no price for the product.
if ((_vtabela.GetString("embEscalonada")).equals(BA.NumberToString(1)) && (_existe).equals("0")) { 
// Product, table and quantity 0 are substituted into the asset query template. Its second column
// is a threshold in units, and pc_desconto is a percent.
_vsql = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Lista_desconto_escalonado.sql").replace("[ID_PRODUTO]",_xproduto).replace("[ID_TABELA]",utils._get_parametro(ba,"TABELA_SELECIONADA")).replace("[QUANTIDADE]",BA.NumberToString(0));
_vtabela2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vtabela2.setObject(_starter._vsql.ExecQuery(_vsql));
if (_vtabela2.getRowCount()>0) { 
final int _vlimite2 = _vtabela2.getRowCount()-1;
for (int _vi = 0 ; _vi <= _vlimite2; _vi++) {
_vtabela2.setPosition(_vi);
_vradio1 = new CompoundButtonWrapper.RadioButtonWrapper();
_vradio1.Initialize(ba,"vRadio");
_vradio1.setTextSize((float) (_starter._vfontsize*22*0.8));
_vradio1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Units are converted to packages and then rounded up. For example, 25 units at 12 per package
// gives 2.083; Round gives 2, and since 2.083 is greater the minimum becomes 3. 24 units gives
// exactly 2.
_vquantemb = _vtabela2.GetDouble2(1)/(double)_vtabela.GetDouble("qtdeEmbalagem");
// Minimum quantity in packages, rounded up
_vquantminemb = (_vquantemb>anywheresoftware.b4a.keywords.Common.Round(_vquantemb) ? anywheresoftware.b4a.keywords.Common.Round(_vquantemb)+1 : anywheresoftware.b4a.keywords.Common.Round(_vquantemb));
// In a tiered tag the price is preco_final*(1-pc_desconto/100), the discount flag is forced to 1
// and field 6 holds the minimum packages. For example, 10.71 with 5% gives 10,17.
_vradio1.setTag(_vtabela.GetString("embalagem")+"_"+anywheresoftware.b4a.keywords.Common.NumberFormat2((_vtabela.GetDouble("preco_final")*(1-_vtabela2.GetDouble("pc_desconto")/(double)100)),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"_1_"+_vtabela.GetString("toleranciaCima")+"_"+_vtabela.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_vtabela.GetDouble("preco_final"))+"_"+BA.NumberToString(_vquantminemb)+"_"+BA.NumberToString(_vtabela.GetDouble("multiplo")));
_vradio1.setText(BA.ObjectToCharSequence(_vtabela.GetString("embalagem")+"    QT: "+_vtabela.GetString("qtdeEmbalagem")+"    PRC: "+anywheresoftware.b4a.keywords.Common.NumberFormat2((_vtabela.GetDouble("preco_final")*(1-_vtabela2.GetDouble("pc_desconto")/(double)100)),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"    MULT: "+_vtabela.GetString("multiplo")+"    QTD MIN: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_vquantminemb,1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
// When the device type is not "T", the text size is scaled a second time by the font factor.
if ((_starter._vtipoaparelho).equals("T") == false) { 
_vradio1.setTextSize((float) (_vradio1.getTextSize()*_starter._vfontsize));
 };
// Tiered options are indented 35dip and drawn in green so they stand apart from the base option
// above them.
_vradio1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,100,0));
_vradio1.setChecked(anywheresoftware.b4a.keywords.Common.False);
_vscroll.getPanel().AddView(_vradio1.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(35),_novatop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(28));
_novatop = _novatop+anywheresoftware.b4a.keywords.Common.DipToCurrent(28);
 }
 };
// The tiered cursor is closed after each base row because the next row opens a new one.
_vtabela2.Close();
 };
 }else {
// When the caller supplied a packaging, the row with that packaging is preselected instead of the
// default one. Its price also becomes _vvalorbase for the tiered test below.
if ((_xeditunid.getText()).equals(_vtabela.GetString("embalagem"))) { 
_vradio.setChecked(anywheresoftware.b4a.keywords.Common.True);
_xradioselec = BA.ObjectToString(_vradio.getTag());
_valorinicial = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2(_vtabela.GetDouble("preco_final"),2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vvalorbase = _vtabela.GetDouble("preco_final");
_vpermitedesc = (int) (Double.parseDouble(_vtabela.GetString("permiteDesconto")));
_vtoleracima = _vtabela.GetDouble("toleranciaCima");
_vtolerabaixo = _vtabela.GetDouble("toleranciaBaixo");
_vprecobase = anywheresoftware.b4a.keywords.Common.Round2(_vtabela.GetDouble("preco_final"),2);
_vquantminima = 0;
_vquantmultiplo = _vtabela.GetInt("multiplo");
 };
// Same tiered listing as above, except that each tiered option can also be preselected from the
// caller's existing price and quantity.
if ((_vtabela.GetString("embEscalonada")).equals(BA.NumberToString(1)) && (_existe).equals("0")) { 
_vsql = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Lista_desconto_escalonado.sql").replace("[ID_PRODUTO]",_xproduto).replace("[ID_TABELA]",utils._get_parametro(ba,"TABELA_SELECIONADA")).replace("[QUANTIDADE]",BA.NumberToString(0));
_vtabela2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vtabela2.setObject(_starter._vsql.ExecQuery(_vsql));
if (_vtabela2.getRowCount()>0) { 
final int _vlimite2 = _vtabela2.getRowCount()-1;
for (int _vi = 0 ; _vi <= _vlimite2; _vi++) {
_vtabela2.setPosition(_vi);
_vradio1 = new CompoundButtonWrapper.RadioButtonWrapper();
_vradio1.Initialize(ba,"vRadio");
_vradio1.setTextSize((float) (_starter._vfontsize*22*0.8));
_vradio1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_vquantemb = _vtabela2.GetDouble2(1)/(double)_vtabela.GetDouble("qtdeEmbalagem");
_vquantminemb = (_vquantemb>anywheresoftware.b4a.keywords.Common.Round(_vquantemb) ? anywheresoftware.b4a.keywords.Common.Round(_vquantemb)+1 : anywheresoftware.b4a.keywords.Common.Round(_vquantemb));
_vradio1.setTag(_vtabela.GetString("embalagem")+"_"+anywheresoftware.b4a.keywords.Common.NumberFormat2((_vtabela.GetDouble("preco_final")*(1-_vtabela2.GetDouble("pc_desconto")/(double)100)),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"_1_"+_vtabela.GetString("toleranciaCima")+"_"+_vtabela.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_vtabela.GetDouble("preco_final"))+"_"+BA.NumberToString(_vquantminemb)+"_"+BA.NumberToString(_vtabela.GetDouble("multiplo")));
_vradio1.setText(BA.ObjectToCharSequence(_vtabela.GetString("embalagem")+"    QT: "+_vtabela.GetString("qtdeEmbalagem")+"    PRC: "+anywheresoftware.b4a.keywords.Common.NumberFormat2((_vtabela.GetDouble("preco_final")*(1-_vtabela2.GetDouble("pc_desconto")/(double)100)),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"    MULT: "+_vtabela.GetString("multiplo")+"    QTD MIN: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_vquantminemb,1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
if ((_starter._vtipoaparelho).equals("T") == false) { 
_vradio1.setTextSize((float) (_vradio1.getTextSize()*_starter._vfontsize));
 };
// Selects the tiered discount that matches the price and quantity already typed
if (utils._val(ba,_xeditvlr.getText().replace(",","."))>=anywheresoftware.b4a.keywords.Common.Round2((_vtabela.GetDouble("preco_final")*(1-_vtabela2.GetDouble("pc_desconto")/(double)100)),2) && utils._val(ba,_xedit.getText())>=_vquantminemb && utils._val(ba,_xeditvlr.getText().replace(",","."))<=_vvalorbase) { 
// For example, base 10.71 and a 5% tier give 10.17. A price of 10,50 with quantity 3 against a
// 3-package minimum selects the tier, since 10.17 <= 10.50 <= 10.71.
_vradio1.setChecked(anywheresoftware.b4a.keywords.Common.True);
_valorinicial = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Round2(_vtabela.GetDouble("preco_final"),2)*(1-_vtabela2.GetDouble("pc_desconto")/(double)100),2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",");
// These values only prepare the boxes built below. The option's tag is parsed again when it is
// clicked at the end of _initialize.
_vpermitedesc = 1;
_vtoleracima = _vtabela.GetDouble("toleranciaCima");
_vtolerabaixo = 0;
_vprecobase = anywheresoftware.b4a.keywords.Common.Round2((_vtabela.GetDouble("preco_final")*(1-_vtabela2.GetDouble("pc_desconto")/(double)100)),2);
_xradioselec = BA.ObjectToString(_vradio1.getTag());
_vquantminima = _vquantminemb;
_vquantmultiplo = _vtabela.GetInt("multiplo");
// _vradio points at the chosen tiered option, so the final loop finds it among the checked
// options.
_vradio = _vradio1;
 }else {
_vradio1.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_vradio1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,100,0));
_vscroll.getPanel().Initialize(ba,"");
_vscroll.getPanel().AddView(_vradio1.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(35),_novatop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(28));
_novatop = _novatop+anywheresoftware.b4a.keywords.Common.DipToCurrent(28);
 }
 };
_vtabela2.Close();
 };
 };
 }
 }else {
// With no price rows there is nothing to click at the end.
_vradio = null;
 };
_vtabela.Close();
// The scroll content height is the option rows plus a 10dip margin. The visible scroll area is
// capped at 290dip, and set to 190dip when the device type is not "T".
_novatop = _novatop+anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
_vscroll.getPanel().setHeight(_novatop);
_vscroll.setHeight(_novatop);
if (_novatop>anywheresoftware.b4a.keywords.Common.DipToCurrent(290)) { 
_novatop = anywheresoftware.b4a.keywords.Common.DipToCurrent(290);};
if ((_starter._vtipoaparelho).equals("T") == false) { 
_novatop = anywheresoftware.b4a.keywords.Common.DipToCurrent(190);
 };
// The label, the entry boxes and the key grid stack below the scroll area, starting at _novatop.
_xpanelteclado.AddView(_vscroll.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.PerXToCurrent(99,ba),_novatop);
_xlabel.Initialize(ba,"");
_xlabel.setTextSize((float) (_starter._vfontsize*16));
_xlabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(233,233,233));
_xlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_xlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_xlabel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.DipToCurrent(5)});
// The label shows the product id and name. Its text is set at the end of _initialize.
_xpanelteclado.AddView(_xlabel.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_novatop+anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xlabel.getObject())),_starter._dcolor,5);
// The entry row starts 51dip below the scroll area, which leaves room for the 45dip label.
_ntop = _novatop+anywheresoftware.b4a.keywords.Common.DipToCurrent(51);
_xeditquant.Initialize(ba,"xEditQuant");
utils._inicializar(ba,_xeditquant,"",24,"D","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
_xeditquant.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Quantity is copied from the caller's box as a whole number, so "12,00" becomes "12". Text that
// cannot be parsed becomes "0".
if ((_xedit.getText()).equals("") == false) { 
try { 
_xeditquant.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble((_xedit.getText()).replace(",",".")),1,0,0,anywheresoftware.b4a.keywords.Common.False)));
 } 
       catch (Exception e444) {
			ba.setLastException(e444);
_xeditquant.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(("0").replace(",",".")),1,0,0,anywheresoftware.b4a.keywords.Common.False)));
 };
 }else {
_xeditquant.setText(BA.ObjectToCharSequence(_xedit.getText()));
 };
// Tags Q, D, U and V identify the quantity, discount, unit and price boxes.
_xeditquant.setTag("Q");
_xeditquant.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_xeditquant.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(233,233,233));
_xeditquant.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_xpanelteclado.AddView(_xeditquant.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditquant.getObject())),_starter._dcolor,5);
// Quantity accepts digits only. With input type none set, entry is meant to come from the key grid
// below.
_ime.SetCustomFilter(_xeditquant.getObject(),_xeditquant.INPUT_TYPE_NONE,"0123456789");
_vlabelqtdade = new anywheresoftware.b4a.objects.LabelWrapper();
_vlabelqtdade.Initialize(ba,"");
_vlabelqtdade.setText(BA.ObjectToCharSequence("Qtdade"));
_vlabelqtdade.setTextSize(10);
_xpanelteclado.AddView(_vlabelqtdade.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(5),_ntop+2,anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
// This icon label sits at the top right of the quantity box. _vradio_click and the key handler
// colour it according to the multiple check.
_vlabelmultiplo.Initialize(ba,"");
_vlabelmultiplo.setTextSize(14);
_vlabelmultiplo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_vlabelmultiplo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_vlabelmultiplo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_vlabelmultiplo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_vlabelmultiplo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xf111)));
_xpanelteclado.AddView(_vlabelmultiplo.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(15,ba),_ntop+2,anywheresoftware.b4a.keywords.Common.PerXToCurrent(14,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
_vlabelmultiplo.BringToFront();
_xeditdesco.Initialize(ba,"xEditDesco");
utils._inicializar(ba,_xeditdesco,"",24,"D","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
_xeditdesco.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The discount starts at 0 only when the base price, written with a comma, matches the shown price
// text. Otherwise it is 100 - price*100/base; for example, base 10.71 and price 10,17 give 100 -
// 94.96 = 5,04.
if (("" + BA.NumberToString(_vprecobase)).replace(".",",").equals(utils._se(ba,(_xeditvlr.getText().equals("")==false),_xeditvlr.getText(),_valorinicial))==anywheresoftware.b4a.keywords.Common.False) { 
try { 
_vvalor = Double.parseDouble(utils._se(ba,(_xeditvlr.getText().equals("")==false),_xeditvlr.getText(),_valorinicial).replace(",","."))+0;
 } 
       catch (Exception e456) {
			ba.setLastException(e456);
// If the caller's price text cannot be parsed, the initial price is used instead.
_vvalor = utils._val(ba,(_valorinicial).replace(",","."));
 };
_xeditdesco.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2(100-(_vvalor*100)/_vprecobase,2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 }else {
_xeditdesco.setText(BA.ObjectToCharSequence("0"));
 };
_xeditdesco.setTag("D");
_xeditdesco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_xeditdesco.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(233,233,233));
_xeditdesco.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_xpanelteclado.AddView(_xeditdesco.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(22,ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditdesco.getObject())),_starter._dcolor,5);
_ime.SetCustomFilter(_xeditdesco.getObject(),_xeditdesco.INPUT_TYPE_NONE,"0123456789,.");
_vlabeldesco = new anywheresoftware.b4a.objects.LabelWrapper();
_vlabeldesco.Initialize(ba,"");
_vlabeldesco.setText(BA.ObjectToCharSequence("Desconto"));
_vlabeldesco.setTextSize(10);
_xpanelteclado.AddView(_vlabeldesco.getObject(),(anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),_ntop+2,anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
// The unit box is for display only: it is disabled, has no input type and shows _vprecobase.
_xeditunit.Initialize(ba,"");
utils._inicializar(ba,_xeditunit,"",20,"D","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.True);
_xeditunit.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_xeditunit.setInputType(_xeditunit.INPUT_TYPE_NONE);
_xeditunit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_xeditunit.setTag("U");
try { 
_xeditunit.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_vprecobase,1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 } 
       catch (Exception e514) {
			ba.setLastException(e514);
_xeditunit.setText(BA.ObjectToCharSequence(""));
 };
_xeditunit.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(233,233,233));
_xeditunit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_xeditunit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_xpanelteclado.AddView(_xeditunit.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(52,ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(18,ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditunit.getObject())),_starter._dcolor,5);
_vlabelpreco = new anywheresoftware.b4a.objects.LabelWrapper();
_vlabelpreco.Initialize(ba,"");
_vlabelpreco.setText(BA.ObjectToCharSequence("Preço Unit."));
_vlabelpreco.setTextSize(10);
_xpanelteclado.AddView(_vlabelpreco.getObject(),(anywheresoftware.b4a.keywords.Common.PerXToCurrent(52,ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),_ntop+2,anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
// The price box shows the caller's price when one was given, and _valorinicial otherwise.
_xeditvalor.Initialize(ba,"xEditValor");
utils._inicializar(ba,_xeditvalor,"",20,"D","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
_xeditvalor.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_xeditvalor.setText(BA.ObjectToCharSequence(utils._se(ba,(_xeditvlr.getText().equals("")==false),_xeditvlr.getText(),_valorinicial)));
_xeditvalor.setTag("V");
_xeditvalor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_xeditvalor.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(233,233,233));
_xeditvalor.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_xpanelteclado.AddView(_xeditvalor.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(70,ba),_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditvalor.getObject())),_starter._dcolor,5);
_ime.SetCustomFilter(_xeditvalor.getObject(),_xeditvalor.INPUT_TYPE_NONE,"0123456789,.");
_vlabelvalor = new anywheresoftware.b4a.objects.LabelWrapper();
_vlabelvalor.Initialize(ba,"");
_vlabelvalor.setText(BA.ObjectToCharSequence("Valor"));
_vlabelvalor.setTextSize(10);
_vlabelvalor.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_xpanelteclado.AddView(_vlabelvalor.getObject(),(anywheresoftware.b4a.keywords.Common.PerXToCurrent(70,ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent(3)),_ntop+2,anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
_vlabeltotal.Initialize(ba,"");
_vlabeltotal.setTextSize(12);
_vlabeltotal.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_vlabeltotal.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_vlabeltotal.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_vlabeltotal.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_xpanelteclado.AddView(_vlabeltotal.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(70,ba),_ntop+2,anywheresoftware.b4a.keywords.Common.PerXToCurrent(27,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
_vlabelmultiplo.BringToFront();
// The key grid has 15 buttons, three per 33% column. Indexes 0-8 are digits 1-9, 9 starts a row as
// 0, 10 is comma or ABC by mode and 11 is backspace. 12 starts the last row with cancel, 13 is
// save or search by mode and 14 is enter.
if ((_starter._vtipoaparelho).equals("T")) { 
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(75);
_novoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
for (int _i = 0; _i <= 14 ;_i++ ) {
_sbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_vicone = new anywheresoftware.b4a.objects.ImageViewWrapper();
_sbutton.Initialize(ba,"xButton");
// Tag i+1 gives digits 1-9. The branches below overwrite the text and tag of the special keys, and
// the key handler acts on the tag only.
_sbutton.setText(BA.ObjectToCharSequence(_i+1));
_sbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sbutton.setTag(_i+1);
_sbutton.setTextSize((float) (20*_starter._vfontsize));
_sbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_vicone.Initialize(ba,"");
if (_i==3) { 
_novoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(75);
 }else if(_i==6) { 
_novoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(75);
 }else if(_i==9) { 
_novoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(75);
_sbutton.setText(BA.ObjectToCharSequence(0));
_sbutton.setTag(0);
 }else if(_i==10) { 
// In mode "P" this key has no text, and an image is laid over it further down.
if ((_xtipo).equals("P")) { 
_sbutton.setText(BA.ObjectToCharSequence(""));
_sbutton.setTag("ABC");
 };
if ((_xtipo).equals("N")) { 
_sbutton.setText(BA.ObjectToCharSequence(","));
_sbutton.setTag(",");
 };
 }else if(_i==11) { 
// The special keys show glyphs from the Material Icons typeface. What each key does depends only
// on the tag string.
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_sbutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe14a)));
_sbutton.setTextSize(20);
_sbutton.setTag("BSP");
 }else if(_i==12) { 
_novoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(55);
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_sbutton.setTextSize(20);
_sbutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe5c9)));
_sbutton.setTag("CANCEL");
 }else if(_i==13) { 
if ((_xtipo).equals("P")) { 
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_sbutton.setTextSize(20);
_sbutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe8b6)));
_sbutton.setTag("PESQUISAR");
 };
if ((_xtipo).equals("N")) { 
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_sbutton.setTextSize(20);
_sbutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe161)));
_sbutton.setTag("SALVAR");
 };
 }else if(_i==14) { 
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_sbutton.setTextSize(20);
_sbutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe31b)));
_sbutton.setTag("ENTER");
 };
// Every button raises the xButton event. In mode "P", images are added on top of the buttons at
// the same position and size.
_xpanelteclado.AddView(_sbutton.getObject(),_novoleft,_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(64));
if ((_xtipo).equals("P")) { 
if (_i==10) { 
_vicone.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_alpha.png").getObject());
_xpanelteclado.AddView(_vicone.getObject(),_novoleft,_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(64));
 }else if(_i==11) { 
_vicone.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_back.png").getObject());
_xpanelteclado.AddView(_vicone.getObject(),_novoleft,_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(64));
 }else if(_i==12) { 
_vicone.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_exit.png").getObject());
_xpanelteclado.AddView(_vicone.getObject(),_novoleft,_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(64));
 }else if(_i==13) { 
_vicone.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_search.png").getObject());
_xpanelteclado.AddView(_vicone.getObject(),_novoleft,_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(64));
 };
 };
// Moves right one column. The row-start branches reset it to 1dip.
_novoleft = _novoleft+anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba);
 }
// After the loop, _ntop is the total content height of the keypad. The panel is placed that far
// above the bottom of the screen.
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(75);
 }else {
// The compact layout uses the same grid with 54dip buttons and 55dip row steps.
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(60);
_novoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
for (int _i = 0; _i <= 14 ;_i++ ) {
_sbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_vicone = new anywheresoftware.b4a.objects.ImageViewWrapper();
_sbutton.Initialize(ba,"xButton");
_sbutton.setText(BA.ObjectToCharSequence(_i+1));
_sbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sbutton.setTag(_i+1);
_sbutton.setTextSize((float) (20*_starter._vfontsize));
_sbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_vicone.Initialize(ba,"");
if (_i==3) { 
_novoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(55);
 }else if(_i==6) { 
_novoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(55);
 }else if(_i==9) { 
_novoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(55);
_sbutton.setText(BA.ObjectToCharSequence(0));
_sbutton.setTag(0);
 }else if(_i==10) { 
if ((_xtipo).equals("P")) { 
_sbutton.setText(BA.ObjectToCharSequence(""));
_sbutton.setTag("ABC");
 };
if ((_xtipo).equals("N")) { 
_sbutton.setText(BA.ObjectToCharSequence(","));
_sbutton.setTag(",");
 };
 }else if(_i==11) { 
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_sbutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe14a)));
_sbutton.setTextSize(20);
_sbutton.setTag("BSP");
 }else if(_i==12) { 
_novoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(55);
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_sbutton.setTextSize(20);
_sbutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe5c9)));
_sbutton.setTag("CANCEL");
 }else if(_i==13) { 
if ((_xtipo).equals("P")) { 
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_sbutton.setTextSize(20);
_sbutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe8b6)));
_sbutton.setTag("PESQUISAR");
 };
if ((_xtipo).equals("N")) { 
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_sbutton.setTextSize(20);
_sbutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe161)));
_sbutton.setTag("SALVAR");
 };
 }else if(_i==14) { 
_sbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_sbutton.setTextSize(20);
_sbutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe31b)));
_sbutton.setTag("ENTER");
 };
_xpanelteclado.AddView(_sbutton.getObject(),_novoleft,_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(54));
if ((_xtipo).equals("P")) { 
if (_i==10) { 
_vicone.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_alpha.png").getObject());
_xpanelteclado.AddView(_vicone.getObject(),_novoleft,_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(54));
 }else if(_i==11) { 
_vicone.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_back.png").getObject());
_xpanelteclado.AddView(_vicone.getObject(),_novoleft,_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(54));
 }else if(_i==12) { 
_vicone.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_exit.png").getObject());
_xpanelteclado.AddView(_vicone.getObject(),_novoleft,_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(54));
 }else if(_i==13) { 
_vicone.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_search.png").getObject());
_xpanelteclado.AddView(_vicone.getObject(),_novoleft,_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent(54));
 };
 };
_novoleft = _novoleft+anywheresoftware.b4a.keywords.Common.PerXToCurrent(33,ba);
 }
_ntop = _ntop+anywheresoftware.b4a.keywords.Common.DipToCurrent(55);
 };
// The keyboard panel is anchored to the bottom of the screen
_panel.AddView(_xpanelteclado.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba)-_ntop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent(130));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xpanelteclado.getObject())),_starter._dcolor,5);
// Focus starts on quantity, which matches the start value "Q" of _editfocus.
_xeditquant.RequestFocus();
_xvisivel = _xpanelteclado.getVisible();
_xpanelteclado.BringToFront();
_xpanelteclado.setVisible(anywheresoftware.b4a.keywords.Common.True);
_xpanelteclado.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
// Loading the description also sets _vpedidominimo, which the save check reads.
_xlabel.setText(BA.ObjectToCharSequence(_xproduto+"-"+_pega_descricao(_xproduto)));
{
// The loop remembers the checked option and unchecks every option, so that the click below checks
// exactly one.
final anywheresoftware.b4a.BA.IterableList _vviews = _vscroll.getPanel();
final int _vcount = _vviews.getSize();
for (int _vindex = 0; _vindex < _vcount;_vindex++){
Object _vview = _vviews.Get(_vindex);
if (_vview instanceof android.widget.RadioButton) {
_vradios = (CompoundButtonWrapper.RadioButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(_vview));
// The last option checked above is the selected one
if (_vradios.getChecked()) { 
_vradio = _vradios;};
_vradios.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }
 }
};
// Clicking the selected option raises vRadio_Click, which loads its price data
_vreflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
// A product with no price rows has no option to click.
if (_vradio != null) { 
// If no option was checked, _vradio still holds the last base option built in the row loop, so
// that option is the one clicked.
_vreflection.Target = _vradio.getObject();
_vreflection.RunMethod("performClick");
 };
return "";
}
  /**
   * Returns the product name from the first matching row and stores its quantMinima in
   * _vpedidominimo. With no row it returns an empty string and leaves the minimum unchanged.
   */
  public String _pega_descricao(String _produto) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _vselect = null;
String _vdescricao = "";
_vselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vselect.setObject(_starter._vsql.ExecQuery2("SELECT DISTINCT nome, quantMinima FROM produto WHERE idProduto=?",new String[]{String.valueOf(_produto)}));
if (_vselect.getRowCount()>0) { 
_vselect.setPosition(0);
_vdescricao = _vselect.GetString2(0);
_vpedidominimo = _vselect.GetInt2(1);
 };
_vselect.Close();
return _vdescricao;
}
  /**
   * Reads the quantity from the first stock row for the product into _vestoque, leaving it
   * unchanged when there is no row. It returns an empty string.
   */
  public String _pega_estoque(String _produto) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _vselect = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vselect2 = null;
_vselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vselect.setObject(_starter._vsql.ExecQuery2("SELECT quantidade FROM estoque WHERE produto=?",new String[]{String.valueOf(_produto)}));
if (_vselect.getRowCount()>0) { 
_vselect.setPosition(0);
_vestoque = _vselect.GetInt2(0);
 };
_vselect.Close();
// Subtracts the quantity of the first order item of this product placed on the device
_vselect2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vselect2.setObject(_starter._vsql.ExecQuery2("SELECT pi.quantidade FROM pedido_item pi, pedido pe WHERE pe.pedidoLocal = pi.pedidoLocal AND pe.onAndroid = 1 AND produto=?",new String[]{String.valueOf(_produto)}));
if (_vselect2.getRowCount()>0) { 
_vselect2.setPosition(0);
_vestoque = _vestoque-_vselect2.GetInt2(0);
 };
_vselect2.Close();
// Overrides the computed stock, so the stock limit never applies
_vestoque = Integer.MAX_VALUE;
return "";
}
  /**
   * Stores the margem of the product's row in the selected price table into _vmargem, leaving it
   * unchanged when there is none. It returns an empty string.
   */
  public String _pega_margem(String _produto) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _vselect = null;
_vselect = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vselect.setObject(_starter._vsql.ExecQuery2("SELECT margem FROM preco_base WHERE tabela=? AND produto=?",new String[]{String.valueOf(utils._get_parametro(ba,"TABELA_SELECIONADA")),String.valueOf(_produto)}));
if (_vselect.getRowCount()>0) { 
_vselect.setPosition(0);
_vmargem = _vselect.GetDouble2(0);
 };
_vselect.Close();
return "";
}
  /**
   * The focus handlers colour the active box red and the others gray, put the cursor at the end of
   * the text and record the box in _editfocus, which routes key presses.
   */
  public String _xeditdesco_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_xeditquant.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_xeditdesco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_xeditvalor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
if (_xeditdesco.getText().length()>0) { 
_xeditdesco.setSelectionStart(_xeditdesco.getText().length());
 };
_editfocus = "D";
 };
return "";
}
  /**
   * Same pattern for quantity. It sets "Q", the start value and the fallback route for keys.
   */
  public String _xeditquant_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_xeditquant.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_xeditdesco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_xeditvalor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
if (_xeditquant.getText().length()>0) { 
_xeditquant.setSelectionStart(_xeditquant.getText().length());
 };
_editfocus = "Q";
 };
return "";
}
  /**
   * Same pattern for the price box. It routes keys to the price branch by setting "V".
   */
  public String _xeditvalor_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_xeditdesco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_xeditvalor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_xeditquant.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
if (_xeditvalor.getText().length()>0) { 
_xeditvalor.setSelectionStart(_xeditvalor.getText().length());
 };
_editfocus = "V";
 };
return "";
}
  /**
   * Taps on the keypad background are forwarded to the caller's vPanelTeclado_Click.
   */
  public String _xpanelteclado_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_xmodulo,"vPanelTeclado_Click");
return "";
}
  /**
   * Handles a tap on any option. It unchecks the radio buttons that are direct children of the
   * keypad, then parses the tapped option's tag if it is checked, or checks it again if it is not.
   */
  public String _vradio_click() throws Exception{
CompoundButtonWrapper.RadioButtonWrapper _sender = null;
CompoundButtonWrapper.RadioButtonWrapper _vradios = null;
String[] _vstrs = null;
double _vresto = 0;
_sender = (CompoundButtonWrapper.RadioButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
{
final anywheresoftware.b4a.BA.IterableList _vviews = _xpanelteclado;
final int _vcount = _vviews.getSize();
for (int _vindex = 0; _vindex < _vcount;_vindex++){
Object _vview = _vviews.Get(_vindex);
if (_vview instanceof android.widget.RadioButton) {
_vradios = (CompoundButtonWrapper.RadioButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(_vview));
_vradios.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }
 }
};
// The tag fields by index are: 1 shown price, 2 discount flag, 3 and 4 tolerances, 6 minimum
// packages and 7 multiple. The base price comes from field 1, so for a tiered option it is the
// discounted price.
if (_sender.getChecked()) { 
_xradioselec = BA.ObjectToString(_sender.getTag());
_vstrs = new String[0];
java.util.Arrays.fill(_vstrs,"");
_vstrs = anywheresoftware.b4a.keywords.Common.Regex.Split("_",BA.ObjectToString(_sender.getTag()));
_vpermitedesc = (int) (Double.parseDouble(_vstrs[2]));
_vtoleracima = Double.parseDouble(_vstrs[3]);
_vtolerabaixo = Double.parseDouble(_vstrs[4]);
_vquantminima = Double.parseDouble(_vstrs[6]);
_vquantmultiplo = Double.parseDouble(_vstrs[7]);
_vprecobase = Double.parseDouble((_vstrs[1]).replace(",","."));
// The initial price keeps its comma, which is how the boxes display prices.
_valorinicial = _vstrs[1];
try { 
_xeditunit.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_vprecobase,1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 } 
       catch (Exception e33) {
			ba.setLastException(e33);
_xeditunit.setText(BA.ObjectToCharSequence(""));
 };
try { 
if ((_xeditquant.getText()).equals("") == false) { 
try { 
// Remainder of quantity by multiple. For example, 14 % 6 = 2 turns the icon red, while 12 % 6 = 0
// turns it green.
_vresto = utils._val(ba,_xeditquant.getText())%_vquantmultiplo;
 } 
       catch (Exception e44) {
			ba.setLastException(e44);
_vresto = 0;
 };
if (_vresto==0) { 
_vlabelmultiplo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,100,0));
 }else {
_vlabelmultiplo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
if ((_xeditvalor.getText()).equals("") == false) { 
// Total is quantity * price; for example, 12 * 8,50 = 102,00.
_vlabeltotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_xeditquant.getText())*Double.parseDouble((_xeditvalor.getText()).replace(",",".")),2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 };
 };
 } 
       catch (Exception e61) {
			// Any failure in this preview restores the icon glyph and marks it red.
			ba.setLastException(e61);
_vlabelmultiplo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xf111)));
_vlabelmultiplo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 }else {
// If the tapped option reports unchecked, it is checked again and _xradioselec is reset to a blank
// packaging.
_sender.setChecked(anywheresoftware.b4a.keywords.Common.True);
_xradioselec = " _0,00";
 };
return "";
}
/**
 * Stores the sender for Sender() and reports that no sub is handled by this lookup.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty sub named after the event that the key handler waits for with WaitFor.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Starts the resumable key handler at step 0. The handler can pause on a dialog and continue
 * later.
 */
public void  _xbutton_click() throws Exception{
ResumableSub_xButton_Click rsub = new ResumableSub_xButton_Click(this);
rsub.resume(ba, null);
}
/**
 * Each case is one step. state holds the next step, and catchState holds the step to run if the
 * current one throws, where 0 rethrows. Breaking out of the switch runs the next step, and
 * returning ends or pauses the handler.
 */
public static class ResumableSub_xButton_Click extends BA.ResumableSub {
public ResumableSub_xButton_Click(alriren.comercial.xtecladoquant parent) {
this.parent = parent;
}
alriren.comercial.xtecladoquant parent;
/**
 * These values are fields rather than locals because they must survive the pause while the
 * multiple dialog is open.
 */
anywheresoftware.b4a.objects.ButtonWrapper _sbutton = null;
String[] _vdecimal = null;
double _vresto = 0;
double _vvalor = 0;
int _vmultiploabaixo = 0;
int _vmultiploacima = 0;
int _result = 0;
double _vvlr = 0;
String[] _vstr = null;
String _vresultado = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {

switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
_sbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sized by the current decimal limit, but replaced by split results before any read.
_vdecimal = new String[parent._xdecimal];
java.util.Arrays.fill(_vdecimal,"");
// The pressed key is the event sender, and its tag decides the action.
_sbutton = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Hides any system keyboard that focusing a box may have opened.
parent._ime.HideKeyboard(ba);
if (true) break;

// For every key, the multiple indicator and the total are refreshed first. Errors in this part go
// to step 25.
case 1:
//try
this.state = 26;
this.catchState = 25;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 25;
if (true) break;

case 4:
//if
this.state = 23;
if ((parent._xeditquant.getText()).equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_vresto = 0;
if (true) break;

case 7:
//try
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;

case 9:
//C
this.state = 12;
this.catchState = 11;
// Same remainder test as in _vradio_click; for example, 9 % 4 = 1 is red. A failure leaves the
// remainder at 0, which shows green.
_vresto = parent._utils._val(ba,parent._xeditquant.getText())%parent._vquantmultiplo;
 if (true) break;

case 11:
//C
this.state = 12;
this.catchState = 25;
_vresto = 0;
 if (true) break;

case 12:
//if
this.state = 17;
this.catchState = 25;
if (_vresto==0) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
//C
this.state = 17;
parent._vlabelmultiplo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,100,0));
 if (true) break;

case 16:
//C
this.state = 17;
parent._vlabelmultiplo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 17:
//if
this.state = 22;
if ((parent._xeditvalor.getText()).equals("") == false) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 22;
parent._vlabeltotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(parent._xeditquant.getText())*Double.parseDouble((parent._xeditvalor.getText()).replace(",",".")),2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 if (true) break;

case 22:
//C
this.state = 23;
;
 if (true) break;

case 23:
//C
this.state = 26;
 if (true) break;

case 25:
//C
this.state = 26;
this.catchState = 0;
// A failure restores the indicator glyph in red.
parent._vlabelmultiplo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xf111)));
parent._vlabelmultiplo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 26:
//if
this.state = 87;
this.catchState = 0;
// Validations run only for the save key, which exists in mode "N". Other keys go straight to the
// per-box handling at step 87.
if ((_sbutton.getTag()).equals("SALVAR")) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
// The price to validate is the price box text, with the comma turned into a point.
_vvalor = parent._utils._val(ba,(parent._xeditvalor.getText()).replace(",","."));
 if (true) break;

case 29:
//if
this.state = 32;
// The package minimum applies only to tiered options. For example, with a minimum of 3, a quantity
// of 2 shows the message and stops.
if (parent._vquantminima>0 && parent._utils._val(ba,parent._xeditquant.getText())+0<parent._vquantminima) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 32;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Quantidade minima abaixo do permitido = "+BA.NumberToString(parent._vquantminima)),BA.ObjectToCharSequence("Atenção"),ba);
// Returning ends the handler, so nothing is saved. The message box is shown without waiting for an
// answer.
if (true) return;

case 32:
//if
this.state = 35;
if ((parent._xeditquant.getText()).equals("")) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Quantidade invalida."),BA.ObjectToCharSequence("Atenção"),ba);
if (true) return;

case 35:
//if
this.state = 38;
// The product minimum comes from _pega_descricao. A minimum of 0 lets any quantity pass.
if (parent._utils._val(ba,parent._xeditquant.getText())<parent._vpedidominimo) { 
this.state = 37;
}if (true) break;

case 37:
//C
this.state = 38;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Quantidade não atingiu o minimo ["+BA.NumberToString(parent._vpedidominimo)+"]. "),BA.ObjectToCharSequence("Atenção"),ba);
if (true) return;

case 38:
//if
this.state = 41;
if (parent._utils._val(ba,parent._xeditquant.getText())>parent._vestoque) { 
this.state = 40;
}if (true) break;

case 40:
//C
this.state = 41;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Quantidade acima do estoque disponivel ["+BA.NumberToString(parent._vestoque)+"]."),BA.ObjectToCharSequence("Atenção"),ba);
if (true) return;

case 41:
//if
this.state = 60;
// The multiple check runs only when a multiple is set.
if (parent._vquantmultiplo>0) { 
this.state = 43;
}if (true) break;

case 43:
//C
this.state = 44;
// Nearest multiples below and above the typed quantity
_vmultiploabaixo = (int) ((Double.parseDouble(parent._xeditquant.getText())+0)/parent._vquantmultiplo);
// For quantity 7 with multiple 6, 7/6 = 1.17, so the lower multiple is 1*6 = 6 and the upper is
// int(2.17)*6 = 12.
_vmultiploacima = (int) ((Double.parseDouble(parent._xeditquant.getText())+0)/parent._vquantmultiplo+1);
_vmultiploabaixo = (int) ((_vmultiploabaixo*parent._vquantmultiplo));
_vmultiploacima = (int) ((_vmultiploacima*parent._vquantmultiplo));
if (true) break;

case 44:
//if
this.state = 59;
// A quantity equal to the lower multiple passes; for example, 12 with multiple 6 gives a lower
// multiple of 12.
if (Double.parseDouble(parent._xeditquant.getText())+0!=_vmultiploabaixo && Double.parseDouble(parent._xeditquant.getText())+0!=_vmultiploacima) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 47;
 if (true) break;

case 47:
//if
this.state = 52;
// Below a single multiple the lower choice would be 0, so it is raised to the multiple. For
// example, 4 with multiple 6 offers 6 and 6.
if (_vmultiploabaixo==0) { 
this.state = 49;
}if (true) break;

case 49:
//C
this.state = 52;
_vmultiploabaixo = (int) (parent._vquantmultiplo);
 if (true) break;

case 52:
//C
this.state = 53;
// The positive button sets the upper multiple and the negative button sets the lower one. Cancel
// leaves the quantity as typed.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Quantidade deve ser multiplo de = "+BA.NumberToString(parent._vquantmultiplo)),BA.ObjectToCharSequence("Atenção"),BA.NumberToString(_vmultiploacima),"Cancelar",BA.NumberToString(_vmultiploabaixo),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,anywheresoftware.b4a.keywords.Common.False);
// The handler pauses here. The dialog result resumes it at step 393, which stores the answer and
// continues at step 53.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 393;
return;

case 53:
//if
this.state = 58;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 55;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 57;
}if (true) break;

case 55:
//C
this.state = 58;
parent._xeditquant.setText(BA.ObjectToCharSequence(_vmultiploacima));
 if (true) break;

case 57:
//C
this.state = 58;
parent._xeditquant.setText(BA.ObjectToCharSequence(_vmultiploabaixo));
 if (true) break;

case 58:
//C
this.state = 59;
// After adjusting or cancelling, the handler ends. Save must be pressed again to check the new
// quantity.
if (true) return;

case 59:
//C
this.state = 60;
;
 if (true) break;

case 60:
//if
this.state = 73;
// The lower limit is base*(1 - tolerance/100), with both sides rounded to 2 decimals. For example,
// base 10 with 5% allows down to 9,50, so 9,40 is refused.
if (parent._vtolerabaixo!=0) { 
this.state = 62;
}else {
this.state = 68;
}if (true) break;

case 62:
//C
this.state = 63;
if (true) break;

case 63:
//if
this.state = 66;
if (anywheresoftware.b4a.keywords.Common.Round2(_vvalor,2)<anywheresoftware.b4a.keywords.Common.Round2(parent._vprecobase*(1-parent._vtolerabaixo/(double)100),2)) { 
this.state = 65;
}if (true) break;

case 65:
//C
this.state = 66;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Preço abaixo do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
if (true) return;

case 66:
//C
this.state = 73;
;
 if (true) break;

case 68:
//C
this.state = 69;
if (true) break;

case 69:
//if
this.state = 72;
// With no downward tolerance, any price below the rounded base is refused.
if (anywheresoftware.b4a.keywords.Common.Round2(_vvalor,2)<anywheresoftware.b4a.keywords.Common.Round2(parent._vprecobase,2)) { 
this.state = 71;
}if (true) break;

case 71:
//C
this.state = 72;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Preço abaixo do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
if (true) return;

case 72:
//C
this.state = 73;
;
 if (true) break;

case 73:
//if
this.state = 86;
// The upper limit is base*(1 + tolerance/100). For example, base 10 with 10% allows up to 11,00,
// so 11,10 is refused.
if (parent._vtoleracima!=0) { 
this.state = 75;
}else {
this.state = 81;
}if (true) break;

case 75:
//C
this.state = 76;
if (true) break;

case 76:
//if
this.state = 79;
if (anywheresoftware.b4a.keywords.Common.Round2(_vvalor,2)>anywheresoftware.b4a.keywords.Common.Round2(parent._vprecobase*(parent._vtoleracima/(double)100+1),2)) { 
this.state = 78;
}if (true) break;

case 78:
//C
this.state = 79;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Preço acima do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
if (true) return;

case 79:
//C
this.state = 86;
;
 if (true) break;

case 81:
//C
this.state = 82;
if (true) break;

case 82:
//if
this.state = 85;
// With no upward tolerance, any price above the base is refused. This comparison uses the values
// as they are, without rounding.
if (_vvalor>parent._vprecobase) { 
this.state = 84;
}if (true) break;

case 84:
//C
this.state = 85;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Preço acima do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
if (true) return;

case 85:
//C
this.state = 86;
;
 if (true) break;

case 86:
//C
this.state = 87;
;
 if (true) break;

case 87:
//if
this.state = 377;
// The key goes to the focused box: "V" is price, "D" is discount and any other value is quantity.
if (parent._editfocus.equals("V")) { 
this.state = 89;
}else if (parent._editfocus.equals("D")) { 
this.state = 184;
}else {
this.state = 287;
}if (true) break;

case 89:
//C
this.state = 90;
// Price and discount allow two decimals, whatever the caller passed.
parent._xdecimal = 2;
if (true) break;

case 90:
//if
this.state = 163;
// With the discount flag off, price edits are skipped, but the finishing keys at step 163 still
// work.
if (parent._vpermitedesc==1) { 
this.state = 92;
}if (true) break;

case 92:
//C
this.state = 93;
if (true) break;

case 93:
//if
this.state = 130;
// Digit keys and the comma edit the box. Other tags fall through to the backspace and finishing
// checks.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_sbutton.getTag())) || (_sbutton.getTag()).equals(",")) { 
this.state = 95;
}if (true) break;

case 95:
//C
this.state = 96;
if (true) break;

case 96:
//if
this.state = 99;
// A second comma in the price is ignored.
if ((_sbutton.getTag()).equals(",") && parent._xeditvalor.getText().contains(",")) { 
this.state = 98;
}if (true) break;

case 98:
//C
this.state = 99;
if (true) return;

case 99:
//if
this.state = 129;
// In mode "P", digits are appended directly and commas are ignored. Mode "N" applies the decimal
// checks below.
if ((parent._xtipo).equals("P") && (_sbutton.getTag()).equals(",") == false) { 
this.state = 101;
}else if ((parent._xtipo).equals("N")) { 
this.state = 103;
}if (true) break;

case 101:
//C
this.state = 129;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 103:
//C
this.state = 104;
if (true) break;

case 104:
//if
this.state = 109;
if ((_sbutton.getTag()).equals(",") && parent._xdecimal==0) { 
this.state = 106;
}if (true) break;

case 106:
//C
this.state = 109;
if (true) return;

case 109:
//C
this.state = 110;
;
 if (true) break;

case 110:
//if
this.state = 119;
if (parent._xeditvalor.getText().indexOf(",")!=-1) { 
this.state = 112;
}if (true) break;

case 112:
//C
this.state = 113;
// The text plus the new digit is split on the comma, and more than two decimals ends the handler.
// For example, "8,50" plus "1" leaves "501" after the comma and is refused.
_vdecimal = anywheresoftware.b4a.keywords.Common.Regex.Split(",",parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag()));
if (true) break;

case 113:
//if
this.state = 118;
if (_vdecimal[1].length()>parent._xdecimal) { 
this.state = 115;
}if (true) break;

case 115:
//C
this.state = 118;
if (true) return;

case 118:
//C
this.state = 119;
;
 if (true) break;

case 119:
//if
this.state = 128;
if ((_sbutton.getTag()).equals(",")) { 
this.state = 121;
}else {
this.state = 127;
}if (true) break;

case 121:
//C
this.state = 122;
if (true) break;

case 122:
//if
this.state = 125;
if (parent._xeditvalor.getText().indexOf(",")==-1) { 
this.state = 124;
}if (true) break;

case 124:
//C
this.state = 125;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 125:
//C
this.state = 128;
;
 if (true) break;

case 127:
//C
this.state = 128;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 128:
//C
this.state = 129;
;
 if (true) break;

case 129:
//C
this.state = 130;
;
 if (true) break;

case 130:
//if
this.state = 133;
// Backspace clears the whole price, not one character, and resets the total to 0,00.
if ((_sbutton.getTag()).equals("BSP")) { 
this.state = 132;
}if (true) break;

case 132:
//C
this.state = 133;
parent._xeditvalor.setText(BA.ObjectToCharSequence(""));
parent._vlabeltotal.setText(BA.ObjectToCharSequence("0,00"));
 if (true) break;

case 133:
//C
this.state = 134;
// Price text with a comma is parsed with a point and counts as 0 if that fails. Empty text counts
// as 0.
parent._xeditvalor.setSelectionStart(parent._xeditvalor.getText().length());
_vvlr = 0;
if (true) break;

case 134:
//if
this.state = 151;
if (parent._xeditvalor.getText().contains(",")) { 
this.state = 136;
}else {
this.state = 144;
}if (true) break;

case 136:
//C
this.state = 137;
if (true) break;

case 137:
//try
this.state = 142;
this.catchState = 141;
this.state = 139;
if (true) break;

case 139:
//C
this.state = 142;
this.catchState = 141;
_vvlr = Double.parseDouble((parent._xeditvalor.getText()).replace(",","."))+0;
 if (true) break;

case 141:
//C
this.state = 142;
this.catchState = 0;
_vvlr = 0;
 if (true) break;

case 142:
//C
this.state = 151;
this.catchState = 0;
;
 if (true) break;

case 144:
//C
this.state = 145;
if (true) break;

case 145:
//if
this.state = 150;
if ((parent._xeditvalor.getText()).equals("") == false) { 
this.state = 147;
}if (true) break;

case 147:
//C
this.state = 150;
_vvlr = Double.parseDouble(parent._xeditvalor.getText())+0;
 if (true) break;

case 150:
//C
this.state = 151;
;
 if (true) break;

// For example, base 10 and price 8,50 give 100 - 850/10 = 15,00 in the discount box.
case 151:
//C
this.state = 152;
// Discount percentage derived from the typed price
parent._xeditdesco.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2(100-((_vvlr*100)/parent._vprecobase),2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 if (true) break;

case 152:
//try
this.state = 157;
this.catchState = 156;
this.state = 154;
if (true) break;

case 154:
//C
this.state = 157;
this.catchState = 156;
// The unit box shows the base price again after every price key.
parent._xeditunit.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(parent._vprecobase,1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 if (true) break;

case 156:
//C
this.state = 157;
this.catchState = 0;
parent._xeditunit.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 157:
//try
this.state = 162;
this.catchState = 0;
this.catchState = 161;
this.state = 159;
if (true) break;

case 159:
//C
this.state = 162;
this.catchState = 161;
// The total is recomputed from the new price, and is blanked if that fails.
parent._vlabeltotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2((Double.parseDouble(parent._xeditquant.getText())+0)*Double.parseDouble((parent._xeditvalor.getText()).replace(",",".")),2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 if (true) break;

case 161:
//C
this.state = 162;
this.catchState = 0;
parent._vlabeltotal.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 162:
//C
this.state = 163;
this.catchState = 0;
;
 if (true) break;

case 163:
//if
this.state = 182;
// The finishing keys close the keypad and return a result. ENTER is handled separately at step
// 377.
if ((_sbutton.getTag()).equals("SALVAR") || (_sbutton.getTag()).equals("PESQUISAR") || (_sbutton.getTag()).equals("CANCEL") || (_sbutton.getTag()).equals("ABC")) { 
this.state = 165;
}if (true) break;

case 165:
//C
this.state = 166;
parent._hide();
if (true) break;

case 166:
//if
this.state = 181;
// The result is sent only if the caller module has the named return sub.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._xmodulo,parent._xretorno)) { 
this.state = 168;
}if (true) break;

case 168:
//C
this.state = 169;
_vstr = new String[0];
java.util.Arrays.fill(_vstr,"");
// The first field of the selected option's tag is the packaging that is returned.
_vstr = anywheresoftware.b4a.keywords.Common.Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
if (true) break;

case 169:
//if
this.state = 174;
// Empty boxes are set to 0 so that the formatting below can parse them.
if ((parent._xeditquant.getText()).equals("")) { 
this.state = 171;
}if (true) break;

case 171:
//C
this.state = 174;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 174:
//C
this.state = 175;
;
if (true) break;

case 175:
//if
this.state = 180;
if ((parent._xeditvalor.getText()).equals("")) { 
this.state = 177;
}if (true) break;

case 177:
//C
this.state = 180;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 180:
//C
this.state = 181;
;
// Result: quantidade_valor_embalagem
_vresultado = "";
_vresultado = _vresultado+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"_";
_vresultado = _vresultado+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vresultado = _vresultado+"_"+_vstr[0];
// Calls the return sub with the key tag and the text "quantity_price_packaging". For example,
// quantity 12 and price 8,5 give "12,00_8,50_" followed by the packaging.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),_vresultado);
 if (true) break;

case 181:
//C
this.state = 182;
;
 if (true) break;

case 182:
//C
this.state = 377;
;
 if (true) break;

case 184:
//C
this.state = 185;
// The discount box follows the same rules as the price box, including the discount flag.
parent._xdecimal = 2;
if (true) break;

case 185:
//if
this.state = 262;
if (parent._vpermitedesc==1) { 
this.state = 187;
}if (true) break;

case 187:
//C
this.state = 188;
if (true) break;

case 188:
//if
this.state = 225;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_sbutton.getTag())) || (_sbutton.getTag()).equals(",")) { 
this.state = 190;
}if (true) break;

case 190:
//C
this.state = 191;
if (true) break;

case 191:
//if
this.state = 194;
// A second comma is refused, and so is a comma after a point.
if ((_sbutton.getTag()).equals(",") && (parent._xeditdesco.getText().contains(",") || parent._xeditdesco.getText().contains("."))) { 
this.state = 193;
}if (true) break;

case 193:
//C
this.state = 194;
if (true) return;

case 194:
//if
this.state = 224;
if ((parent._xtipo).equals("P") && (_sbutton.getTag()).equals(",") == false) { 
this.state = 196;
}else if ((parent._xtipo).equals("N")) { 
this.state = 198;
}if (true) break;

case 196:
//C
this.state = 224;
parent._xeditdesco.setText(BA.ObjectToCharSequence(parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 198:
//C
this.state = 199;
if (true) break;

case 199:
//if
this.state = 204;
if ((_sbutton.getTag()).equals(",") && parent._xdecimal==0) { 
this.state = 201;
}if (true) break;

case 201:
//C
this.state = 204;
if (true) return;

case 204:
//C
this.state = 205;
;
 if (true) break;

case 205:
//if
this.state = 214;
if (parent._xeditdesco.getText().indexOf(",")!=-1) { 
this.state = 207;
}if (true) break;

case 207:
//C
this.state = 208;
// At most two decimals are allowed. For example, "12,5" plus "5" passes, but another digit after
// that is refused.
_vdecimal = anywheresoftware.b4a.keywords.Common.Regex.Split(",",parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag()));
if (true) break;

case 208:
//if
this.state = 213;
if (_vdecimal[1].length()>parent._xdecimal) { 
this.state = 210;
}if (true) break;

case 210:
//C
this.state = 213;
if (true) return;

case 213:
//C
this.state = 214;
;
 if (true) break;

case 214:
//if
this.state = 223;
if ((_sbutton.getTag()).equals(",")) { 
this.state = 216;
}else {
this.state = 222;
}if (true) break;

case 216:
//C
this.state = 217;
if (true) break;

case 217:
//if
this.state = 220;
if (parent._xeditdesco.getText().indexOf(",")==-1) { 
this.state = 219;
}if (true) break;

case 219:
//C
this.state = 220;
parent._xeditdesco.setText(BA.ObjectToCharSequence(parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 220:
//C
this.state = 223;
;
 if (true) break;

case 222:
//C
this.state = 223;
parent._xeditdesco.setText(BA.ObjectToCharSequence(parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 223:
//C
this.state = 224;
;
 if (true) break;

case 224:
//C
this.state = 225;
;
 if (true) break;

case 225:
//if
this.state = 228;
// Backspace clears the whole discount, but only when there is one.
if ((_sbutton.getTag()).equals("BSP") && parent._xeditdesco.getText().length()>0) { 
this.state = 227;
}if (true) break;

case 227:
//C
this.state = 228;
parent._xeditdesco.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 228:
//C
this.state = 229;
parent._xeditdesco.setSelectionStart(parent._xeditdesco.getText().length());
_vvlr = 0;
if (true) break;

case 229:
//if
this.state = 250;
if ((parent._xeditdesco.getText()).equals("") == false) { 
this.state = 231;
}if (true) break;

case 231:
//C
this.state = 232;
if (true) break;

case 232:
//if
this.state = 249;
if (parent._xeditdesco.getText().contains(",")) { 
this.state = 234;
}else {
this.state = 242;
}if (true) break;

case 234:
//C
this.state = 235;
if (true) break;

case 235:
//try
this.state = 240;
this.catchState = 239;
this.state = 237;
if (true) break;

case 237:
//C
this.state = 240;
this.catchState = 239;
// Comma text is parsed with a point. If that fails it counts as 0 and the message is logged.
_vvlr = Double.parseDouble((parent._xeditdesco.getText()).replace(",","."))+0;
 if (true) break;

case 239:
//C
this.state = 240;
this.catchState = 0;
_vvlr = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("866322642",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 if (true) break;

case 240:
//C
this.state = 249;
this.catchState = 0;
;
 if (true) break;

case 242:
//C
this.state = 243;
if (true) break;

case 243:
//if
this.state = 248;
if ((parent._xeditdesco.getText()).equals("") == false) { 
this.state = 245;
}if (true) break;

case 245:
//C
this.state = 248;
_vvlr = Double.parseDouble(parent._xeditdesco.getText())+0;
 if (true) break;

case 248:
//C
this.state = 249;
;
 if (true) break;

case 249:
//C
this.state = 250;
;
 if (true) break;

// For example, a discount of 15 on base 10 gives (1 - 0.15)*10 = 8,50 in the price box.
case 250:
//C
this.state = 251;
// Price derived from the typed discount percentage
parent._xeditvalor.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2((1-(_vvlr/100))*parent._vprecobase,2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 if (true) break;

case 251:
//try
this.state = 256;
this.catchState = 255;
this.state = 253;
if (true) break;

case 253:
//C
this.state = 256;
this.catchState = 255;
// The total is recomputed from the derived price, and is blanked if parsing fails.
parent._vlabeltotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2((Double.parseDouble(parent._xeditquant.getText())+0)*Double.parseDouble((parent._xeditvalor.getText()).replace(",",".")),2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 if (true) break;

case 255:
//C
this.state = 256;
this.catchState = 0;
parent._vlabeltotal.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 256:
//try
this.state = 261;
this.catchState = 0;
this.catchState = 260;
this.state = 258;
if (true) break;

case 258:
//C
this.state = 261;
this.catchState = 260;
// The unit box shows the base price again after every discount key.
parent._xeditunit.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(parent._vprecobase,1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 if (true) break;

case 260:
//C
this.state = 261;
this.catchState = 0;
parent._xeditunit.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 261:
//C
this.state = 262;
this.catchState = 0;
;
 if (true) break;

case 262:
//if
this.state = 285;
if ((_sbutton.getTag()).equals("SALVAR") || (_sbutton.getTag()).equals("PESQUISAR") || (_sbutton.getTag()).equals("CANCEL") || (_sbutton.getTag()).equals("ABC")) { 
this.state = 264;
}if (true) break;

case 264:
//C
this.state = 265;
parent._hide();
if (true) break;

case 265:
//if
this.state = 284;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._xmodulo,parent._xretorno)) { 
this.state = 267;
}if (true) break;

case 267:
//C
this.state = 268;
_vstr = new String[0];
java.util.Arrays.fill(_vstr,"");
_vstr = anywheresoftware.b4a.keywords.Common.Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
if (true) break;

case 268:
//if
this.state = 273;
if ((parent._xeditquant.getText()).equals("")) { 
this.state = 270;
}if (true) break;

case 270:
//C
this.state = 273;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 273:
//C
this.state = 274;
;
if (true) break;

case 274:
//if
this.state = 279;
if ((parent._xeditvalor.getText()).equals("")) { 
this.state = 276;
}if (true) break;

case 276:
//C
this.state = 279;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 279:
//C
this.state = 280;
;
_vresultado = "";
_vresultado = _vresultado+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"_";
_vresultado = _vresultado+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vresultado = _vresultado+"_"+_vstr[0];
 if (true) break;

case 280:
//if
this.state = 283;
// A quantity of 0 turns the return into a cancel, so the caller receives CANCEL along with the
// zero result.
if ((parent._xeditquant.getText()).equals("0")) { 
this.state = 282;
}if (true) break;

case 282:
//C
this.state = 283;
_sbutton.setTag("CANCEL");
 if (true) break;

case 283:
//C
this.state = 284;
;
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),_vresultado);
 if (true) break;

case 284:
//C
this.state = 285;
;
 if (true) break;

case 285:
//C
this.state = 377;
;
 if (true) break;

case 287:
//C
this.state = 288;
// Quantity takes whole numbers. In mode "N" the comma key is refused, because the limit here is 0.
parent._xdecimal = 0;
if (true) break;

case 288:
//if
this.state = 325;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_sbutton.getTag())) || (_sbutton.getTag()).equals(",")) { 
this.state = 290;
}if (true) break;

case 290:
//C
this.state = 291;
if (true) break;

case 291:
//if
this.state = 324;
if ((parent._xtipo).equals("P") && (_sbutton.getTag()).equals(",") == false) { 
this.state = 293;
}else if ((parent._xtipo).equals("N")) { 
this.state = 295;
}if (true) break;

case 293:
//C
this.state = 324;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 295:
//C
this.state = 296;
if (true) break;

case 296:
//if
this.state = 301;
if ((_sbutton.getTag()).equals(",") && parent._xdecimal==0) { 
this.state = 298;
}if (true) break;

case 298:
//C
this.state = 301;
if (true) return;

case 301:
//C
this.state = 302;
;
 if (true) break;

case 302:
//if
this.state = 305;
if ((_sbutton.getTag()).equals(",") && parent._xeditvalor.getText().contains(",")) { 
this.state = 304;
}if (true) break;

case 304:
//C
this.state = 305;
if (true) return;

case 305:
//if
this.state = 314;
if (parent._xeditquant.getText().indexOf(",")!=-1) { 
this.state = 307;
}if (true) break;

case 307:
//C
this.state = 308;
_vdecimal = anywheresoftware.b4a.keywords.Common.Regex.Split(",",parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag()));
if (true) break;

case 308:
//if
this.state = 313;
if (_vdecimal[1].length()>parent._xdecimal) { 
this.state = 310;
}if (true) break;

case 310:
//C
this.state = 313;
if (true) return;

case 313:
//C
this.state = 314;
;
 if (true) break;

case 314:
//if
this.state = 323;
if ((_sbutton.getTag()).equals(",")) { 
this.state = 316;
}else {
this.state = 322;
}if (true) break;

case 316:
//C
this.state = 317;
if (true) break;

case 317:
//if
this.state = 320;
if (parent._xeditquant.getText().indexOf(",")==-1) { 
this.state = 319;
}if (true) break;

case 319:
//C
this.state = 320;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 320:
//C
this.state = 323;
;
 if (true) break;

case 322:
//C
this.state = 323;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 323:
//C
this.state = 324;
;
 if (true) break;

case 324:
//C
this.state = 325;
;
 if (true) break;

case 325:
//if
this.state = 328;
// Backspace clears the quantity and resets the total to 0,00.
if ((_sbutton.getTag()).equals("BSP") && parent._xeditquant.getText().length()>0) { 
this.state = 327;
}if (true) break;

case 327:
//C
this.state = 328;
parent._xeditquant.setText(BA.ObjectToCharSequence(""));
parent._vlabeltotal.setText(BA.ObjectToCharSequence("0,00"));
 if (true) break;

case 328:
//C
this.state = 329;
parent._xeditquant.setSelectionStart(parent._xeditquant.getText().length());
if (true) break;

case 329:
//try
this.state = 345;
// Recomputes the multiple indicator and the total for the new quantity. An error restores the icon
// in red.
this.catchState = 344;
this.state = 331;
if (true) break;

case 331:
//C
this.state = 332;
this.catchState = 344;
_vresto = 0;
if (true) break;

case 332:
//try
this.state = 337;
this.catchState = 336;
this.state = 334;
if (true) break;

case 334:
//C
this.state = 337;
this.catchState = 336;
_vresto = parent._utils._val(ba,parent._xeditquant.getText())%parent._vquantmultiplo;
 if (true) break;

case 336:
//C
this.state = 337;
this.catchState = 344;
_vresto = 0;
 if (true) break;

case 337:
//if
this.state = 342;
this.catchState = 344;
if (_vresto==0) { 
this.state = 339;
}else {
this.state = 341;
}if (true) break;

case 339:
//C
this.state = 342;
parent._vlabelmultiplo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,100,0));
 if (true) break;

case 341:
//C
this.state = 342;
parent._vlabelmultiplo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 342:
//C
this.state = 345;
;
parent._vlabeltotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(parent._xeditquant.getText())*Double.parseDouble((parent._xeditvalor.getText()).replace(",",".")),2),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 if (true) break;

case 344:
//C
this.state = 345;
this.catchState = 0;
parent._vlabelmultiplo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xf111)));
parent._vlabelmultiplo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 345:
//if
this.state = 376;
this.catchState = 0;
if ((_sbutton.getTag()).equals("SALVAR") || (_sbutton.getTag()).equals("PESQUISAR") || (_sbutton.getTag()).equals("CANCEL") || (_sbutton.getTag()).equals("ABC")) { 
this.state = 347;
}if (true) break;

case 347:
//C
this.state = 348;
 if (true) break;

case 348:
//if
this.state = 355;
// An empty quantity is set to 0 before the keypad is hidden.
if ((_sbutton.getTag()).equals("SALVAR")) { 
this.state = 350;
}if (true) break;

case 350:
//C
this.state = 351;
if (true) break;

case 351:
//if
this.state = 354;
if ((parent._xeditquant.getText()).equals("")) { 
this.state = 353;
}if (true) break;

case 353:
//C
this.state = 354;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 354:
//C
this.state = 355;
;
 if (true) break;

case 355:
//C
this.state = 356;
;
parent._hide();
if (true) break;

case 356:
//if
this.state = 375;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._xmodulo,parent._xretorno)) { 
this.state = 358;
}if (true) break;

case 358:
//C
this.state = 359;
_vstr = new String[0];
java.util.Arrays.fill(_vstr,"");
_vstr = anywheresoftware.b4a.keywords.Common.Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
if (true) break;

case 359:
//if
this.state = 364;
if ((parent._xeditquant.getText()).equals("")) { 
this.state = 361;
}if (true) break;

case 361:
//C
this.state = 364;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 364:
//C
this.state = 365;
;
if (true) break;

case 365:
//if
this.state = 370;
if ((parent._xeditvalor.getText()).equals("")) { 
this.state = 367;
}if (true) break;

case 367:
//C
this.state = 370;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 370:
//C
this.state = 371;
;
_vresultado = "";
_vresultado = _vresultado+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"_";
_vresultado = _vresultado+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vresultado = _vresultado+"_"+_vstr[0];
 if (true) break;

case 371:
//if
this.state = 374;
// Here too, a zero quantity is returned under the CANCEL tag instead of the pressed key.
if ((parent._xeditquant.getText()).equals("0")) { 
this.state = 373;
}if (true) break;

case 373:
//C
this.state = 374;
_sbutton.setTag("CANCEL");
 if (true) break;

case 374:
//C
this.state = 375;
;
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),_vresultado);
 if (true) break;

case 375:
//C
this.state = 376;
;
 if (true) break;

case 376:
//C
this.state = 377;
;
 if (true) break;

case 377:
//if
this.state = 392;
// ENTER moves focus in the order quantity, discount, price and back to quantity.
if ((_sbutton.getTag()).equals("ENTER")) { 
this.state = 379;
}if (true) break;

case 379:
//C
this.state = 380;
if (true) break;

case 380:
//if
this.state = 391;
if ((parent._editfocus).equals("Q")) { 
this.state = 382;
}else if ((parent._editfocus).equals("D")) { 
this.state = 384;
}else {
this.state = 386;
}if (true) break;

case 382:
//C
this.state = 391;
parent._xeditquant.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
parent._xeditdesco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
parent._xeditvalor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The box is enabled before focus is requested. Its focus handler then updates _editfocus.
parent._xeditdesco.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent._xeditdesco.RequestFocus();
 if (true) break;

case 384:
//C
this.state = 391;
parent._xeditquant.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
parent._xeditdesco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
parent._xeditvalor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
parent._xeditvalor.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent._xeditvalor.RequestFocus();
 if (true) break;

case 386:
//C
this.state = 387;
parent._xeditvalor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
parent._xeditdesco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
parent._xeditquant.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
parent._xeditquant.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 387:
//if
this.state = 390;
// Returning to quantity refills an empty price from the initial price, for example "10,71".
if ((parent._xeditvalor.getText()).equals("")) { 
this.state = 389;
}if (true) break;

case 389:
//C
this.state = 390;
parent._xeditvalor.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(parent._utils._val(ba,parent._valorinicial.replace(",",".")),1,2,2,anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
 if (true) break;

case 390:
//C
this.state = 391;
;
parent._xeditquant.RequestFocus();
 if (true) break;

case 391:
//C
this.state = 392;
;
 if (true) break;

case 392:
//C
this.state = -1;
;
if (true) break;

case 393:
//C
this.state = 53;
// Stores the dialog's answer, and the handler continues at the branch that reads it.
_result = (Integer) result[0];
;
 if (true) break;

default:
break;
}
}
catch (Exception e) {
// With no handler step set, the exception propagates. Otherwise it is recorded and the handler
// step runs next.
if (catchState == 0)
    throw e;
else {
    state = catchState;
    ba.setLastException(e);}
}
}
}
}
}
