/*
 * Builds a grid from a panel holding a header panel and a ScrollView. Each row is a panel of
 * labels inside the ScrollView's inner panel, and _rows keeps the row values in the same order.
 * Each cell label carries a _rowcol tag; a click or long click reads it, marks that row selected,
 * lays the grid out again and calls the callback's handler if one exists. Every change ends in
 * _layout, which places all views from _widths, _rowheight and _types. Widths stay 0 until
 * AddToActivity or SetColumnsWidths, so cells have no size before either is called.
 */
package alriren.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A grid of rows and columns with a header; a tap on a cell raises CellClick(Col, Row) in the module that owns it.
 */
public class table extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static sub table, loaded from the class once and shared by all grids.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "alriren.comercial.table");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs _class_globals, resetting every field and creating fresh view wrappers.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _isinitialized = false;
public int _mostrastatus = 0;
/**
 * -1 means no row is selected; _layoutrow compares each row index with it.
 */
public int _selectedrow = 0;
public int _rowheight = 0;
public int _headercolor = 0;
public int _headerfontcolor = 0;
/**
 * Module that receives the cell events; _event is the prefix of their sub names.
 */
public Object _callback = null;
public String _event = "";
public int _numberofcolumns = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnltable = null;
public anywheresoftware.b4a.objects.PanelWrapper _header = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
/**
 * Values of each row as String[], where list index r is row r.
 */
public anywheresoftware.b4a.objects.collections.List _rows = null;
/**
 * Alignment code per column, read by _layoutrow.
 */
public String[] _types = null;
/**
 * Column widths in pixels, one per column.
 */
public int[] _widths = null;
/**
 * Tag on every cell label, so a click knows its column and row.
 */
public static class _rowcol{
public boolean IsInitialized;
public int Col;
public int Row;
public void Initialize() {
IsInitialized = true;
Col = 0;
Row = 0;
}
}
public String  _class_globals() throws Exception{
_isinitialized = false;
_mostrastatus = 1;
_selectedrow = -1;
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(30);
_headercolor = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_headerfontcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_callback = new Object();
_event = "";
_numberofcolumns = 0;
_pnltable = new anywheresoftware.b4a.objects.PanelWrapper();
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_rows = new anywheresoftware.b4a.objects.collections.List();
_types = new String[0];
_widths = new int[0];
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _eventname,int _numcolumns) throws Exception{
// A grid that is initialized again replaces its views: the old ones leave the screen.
if (_pnltable!= null && _pnltable.IsInitialized()) { 
_remove();};
innerInitialize(_ba);
_callback = _module;
_event = _eventname;
_numberofcolumns = _numcolumns;
// Every column starts as "C", which falls into the centred default case of _layoutrow.
_types = new String[_numberofcolumns];
java.util.Arrays.fill(_types,"C");
_widths = new int[_numberofcolumns];
_rows.Initialize();
_pnltable.Initialize(ba,"");
_header.Initialize(ba,"");
_sv.Initialize(ba,0);
// Sizes are 0 here; _layout sets the real ones once the grid is on screen.
_pnltable.AddView(_header.getObject(),0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_rowheight);
_pnltable.AddView(_sv.getObject(),0,_rowheight,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
_isinitialized = true;
return "";
}
public String  _addtoactivity(anywheresoftware.b4a.objects.ActivityWrapper _act,int _left,int _top,int _width,int _height) throws Exception{
_act.AddView(_pnltable.getObject(),_left,_top,_width,_height);
// Until SetColumnsWidths the columns share the width equally.
for (int _i = 0; _i <= _numberofcolumns-1; _i++) {
// A width of 900 over 3 columns gives 300 each; 1000 over 3 gives 333 each, leaving 1 pixel
// unused.
_widths[_i] = (int) (_width/(double)_numberofcolumns);
}
_layout();
return "";
}
private String  _layout() throws Exception{
// The header is one row tall; the rows scroll below it.
_header.SetLayout(0,0,_pnltable.getWidth(),_rowheight);
// Math.max keeps the height at 0 rather than negative when the grid is shorter than one row.
_sv.SetLayout(0,_rowheight,_pnltable.getWidth(),Math.max(0,_pnltable.getHeight()-_rowheight));
// The inner panel spans every row, for example 12 rows at 30 pixels gives 360, so scrolling
// reaches the last one.
_sv.getPanel().setHeight(_rows.getSize()*_rowheight);
_layoutrow(_header,-1);
for (int _r = 0; _r <= _rows.getSize()-1; _r++) {
// View r of the inner panel is row r's panel, because _addrow appends views and values in the same
// order.
_layoutrow((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (anywheresoftware.b4a.BALayout)(_sv.getPanel().GetView(_r).getObject())),_r);
}
return "";
}
/**
 * Row -1 is the header, which keeps its position and colour; rows 0 and above are placed and
 * coloured.
 */
private String  _layoutrow(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _row) throws Exception{
int _x = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (_row>=0) { 
// The top edge is row times height, for example row 3 at 30 pixels starts at 90.
_pnl.SetLayout(0,_row*_rowheight,_pnltable.getWidth(),_rowheight);
// the selected row stands out
if (_row==_selectedrow) { 
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);}
else {
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);};
 };
_x = 0;
// Widths and alignment codes are indexed by label position, so _types and _widths need at least as
// many entries as the panel has labels.
for (int _c = 0; _c <= _pnl.getNumberOfViews()-1; _c++) {
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView(_c).getObject()));
_lbl.SetLayout(_x,0,_widths[_c],_rowheight);
// "E" aligns left (esquerda), "D" right (direita), anything else centres.
switch (BA.switchObjectToInt(_types[_c],"E","D")) {
case 0: {
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 break; }
case 1: {
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 break; }
default: {
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
}
;
// Columns sit side by side: with widths 100 and 200, the second starts at 100 and ends at 300.
_x = _x+_widths[_c];
}
return "";
}
public String  _setheader(String[] _values,String[] _types) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// Holds the caller's array itself; values needs at least _numberofcolumns entries.
this._types = _types;
// The old labels are removed first, so repeated calls do not pile up columns.
_header.RemoveAllViews();
_header.setColor(_headercolor);
for (int _c = 0; _c <= _numberofcolumns-1; _c++) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_values[_c]));
_lbl.setTextColor(_headerfontcolor);
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_header.AddView(_lbl.getObject(),0,0,0,0);
}
_layout();
return "";
}
public String  _setcolumnswidths(int[] _widths) throws Exception{
// Copies only as many widths as both sides have: on a 5-column grid, 3 widths set the first 3 and
// the other 2 keep their values.
for (int _c = 0; _c <= Math.min(_numberofcolumns,_widths.length)-1; _c++) {
this._widths[_c] = _widths[_c];
}
_layout();
return "";
}
public String  _addrow(String[] _values) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_rowcol _rc = null;
// Rows keep the order they are added in: row r is the r-th AddRow.
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
for (int _c = 0; _c <= _numberofcolumns-1; _c++) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The "Cell" event name sends this label's clicks to _cell_click and _cell_longclick.
_lbl.Initialize(ba,"Cell");
_lbl.setText(BA.ObjectToCharSequence(_values[_c]));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_rc = new _rowcol();
_rc.Initialize();
_rc.Col = _c;
// Taken before the values are added, so the first row gets 0.
_rc.Row = _rows.getSize();
_lbl.setTag(_rc);
_pnl.AddView(_lbl.getObject(),0,0,0,0);
}
_sv.getPanel().AddView(_pnl.getObject(),0,0,0,0);
// Holds the caller's array; values needs at least _numberofcolumns entries.
_rows.Add(_values);
_layout();
return "";
}
public String  _cell_click() throws Exception{
_rowcol _rc = null;
// The clicked label is the sender; its tag gives the column and row.
_rc = (_rowcol)(((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))).getTag());
_selectedrow = _rc.Row;
_layout();
// The selection changes even when the callback has no handler.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_event+"_CellClick")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_event+"_CellClick",_rc.Col,_rc.Row);};
return "";
}
public String  _cell_longclick() throws Exception{
_rowcol _rc = null;
_rc = (_rowcol)(((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))).getTag());
_selectedrow = _rc.Row;
_layout();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_event+"_CellLongClick")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_event+"_CellLongClick",_rc.Col,_rc.Row);};
return "";
}
public String  _clearall() throws Exception{
// Rows and the selection go; the header, types and widths stay.
_sv.getPanel().RemoveAllViews();
_rows.Clear();
_selectedrow = -1;
_layout();
return "";
}
public String  _visible(boolean _value) throws Exception{
_pnltable.setVisible(_value);
return "";
}
public String  _remove() throws Exception{
// Detaches the grid's panel from its parent; _initialize calls this before rebuilding.
_pnltable.RemoveView();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and answers SubNotFound for every name; this method handles no sub itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
