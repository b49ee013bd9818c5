// Stand-in replacement of the B4A runtime (not the original library): dates, in ticks (milliseconds).
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTime {
    private static SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

    public static void setDateFormat(String pattern) {
        format = new SimpleDateFormat(pattern);
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static long DateParse(String date) throws ParseException {
        return format.parse(date).getTime();
    }
}
