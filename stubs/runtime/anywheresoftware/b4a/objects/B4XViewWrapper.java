// Stand-in for the B4A runtime's B4XViewWrapper (XUI): one wrapper over any view, with text, colours,
// borders, bitmaps and children; XUI makes panels and colours.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends ViewWrapper<View> {

	public static class XUI {
		public static final int Color_Black = 0xFF000000, Color_White = 0xFFFFFFFF, Color_Red = 0xFFFF0000,
				Color_Green = 0xFF00FF00, Color_Blue = 0xFF0000FF, Color_Gray = 0xFF888888, Color_DarkGray = 0xFF444444,
				Color_LightGray = 0xFFCCCCCC, Color_Transparent = 0;
		public static final int DialogResponse_Positive = anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE,
				DialogResponse_Negative = anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE,
				DialogResponse_Cancel = anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;

		public int Color_ARGB(int a, int r, int g, int b) {
			return anywheresoftware.b4a.keywords.constants.Colors.ARGB(a, r, g, b);
		}

		public int Color_RGB(int r, int g, int b) {
			return anywheresoftware.b4a.keywords.constants.Colors.RGB(r, g, b);
		}

		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper w = new B4XViewWrapper();
			w.setObject(p.getObject());
			return w;
		}
	}

	public void setText(CharSequence text) {
		if (getObject() instanceof TextView)
			((TextView) getObject()).setText(text);
	}

	public String getText() {
		return getObject() instanceof TextView ? ((TextView) getObject()).getText().toString() : "";
	}

	public void setTextColor(int color) {
		if (getObject() instanceof TextView)
			((TextView) getObject()).setTextColor(color);
	}

	public void setTextSize(float size) {
		if (getObject() instanceof TextView)
			((TextView) getObject()).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable g = new GradientDrawable();
		g.setColor(color);
		g.setStroke(borderWidth, borderColor);
		g.setCornerRadius(cornerRadius);
		getObject().setBackground(g);
	}

	/** The image of an ImageView, else the bitmap background; an uninitialized wrapper when there is none. */
	public CanvasWrapper.BitmapWrapper GetBitmap() {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		Drawable d = getObject() instanceof ImageView ? ((ImageView) getObject()).getDrawable() : getObject().getBackground();
		if (d instanceof BitmapDrawable)
			b.setObject(((BitmapDrawable) d).getBitmap());
		return b;
	}

	public void SetBitmap(Bitmap bitmap) {
		if (getObject() instanceof ImageView)
			((ImageView) getObject()).setImageBitmap(bitmap);
		else
			getObject().setBackground(bitmap == null ? null : new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public int getNumberOfViews() {
		return getObject() instanceof ViewGroup ? ((ViewGroup) getObject()).getChildCount() : 0;
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(((ViewGroup) getObject()).getChildAt(index));
		return w;
	}

	public void RemoveAllViews() {
		((ViewGroup) getObject()).removeAllViews();
	}

	public void RemoveViewFromParent() {
		RemoveView();
	}

	public B4XViewWrapper getParent() {
		B4XViewWrapper w = new B4XViewWrapper();
		if (getObject().getParent() instanceof View)
			w.setObject((View) getObject().getParent());
		return w;
	}

	public BA.IterableList GetAllViewsRecursive() {
		List l = new List();
		l.Initialize();
		collect((ViewGroup) getObject(), l);
		return l;
	}

	private static void collect(ViewGroup g, List l) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			l.Add(c);
			if (c instanceof ViewGroup && !(c instanceof android.widget.AdapterView))
				collect((ViewGroup) c, l);
		}
	}

	public Object LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutLoader.load(ba, (ViewGroup) getObject(), layoutFile);
		return null;
	}
}
