package alriren.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Expands and collapses the items of a customlistview.
 */
public class clvexpandable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "alriren.comercial.clvexpandable");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
public anywheresoftware.b4a.keywords.Common __c = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,b4a.example3.customlistview _clv) throws Exception{
innerInitialize(_ba);
return "";
}
public Object  _createvalue(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,Object _value) throws Exception{
return _value;
}
public String  _toggleitem(int _index) throws Exception{
return "";
}
public String  _expanditem(int _index) throws Exception{
return "";
}
public String  _collapseall() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
