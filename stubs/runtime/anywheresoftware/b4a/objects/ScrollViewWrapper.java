// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView around an inner panel of a
// given height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public void Initialize(BA ba, int innerHeight) {
		ScrollView s = new ScrollView(contextOf(ba));
		BALayout inner = new BALayout(s.getContext());
		s.addView(inner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, innerHeight));
		inner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, innerHeight));
		setObject(s);
		innerInitialize(ba, "", false);
	}

	/**
	 * This only stores the event name and sets no scroll listener, unlike B4A, which raises
	 * ScrollChanged when the scroll position changes.
	 */
	public void Initialize2(BA ba, int innerHeight, String eventName) {
		Initialize(ba, innerHeight);
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((BALayout) getObject().getChildAt(0));
		return p;
	}

	public void FullScroll(boolean bottom) {
		getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
	}
}
