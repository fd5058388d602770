// Part of the B4A runtime stand-in: loads a layout by name. The designer files are absent, so it inflates
// the Android XML layout of that name (lower case), sets each module field "_" + lower-case view name to
// a wrapper of the view, creates the custom views on their placeholders and wires the views' events.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LayoutLoader {
	public static View load(BA ba, ViewGroup parent, String layoutFile) throws Exception {
		android.content.res.Resources res = parent.getContext().getResources();
		String name = layoutFile.toLowerCase(BA.cul).replace(".bal", "");
		int id = res.getIdentifier(name, "layout", BA.applicationContext.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + layoutFile);
		View root = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
		ViewGroup.LayoutParams plp = parent.getLayoutParams();
		int w = plp != null && plp.width >= 0 ? plp.width : ViewGroup.LayoutParams.MATCH_PARENT;
		int h = plp != null && plp.height >= 0 ? plp.height : ViewGroup.LayoutParams.MATCH_PARENT;
		if (parent instanceof BALayout)
			parent.addView(root, new BALayout.LayoutParams(0, 0, w, h));
		else
			parent.addView(root);
		if (w >= 0 && h >= 0) {
			// a layout pass now, so that the views report their sizes to the code that runs next
			root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, w, h);
		}
		Object target = ba.getEventsTarget() != null ? ba.getEventsTarget() : ba.activity;
		bind(ba, target, root);
		return root;
	}

	private static void bind(BA ba, Object target, View v) throws Exception {
		if (v.getId() != View.NO_ID && v.getId() > 0) {
			String viewName;
			try {
				viewName = v.getResources().getResourceEntryName(v.getId());
			} catch (Exception e) {
				viewName = null;
			}
			if (viewName != null && bindView(ba, target, v, viewName))
				return;
		}
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(ba, target, g.getChildAt(i));
		}
	}

	/** Returns true when the view is a custom view, whose content the view's class builds itself. */
	@SuppressWarnings("unchecked")
	private static boolean bindView(BA ba, Object target, View v, String viewName) throws Exception {
		String event = viewName.toLowerCase(BA.cul);
		Field f = null;
		if (target != null)
			try {
				f = target.getClass().getField("_" + event);
			} catch (NoSuchFieldException e) {
				f = null;
			}
		if (f != null && !AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
			Object custom = f.getType().getDeclaredConstructor().newInstance();
			Method init = null, create = null;
			for (Method m : f.getType().getMethods()) {
				if (m.getName().equals("_initialize"))
					init = m;
				if (m.getName().equals("_designercreateview"))
					create = m;
			}
			init.invoke(custom, ba, target instanceof android.app.Activity ? target.getClass() : target, viewName);
			PanelWrapper base = new PanelWrapper();
			base.setObject((BALayout) v);
			LabelWrapper label = new LabelWrapper();
			label.setObject(new android.widget.TextView(v.getContext()));
			Map props = new Map();
			props.Initialize();
			create.invoke(custom, base, label, props);
			f.set(target, custom);
			return true;
		}
		ViewWrapper<View> w;
		if (f != null && ViewWrapper.class.isAssignableFrom(f.getType()))
			w = (ViewWrapper<View>) f.getType().getDeclaredConstructor().newInstance();
		else
			w = new ConcreteViewWrapper();
		w.setObject(v);
		w.innerInitialize(ba, event, true);
		if (f != null)
			f.set(target, w);
		return false;
	}
}
