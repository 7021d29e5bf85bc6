package ixtatro.hsrd.com.ixtatro.utils;

import android.content.Context;

/**
 * Size helpers for the time picker.
 */
public class PickerViewUtils {

    /**
     * Density-independent pixels to pixels, rounded, e.g. 10 dp at density 2.0 gives 20.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
