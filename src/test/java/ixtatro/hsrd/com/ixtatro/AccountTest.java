package ixtatro.hsrd.com.ixtatro;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.icbc.paysdk.WXPayAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import ixtatro.hsrd.com.ixtatro.activity.AlertDialogActivity;
import ixtatro.hsrd.com.ixtatro.activity.BangdingActivity;
import ixtatro.hsrd.com.ixtatro.activity.EditInfoActivity;
import ixtatro.hsrd.com.ixtatro.activity.ForgetPassWordActivity;
import ixtatro.hsrd.com.ixtatro.activity.ForgetPasswordPassActivity;
import ixtatro.hsrd.com.ixtatro.activity.InviteFriendGetGiftActivity;
import ixtatro.hsrd.com.ixtatro.activity.LoginActivity;
import ixtatro.hsrd.com.ixtatro.activity.LoginCheckCodeActivity;
import ixtatro.hsrd.com.ixtatro.activity.LoginPhoneActivity;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.MessageListActivity;
import ixtatro.hsrd.com.ixtatro.activity.NewSubmitPromptActivity;
import ixtatro.hsrd.com.ixtatro.activity.OperatingActivity;
import ixtatro.hsrd.com.ixtatro.activity.PersonalCenter;
import ixtatro.hsrd.com.ixtatro.activity.RideRouteActivity;
import ixtatro.hsrd.com.ixtatro.activity.RiderWebActivity;
import ixtatro.hsrd.com.ixtatro.activity.SubmitPromptActivity;
import ixtatro.hsrd.com.ixtatro.activity.UpdataPasswordActivity;
import ixtatro.hsrd.com.ixtatro.activity.UpdataPhoneActivity;
import ixtatro.hsrd.com.ixtatro.activity.UpdatePhoneCodeActivity;
import ixtatro.hsrd.com.ixtatro.activity.UserSettingActivity;
import ixtatro.hsrd.com.ixtatro.activity.WebviewTitleActivity;
import ixtatro.hsrd.com.ixtatro.receiver.CustomizeFinalMessage;
import ixtatro.hsrd.com.ixtatro.receiver.CustomizeSuccessMessage;
import ixtatro.hsrd.com.ixtatro.receiver.CustomizeTZMessage;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.wxapi.WXEntryActivity;
import ixtatro.hsrd.com.ixtatro.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** registration, recovery, password and phone changes, WeChat, IM and push. */
public class AccountTest extends AppTest {

    //
    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.textyszc);
        WebviewTitleActivity page = next(login, WebviewTitleActivity.class);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title_base)).getText().toString());
        assertEquals("http://app.example/article/show_2_36.html",
                Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(login, R.id.textzcxy);
        page = next(login, WebviewTitleActivity.class);
        assertEquals("注册协议", ((TextView) page.findViewById(R.id.tv_title_base)).getText().toString());

        click(login, R.id.login_toRegist_tv);
        LoginPhoneActivity phone = next(login, LoginPhoneActivity.class);
        click(phone, R.id.txt_toReg);
        page = next(phone, WebviewTitleActivity.class);
        assertEquals("http://app.sample-host.example/article/show_2_1.html",
                Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(phone, R.id.textyszc);
        Intent privacy = Shadows.shadowOf(phone).getNextStartedActivity();
        assertEquals(RiderWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("name"));
    }

    // error paths: empty phone, agreement unticked, mismatched passwords
    @Test
    public void newShopRegistersThroughAnSmsCodeAndLogsIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_toRegist_tv);
        LoginPhoneActivity phone = next(login, LoginPhoneActivity.class);
        assertEquals(View.VISIBLE, phone.findViewById(R.id.register_ll).getVisibility());
        assertEquals(View.GONE, phone.findViewById(R.id.forgetpaw_ll).getVisibility());
        click(phone, R.id.get_send_btn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.registphone_input_et, "13900000009");
        click(phone, R.id.get_send_btn);
        assertEquals("您还未同意注册协议和隐私政策", ShadowToast.getTextOfLatestToast());

        ForgetPasswordPassActivity pass = passwordScreen(phone, "13900000009");
        type(pass, R.id.password_one_et, "new12345");
        type(pass, R.id.password_two_et, "new54321");
        click(pass, R.id.complete_send_btn);
        assertEquals("输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(pass, R.id.password_two_et, "new12345");
        click(pass, R.id.complete_send_btn);
        waitFor("edit-info screen", () -> Shadows.shadowOf(pass).peekNextStartedActivity() != null);
        assertEquals(EditInfoActivity.class.getName(), Shadows.shadowOf(pass).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000009", UserInfoUtils.getInstance().getUser(pass).getPhone());

        final LoginActivity again = fillLogin("13900000009", "new12345", true);
        waitFor("first-run screen", () -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(OperatingActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // A-9 error paths: empty code, no code requested, wrong code, expired code
    @Test
    public void codeScreenRefusesEmptyMissingWrongAndExpiredCodes() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_forget_tv);
        LoginPhoneActivity phone = next(login, LoginPhoneActivity.class);
        LoginCheckCodeActivity check = codeScreen(phone, "13800000001");
        click(check, R.id.registCheck_send_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(check, R.id.registcode_inputcheck_et, "123456");
        click(check, R.id.registCheck_send_btn);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        admin("set", "{\"sms_ttl_seconds\":0}");
        requestCode(check, R.id.registNext_reGetCheck_btn);
        String code = smsCode("13800000001");
        type(check, R.id.registcode_inputcheck_et, code.equals("000000") ? "111111" : "000000");
        click(check, R.id.registCheck_send_btn);
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        type(check, R.id.registcode_inputcheck_et, code);
        click(check, R.id.registCheck_send_btn);
        assertEquals("验证码过期", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(check).peekNextStartedActivity());
    }

    // A-7 (forget), A-11
    @Test
    public void forgottenPasswordIsResetThroughAnSmsCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_forget_tv);
        LoginPhoneActivity phone = next(login, LoginPhoneActivity.class);
        assertEquals(View.VISIBLE, phone.findViewById(R.id.forgetpaw_ll).getVisibility());
        final ForgetPasswordPassActivity pass = passwordScreen(phone, "13800000001");
        type(pass, R.id.password_one_et, "xyz98765");
        type(pass, R.id.password_two_et, "xyz98765");
        click(pass, R.id.complete_send_btn);
        waitForToast("密码重置成功，请登录");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(pass).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pass.isFinishing());

        fillLogin("13800000001", "abc12345", true);
        waitForToast("密码错误");
        final LoginActivity again = fillLogin("13800000001", "xyz98765", true);
        waitFor("main screen", () -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // error paths: empty phone, empty code, no code requested, wrong code (server), mismatched passwords
    @Test
    public void loggedInShopChangesItsPasswordWithAnSmsCode() throws Exception {
        UserSettingActivity settings = settings();
        click(settings, R.id.updata_passworld);
        ForgetPassWordActivity step1 = next(settings, ForgetPassWordActivity.class);
        click(step1, R.id.forgetCheck_send_btn);
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.forgetphone_input_et, "13800000001");
        click(step1, R.id.forgetCheck_send_btn);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.forgetcode_inputcheck_et, "000000");
        click(step1, R.id.forgetCheck_send_btn);
        assertEquals("请先获取验证码！", ShadowToast.getTextOfLatestToast());

        requestCode(step1, R.id.registNext_reGetCheck_btn);
        String code = smsCode("13800000001");
        type(step1, R.id.forgetcode_inputcheck_et, code.equals("000000") ? "111111" : "000000");
        click(step1, R.id.forgetCheck_send_btn);
        UpdataPasswordActivity step2 = next(step1, UpdataPasswordActivity.class);
        type(step2, R.id.forgetpassword_input_et, "pwd24680");
        type(step2, R.id.forgetpassword_reinput_et, "pwd24681");
        click(step2, R.id.forgetpassword_btn);
        assertEquals("输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.forgetpassword_reinput_et, "pwd24680");
        click(step2, R.id.forgetpassword_btn);
        waitForToast("验证码错误");

        type(step1, R.id.forgetcode_inputcheck_et, code);
        click(step1, R.id.forgetCheck_send_btn);
        final UpdataPasswordActivity retry = next(step1, UpdataPasswordActivity.class);
        type(retry, R.id.forgetpassword_input_et, "pwd24680");
        type(retry, R.id.forgetpassword_reinput_et, "pwd24680");
        click(retry, R.id.forgetpassword_btn);
        waitForToast("密码修改成功");
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(retry).getNextStartedActivity().getComponent().getClassName());
        assertEquals("pwd24680", user("13800000001").get("password").getAsString());
    }

    // then A-13 from it; error paths: empty fields, wrong account password, no code requested
    @Test
    public void loggedInShopMovesToANewPhone() throws Exception {
        UserSettingActivity settings = settings();
        click(settings, R.id.updata_phone);
        final UpdataPhoneActivity verify = next(settings, UpdataPhoneActivity.class);
        click(verify, R.id.forgetpassword_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.forgetpassword_input_et, "13800000001");
        click(verify, R.id.forgetpassword_btn);
        assertEquals("输入原手机号密码", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.forgetpassword_reinput_et, "wrong123");
        click(verify, R.id.forgetpassword_btn);
        waitForToast("密码错误");
        type(verify, R.id.forgetpassword_reinput_et, "abc12345");
        click(verify, R.id.forgetpassword_btn);
        waitFor("new-phone screen", () -> Shadows.shadowOf(verify).peekNextStartedActivity() != null);

        final UpdatePhoneCodeActivity change = next(verify, UpdatePhoneCodeActivity.class);
        click(change, R.id.forgetCheck_send_btn);
        assertEquals("请输入新手机号码！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.forgetphone_input_et, "13900000008");
        click(change, R.id.forgetCheck_send_btn);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.forgetcode_inputcheck_et, "000000");
        click(change, R.id.forgetCheck_send_btn);
        assertEquals("请先获取验证码！", ShadowToast.getTextOfLatestToast());
        requestCode(change, R.id.registNext_reGetCheck_btn);
        String code = smsCode("13900000008");
        type(change, R.id.forgetcode_inputcheck_et, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(change, R.id.forgetCheck_send_btn);
        waitForToast("验证码错误");
        assertEquals("13800000001", UserInfoUtils.getInstance().getUser(change).getPhone());
        type(change, R.id.forgetcode_inputcheck_et, code);
        click(change, R.id.forgetCheck_send_btn);
        waitFor("set-password screen", () -> Shadows.shadowOf(change).peekNextStartedActivity() != null);
        assertEquals("13900000008", UserInfoUtils.getInstance().getUser(change).getPhone());

        UpdataPasswordActivity pass = next(change, UpdataPasswordActivity.class);
        type(pass, R.id.forgetpassword_input_et, "moved135");
        type(pass, R.id.forgetpassword_reinput_et, "moved135");
        click(pass, R.id.forgetpassword_btn);
        waitForToast("密码修改成功");
        final LoginActivity again = fillLogin("13900000008", "moved135", true);
        waitFor("main screen", () -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // A-16, A-17 (authorisation answer), A-18: no WeChat app here, so both buttons stop at its check
    @Test
    public void wechatBindingStopsAtTheMissingAppAndCompletesOnWechatsAnswer() throws Exception {
        UserSettingActivity settings = settings();
        click(settings, R.id.bangding_weixin);
        BangdingActivity bind = next(settings, BangdingActivity.class);
        assertEquals("立即绑定", ((TextView) bind.findViewById(R.id.get_send_btn)).getText().toString());
        click(bind, R.id.get_send_btn);
        waitForToast("您还未安装微信客户端");

        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.onResp(denied);
        waitForToast("登录失败");
        assertTrue(cancelled.isFinishing());
        assertEquals("", user("13800000001").get("wx_tokenid").getAsString());

        final WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "wx-auth-code-1";
        wx.onResp(granted);
        waitForToast("绑定成功");
        assertTrue(wx.isFinishing());
        assertTrue(user("13800000001").get("wx_tokenid").getAsString().startsWith("o_"));

        ShadowToast.reset();
        click(settings, R.id.bangding_weixin);
        BangdingActivity unbind = next(settings, BangdingActivity.class);
        assertEquals("解除绑定", ((TextView) unbind.findViewById(R.id.get_send_btn)).getText().toString());
        click(unbind, R.id.get_send_btn);
        waitForToast("您还未安装微信客户端");
        assertFalse(user("13800000001").get("wx_tokenid").getAsString().isEmpty());
    }

    //
    @Test
    public void wechatPayResultOpensTheResultOrAsksBeforeLeaving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WXPayAPI.init(app, "YOUR_WECHAT_APP_ID");   // as IcbcPay does before handing the order to WeChat
        PreferencesUtils.putString(app, "order_id", "42");
        PreferencesUtils.putString(app, "order_money", "12.50");
        Intent done = payResult(0);
        assertEquals(SubmitPromptActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("42", done.getStringExtra("order_id"));
        assertEquals("12.50", done.getStringExtra("order_money"));
        assertTrue(ShadowToast.showedToast("支付成功"));

        PreferencesUtils.putString(app, "weixing_type", "money");
        assertEquals(NewSubmitPromptActivity.class.getName(), payResult(0).getComponent().getClassName());
        assertEquals("", PreferencesUtils.getString(app, "weixing_type"));

        assertNull(payResult(-1));
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertNull(payResult(-2));
        assertTrue(ShadowToast.showedToast("支付取消"));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent route = Shadows.shadowOf(app).getNextStartedActivity();   // the last started comes first
        Intent main = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(RideRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("42", route.getStringExtra("order_id"));

        // a cancelled recharge leaves no mark on the next payment, an order's
        PreferencesUtils.putString(app, "weixing_type", "money");
        payResult(-2);
        assertEquals(SubmitPromptActivity.class.getName(), payResult(0).getComponent().getClassName());
    }

    // from the main screen's listener, and from the application's after a start with a stored shop
    @Test
    public void orderMessagesOpenTheRouteScreen() throws Exception {
        MainActivity main = loginToMain();
        assertTrue(RongIMClient.deliver(message(new CustomizeSuccessMessage(), "{\"order_id\":\"7\"}")));
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(RideRouteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("order_id"));

        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();   // the app starts again with the shop still stored: MyApplication registers its listener
        ShadowLooper.idleMainLooper();
        assertTrue(RongIMClient.deliver(message(new CustomizeFinalMessage(), "{\"order_id\":\"8\"}")));
        opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(RideRouteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("8", opened.getStringExtra("order_id"));

        // a notice with the voice setting off still opens its alert
        assertTrue(RongIMClient.deliver(message(new CustomizeTZMessage(), "{\"order_id\":\"9\"}")));
        opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9", opened.getStringExtra("order_id"));
    }

    //
    @Test
    public void openedNotificationsOpenTheMessagesOrTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent list = openNotification(app, "{\"id\":\"-1\"}");
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent order = openNotification(app, "{\"id\":\"12\"}");
        assertEquals(RideRouteActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("12", order.getStringExtra("order_id"));
    }

    // A-28, A-17 (share answer)
    @Test
    public void invitationSharesToWechatAndReadsWechatsAnswer() throws Exception {
        loginToMain();
        InviteFriendGetGiftActivity invite = launch(InviteFriendGetGiftActivity.class);   // nothing live starts it
        click(invite, R.id.invite_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_ll).performClick();
        waitForToast("您还没有安装微信");

        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        wx.onResp(shared);
        waitForToast("微信分享成功");
        assertTrue(wx.isFinishing());
    }

    // ---- helpers ----

    /** Main screen → personal centre → settings. */
    private UserSettingActivity settings() throws Exception {
        MainActivity main = loginToMain();
        click(main, R.id.menu_main_tv);
        PersonalCenter centre = next(main, PersonalCenter.class);
        quiet();   // the centre's user refresh lands before a change stores the user
        click(centre, R.id.linearxtsz);
        return next(centre, UserSettingActivity.class);
    }

    /** From the phone screen, with the agreement ticked, to the code screen. */
    private static LoginCheckCodeActivity codeScreen(LoginPhoneActivity phone, String number) {
        type(phone, R.id.registphone_input_et, number);
        ((CheckBox) phone.findViewById(R.id.agree_cb)).setChecked(true);
        click(phone, R.id.get_send_btn);
        return next(phone, LoginCheckCodeActivity.class);
    }

    /** Phone screen → code screen → code requested and typed → password screen. */
    private static ForgetPasswordPassActivity passwordScreen(LoginPhoneActivity phone, String number) throws Exception {
        LoginCheckCodeActivity check = codeScreen(phone, number);
        requestCode(check, R.id.registNext_reGetCheck_btn);
        type(check, R.id.registcode_inputcheck_et, smsCode(number));
        click(check, R.id.registCheck_send_btn);
        return next(check, ForgetPasswordPassActivity.class);
    }

    private static void requestCode(Activity screen, int button) throws Exception {
        ShadowToast.reset();
        click(screen, button);
        waitForToast("验证码发送成功");
        assertFalse(screen.findViewById(button).isEnabled());   // the 60 s countdown runs
    }

    /** The last code the stand-in sent to this phone (what the SMS would show). */
    private static String smsCode(String phone) throws Exception {
        String code = null;
        for (JsonElement c : state().getAsJsonArray("sms_codes")) {
            if (phone.equals(c.getAsJsonObject().get("phone").getAsString())) {
                code = c.getAsJsonObject().get("verification_code").getAsString();
            }
        }
        return code;
    }

    private static JsonObject user(String phone) throws Exception {
        for (JsonElement u : state().getAsJsonArray("users")) {
            if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject state() throws Exception {
        return new JsonParser().parse(admin("state", "{}")).getAsJsonObject().getAsJsonObject("data");
    }

    /** WeChat hands a pay result to a fresh WXPayEntryActivity; returns the screen it opened, if any. */
    private static Intent payResult(int errCode) {
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        pay.onResp(resp);
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(pay).getNextStartedActivity();
    }

    private static Message message(MessageContent content, String extra) {
        Message m = new Message();
        m.setContent(content);
        m.setExtra(extra);
        return m;
    }

    /** JPush's broadcast when the user taps a notification, as the manifest declares it for MyReceiver. */
    private static Intent openNotification(Application app, String extra) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(app).getNextStartedActivity();
    }
}
