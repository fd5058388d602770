// Stand-in for the B4A runtime's Timer: while enabled it raises <event>_tick on the main thread every
// interval, and is kept referenced until disabled.
package anywheresoftware.b4a.objects;

import java.util.HashSet;

import anywheresoftware.b4a.BA;

public class Timer {
	static final HashSet<Timer> running = new HashSet<Timer>();
	BA ba;
	String eventName;
	long interval;
	boolean enabled;
	int generation;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public void setEnabled(boolean enabled) {
		if (enabled == this.enabled)
			return;
		this.enabled = enabled;
		generation++;
		if (enabled) {
			running.add(this);
			schedule(generation);
		} else
			running.remove(this);
	}

	public boolean getEnabled() {
		return enabled;
	}

	private void schedule(final int gen) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				if (!enabled || gen != generation)
					return;
				schedule(gen);
				ba.raiseEvent(Timer.this, eventName);
			}
		}, interval);
	}
}
