package ixtatro.hsrd.com.ixtatro;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import ixtatro.hsrd.com.ixtatro.activity.LoginActivity;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the backend stand-in runs on this machine (AppTestRunner; the port and
 * the app's host setting come from the pom), its state is reset before each test, and helpers
 * wait for the app's asynchronous replies.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected static final int PORT = Integer.getInteger("ixtatro.backend.port", 18765);

    @Before
    public void resetBackend() throws Exception {
        // The crash reporter the app starts ends the process on any uncaught exception; a test
        // should see the exception instead.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // As on a device where the user has granted what the app asks for at start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE);
        // ButterKnife's click guard is static and is re-armed through the main looper: a test that
        // ended inside a click must not leave the next one unable to click.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        admin("reset", "{}");
    }

    /**
     * Lets the replies to this test's requests come in before Robolectric takes the app down: one
     * landing while the next test is being set up would run there with no app.
     */
    @After
    public void awaitReplies() throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (!admin("ping", "{}").contains("\"busy\":0") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
    }

    /**
     * Waits until the stand-in has answered every request and the app has taken the replies in,
     * including those to the requests that the replies themselves send.
     */
    protected void quiet() throws Exception {
        for (int i = 0; i < 20; i++) {
            awaitReplies();
            if (Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Posts JSON to the stand-in's /admin/ path and returns the reply. */
    protected static String admin(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/admin/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** The activity that the given one started last, launched as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls);
        return controller.setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the login form and taps the login button. */
    protected static LoginActivity fillLogin(String phone, String password, boolean agree) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_phone_et, phone);
        type(login, R.id.login_password_et, password);
        ((CheckBox) login.findViewById(R.id.agree_cb)).setChecked(agree);
        click(login, R.id.login_btn);
        return login;
    }

    /** Logs the seeded, approved shop in through the form and opens the main screen it reaches. */
    protected static MainActivity loginToMain() throws Exception {
        final LoginActivity login = fillLogin("13800000001", "abc12345", true);
        waitFor("main screen started", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
