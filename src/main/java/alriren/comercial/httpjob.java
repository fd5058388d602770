/*
 * Builds one request in _req, hands the job to httputils2service._submitjob, and gets the answer
 * back through _complete, which stores the outcome and then queues JobDone in _target. _initialize
 * must come first: it creates ba, runs class_globals (which creates _req) and records the name and
 * target. Each of Download, PostString, PostBytes and PostMultipart re-initializes the same _req
 * before submitting, so one job holds one request at a time. GetString and GetBitmap read
 * _response once JobDone has run, and Release drops it.
 */
package alriren.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One HTTP request of the app (GET, POST of text, multipart POST of fields and files). httputils2service
 * runs it; when it ends, JobDone(Job) is raised in the target module, with the job as the sender.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is read from the class only once and shared by every later
     * instance's BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first _initialize; a repeated call reuses it but still
        // reruns class_globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "alriren.comercial.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs _class_globals, so every _initialize resets all fields and replaces _req with a new
        // request.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
/**
 * Set only in _complete; false until the job has finished.
 */
public boolean _success = false;
public String _errormessage = "";
/**
 * Module that receives JobDone.
 */
public Object _target = null;
public String _taskid = "";
public Object _tag = null;
public anywheresoftware.b4a.http.HttpRequest _req = null;
/**
 * Body bytes: null before _complete and after _release.
 */
public byte[] _response = null;
public alriren.comercial.httputils2service _httputils2service = null;
/**
 * One file part for _postmultipart: Dir and FileName locate the bytes to read, FileName is also
 * sent as the filename, and KeyName is the form field name.
 */
public static class _multipartfiledata{
public boolean IsInitialized;
public String Dir;
public String FileName;
public String KeyName;
public String ContentType;
public void Initialize() {
IsInitialized = true;
Dir = "";
FileName = "";
KeyName = "";
ContentType = "";
}
}
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_taskid = "";
_tag = null;
_req = new anywheresoftware.b4a.http.HttpRequest();
_response = null;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public anywheresoftware.b4a.http.HttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
_httputils2service._submitjob(this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
// The text goes out as UTF-8 bytes through _postbytes, so it gets the same form-urlencoded content
// type.
_postbytes(_link,_text.getBytes("UTF8"));
return "";
}
public String  _postbytes(String _link,byte[] _data) throws Exception{
_req.InitializePost2(_link,_data);
_req.SetContentType("application/x-www-form-urlencoded");
_httputils2service._submitjob(this);
return "";
}
public String  _postmultipart(String _link,anywheresoftware.b4a.objects.collections.Map _namevalues,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
String _boundary = "";
String _eol = "";
java.io.ByteArrayOutputStream _stream = null;
int _i = 0;
_multipartfiledata _fd = null;
// The parts are read now, so files replaced after this call do not change the request.
_boundary = "---------------------------"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_eol = "\r\n";
_stream = new java.io.ByteArrayOutputStream();
// An absent or uninitialized map adds no fields. Each entry becomes a part in map order: delimiter
// line, Content-Disposition header, blank line, value, CRLF.
if (_namevalues!= null && _namevalues.IsInitialized()) { 
for (_i = 0; _i < _namevalues.getSize(); _i++) {
_stream.write(("--"+_boundary+_eol+"Content-Disposition: form-data; name=\""+BA.ObjectToString(_namevalues.GetKeyAt(_i))+"\""+_eol+_eol+BA.ObjectToString(_namevalues.GetValueAt(_i))+_eol).getBytes("UTF8"));
 }
};
if (_files!= null && _files.IsInitialized()) { 
for (_i = 0; _i < _files.getSize(); _i++) {
_fd = (_multipartfiledata)(_files.Get(_i));
_stream.write(("--"+_boundary+_eol+"Content-Disposition: form-data; name=\""+_fd.KeyName+"\"; filename=\""+_fd.FileName+"\""+_eol+"Content-Type: "+_fd.ContentType+_eol+_eol).getBytes("UTF8"));
_stream.write(anywheresoftware.b4a.keywords.Common.File.ReadBytes(_fd.Dir,_fd.FileName));
_stream.write(_eol.getBytes("UTF8"));
 }
};
// The closing delimiter ends in an extra "--" after the boundary.
_stream.write(("--"+_boundary+"--"+_eol).getBytes("UTF8"));
_req.InitializePost2(_link,_stream.toByteArray());
// The header must name the same boundary that separates the parts in the body.
_req.SetContentType("multipart/form-data; boundary="+_boundary);
_httputils2service._submitjob(this);
return "";
}
public String  _complete(anywheresoftware.b4a.http.HttpRequest.Response _res) throws Exception{
// Runs on the main thread when httputils2service has the answer.
_success = _res.success();
_response = _res.body;
// The message is replaced only on failure, so a successful job keeps the "" set by class_globals.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
_errormessage = _res.errorMessage;};
// The call is queued, so JobDone runs after _complete returns, with this job as its argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public String  _getstring() throws Exception{
// Needs a body: call only after JobDone and before _release.
return new String(_response,"UTF8");
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// BitmapFactory returns null when the bytes are not a decodable image.
_bmp.setObject(android.graphics.BitmapFactory.decodeByteArray(_response,0,_response.length));
return _bmp;
}
public String  _release() throws Exception{
// Frees the answer; calling it again does nothing.
_response = null;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and answers SubNotFound for every name; this method handles no sub itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
