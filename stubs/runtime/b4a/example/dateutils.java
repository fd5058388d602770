// Stand-in for the B4X library module dateutils: the app declares it and sets up its process globals only.
package b4a.example;

public class dateutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
