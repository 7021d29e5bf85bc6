// Stand-in for the device that hosts the app: starts it under Robolectric from its launcher and prints what the screen shows.
package ixtatro.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.AppTestRunner;
import ixtatro.hsrd.com.ixtatro.R;

/**
 * The README's start command: `mvn -q test -Dtest=StartApp` (with the backend stand-in started by
 * the runner). With -Dstart.phone and -Dstart.password it also logs in through the login form and
 * prints each screen the app opens next.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null); // the crash reporter would end the process
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        print(screen);
        String phone = System.getProperty("start.phone");
        if (phone == null) {
            return;
        }
        ((TextView) screen.findViewById(R.id.login_phone_et)).setText(phone);
        ((TextView) screen.findViewById(R.id.login_password_et)).setText(System.getProperty("start.password", ""));
        ((CheckBox) screen.findViewById(R.id.agree_cb)).setChecked(true);
        screen.findViewById(R.id.login_btn).performClick();
        // Opens at most three screens after login, each built by Robolectric from the intent the
        // previous one started rather than by the system.
        for (int i = 0; i < 3; i++) {
            Intent next = waitForNext(screen);
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            print(screen);
        }
    }

    /**
     * Unlike a device, this runs the paused main looper itself, and it returns null once about
     * five seconds of wall time pass with no started screen.
     */
    private static Intent waitForNext(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Lets the screen settle by idling the looper twenty times, 50 ms apart (about one second in
     * all), before reading it.
     */
    private static void print(Activity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("=== " + activity.getClass().getSimpleName() + " shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            texts.add("[" + (edit.getText().length() > 0 ? edit.getText() : edit.getHint()) + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
