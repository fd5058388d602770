/*
 * Shows a date picker in an AlertDialog and blocks the calling code until the dialog closes. Show
 * starts the picker from DateSelected. The click and dismiss listeners write the answer into a
 * one-element array. Msgbox.waitUntil holds Show until that answer differs from the
 * Integer.MIN_VALUE marker. Initialize must give the activity and the starting date before Show.
 */
package alriren.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A blocking dialog to choose a date.
 */
public class datedialogs extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "alriren.comercial.datedialogs");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Milliseconds since the epoch. It is both the date the picker starts from and, after "Ok", the
 * chosen date.
 */
public long _dateselected = 0L;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
public String  _class_globals() throws Exception{
_dateselected = 0L;
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,long _date) throws Exception{
innerInitialize(_ba);
_mactivity = _activity;
_dateselected = _date;
return "";
}
/**
 * Shows a date picker set to DateSelected and returns only once the user closed it, with the
 * DialogResponse of the button (POSITIVE "Ok", NEGATIVE "Cancelar", CANCEL when dismissed).
 * On "Ok" DateSelected becomes the chosen day at 00:00.
 */
public int  _show(String _title) throws Exception{
android.app.Activity _a = null;
android.widget.DatePicker _picker = null;
android.app.AlertDialog _d = null;
java.util.Calendar _c = null;
// A one-element array lets the listeners write the answer. MIN_VALUE means there is no answer yet.
final int[] _result = new int[] {Integer.MIN_VALUE};
_a = (android.app.Activity) _mactivity.getObject().getContext();
_picker = new android.widget.DatePicker(_a);
// DatePicker months start at 0 and DateTime.GetMonth at 1, so March becomes 2.
_picker.init(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dateselected),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_dateselected)-1,anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_dateselected),null);
android.content.DialogInterface.OnClickListener _click = new android.content.DialogInterface.OnClickListener() {
public void onClick(android.content.DialogInterface dialog, int which) {
// The dialog's button code is stored as is and is later compared with DialogResponse.POSITIVE.
_result[0] = which;
}
};
_d = new android.app.AlertDialog.Builder(_a).setTitle(_title).setView(_picker).setPositiveButton("Ok",_click).setNegativeButton("Cancelar",_click).create();
_d.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
public void onDismiss(android.content.DialogInterface dialog) {
// Dismiss also follows a button click. Only when no click was recorded, as with the back key or a
// tap outside, does it become CANCEL.
if (_result[0]==Integer.MIN_VALUE) { 
_result[0] = anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL;};
}
});
anywheresoftware.b4a.Msgbox.track(_d);
_d.show();
// Show does not return until one of the listeners has set the answer.
anywheresoftware.b4a.Msgbox.waitUntil(new anywheresoftware.b4a.Msgbox.Condition() {
public boolean done() {
return _result[0]!=Integer.MIN_VALUE;
}
});
if (_result[0]==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_c = java.util.Calendar.getInstance();
// clear zeroes every field, so the time is 00:00 in the calendar's default time zone. 5 March thus
// becomes the millis of 5 March at midnight.
_c.clear();
_c.set(_picker.getYear(),_picker.getMonth(),_picker.getDayOfMonth());
_dateselected = _c.getTimeInMillis();
 };
// On cancel DateSelected keeps its previous value, and only the response code tells the outcome.
return _result[0];
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
