package ixtatro.hsrd.com.ixtatro;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ixtatro.hsrd.com.ixtatro.activity.AuditStatus;
import ixtatro.hsrd.com.ixtatro.activity.LoginActivity;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.WebviewActivity;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.callback.Callback;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** logging in, the audit check and the main screen. */
public class LoginTest extends AppTest {

    @Test
    public void approvedShopLogsInToMainScreenWithItsTabs() throws Exception {
        MainActivity main = loginToMain();
        assertEquals("seed-token-1", UserInfoUtils.getInstance().getUser(main).getApi_token());
        com.flyco.tablayout.CommonTabLayout tabs = (com.flyco.tablayout.CommonTabLayout) main.findViewById(R.id.order_menu_tb);
        assertEquals(5, tabs.getChildCount());
    }

    @Test
    public void formChecksComeBeforeAnyRequest() throws Exception {
        fillLogin("", "abc12345", true);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        fillLogin("13800000001", "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        fillLogin("13800000001", "abc12345", false);
        waitForToast("请勾选注册协议和隐私政策");
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        LoginActivity login = fillLogin("13800000001", "wrong123", true);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(UserInfoUtils.getInstance().getUser(login));
    }

    @Test
    public void shopUnderReviewOpensTheAuditScreen() throws Exception {
        final LoginActivity login = fillLogin("13800000002", "abc12345", true);
        waitFor("audit screen", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(login).peekNextStartedActivity();
        assertEquals("1", intent.getStringExtra("type"));
        AuditStatus audit = next(login, AuditStatus.class);
        assertFalse(audit.isFinishing());
    }

    @Test
    public void mainScreenShowsActivityPopupAndServiceContacts() throws Exception {
        admin("set", "{\"popup\":{\"thumb\":\"\",\"isreward\":\"true\",\"web_url\":\"http://127.0.0.1/p\",\"schemes_id\":\"1\",\"is_signup\":\"0\"}}");
        final MainActivity main = loginToMain();
        waitFor("pop-up", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.iv_close).performClick();
        assertFalse(popup.isShowing());
        click(main, R.id.server_phone_tv);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** the pop-up's image opens the activity page, where the shop signs up once. */
    @Test
    public void popupImageOpensTheActivityPageToSignUp() throws Exception {
        admin("set", "{\"popup\":{\"thumb\":\"\",\"isreward\":\"false\",\"web_url\":\"http://127.0.0.1/p\",\"schemes_id\":\"7\",\"is_signup\":\"0\"}}");
        final MainActivity main = loginToMain();
        waitFor("pop-up", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.imagback).performClick();
        WebviewActivity page = next(main, WebviewActivity.class);
        click(page, R.id.webview_signup_tv);
        waitForToast("报名成功");
        assertEquals("已报名", ((TextView) page.findViewById(R.id.webview_signup_tv)).getText().toString());
    }

    @Test
    public void newerVersionPromptsAnUpdate() throws Exception {
        admin("set", "{\"version\":{\"verisionCode\":\"999\"}}");
        loginToMain();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
    }

    @Test
    public void lostSessionReopensLogin() throws Exception {
        loginToMain();
        admin("set", "{\"users\":[{\"phone\":\"13800000001\",\"api_token\":\"other\"}]}");
        final boolean[] answered = {false};
        new UserRequest().getUserInfo("seed-token-1", "1", new ListCallback<User>() {
            @Override
            public void onSuccess(User data, String message) {
                answered[0] = true;
            }

            @Override
            public void onFailure(String status, String message) {
                answered[0] = true;
            }
        });
        waitFor("login reopened", () -> {
            Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertTrue((Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getFlags()
                & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(answered[0]);
    }

    /** a reply the app can't read is answered with "数据解析错误" and reported to the server. */
    @Test
    public void unreadableReplyIsReported() throws Exception {
        final String[] failure = {null};
        new UserRequest() {
            void ask() {
                postJson("http://127.0.0.1:" + PORT + "/admin/ping", new java.util.HashMap<String, String>(),
                        new Callback<java.util.List<User>>() {
                            @Override
                            public void onSuccess(java.util.List<User> data, String message) {
                            }

                            @Override
                            public void onFailure(String status, String message) {
                                failure[0] = message;
                            }
                        });
            }
        }.ask();
        waitFor("failure", () -> failure[0] != null);
        assertEquals("数据解析错误", failure[0]);
        waitFor("report kept", () -> admin("state", "{}").contains("ixtatro-stand-in\\\""));
    }
}
