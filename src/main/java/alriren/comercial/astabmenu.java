package alriren.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A horizontal bar of tabs, each a colour, an icon and a text; a tap raises TabClick(Index).
 */
public class astabmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "alriren.comercial.astabmenu");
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
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
return "";
}
public String  _beginupdate() throws Exception{
return "";
}
public String  _endupdate() throws Exception{
return "";
}
public String  _addtab(int _color,String _text,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,String _extra) throws Exception{
return "";
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _fonttobitmap(String _text,boolean _materialicons,float _fontsize,int _color) throws Exception{
return new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
public String  _settabbackgroundcolor(int _index,int _color) throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
