// Stand-in for the B4A runtime's EditTextWrapper: an EditText raising TextChanged, EnterPressed and
// FocusChanged.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public static final int INPUT_TYPE_NONE = InputType.TYPE_NULL;
	public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
	public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;

	@Override
	protected EditText createView(Context context) {
		EditText e = new EditText(context);
		e.setSingleLine(true);
		return e;
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (eventName.length() == 0)
			return;
		final EditText e = getObject();
		if (ba.subExists(eventName + "_textchanged"))
			e.addTextChangedListener(new TextWatcher() {
				String old = "";
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				public void afterTextChanged(Editable s) {
					ba.raiseEvent(e, eventName + "_textchanged", old, s.toString());
				}
			});
		if (ba.subExists(eventName + "_enterpressed"))
			e.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					ba.raiseEvent(e, eventName + "_enterpressed");
					return true;
				}
			});
		if (ba.subExists(eventName + "_focuschanged"))
			e.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					ba.raiseEvent(e, eventName + "_focuschanged", hasFocus);
				}
			});
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}

	public void setSelectionStart(int position) {
		getObject().setSelection(Math.max(0, Math.min(position, getObject().length())));
	}

	public int getSelectionStart() {
		return getObject().getSelectionStart();
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}
}
