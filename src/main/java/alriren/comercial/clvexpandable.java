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
public b4a.example3.customlistview _clv = null;
/**
 * The value of each list item: its two heights, the caller's value and whether it is open.
 */
public static class _expandableitemdata{
public boolean IsInitialized;
public int CollapsedHeight;
public int ExpandedHeight;
public Object Value;
public boolean Expanded;
public void Initialize() {
IsInitialized = true;
CollapsedHeight = 0;
ExpandedHeight = 0;
Value = new Object();
Expanded = false;
}
}
public String  _class_globals() throws Exception{
_clv = new b4a.example3.customlistview();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,b4a.example3.customlistview _clv1) throws Exception{
innerInitialize(_ba);
_clv = _clv1;
return "";
}
public Object  _createvalue(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,Object _value) throws Exception{
_expandableitemdata _e = null;
// The panel comes at its full height with its item layout in it. The layout's first view is the
// title bar, whose height is the collapsed height. The panel is collapsed before it is added.
_e = new _expandableitemdata();
_e.Initialize();
_e.ExpandedHeight = _pnl.getHeight();
_e.CollapsedHeight = _pnl.GetView((int) (0)).GetView((int) (0)).getHeight();
_e.Value = _value;
_e.Expanded = anywheresoftware.b4a.keywords.Common.False;
_pnl.setHeight(_e.CollapsedHeight);
return _e;
}
public String  _toggleitem(int _index) throws Exception{
_expandableitemdata _e = null;
_e = (_expandableitemdata)(_clv._getvalue(_index));
if (_e.Expanded) { 
_collapseitem(_index);
 }else {
_expanditem(_index);
 };
return "";
}
public String  _expanditem(int _index) throws Exception{
_expandableitemdata _e = null;
_e = (_expandableitemdata)(_clv._getvalue(_index));
_clv._resizeitem(_index,_e.ExpandedHeight);
_e.Expanded = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _collapseitem(int _index) throws Exception{
_expandableitemdata _e = null;
_e = (_expandableitemdata)(_clv._getvalue(_index));
_clv._resizeitem(_index,_e.CollapsedHeight);
_e.Expanded = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public String  _collapseall() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = _clv._getsize()-1;
for (_i = 0 ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ; _i = (0 + _i + step1) ) {
if (((_expandableitemdata)(_clv._getvalue(_i))).Expanded) { 
_collapseitem(_i);};
 }
};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
