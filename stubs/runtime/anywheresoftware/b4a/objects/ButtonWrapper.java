// Stand-in for the B4A runtime's ButtonWrapper: a Button; setColor replaces its background.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button createView(Context context) {
		Button b = new Button(context);
		b.setAllCaps(false);
		b.setStateListAnimator(null); // no raised elevation: a view added after the button draws over it
		return b;
	}
}
