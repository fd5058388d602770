/*
 * Shows content over a parent view as a dialog and reports which button was pressed. ShowCustom
 * runs a resumable sub. In state 0 it adds a dim full-size panel with a white box on it, holding
 * the title label, the content and the buttons, then waits for "button_result". button_click
 * raises that event with the tag of the pressed button. State 1 removes the overlay and completes
 * with that value. Title and TitleBarColor are read when ShowCustom runs, so set them first.
 */
package alriren.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A dialog over the activity that shows given content with up to three buttons.
 */
public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: filled by the first one from the class's methods.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "alriren.comercial.b4xdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shown in the title bar. It is an Object, so a CharSequence also works.
 */
public Object _title = null;
/**
 * Used as the title bar's background and as the buttons' text colour.
 */
public int _titlebarcolor = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _mparent = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _background = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public String  _class_globals() throws Exception{
_title = "";
_titlebarcolor = 0;
_mparent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_background = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_mparent = _parent;
return "";
}
/**
 * Shows the content under the title bar with the buttons below it. It completes with the
 * DialogResponse of the button pressed: POSITIVE (yes), NEGATIVE (no) or CANCEL. A button whose
 * text is "" is not shown.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showcustom(anywheresoftware.b4a.objects.B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) throws Exception{
ResumableSub_ShowCustom rsub = new ResumableSub_ShowCustom(this,_content,_yes,_no,_cancel);
// Runs state 0 at once. The wrapper returned lets the caller wait for the completion.
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowCustom extends BA.ResumableSub {
public ResumableSub_ShowCustom(alriren.comercial.b4xdialog parent,anywheresoftware.b4a.objects.B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) {
this.parent = parent;
this._content = _content;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
}
alriren.comercial.b4xdialog parent;
anywheresoftware.b4a.objects.B4XViewWrapper _content;
Object _yes;
Object _no;
Object _cancel;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _w = 0;
int _h = 0;
int _titleheight = 0;
int _buttonsheight = 0;
int _right = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // State 0 builds the view and suspends, state 1 handles the button, and -1 ends.
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// A dim layer over the parent holds the dialog and takes the taps meant for the screen below.
parent._background = parent._xui.CreatePanel(ba,"background");
parent._background.setColor(parent._xui.Color_ARGB(150,0,0,0));
parent._mparent.AddView(parent._background.getObject(),0,0,parent._mparent.getWidth(),parent._mparent.getHeight());
_titleheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(40);
_buttonsheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_w = _content.getWidth();
_h = _titleheight+_content.getHeight()+_buttonsheight;
_pnl = parent._xui.CreatePanel(ba,"");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The box is centred on the parent. The top is clamped at 0 and the left is not, so a box wider
// than the parent starts off-screen. At density 2, with a 1080x1920 parent and 900x600 content, h
// is 80+600+100 = 780, x is 90 and y is 570.
parent._background.AddView((android.view.View)(_pnl.getObject()),(int) ((parent._mparent.getWidth()-_w)/(double)2),(int) (Math.max(0,(parent._mparent.getHeight()-_h)/(double)2)),_w,_h);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(parent._title));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setColor(parent._titlebarcolor);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnl.AddView(_lbl.getObject(),0,0,_w,_titleheight);
_pnl.AddView(_content.getObject(),0,_titleheight,_w,_content.getHeight());
// The buttons line up from the right: yes, then no, then cancel.
_right = _w;
// Each call returns the new right edge, which becomes the next button's edge.
_right = parent._addbutton(_pnl,BA.ObjectToString(_yes),anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,_right,_h-_buttonsheight,_buttonsheight);
_right = parent._addbutton(_pnl,BA.ObjectToString(_no),anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE,_right,_h-_buttonsheight,_buttonsheight);
_right = parent._addbutton(_pnl,BA.ObjectToString(_cancel),anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,_right,_h-_buttonsheight,_buttonsheight);
// Suspends until button_result is raised. Its first argument arrives as result[0] in state 1.
anywheresoftware.b4a.keywords.Common.WaitFor("button_result", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
// Removing the background also removes the box, its title, the content and the buttons.
parent._background.RemoveViewFromParent();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_result);
return;
            }
        }
    }
}
/**
 * Buttons are 90 dip wide and end at _right. An empty text adds nothing and returns _right
 * unchanged, so the next button takes that slot. At density 2, with w 900: yes spans 720-900, no
 * 540-720 and cancel 360-540.
 */
public int  _addbutton(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,String _text,int _response,int _right,int _top,int _height) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
int _width = 0;
if ((_text).equals("")) { 
return _right;};
_width = anywheresoftware.b4a.keywords.Common.DipToCurrent(90);
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.Initialize(ba,"button");
_b.setText(BA.ObjectToCharSequence(_text));
_b.setTextColor(_titlebarcolor);
_b.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The tag carries the DialogResponse that button_click reports.
_b.setTag(_response);
_pnl.AddView(_b.getObject(),_right-_width,_top,_width,_height);
return _right-_width;
}
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
_b = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba));
// Resumes the ShowCustom waiting on this event, with the button's response as its result.
ba.raiseEvent(null,"button_result",(Object)((int)(BA.ObjectToNumber(_b.getTag()))));
return "";
}
public String  _background_click() throws Exception{
// Taps on the dim layer land here and do nothing, so they neither reach the views below nor close
// the dialog.
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
