// Stand-in for the B4A runtime's Typeface wrapper; the icon fonts are font files in the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface DEFAULT = Typeface.DEFAULT, DEFAULT_BOLD = Typeface.DEFAULT_BOLD,
			MONOSPACE = Typeface.MONOSPACE, SANS_SERIF = Typeface.SANS_SERIF, SERIF = Typeface.SERIF;

	public static Typeface LoadFromAssets(String fileName) {
		return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
	}

	public static Typeface getFONTAWESOME() {
		return LoadFromAssets("B4X_FontAwesome.otf");
	}

	public static Typeface getMATERIALICONS() {
		return LoadFromAssets("B4X_MaterialIcons.ttf");
	}
}
