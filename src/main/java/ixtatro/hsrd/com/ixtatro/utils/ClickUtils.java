package ixtatro.hsrd.com.ixtatro.utils;

import android.os.SystemClock;

/**
 * Guards buttons against a double tap.
 */
public class ClickUtils {
    /**
     * Taps closer together than this are counted as one.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when the previous counted tap was less than a second ago; only taps that pass are
     * counted, so a burst of taps lets just the first one through.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
