package ixtatro.hsrd.com.ixtatro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts used by the order screens: "now" stamps sent to the server, the date
 * prefixes of the pickup-time picker, timestamps for the address-resolve signature and the
 * countdown labels. A new formatter is made on each call, so calls from different threads share
 * nothing.
 */
public class DateUtil {

    /**
     * The current date-time as "yyyy-MM-dd HH:mm:ss", e.g. "2024-03-05 14:07:09".
     */
    public static String getTodayDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * Today's date as "yyyy-MM-dd", e.g. "2024-03-05".
     */
    public static String getTodayDateTimes() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * The date the given number of days from today as "yyyy-MM-dd": 1 gives tomorrow, 0 today,
     * -1 yesterday.
     */
    public static String getmoutianMD(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(calendar.getTime());
    }

    /**
     * The current date-time as "yyyy-MM-dd-HH-mm-ss", the form dataOne reads back.
     */
    public static String getCurrentTime_Today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * Turns a "yyyy-MM-dd-HH-mm-ss" text (see getCurrentTime_Today) into a unix timestamp in
     * seconds, as a string, e.g. "1709618829". Throws ParseException for any other form.
     */
    public static String dataOne(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        Date date = format.parse(time);
        return String.valueOf(date.getTime() / 1000);
    }

    /**
     * A remaining time in seconds as "mm:ss", e.g. 905 gives "15:05". Hours are folded into the
     * minutes (3725 gives "62:05"); zero or less gives "00:00".
     */
    public static String timeMinute(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        long minute = seconds / 60;
        long second = seconds % 60;
        return pad(minute) + ":" + pad(second);
    }

    /**
     * An elapsed time in seconds as "HH:mm:ss" when it reaches an hour and "mm:ss" below, e.g.
     * 65 gives "01:05" and 3725 gives "01:02:05"; zero or less gives "00:00".
     */
    public static String addTimeMinute(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return pad(hour) + ":" + pad(minute) + ":" + pad(second);
        }
        return pad(minute) + ":" + pad(second);
    }

    /**
     * A server time as "yyyy-MM-dd HH:mm". A unix timestamp in seconds (10 digits) or
     * milliseconds (13 digits) is converted; any other text is returned unchanged, and null
     * gives "".
     */
    public static String timedate(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        if (t.matches("\\d{9,13}")) {
            long value = Long.parseLong(t);
            if (t.length() <= 10) {
                value = value * 1000;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            return format.format(new Date(value));
        }
        return t;
    }

    private static String pad(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
