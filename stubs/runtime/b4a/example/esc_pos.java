// Stand-in for the B4X library module esc_pos: the app declares it and sets up its process globals only.
package b4a.example;

public class esc_pos {
	public static String _process_globals() throws Exception {
		return "";
	}
}
