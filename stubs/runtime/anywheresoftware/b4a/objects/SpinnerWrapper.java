// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings; index -1 means no selection and
// then SelectedItem is "". A user's choice raises ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {

	public static class B4ASpinner extends Spinner {
		final ArrayList<String> items = new ArrayList<String>();
		final ArrayAdapter<String> adapter;
		int selected = -1;
		int textColor = 0xFF000000;
		float textSize = 16;
		BA ba;
		String eventName = "";

		public B4ASpinner(Context context) {
			this(context, null);
		}

		public B4ASpinner(Context context, android.util.AttributeSet attrs) {
			super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DROPDOWN);
			adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					style(v, position == selected || selected >= 0);
					return v;
				}

				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					style(v, true);
					return v;
				}
			};
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setAdapter(adapter);
		}

		/** The user's choice from the drop-down: it selects the item and raises ItemClick. */
		@Override
		public void setSelection(int position) {
			super.setSelection(position);
			if (position < 0 || position >= items.size())
				return;
			selected = position;
			adapter.notifyDataSetChanged();
			if (ba != null && eventName.length() > 0)
				ba.raiseEvent(this, eventName + "_itemclick", position, items.get(position));
		}

		private void style(View v, boolean show) {
			if (v instanceof TextView) {
				((TextView) v).setTextColor(textColor);
				((TextView) v).setTextSize(textSize);
				if (!show)
					((TextView) v).setText("");
			}
		}

		/** Selects an item without raising ItemClick; -1 clears the selection. */
		void select(int index) {
			selected = index < 0 || index >= items.size() ? -1 : index;
			if (selected >= 0)
				super.setSelection(selected, false);
			adapter.notifyDataSetChanged();
		}

		public String selectedItem() {
			return selected < 0 || selected >= items.size() ? "" : items.get(selected);
		}
	}

	@Override
	protected B4ASpinner createView(Context context) {
		return new B4ASpinner(context);
	}

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().ba = ba;
		getObject().eventName = eventName;
	}

	public void Add(String item) {
		B4ASpinner s = getObject();
		s.items.add(item);
		s.adapter.notifyDataSetChanged();
		if (s.selected < 0 && s.items.size() == 1)
			s.select(0);
	}

	public void Clear() {
		B4ASpinner s = getObject();
		s.items.clear();
		s.selected = -1;
		s.adapter.notifyDataSetChanged();
	}

	public int getSize() {
		return getObject().items.size();
	}

	public String GetItem(int index) {
		return getObject().items.get(index);
	}

	public int IndexOf(Object value) {
		return value == null ? -1 : getObject().items.indexOf(String.valueOf(value));
	}

	public void setSelectedIndex(int index) {
		getObject().select(index);
	}

	public String getSelectedItem() {
		return getObject().selectedItem();
	}

	public void setTextColor(int color) {
		getObject().textColor = color;
		getObject().adapter.notifyDataSetChanged();
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
		getObject().adapter.notifyDataSetChanged();
	}
}
