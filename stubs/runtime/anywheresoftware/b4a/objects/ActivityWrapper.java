// Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout, title and Finish.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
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

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper c = new ConcreteViewWrapper();
		c.setObject(getObject().getChildAt(index));
		return c;
	}

	public Object LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutLoader.load(ba, getObject(), layoutFile);
		return null;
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
