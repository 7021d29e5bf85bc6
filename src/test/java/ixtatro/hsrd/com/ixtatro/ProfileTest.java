/*
 * Drives the personal centre and the screens reached from it under Robolectric, checking what each
 * screen shows and which activity each tap starts. Most tests log in through the inherited
 * helpers, open the centre from the main screen's menu icon, click views by id, then either read
 * the next started Intent off the shadow or use next to build the target screen. Some tests call
 * admin with "set" before opening a screen and expect that screen to show the seeded values.
 * Replies arrive asynchronously, so results that depend on them are polled with waitFor or
 * waitForToast instead of being asserted at once.
 */
package ixtatro.hsrd.com.ixtatro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ixtatro.hsrd.com.ixtatro.activity.AboutUserActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddRiseActivity;
import ixtatro.hsrd.com.ixtatro.activity.BangdingActivity;
import ixtatro.hsrd.com.ixtatro.activity.CommonHeadList;
import ixtatro.hsrd.com.ixtatro.activity.ConsigneeAddressActivity;
import ixtatro.hsrd.com.ixtatro.activity.CouponMangerActivity;
import ixtatro.hsrd.com.ixtatro.activity.DianYuanWalletActivity;
import ixtatro.hsrd.com.ixtatro.activity.DianZhangWalletActivity;
import ixtatro.hsrd.com.ixtatro.activity.EditInfoActivity;
import ixtatro.hsrd.com.ixtatro.activity.ForgetPassWordActivity;
import ixtatro.hsrd.com.ixtatro.activity.InviteFriendGetGiftActivity;
import ixtatro.hsrd.com.ixtatro.activity.IssueSettings;
import ixtatro.hsrd.com.ixtatro.activity.LoginActivity;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.MessageListActivity;
import ixtatro.hsrd.com.ixtatro.activity.MoreServices;
import ixtatro.hsrd.com.ixtatro.activity.MyInvoiceHomePage;
import ixtatro.hsrd.com.ixtatro.activity.OrderActivity;
import ixtatro.hsrd.com.ixtatro.activity.PersonalCenter;
import ixtatro.hsrd.com.ixtatro.activity.PrizeExplainActivity;
import ixtatro.hsrd.com.ixtatro.activity.Recharge;
import ixtatro.hsrd.com.ixtatro.activity.RiderInvitationDetails;
import ixtatro.hsrd.com.ixtatro.activity.RiderWebActivity;
import ixtatro.hsrd.com.ixtatro.activity.UpdataPhoneActivity;
import ixtatro.hsrd.com.ixtatro.activity.UserFeedbackActivity;
import ixtatro.hsrd.com.ixtatro.activity.UserSettingActivity;
import ixtatro.hsrd.com.ixtatro.activity.demoActivity;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ArrowRowView;
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** B-1 to B-16, B-25, B-26, B-28 to B-31: the personal centre, settings, messages, web pages and small screens. */
public class ProfileTest extends AppTest {

    /**
     * Casts the found view to TextView, so an id that is missing from the layout, or that names
     * another kind of view, fails the test with an exception instead of an assertion message.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same reading for a dialog's views, used on sheets taken from ShadowDialog.getLatestDialog.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The personal centre, opened by the main screen's menu icon. */
    private static PersonalCenter openCentre(MainActivity main) {
        click(main, R.id.menu_main_tv);
        return next(main, PersonalCenter.class);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so consecutive calls each
     * see the intent from their own click, as long as no earlier click left one unconsumed.
     */
    private static void assertStarts(Activity from, int id, Class<?> expected) {
        click(from, id);
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started by " + id, i);
        // Only the target component's class name is compared; extras are not checked here.
        assertEquals(expected.getName(), i.getComponent().getClassName());
    }

    // B-1: header from the stored user, balance from storeInfo, user refreshed on resume; clerks get no recharge/bind.
    @Test
    public void personalCentreShowsHeaderBalanceAndRefreshesTheUser() throws Exception {
        final MainActivity main = loginToMain();
        // The coupon count is seeded after login, so the stored user can only get the 3 from the
        // centre's refresh on resume.
        admin("set", "{\"users\":[{\"phone\":\"13800000001\",\"coupon_nums\":\"3\"}]}");
        final PersonalCenter pc = openCentre(main);
        assertEquals("个人中心", text(pc, R.id.title));
        assertEquals("测试商家", text(pc, R.id.user_name_tv));
        assertEquals("账号:13800000001", text(pc, R.id.work_number));
        // The balance comes from a reply, so it is polled instead of asserted at once.
        waitFor("balance", () -> "396.80".equals(text(pc, R.id.textye)));
        waitFor("user refreshed", () -> "3".equals(String.valueOf(UserInfoUtils.getInstance().getUser(pc).getCoupon_nums())));
        // The store owner sees the recharge row; the clerk below must not.
        assertEquals(View.VISIBLE, pc.findViewById(R.id.textcz).getVisibility());

        quiet();
        // A second account logs in through the login form, replacing the stored user before the
        // centre is opened again.
        final LoginActivity login = fillLogin("13800000004", "abc12345", true);
        waitFor("clerk logged in", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        final PersonalCenter clerk = openCentre(next(login, MainActivity.class));
        // The rows are hidden only after the clerk's user loads, so the check waits for GONE.
        waitFor("clerk's rows", () -> clerk.findViewById(R.id.textcz).getVisibility() == View.GONE);
        // The bind row is INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, clerk.findViewById(R.id.linearbdzd).getVisibility());
        assertStarts(clerk, R.id.linearzd, DianYuanWalletActivity.class);   // B-7 for a clerk
    }

    // B-2: the avatar picked in the gallery is uploaded and set on the account.
    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        final PersonalCenter pc = openCentre(loginToMain());
        quiet();   // the centre's user refresh lands first, not over the new avatar
        // Tapping the avatar opens a sheet dialog; the gallery entry must start a GET_CONTENT
        // request for a result.
        click(pc, R.id.head_iv);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.from_photos_list_ll).performClick();
        Intent pick = Shadows.shadowOf(pc).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The file written here is what the gallery result points at; its content is a few fixed
        // bytes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3, 4});
        }
        // receiveResult delivers RESULT_OK with the file Uri to the centre's onActivityResult,
        // which starts the upload.
        Shadows.shadowOf(pc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitForToast("头像修改成功");
        String avatar = UserInfoUtils.getInstance().getUser(pc).getAvatar();
        // The stored avatar path must contain the upload directory segment, showing that the
        // server's reply was saved on the user.
        assertTrue(avatar, avatar.contains("/files/avater/"));
    }

    // B-2: the avatar taken with the camera: the photo's file is handed out through the app's file provider.
    @Test
    public void cameraAvatarIsUploaded() throws Exception {
        // Registers an activity for ACTION_IMAGE_CAPTURE in the shadow package manager, so the
        // capture intent resolves to a handler.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Camera";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        final PersonalCenter pc = openCentre(loginToMain());
        quiet();
        click(pc, R.id.head_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.carmar_ll).performClick();
        Intent shot = Shadows.shadowOf(pc).getNextStartedActivityForResult().intent;
        Uri photo = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT must be a content Uri rather than a file Uri.
        assertEquals("content", photo.getScheme());
        // the camera app writes the photo to the file behind that content Uri
        try (OutputStream out = new FileOutputStream(new File(pc.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()))) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3, 4});
        }
        // The data intent is null because the photo is read from the EXTRA_OUTPUT file, not from
        // the result.
        Shadows.shadowOf(pc).receiveResult(shot, Activity.RESULT_OK, null);
        waitForToast("头像修改成功");
    }

    // B-3, B-4: binding a main store by SMS code, then viewing it; the dialog's checks.
    @Test
    public void bindsAMainStoreByCodeAndThenShowsIt() throws Exception {
        // This number's account is seeded with audit status 1; its details appear in the dialog
        // shown after binding.
        admin("set", "{\"users\":[{\"phone\":\"13800000002\",\"audit_status\":\"1\"}]}");
        PersonalCenter pc = openCentre(loginToMain());
        quiet();   // the centre's user refresh lands before the binding's own
        click(pc, R.id.linearbdzd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asking for a code with an empty phone field only toasts.
        dialog.findViewById(R.id.texyzm).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.editsj)).setText("1380000");
        dialog.findViewById(R.id.textok).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.editsj)).setText("13800000002");
        dialog.findViewById(R.id.textok).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.texyzm).performClick();
        waitForToast("验证码发送成功");
        // The latest SMS code is the last entry of data.sms_codes in the admin state reply.
        JSONArray codes = new JSONObject(admin("state", "{}")).getJSONObject("data").getJSONArray("sms_codes");
        String code = codes.getJSONObject(codes.length() - 1).getString("verification_code");
        ((TextView) dialog.findViewById(R.id.edityzm)).setText(code);
        dialog.findViewById(R.id.textok).performClick();
        // The dialog closes on submit before the binding reply arrives; the toast and stored flag
        // follow.
        assertFalse(dialog.isShowing());
        waitForToast("绑定成功");
        waitFor("stored user bound", () -> "true".equals(UserInfoUtils.getInstance().getUser(pc).getIsmainstore()));

        // With ismainstore now "true", the same row shows the bound store's details instead of the
        // form.
        click(pc, R.id.linearbdzd);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("总店:审核中商家", text(shown, R.id.textdm));
        assertEquals("电话:13800000002", text(shown, R.id.textdh));
        shown.findViewById(R.id.textok).performClick();
        assertFalse(shown.isShowing());
    }

    // B-5: the customer-service sheet lists the contacts from system_info and dials one.
    @Test
    public void customerServiceSheetDials() throws Exception {
        final PersonalCenter pc = openCentre(loginToMain());
        // The click sits inside the poll because the contacts come from a reply; each retry opens
        // a new sheet and reads the latest one.
        waitFor("service contacts", () -> {
            click(pc, R.id.linearlxkf);
            return "400-000-0000".equals(text(ShadowDialog.getLatestDialog(), R.id.kf_phone_tv));
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.kf_phone_ll).performClick();
        // The dial intent is read from the application's shadow, not from the centre's.
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    // B-6, B-7, B-8: the personal centre's rows.
    @Test
    public void personalCentreRowsOpenTheirScreens() throws Exception {
        final PersonalCenter pc = openCentre(loginToMain());
        // Waiting for the balance means the store info reply has arrived before any row is
        // clicked.
        waitFor("balance", () -> "396.80".equals(text(pc, R.id.textye)));
        assertStarts(pc, R.id.textcz, Recharge.class);
        assertStarts(pc, R.id.linearzd, DianZhangWalletActivity.class);
        assertStarts(pc, R.id.linearyhq, CouponMangerActivity.class);
        assertStarts(pc, R.id.linearddgl, OrderActivity.class);
        // IssueSettings is built with next instead of being checked with assertStarts.
        click(pc, R.id.linearfdsz);
        next(pc, IssueSettings.class);
        click(pc, R.id.lineardzgl);
        // Address management is checked only by its "address" extra, "manage".
        assertEquals("manage", Shadows.shadowOf(pc).getNextStartedActivity().getStringExtra("address"));
        click(pc, R.id.linearsjzl);
        Intent edit = Shadows.shadowOf(pc).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The merchant data row opens the edit screen with type "sjzl".
        assertEquals("sjzl", edit.getStringExtra("type"));
        assertStarts(pc, R.id.linearyqyl, RiderInvitationDetails.class);
        assertStarts(pc, R.id.linearxtsz, UserSettingActivity.class);
        assertStarts(pc, R.id.lineargdfw, MoreServices.class);
        assertStarts(pc, R.id.lineargywm, AboutUserActivity.class);
        // This row starts nothing and only toasts.
        click(pc, R.id.linearzmqs);
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        click(pc, R.id.relativefh);
        assertTrue(pc.isFinishing());
    }

    /**
     * Each call logs in again and walks from the main screen to the centre and then to settings.
     */
    private static UserSettingActivity openSettings() throws Exception {
        PersonalCenter pc = openCentre(loginToMain());
        click(pc, R.id.linearxtsz);
        return next(pc, UserSettingActivity.class);
    }

    // B-9, B-10, B-13, B-14: the settings screen, its switch, clear cache and its rows.
    @Test
    public void settingsShowStateAndKeepTheSwitch() throws Exception {
        UserSettingActivity set = openSettings();
        // The version label is "v" followed by the installed versionName from the package manager.
        assertEquals("v" + set.getPackageManager().getPackageInfo(set.getPackageName(), 0).versionName, text(set, R.id.textbb));
        assertEquals("未绑定", ((ArrowRowView) set.findViewById(R.id.bangding_weixin)).getSubText());
        ToggleButton toggle = (ToggleButton) set.findViewById(R.id.open_close_call);
        // The switch starts open, and one tap stores false under "isopen".
        assertTrue(toggle.isOpen());
        toggle.performClick();
        assertFalse(PreferencesUtils.getBoolean(set, "isopen"));
        click(set, R.id.clear_data);
        assertEquals("您的应用已处于最佳状态", ShadowToast.getTextOfLatestToast());
        assertStarts(set, R.id.updata_phone, UpdataPhoneActivity.class);
        assertStarts(set, R.id.updata_passworld, ForgetPassWordActivity.class);
        assertStarts(set, R.id.bangding_weixin, BangdingActivity.class);
        assertStarts(set, R.id.suggestion_tv, UserFeedbackActivity.class);
        // Both rows start intents that differ only in their "name" extra.
        click(set, R.id.use_know);
        assertEquals("使用须知", Shadows.shadowOf(set).getNextStartedActivity().getStringExtra("name"));
        click(set, R.id.about_user);
        assertEquals("用户协议", Shadows.shadowOf(set).getNextStartedActivity().getStringExtra("name"));

        // A fresh settings screen reads the stored preference, so the switch must now start
        // closed.
        UserSettingActivity again = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertFalse(((ToggleButton) again.findViewById(R.id.open_close_call)).isOpen());
    }

    // B-11: logging out clears the stored user and opens the login screen.
    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        final UserSettingActivity set = openSettings();
        quiet();
        click(set, R.id.over_tv);
        waitForToast("已退出登录");
        // After logout the stored user is null, and the next started activity is the login screen.
        assertNull(UserInfoUtils.getInstance().getUser(set));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    // B-12: the update check: up to date, then a newer version offers the update.
    @Test
    public void updateCheckTellsUpToDateOrOffersTheUpdate() throws Exception {
        final UserSettingActivity set = openSettings();
        click(set, R.id.updata_viesion);
        waitForToast("您的应用已经更新到最新了！");
        // Seeding version code 999 makes the second check find a newer version, so the update
        // fragment appears instead of the toast.
        admin("set", "{\"version\":{\"verisionCode\":\"999\"}}");
        click(set, R.id.updata_viesion);
        // The offer is detected through its fragment tag in the support fragment manager.
        waitFor("update offered", () -> ((FragmentActivity) set).getSupportFragmentManager().findFragmentByTag("UpdateFragment") != null);
    }

    // B-15: about us shows the platform's contacts.
    @Test
    public void aboutUsShowsTheContacts() throws Exception {
        PersonalCenter pc = openCentre(loginToMain());
        click(pc, R.id.lineargywm);
        final AboutUserActivity about = next(pc, AboutUserActivity.class);
        // The contacts come from a reply; once the first is shown, the phone and email are checked
        // at once.
        waitFor("contacts", () -> "ixtatro_kefu".equals(text(about, R.id.weixinhao_tv)));
        assertEquals("400-000-0000", text(about, R.id.server_phone_tv));
        assertEquals("service@example.com", text(about, R.id.email_tv));
    }

    // B-16: feedback: empty is refused, text is sent and kept.
    @Test
    public void feedbackIsCheckedAndSent() throws Exception {
        UserSettingActivity set = openSettings();
        click(set, R.id.suggestion_tv);
        final UserFeedbackActivity fb = next(set, UserFeedbackActivity.class);
        // An empty submit is refused with a toast, and the screen stays open.
        click(fb, R.id.feedback_submit_btn);
        assertEquals("请输入您的建议！", ShadowToast.getTextOfLatestToast());
        type(fb, R.id.feedback_suggest_et, "希望增加夜间配送");
        click(fb, R.id.feedback_submit_btn);
        // The screen finishes once the feedback is sent, and the admin state then contains the
        // text.
        waitFor("sent", fb::isFinishing);
        assertTrue(admin("state", "{}").contains("希望增加夜间配送"));
    }

    // B-25: a notification opens the message list; a row tap opens the merchant data screen.
    @Test
    public void notificationOpensMessagesAndARowOpens() throws Exception {
        loginToMain();
        // Audit status 3 with a remark is seeded, so the message row shows the rejection and its
        // reason.
        admin("set", "{\"users\":[{\"phone\":\"13800000001\",\"audit_status\":\"3\",\"audit_remarks\":\"门头照不清晰\"}]}");
        // A notification-opened broadcast limited to the app's package, with id "-1" in its extra,
        // is what makes the app open the message list.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"id\":\"-1\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        waitFor("message list", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric does not launch started activities, so the list is built from the captured
        // intent.
        final MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.manager_address_rl);
        waitFor("rows", () -> {
            // The RecyclerView binds no view holders until it is measured and laid out; without
            // this, findViewHolderForAdapterPosition stays null.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            // position 0 is the refresh header; until the rows arrive, 1 is the load-more footer
            return rv.findViewHolderForAdapterPosition(1) != null
                    && rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.address_title_tv) != null;
        });
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("商家资料审核未通过", ((TextView) row.findViewById(R.id.address_title_tv)).getText().toString());
        assertEquals("门头照不清晰", ((TextView) row.findViewById(R.id.address_detail_tv)).getText().toString());
        // Tapping the row opens the merchant data edit screen.
        row.findViewById(R.id.consigneeaddress_ll).performClick();
        assertEquals(EditInfoActivity.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    // B-26: a web row opens the page with its title in the WebView.
    @Test
    public void webRowOpensThePage() throws Exception {
        PersonalCenter pc = openCentre(loginToMain());
        click(pc, R.id.linearcjwt);
        RiderWebActivity web = next(pc, RiderWebActivity.class);
        assertEquals("常见问题", text(web, R.id.title_des_tv));
        // The WebView's last loaded URL shows which page the row opened.
        assertEquals("http://app.helpdesk.example/problem_2_4.html",
                Shadows.shadowOf((WebView) web.findViewById(R.id.club_share)).getLastLoadedUrl());
        // The cancel view finishes the web screen.
        click(web, R.id.cancel_tv);
        assertTrue(web.isFinishing());
    }

    // B-28: the invitation screen's reward rules open the prize page.
    @Test
    public void prizeRulesOpenThePrizePage() throws Exception {
        loginToMain();
        // The invitation screen is launched directly, after login.
        InviteFriendGetGiftActivity invite = launch(InviteFriendGetGiftActivity.class);
        click(invite, R.id.prize_rule_tv);
        PrizeExplainActivity prize = next(invite, PrizeExplainActivity.class);
        // The prize page loads its URL into the WebView with id web.
        assertEquals("http://www.prize-info.example/article/show_2_35.html",
                Shadows.shadowOf((WebView) prize.findViewById(R.id.web)).getLastLoadedUrl());
        click(prize, R.id.qc_back_rl);
        assertTrue(prize.isFinishing());
    }

    // B-29: more services opens the invoice home page.
    @Test
    public void moreServicesOpensInvoices() throws Exception {
        PersonalCenter pc = openCentre(loginToMain());
        click(pc, R.id.lineargdfw);
        MoreServices more = next(pc, MoreServices.class);
        assertEquals("更多服务", text(more, R.id.title));
        // On this screen the view with id updata_passworld is the row that starts the invoice home
        // page.
        assertStarts(more, R.id.updata_passworld, MyInvoiceHomePage.class);
    }

    // B-30 (nothing starts it): the common invoice headers list and its add button, which opens the header form.
    @Test
    public void commonHeadersListAndAdd() throws Exception {
        loginToMain();
        CommonHeadList heads = launch(CommonHeadList.class);
        // With nothing seeded, the list shows 9 entries.
        assertEquals(9, ((ListView) heads.findViewById(R.id.listview)).getAdapter().getCount());
        click(heads, R.id.sure_btn);
        final AddRiseActivity header = next(heads, AddRiseActivity.class);
        // The header form fills its title from a saved header asynchronously, so it is polled.
        waitFor("saved header", () -> "测试商贸有限公司".equals(text(header, R.id.edittitle)));
    }

    // B-31 (nothing starts it): the demo request shows the shop's name and balance.
    @Test
    public void demoRequestShowsNameAndMoney() throws Exception {
        loginToMain();
        final demoActivity demo = launch(demoActivity.class);
        click(demo, R.id.textdemo);
        // The reply shows the shop name, two spaces, then the gold balance, which matches the
        // centre's balance.
        waitFor("demo reply", () -> "测试商家  金币：396.80".equals(text(demo, R.id.textxs)));
    }
}
