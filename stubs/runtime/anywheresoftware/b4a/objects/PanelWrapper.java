// Stand-in for the B4A runtime's PanelWrapper: a BALayout; it lists its direct children.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> implements BA.IterableList {
	@Override
	protected BALayout createView(Context context) {
		return new BALayout(context);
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

	public int getSize() {
		return getObject().getChildCount();
	}

	public Object Get(int index) {
		return getObject().getChildAt(index);
	}

	/**
	 * Always returns null in this stub, unlike B4A, whose Panel.LoadLayout returns the
	 * LayoutValues of the chosen layout variant.
	 */
	public Object LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutLoader.load(ba, getObject(), layoutFile);
		return null;
	}
}
