/*
 * Builds a horizontal tab bar inside the panel that the designer passes to DesignerCreateView.
 * AddTab puts a coloured panel holding an image view and a label into the bar, stores it in _tabs
 * and tags it with its index. LayoutTabs then sizes and places every tab. A tap goes to tab_click,
 * which calls the callback's EventName_TabClick sub. Call Initialize, then DesignerCreateView,
 * before AddTab. BeginUpdate and EndUpdate group many adds into a single layout pass.
 */
package alriren.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A horizontal bar of tabs, each a colour, an icon and a text; a tap raises TabClick(Index).
 */
public class astabmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * One map of sub methods for the whole class: the first instance fills it from the class's
     * methods, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "alriren.comercial.astabmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Raising class_globals resets every field. A second Initialize call therefore replaces
        // _tabs and _mbase with fresh objects.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The bar itself. Each tab is its child, and its width and height drive LayoutTabs.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public Object _mcallback = null;
/**
 * Prefix of the sub called on _mcallback: a name of "Menu" calls Menu_TabClick.
 */
public String _meventname = "";
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * The tab panels in the order they were added; a tab's index is its position here and its tag.
 */
public anywheresoftware.b4a.objects.collections.List _tabs = null;
/**
 * True between BeginUpdate and EndUpdate. While it is set, AddTab skips the layout pass.
 */
public boolean _updating = false;
public String  _class_globals() throws Exception{
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mcallback = new Object();
_meventname = "";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tabs = new anywheresoftware.b4a.objects.collections.List();
_updating = false;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
// The list must exist before AddTab, which reads its size for the new tab's tag.
_tabs.Initialize();
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// The designer passes a Panel. It is wrapped as a B4XView so that tabs can be added to it.
_mbase = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), ((anywheresoftware.b4a.objects.PanelWrapper) _base).getObject());
return "";
}
public String  _beginupdate() throws Exception{
// The tabs added until EndUpdate are laid out once, at EndUpdate.
_updating = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _endupdate() throws Exception{
_updating = anywheresoftware.b4a.keywords.Common.False;
_layouttabs();
return "";
}
public String  _addtab(int _color,String _text,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,String _extra) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
// The "tab" event prefix sends this panel's clicks to _tab_click.
_p = _xui.CreatePanel(ba,"tab");
_p.setColor(_color);
// The tag is the count before adding, so the tab's index equals its position in _tabs. The third
// tab gets 2.
_p.setTag(_tabs.getSize());
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// An uninitialized bitmap leaves the image view empty, giving a tab with text only.
if (_icon.IsInitialized()) { 
_iv.setBitmap(_icon.getObject());};
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setText(BA.ObjectToCharSequence(_text));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l.setTextSize(11);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The child order matters: LayoutTabs reads the image view as view 0 and the label as view 1.
// Sizes stay at zero until the layout pass.
_p.AddView(_iv.getObject(),0,0,0,0);
_p.AddView(_l.getObject(),0,0,0,0);
_mbase.AddView(_p.getObject(),0,0,0,0);
_tabs.Add(_p.getObject());
// Without BeginUpdate, each add lays out every tab again.
if (_updating==anywheresoftware.b4a.keywords.Common.False) { 
_layouttabs();};
return "";
}
public String  _layouttabs() throws Exception{
int _w = 0;
int _h = 0;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
// The tabs share the bar's width equally: the icon above, the text below.
if (_tabs.getSize()==0) { 
return "";};
// The width is truncated. For a 1000 px bar with 3 tabs, w is 333, so the tabs cover 999 px.
_w = (int) (_mbase.getWidth()/(double)_tabs.getSize());
_h = _mbase.getHeight();
{
final int step5 = 1;
final int limit5 = _tabs.getSize()-1;
for (_i = 0 ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ; _i = (0 + _i + step5) ) {
_p = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _tabs.Get(_i));
// Tab i starts at x = i*w. With w 270, tab 2 starts at 540.
_p.SetLayoutAnimated(0,_i*_w,0,_w,_h);
// For h 150, the icon spans from 4 dip down to a height of 82 px, and the label starts at 90 with
// a height of 60.
_p.GetView((int) (0)).SetLayoutAnimated((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_w,(int) (_h*0.55));
_p.GetView((int) (1)).SetLayoutAnimated((int) (0),(int) (0),(int) (_h*0.6),_w,(int) (_h*0.4));
 }
};
return "";
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _fonttobitmap(String _text,boolean _materialicons,float _fontsize,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
android.graphics.Paint _p = null;
android.graphics.Canvas _cv = null;
int _size = 0;
// The glyph of the icon font (FontAwesome, or Material Icons) drawn centred on a square bitmap.
_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (_fontsize));
_p = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
if (_materialicons) { 
_p.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
 }else {
_p.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 };
_p.setTextSize((float) (_size*0.8));
_p.setColor(_color);
_p.setTextAlign(android.graphics.Paint.Align.CENTER);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(_size,_size);
_cv = new android.graphics.Canvas(_bmp.getObject());
// ascent is negative and descent positive. Subtracting their mean from the centre lowers the
// baseline, so the glyph's box sits in the middle vertically.
_cv.drawText(_text,(float) (_size/(double)2),(float) (_size/(double)2-(_p.ascent()+_p.descent())/2),_p);
return _bmp;
}
public String  _settabbackgroundcolor(int _index,int _color) throws Exception{
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _tabs.Get(_index))).setColor(_color);
return "";
}
public String  _tab_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
// Sender is the tapped tab panel, and its tag holds the index that AddTab gave it.
_p = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_TabClick",(Object)((int)(BA.ObjectToNumber(_p.getTag()))));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored so that Sender(ba) works in the event sub. SubNotFound leaves the call to
// the methods in htSubs.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
