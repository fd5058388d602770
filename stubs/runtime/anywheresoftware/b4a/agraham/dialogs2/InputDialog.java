// Stand-in for the agraham Dialogs library's InputDialog: a text-entry dialog whose answer is raised as
// Dialog_Result(Result) with the object ShowAsync returned as the sender; CustomDialog shows given views.
package anywheresoftware.b4a.agraham.dialogs2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
	private String input = "";
	private int inputType = 1;
	private String hint = "";

	public void setInput(String text) {
		input = text;
	}

	public String getInput() {
		return input;
	}

	public void setInputType(int type) {
		inputType = type;
	}

	public void setHint(String text) {
		hint = text;
	}

	static AlertDialog.Builder builder(Activity a, String title, String message, String positive, String cancel, String negative,
			Bitmap icon, DialogInterface.OnClickListener click) {
		AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title);
		if (message != null && message.length() > 0)
			b.setMessage(message);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(a.getResources(), icon));
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		return b;
	}

	public Object ShowAsync(String message, String title, String positive, String cancel, String negative, final BA ba, Bitmap icon, boolean cancelable) {
		Activity a = Msgbox.activityOf(ba);
		final EditText edit = new EditText(a);
		edit.setInputType(inputType);
		edit.setText(input);
		edit.setHint(hint);
		final Object[] sender = new Object[1];
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				input = edit.getText().toString();
				ba.raiseEvent2(sender[0], true, "dialog_result", false, which);
			}
		};
		final AlertDialog d = builder(a, title, message, positive, cancel, negative, icon, click).setView(edit).create();
		d.setCancelable(cancelable);
		d.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				ba.raiseEvent2(sender[0], true, "dialog_result", false, DialogResponse.CANCEL);
			}
		});
		sender[0] = d;
		Msgbox.track(d);
		d.show();
		return d;
	}

	public static class CustomDialog {
		private BALayout panel;

		public void AddView(View view, int left, int top, int width, int height) {
			if (panel == null)
				panel = new BALayout(view.getContext());
			panel.addView(view, new BALayout.LayoutParams(left, top, width, height));
			BALayout.LayoutParams lp = (BALayout.LayoutParams) panel.getLayoutParams();
			int w = Math.max(lp == null ? 0 : lp.width, left + width), h = Math.max(lp == null ? 0 : lp.height, top + height);
			panel.setLayoutParams(new BALayout.LayoutParams(0, 0, w, h));
		}

		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			Activity a = Msgbox.activityOf(ba);
			AlertDialog.Builder b = builder(a, title, null, positive, cancel, negative, icon, null);
			if (panel != null)
				b.setView(panel);
			AlertDialog d = b.create();
			Msgbox.track(d);
			d.show();
			// Returns CANCEL at once, while the dialog is still showing, and ignores which button
			// is later pressed; the Dialogs library's CustomDialog.Show is modal and returns the
			// button the user pressed.
			return DialogResponse.CANCEL;
		}
	}
}
