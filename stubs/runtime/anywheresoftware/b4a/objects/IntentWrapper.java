// Stand-in for the B4A runtime's IntentWrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW, ACTION_CALL = Intent.ACTION_CALL, ACTION_SEND = Intent.ACTION_SEND;

	public void Initialize(String action, String uri) {
		Intent i = uri == null || uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri));
		setObject(i);
	}

	public void Initialize2(String uri, int flags) throws java.net.URISyntaxException {
		setObject(Intent.parseUri(uri, flags));
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof String)
			getObject().putExtra(name, (String) value);
		else if (value instanceof Integer)
			getObject().putExtra(name, (Integer) value);
		else if (value instanceof Boolean)
			getObject().putExtra(name, (Boolean) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}

	public void SetComponent(String component) {
		getObject().setComponent(android.content.ComponentName.unflattenFromString(component));
	}

	public void SetPackage(String packageName) {
		getObject().setPackage(packageName);
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	public String getAction() {
		return getObject().getAction();
	}

	public String GetData() {
		return getObject().getDataString();
	}
}
