// Stand-in for the B4A GPS library's Location wrapper.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
	public void Initialize() {
		setObject(new Location("gps"));
	}

	public void Initialize2(String latitude, String longitude) {
		Location l = new Location("gps");
		l.setLatitude(Location.convert(latitude));
		l.setLongitude(Location.convert(longitude));
		setObject(l);
	}

	public double getLatitude() {
		return getObject().getLatitude();
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	public float DistanceTo(Location other) {
		return getObject().distanceTo(other);
	}
}
