package ixtatro.hsrd.com.ixtatro.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateUtils {

    /**
     * Parses a server time "yyyy-MM-dd HH:mm:ss" (local time zone) to epoch milliseconds; 0 when
     * the text is missing or not in that form.
     */
    public static long getStringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = dateFormat.parse(dateString);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The current month as "yyyy年MM月", e.g. "2024年03月".
     */
    public static String getRetureDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(new Date());
    }

    /**
     * The current year, e.g. 2024.
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
