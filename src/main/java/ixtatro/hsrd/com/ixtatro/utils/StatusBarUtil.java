/*
 * Makes an activity's content extend under the status bar, with the approach chosen by the running
 * API level.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    /**
     * Lets the activity's content draw under a transparent status bar (translucent before
     * Lollipop, nothing before KitKat).
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would lay its own tint over the bar, so it is cleared before a
            // colour is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // OR-ing keeps the flags already set; layout-fullscreen lets content start at the top
            // of the screen, and layout-stable keeps the insets steady.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
