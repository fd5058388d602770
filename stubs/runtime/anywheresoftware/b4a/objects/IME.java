// Stand-in for the B4A runtime's IME: keyboard control and a filter that lets through only given characters.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
	String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void SetCustomFilter(Object editText, final int defaultInputType, final String acceptedChars) {
		EditText e = (EditText) editText;
		e.setKeyListener(new NumberKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				return acceptedChars.toCharArray();
			}

			public int getInputType() {
				return defaultInputType;
			}
		});
		e.setFilters(new InputFilter[] {new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuilder sb = new StringBuilder();
				for (int i = start; i < end; i++)
					if (acceptedChars.indexOf(source.charAt(i)) >= 0)
						sb.append(source.charAt(i));
				return sb.length() == end - start ? null : sb.toString();
			}
		}});
	}

	public void HideKeyboard(BA ba) {
		android.app.Activity a = anywheresoftware.b4a.Msgbox.activityOf(ba);
		if (a == null)
			return;
		View v = a.getCurrentFocus();
		if (v != null)
			((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
