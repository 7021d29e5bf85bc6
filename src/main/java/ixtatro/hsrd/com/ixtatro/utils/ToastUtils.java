/*
 * Shows short toasts on the main thread whichever thread calls; the two helpers without a context
 * use MyApplication's context.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import ixtatro.hsrd.com.ixtatro.application.MyApplication;

/**
 * Short toasts, from any thread; an empty or null text shows nothing.
 */
public class ToastUtils {

    public static void show(final Context context, final String text) {
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        // Toast needs a looper thread, so off the main thread the toast is posted to the main
        // looper and appears after the caller returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * A null application context hits show's early return, so nothing is shown.
     */
    public static void showToast(String text) {
        show(MyApplication.getContext(), text);
    }

    public static void ToastCllShow(String text) {
        show(MyApplication.getContext(), text);
    }
}
