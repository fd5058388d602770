// Stand-in for the SimpleActionBar library's bar view: a home action with the title on the left and the
// actions on the right; a tap on an action raises <event>_ItemClicked(ItemId).
package de.amberhome.SimpleActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class ActionBar extends LinearLayout {
	final TextView title;
	final LinearLayout actions;
	int actionWidth;
	BA ba;
	String eventName;

	public ActionBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		title = new TextView(context);
		title.setTextColor(0xFFFFFFFF);
		title.setTextSize(18);
		title.setSingleLine(true);
		actions = new LinearLayout(context);
		actions.setOrientation(HORIZONTAL);
		addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		title.setGravity(Gravity.CENTER_VERTICAL);
		addView(actions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	ImageView action(final int id, Drawable icon) {
		ImageView i = new ImageView(getContext());
		i.setImageDrawable(icon);
		i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		i.setId(View.generateViewId());
		i.setTag(id);
		i.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(ActionBar.this, eventName + "_itemclicked", id);
			}
		});
		return i;
	}

	public View findAction(int id) {
		if (getChildAt(0) != title && Integer.valueOf(id).equals(getChildAt(0).getTag()))
			return getChildAt(0);
		for (int i = 0; i < actions.getChildCount(); i++)
			if (Integer.valueOf(id).equals(actions.getChildAt(i).getTag()))
				return actions.getChildAt(i);
		return null;
	}
}
