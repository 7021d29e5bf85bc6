package ixtatro.hsrd.com.ixtatro.utils;

import android.content.Context;
import android.content.res.Resources;

import ixtatro.hsrd.com.ixtatro.application.MyApplication;

/**
 * Screen-unit and input-check helpers.
 */
public class UIUtils {

    private static Resources getResources() {
        Context context = MyApplication.getContext();
        return context != null ? context.getResources() : Resources.getSystem();
    }

    /**
     * Converts dp to whole pixels for the current screen density.
     */
    public static int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * True when the password holds at least one letter and at least one digit.
     */
    public static boolean ispsd(String psd) {
        if (psd == null) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < psd.length(); i++) {
            char c = psd.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            }
        }
        return hasLetter && hasDigit;
    }
}
