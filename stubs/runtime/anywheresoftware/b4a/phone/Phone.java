// Stand-in for the B4A Phone library: device settings, data state and wake locks.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public String GetSettings(String name) {
		String v = Settings.System.getString(BA.applicationContext.getContentResolver(), name);
		if (v == null)
			v = Settings.Global.getString(BA.applicationContext.getContentResolver(), name);
		return v == null ? "" : v;
	}

	@SuppressWarnings("deprecation")
	public String GetDataState() {
		ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo n = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Gives only CONNECTED or DISCONNECTED, from the mobile network's connection; the Phone
		// library's GetDataState reads the telephony data state and can also give CONNECTING or
		// SUSPENDED.
		return n != null && n.isConnected() ? "CONNECTED" : "DISCONNECTED";
	}

	public static class PhoneWakeState {
		static PowerManager.WakeLock screenLock, partialLock;

		@SuppressWarnings("deprecation")
		public static void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
			screenLock = pm.newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK), "B4A:KeepAlive");
			screenLock.acquire();
		}

		public static void PartialLock(BA ba) {
			ReleasePartialLock();
			PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
			partialLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:PartialLock");
			partialLock.acquire();
		}

		public static void ReleaseKeepAlive() {
			if (screenLock != null && screenLock.isHeld())
				screenLock.release();
			screenLock = null;
		}

		public static void ReleasePartialLock() {
			if (partialLock != null && partialLock.isHeld())
				partialLock.release();
			partialLock = null;
		}
	}
}
