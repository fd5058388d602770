// Stand-in for the B4A RuntimePermissions library: every CheckAndRequest ends in an
// Activity_PermissionResult(Permission, Result) event on the activity.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class RuntimePermissions {
	/**
	 * This stub defines only the fine-location permission constant, unlike the B4A
	 * RuntimePermissions library, which also names others, such as the camera permission.
	 */
	public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(final BA ba, final String permission) {
		Activity a = Msgbox.activityOf(ba);
		if (Check(permission) || a == null) {
			final boolean granted = Check(permission);
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, granted});
			return;
		}
		a.requestPermissions(new String[] {permission}, 1);
	}

	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File d = BA.applicationContext.getExternalFilesDir(null);
		if (d == null)
			d = BA.applicationContext.getFilesDir();
		java.io.File f = subFolder == null || subFolder.length() == 0 ? d : new java.io.File(d, subFolder);
		f.mkdirs();
		return f.getAbsolutePath();
	}
}
