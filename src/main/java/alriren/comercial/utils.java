package alriren.comercial;

import anywheresoftware.b4a.BA;

/**
 * Code module of helpers the screens share: the session parameters, the user type, the connection
 * and GPS checks, text and number helpers, view styling and photo conversion.
 */
public class utils {
private static utils mostCurrent = new utils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public alriren.comercial.starter _starter = null;
public static String  _process_globals() throws Exception{
return "";
}
private static android.content.SharedPreferences _parametros() {
return BA.applicationContext.getSharedPreferences("parametros",android.content.Context.MODE_PRIVATE);
}
public static String  _set_parametro(anywheresoftware.b4a.BA _ba,String _nome,String _valor) throws Exception{
// Session parameters live in the app's preferences, so they are shared by every module and
// survive a restart of the app.
_parametros().edit().putString(_nome,_valor).commit();
return "";
}
public static String  _get_parametro(anywheresoftware.b4a.BA _ba,String _nome) throws Exception{
// An unknown parameter reads as "", never null.
return _parametros().getString(_nome,"");
}
public static int  _gettipousuario(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
String _vusuario = "";
// -1 while no user is configured; else the type the synchronisation stored in TIPO_USUARIO.
_vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT CD_USUARIO FROM CONFIGURACOES"));
if (_vcursor.getRowCount()>0) { 
_vcursor.setPosition(0);
_vusuario = BA.ObjectToString(_vcursor.GetString("CD_USUARIO")).trim();
 };
_vcursor.Close();
if (_vusuario.equals("") || _vusuario.equals("null")) { 
return -1;};
return (int) (_val(_ba,_get_parametro(_ba,"TIPO_USUARIO")));
}
public static boolean  _checkconnection(anywheresoftware.b4a.BA _ba) throws Exception{
android.net.ConnectivityManager _cm = (android.net.ConnectivityManager) BA.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
android.net.NetworkInfo _info = _cm.getActiveNetworkInfo();
return _info!= null && _info.isConnected();
}
public static boolean  _valida_conexao(anywheresoftware.b4a.BA _ba) throws Exception{
// The screens that need the server open only with a connection; otherwise the user is told why.
if (_checkconnection(_ba)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Aparelho sem conex\u00e3o de internet"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),_ba);
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _disablestrictmode(anywheresoftware.b4a.BA _ba) throws Exception{
android.os.StrictMode.setThreadPolicy(new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build());
android.os.StrictMode.setVmPolicy(new android.os.StrictMode.VmPolicy.Builder().build());
return "";
}
public static String  _conectagps(anywheresoftware.b4a.BA _ba) throws Exception{
// The starter receives the positions (GPS_LocationChanged) and keeps them in its globals.
mostCurrent._starter._vgpsativado = mostCurrent._starter._gps1.getGPSEnabled();
if (mostCurrent._starter._vgpsativado && mostCurrent._starter._rp.Check(anywheresoftware.b4a.objects.RuntimePermissions.PERMISSION_ACCESS_FINE_LOCATION)) { 
mostCurrent._starter._gps1.Start(starter.processBA,0,0);
 };
return "";
}
public static anywheresoftware.b4a.objects.drawable.ColorDrawable  _abcolor(anywheresoftware.b4a.BA _ba,de.amberhome.SimpleActionBar.ActionBarWrapper _acb) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// The action bars of the screens share the app's colour; the bar itself is not needed.
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(mostCurrent._starter._dcolor,0);
return _cd;
}
public static String  _drawborder2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _color,int _raio) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _fundo = 0;
// A rounded border of the colour around the view, keeping its fill (white when it has none).
_fundo = anywheresoftware.b4a.keywords.Common.Colors.White;
if (_v.getBackground() instanceof android.graphics.drawable.ColorDrawable) { 
_fundo = _v.getColor();};
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(_fundo,anywheresoftware.b4a.keywords.Common.DipToCurrent(_raio),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_color);
_v.setBackground(_cd.getObject());
return "";
}
public static String  _inicializar(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _edit,String _dica,int _tamanho,String _alinhamento,String _modo,long _corfundo,long _corfonte,boolean _habilitado) throws Exception{
// Styles a new EditText: the hint, text size, alignment (E left, D right, C centre) and colours.
_edit.setHint(_dica);
_edit.setTextSize((float) (_tamanho*mostCurrent._starter._vfontsize));
switch (BA.switchObjectToInt(_alinhamento,"E","D","C")) {
case 0: {
_edit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 break; }
case 1: {
_edit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 break; }
case 2: {
_edit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
}
;
_edit.setColor((int) (_corfundo));
_edit.setTextColor((int) (_corfonte));
return "";
}
public static String  _enviarmensagemwhatsapp(anywheresoftware.b4a.BA _ba,String _fone,String _mensagem) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _it = null;
// Opens WhatsApp on a chat with the number (digits only) and the message typed in.
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_it.Initialize(anywheresoftware.b4a.objects.IntentWrapper.ACTION_VIEW,"https://api.whatsapp.com/send?phone="+_fone.replaceAll("[^0-9]","")+"&text="+java.net.URLEncoder.encode(_mensagem,"UTF-8"));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,_it.getObject());
return "";
}
public static String  _getid(anywheresoftware.b4a.BA _ba,String _texto) throws Exception{
// The code before the first "-" of "code-description"; a text without "-" is its own code.
if (_texto== null) { 
return "";};
if (_texto.indexOf("-")<0) { 
return _texto.trim();};
return _texto.substring(0,_texto.indexOf("-")).trim();
}
public static String  _mid(anywheresoftware.b4a.BA _ba,String _texto,int _inicio,int _tamanho) throws Exception{
int _fim = 0;
// From the 0-based start, at most the given length; a negative length gives "".
_fim = Math.min(_texto.length(),_inicio+Math.max(0,_tamanho));
if (_inicio>=_fim) { 
return "";};
return _texto.substring(_inicio,_fim);
}
public static String  _padl(anywheresoftware.b4a.BA _ba,String _texto,String _caractere,int _tamanho) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
while (_sb.getLength()+_texto.length()<_tamanho) {
_sb.Append(_caractere);
 }
;
return _sb.ToString()+_texto;
}
public static String  _se(anywheresoftware.b4a.BA _ba,boolean _condicao,String _verdadeiro,String _falso) throws Exception{
if (_condicao) { 
return _verdadeiro;};
return _falso;
}
public static double  _val(anywheresoftware.b4a.BA _ba,String _texto) throws Exception{
// The number in the text ("." decimals); an empty or non-numeric text is 0.
if (_texto!= null && anywheresoftware.b4a.keywords.Common.IsNumber(_texto)) { 
return Double.parseDouble(_texto.trim());};
return 0;
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bytestoimage(anywheresoftware.b4a.BA _ba,byte[] _bytes) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
android.graphics.Bitmap _b = null;
_b = android.graphics.BitmapFactory.decodeByteArray(_bytes,0,_bytes.length);
if (_b== null) { 
throw new java.io.IOException("Invalid image");};
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject(_b);
return _bmp;
}
public static byte[]  _imagetobytes2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _texto) throws Exception{
android.graphics.Bitmap _b = null;
android.graphics.Canvas _cv = null;
android.graphics.Paint _p = null;
java.io.ByteArrayOutputStream _out = null;
// A copy of the photo with the text written at its bottom, as PNG bytes.
_b = _bmp.getObject().copy(android.graphics.Bitmap.Config.ARGB_8888,anywheresoftware.b4a.keywords.Common.True);
_cv = new android.graphics.Canvas(_b);
_p = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
_p.setTextSize(Math.max(12,_b.getHeight()/20));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_cv.drawRect(0,_b.getHeight()-_p.getTextSize()*1.5f,_b.getWidth(),_b.getHeight(),_p);
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cv.drawText(_texto,anywheresoftware.b4a.keywords.Common.DipToCurrent(4),_b.getHeight()-_p.getTextSize()*0.4f,_p);
_out = new java.io.ByteArrayOutputStream();
_b.compress(android.graphics.Bitmap.CompressFormat.PNG,100,_out);
return _out.toByteArray();
}
}
