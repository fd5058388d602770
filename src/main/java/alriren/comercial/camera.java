/*
 * Hosts one camera request as a B4A activity. onCreate sets up the shared process BA and a
 * per-activity BA, then raises activity_create. That starts the capture intent with a callback.
 * The answer comes back through onActivityResult, the process BA and that callback, which raises
 * camera_result. camera_result turns the photo into JPEG bytes for the visit screen and finishes
 * the activity.
 */
package alriren.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Takes one photo with the device's camera app (MediaStore.ACTION_IMAGE_CAPTURE) and hands its
 * bytes back to digitacaopromotor._grava_fotox, then closes.
 */
public class camera extends Activity {
	/**
	 * Set on create and resume. It is cleared on pause only when it still points at this instance,
	 * so an old instance pausing late cannot clear a newer one.
	 */
	public static camera mostCurrent;
	public static BA processBA;
	static boolean isFirst = true;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	public static Class<?> getObject() {
		return camera.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Created once per process and reused by later instances, which keep the method map loaded
		// here.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "alriren.comercial", "alriren.comercial.camera");
			processBA.loadHtSubs(this.getClass());
		}
		// Paused until onResume: the camera app's answer waits for it.
		processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "alriren.comercial", "alriren.comercial.camera");
		// A weak reference, so the process BA does not keep a finished activity alive.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		BA.LogInfo("** Activity (camera) Create " + (isFirst ? "(first time)" : "") + " **");
		// The argument is true only for the first creation in this process.
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		if (mostCurrent != this)
			return;
		processBA.setActivityPaused(true);
		mostCurrent = null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Hands the answer to the process BA, which calls the IOnActivityResult registered in
		// activity_create.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public alriren.comercial.digitacaopromotor _digitacaopromotor = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// The camera app returns the photo as a bitmap in the "data" extra of its answer.
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(android.provider.MediaStore.ACTION_IMAGE_CAPTURE,"");
mostCurrent.activityBA.startActivityForResult(new BA.IOnActivityResult() {
public void ResultArrived(int resultCode, android.content.Intent data) {
anywheresoftware.b4a.objects.IntentWrapper _data = new anywheresoftware.b4a.objects.IntentWrapper();
_data.setObject(data);
// Raises camera_result with the result code and the wrapped intent as its two arguments.
processBA.raiseEventFromDifferentThread(null, null, 0, "camera_result", false, new Object[] {resultCode, _data});
}
}, _i.getObject());
return "";
}
public static String  _camera_result(int _resultcode,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
android.graphics.Bitmap _bmp = null;
java.io.ByteArrayOutputStream _out = null;
// Without a photo (cancelled) the screen only closes.
if (_resultcode==Activity.RESULT_OK && _data.IsInitialized()) { 
_bmp = _data.getObject().getParcelableExtra("data");
if (_bmp!= null) { 
_out = new java.io.ByteArrayOutputStream();
// Quality 95 of 100 when compressing to JPEG.
_bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG,95,_out);
// Delivered once the visit screen is in front again.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._digitacaopromotor.getObject(),"Grava_FotoX",_out.toByteArray());
 };
 };
// Runs for every result, so the screen closes with or without a photo.
mostCurrent._activity.Finish();
return "";
}
}
