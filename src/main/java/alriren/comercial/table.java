package alriren.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A grid of rows and columns with a header; a tap on a cell raises CellClick(Col, Row) in the module that owns it.
 */
public class table extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "alriren.comercial.table");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _isinitialized = false;
public int _mostrastatus = 0;
public int _selectedrow = 0;
public int _rowheight = 0;
public int _headercolor = 0;
public int _headerfontcolor = 0;
public String  _class_globals() throws Exception{
_isinitialized = false;
_mostrastatus = 1;
_selectedrow = -1;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _eventname,int _numcolumns) throws Exception{
innerInitialize(_ba);
_isinitialized = true;
return "";
}
public String  _addtoactivity(anywheresoftware.b4a.objects.ActivityWrapper _act,int _left,int _top,int _width,int _height) throws Exception{
return "";
}
public String  _setheader(String[] _values,String[] _types) throws Exception{
return "";
}
public String  _setcolumnswidths(int[] _widths) throws Exception{
return "";
}
public String  _addrow(String[] _values) throws Exception{
return "";
}
public String  _clearall() throws Exception{
return "";
}
public String  _visible(boolean _value) throws Exception{
return "";
}
public String  _remove() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
