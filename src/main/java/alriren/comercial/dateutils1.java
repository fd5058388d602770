package alriren.comercial;

/** Code module of the app whose subs are not in this source: main sets up its process globals. */
public class dateutils1 {
public static String  _process_globals() throws Exception{
return "";
}
}
