// Stand-in for the SimpleActionBar library's wrapper.
package de.amberhome.SimpleActionBar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ActionBarWrapper extends ViewWrapper<ActionBar> {
	@Override
	public void Initialize(BA ba, String eventName) {
		ActionBar bar = new ActionBar(contextOf(ba));
		bar.ba = ba;
		bar.eventName = eventName.toLowerCase(BA.cul);
		bar.actionWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent(48);
		setObject(bar);
		this.ba = ba;
		this.eventName = bar.eventName;
	}

	public void setTitle(CharSequence title) {
		getObject().title.setText(title);
	}

	public void setActionWidth(int width) {
		getObject().actionWidth = width;
	}

	public void AddHomeAction(int id, Drawable icon) {
		ActionBar bar = getObject();
		bar.addView(bar.action(id, icon), 0, new LinearLayout.LayoutParams(bar.actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void AddAction(int id, Drawable icon) {
		ActionBar bar = getObject();
		bar.actions.addView(bar.action(id, icon), new LinearLayout.LayoutParams(bar.actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void SetActionVisibility(int id, boolean visible) {
		View v = getObject().findAction(id);
		if (v != null)
			v.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean GetActionVisibility(int id) {
		View v = getObject().findAction(id);
		return v != null && v.getVisibility() == View.VISIBLE;
	}
}
