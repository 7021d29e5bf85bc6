package ixtatro.hsrd.com.ixtatro;

import android.content.Intent;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ixtatro.hsrd.com.ixtatro.activity.LoginActivity;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** the app starts, its launcher opens the login screen, the eye icon shows the password. */
public class StartTest extends AppTest {

    @Test
    public void appStartFetchesConfig() throws Exception {
        assertSame(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        waitFor("config stored", () -> "ixtatro-shop".equals(SpUtil.get("appid", "")) && "false".equals(SpUtil.get("isgf", "")));
    }

    @Test
    public void launcherOpensLoginScreen() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        assertFalse(login.isFinishing());
        assertNotNull(login.findViewById(R.id.login_phone_et));
        assertNotNull(login.findViewById(R.id.login_btn));
        assertFalse(((CheckBox) login.findViewById(R.id.agree_cb)).isChecked());
    }

    @Test
    public void eyeIconShowsAndHidesPassword() {
        LoginActivity login = launch(LoginActivity.class);
        EditText password = (EditText) login.findViewById(R.id.login_password_et);
        password.setText("abc12345");
        click(login, R.id.is_password_iv);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(8, password.getSelectionStart());
        click(login, R.id.is_password_iv);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(R.mipmap.isvisibiliti, Shadows.shadowOf(((android.widget.ImageView) login.findViewById(R.id.is_password_iv)).getDrawable()).getCreatedFromResId());
    }
}
