package ixtatro.hsrd.com.ixtatro.utils;

import java.util.Calendar;

/**
 * Calendar-day arithmetic for the time picker.
 */
public class PickerViewDateUtil {

    /**
     * How many calendar days (local time) the first time is after the second: 0 for the same
     * day, 1 when the first is tomorrow, -1 when it is yesterday, whatever the hours are.
     */
    public static int getDayOffset(long time, long baseTime) {
        long day = startOfDay(time);
        long base = startOfDay(baseTime);
        // Rounded to whole days so a 23- or 25-hour daylight-saving day still counts as one.
        return (int) Math.round((day - base) / 86400000d);
    }

    /**
     * Midnight (local time) of the day holding the given time, in epoch milliseconds.
     */
    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
