// Stand-in for the B4A runtime's Colors constants (Android ARGB ints).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	/**
	 * Lacks Cyan and Magenta, which B4A's Colors defines.
	 */
	public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Green = 0xFF00FF00, Blue = 0xFF0000FF,
			Gray = 0xFF888888, DarkGray = 0xFF444444, LightGray = 0xFFCCCCCC, Yellow = 0xFFFFFF00, Transparent = 0;

	public static int RGB(int r, int g, int b) {
		return ARGB(255, r, g, b);
	}

	public static int ARGB(int a, int r, int g, int b) {
		return (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
	}
}
