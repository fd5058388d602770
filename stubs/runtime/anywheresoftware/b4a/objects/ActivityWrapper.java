// Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout (a panel), title and Finish.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
	}

	private Activity activity() {
		return (Activity) getObject().getContext();
	}

	public void setTitle(CharSequence title) {
		activity().setTitle(title);
	}

	public CharSequence getTitle() {
		return activity().getTitle();
	}

	public void setTitleColor(int color) {
		activity().setTitleColor(color);
	}

	public void Finish() {
		activity().finish();
	}

	@Override
	public int getWidth() {
		return getObject().getWidth() > 0 ? getObject().getWidth() : super.getWidth();
	}

	@Override
	public int getHeight() {
		return getObject().getHeight() > 0 ? getObject().getHeight() : super.getHeight();
	}
}
