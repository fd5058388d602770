// Stand-in for the B4A runtime's exception wrapper returned by LastException.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	public String getMessage() {
		Exception e = getObjectOrNull();
		return e == null ? "" : e.getMessage() == null ? e.toString() : e.getMessage();
	}

	@Override
	public String toString() {
		Exception e = getObjectOrNull();
		return e == null ? "" : e.toString();
	}
}
