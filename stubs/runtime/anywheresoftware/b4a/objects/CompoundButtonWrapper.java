// Stand-in for the B4A runtime's CompoundButtonWrapper: check boxes and radio buttons raising
// CheckedChange; a radio button unchecks the other radios of its parent when the user checks it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (eventName.length() > 0 && ba.subExists(eventName + "_checkedchange"))
			getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ba.raiseEvent(b, eventName + "_checkedchange", checked);
				}
			});
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			return new CheckBox(context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected RadioButton createView(Context context) {
			return new RadioButton(context) {
				@Override
				public void toggle() {
					super.toggle();
					if (isChecked() && getParent() instanceof ViewGroup) {
						ViewGroup g = (ViewGroup) getParent();
						for (int i = 0; i < g.getChildCount(); i++) {
							View v = g.getChildAt(i);
							if (v != this && v instanceof RadioButton)
								((RadioButton) v).setChecked(false);
						}
					}
				}
			};
		}
	}
}
