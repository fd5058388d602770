// Stand-in for the B4A runtime's DateTime keywords: process-wide date and time formats over ticks in ms.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * The time format stays at this pattern because this stub has no setter, while B4A lets
	 * DateTime.TimeFormat change it.
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static String Date(long ticks) {
		return dateFormat.format(new Date(ticks));
	}

	public static String Time(long ticks) {
		return timeFormat.format(new Date(ticks));
	}

	public static long DateParse(String date) throws ParseException {
		SimpleDateFormat f = (SimpleDateFormat) dateFormat.clone();
		f.setLenient(false);
		return f.parse(date).getTime();
	}

	private static int get(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	public static int GetYear(long ticks) { return get(ticks, Calendar.YEAR); }
	public static int GetMonth(long ticks) { return get(ticks, Calendar.MONTH) + 1; }
	public static int GetDayOfMonth(long ticks) { return get(ticks, Calendar.DAY_OF_MONTH); }
	public static int GetHour(long ticks) { return get(ticks, Calendar.HOUR_OF_DAY); }
	public static int GetMinute(long ticks) { return get(ticks, Calendar.MINUTE); }
	public static int GetSecond(long ticks) { return get(ticks, Calendar.SECOND); }
}
