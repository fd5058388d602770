// Stand-in for the ScrollView2D library: a panel of a given width and height scrolled both ways.
package flm.b4a.scrollview2d;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ScrollView2DWrapper extends ViewWrapper<ScrollView> {
	private BALayout panel;

	public void Initialize(BA ba, int width, int height, String eventName) {
		ScrollView v = new ScrollView(contextOf(ba));
		HorizontalScrollView h = new HorizontalScrollView(v.getContext());
		panel = new BALayout(v.getContext());
		h.addView(panel, new FrameLayout.LayoutParams(width, height));
		v.addView(h, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		setObject(v);
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject(panel);
		return p;
	}
}
