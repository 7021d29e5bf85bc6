/*
 * Robolectric tests that drive the app's wallet, recharge, checkout, withdrawal and clerk screens
 * and steer the backend's data through admin calls between steps. Each test logs in, moves from
 * screen to screen with placeOrder and wallet, and checks shown texts, toasts, dialogs, started
 * intents or the backend state. The static ClickUtils.lastClickTime is shared by every test, so it
 * is reset before each one, and pause() moves the main looper's clock forward so that a repeated
 * tap on the checkout button is not ignored. Text is found by walking the view tree with findText,
 * after layout() has built any list rows.
 */
package ixtatro.hsrd.com.ixtatro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import ixtatro.hsrd.com.ixtatro.activity.AddOrderCllActivity;
import ixtatro.hsrd.com.ixtatro.activity.AvailableMoneyActivity;
import ixtatro.hsrd.com.ixtatro.activity.AvailableMoneyActivitynew;
import ixtatro.hsrd.com.ixtatro.activity.ChongZhiMxActivity;
import ixtatro.hsrd.com.ixtatro.activity.ChongZhiRuleActivity;
import ixtatro.hsrd.com.ixtatro.activity.ChoosePayMoneyActivity;
import ixtatro.hsrd.com.ixtatro.activity.DianYuanManageActivity;
import ixtatro.hsrd.com.ixtatro.activity.DianYuanWalletActivity;
import ixtatro.hsrd.com.ixtatro.activity.DianZhangWalletActivity;
import ixtatro.hsrd.com.ixtatro.activity.GetMoneyRecordActivity;
import ixtatro.hsrd.com.ixtatro.activity.IcbcPay;
import ixtatro.hsrd.com.ixtatro.activity.InputMoneyActivity;
import ixtatro.hsrd.com.ixtatro.activity.LoginActivity;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.MoneyDetailActivity;
import ixtatro.hsrd.com.ixtatro.activity.PayListActivity;
import ixtatro.hsrd.com.ixtatro.activity.PayOrderActivity;
import ixtatro.hsrd.com.ixtatro.activity.PersonalCenter;
import ixtatro.hsrd.com.ixtatro.activity.Recharge;
import ixtatro.hsrd.com.ixtatro.activity.SubmitPromptActivity;
import ixtatro.hsrd.com.ixtatro.activity.ZhiChuMxActivity;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.utils.ClickUtils;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area F: wallet, recharge, checkout, withdrawal and clerks. */
public class WalletTest extends AppTest {

    /** The double-tap guard keeps its last tap time across tests while the clock starts anew in each. */
    @Before
    public void forgetLastTap() throws Exception {
        // The field is static, so setLong takes a null receiver; with 0 stored, a tap made soon
        // after the clock starts counts as well over a second after the last one.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    // F-8 (wallet balance), F-1 (owner), F-12, F-10
    @Test
    public void orderFromMainScreenPaidFromWalletBalance() throws Exception {
        MainActivity main = loginToMain();
        final PayListActivity pay = placeOrder(main);
        // The quote before payment is 13.00, so the wallet balance set at 83 drops from 396.80 to
        // the 383.80 checked at 96.
        assertEquals("13.00", text(pay, R.id.pay_money));
        // Every tap on go_pay_btn comes after a pause(); otherwise a tap within a second of the
        // previous one would be dropped and the expected toast would never come.
        pause();
        click(pay, R.id.go_pay_btn);
        // No payment method has been chosen yet, so the checkout refuses to pay.
        waitForToast("请选择支付方式");
        // A balance of 5.00 is below the 13.00 order total, so this tap must hit the
        // insufficient-balance branch; the toast quotes the balance back.
        admin("set", "{\"users\":[{\"phone\":\"13800000001\",\"money\":\"5.00\"}]}");
        click(pay, R.id.pay_qianbao_rb);
        pause();
        click(pay, R.id.go_pay_btn);
        waitForToast("余额不足，当前余额5.00元，请先充值或选择其他支付方式");
        // The wallet radio button stays selected, so only the balance changes before the next tap.
        admin("set", "{\"users\":[{\"phone\":\"13800000001\",\"money\":\"396.80\"}]}");
        pause();
        click(pay, R.id.go_pay_btn);
        // Success shows up only as a started activity, so the test polls for the next intent
        // instead of waiting for a toast.
        waitFor("paid", () -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        SubmitPromptActivity done = next(pay, SubmitPromptActivity.class);
        click(done, R.id.money_detail);
        final MoneyDetailActivity detail = next(done, MoneyDetailActivity.class);
        // The detail screen fills its price asynchronously, hence the wait instead of a direct
        // assert.
        waitFor("price detail", () -> text(detail, R.id.pay_money).equals("￥13.00"));
        // the map loaded before the detail came: the route is drawn all the same, leaving the map's opening view
        final MapView map = (MapView) detail.findViewById(R.id.route_map);
        // The receiver placed by placeOrder lies at latitude 26.57, so a camera target below 30
        // shows that the map has moved to the route.
        waitFor("route drawn", () -> map.getMap().getCameraPosition().target.latitude < 30);

        // The main screen is still alive, so the wallet is opened a second time from it; an owner
        // gets DianZhangWalletActivity, a clerk DianYuanWalletActivity.
        final DianZhangWalletActivity wallet = wallet(main, DianZhangWalletActivity.class);
        // 396.80 minus the 13.00 order gives 383.80.
        waitFor("balance", () -> text(wallet, R.id.chongzhi_num_tv).equals("383.80"));
        click(wallet, R.id.zc_mxi);
        final ZhiChuMxActivity expenses = next(wallet, ZhiChuMxActivity.class);
        waitFor("the order's expense", () -> shows(expenses, "-13.00元"));
        assertTrue("a clerk's payment shows to the owner", shows(expenses, "支付人：店员小王"));
    }

    // F-9, F-8 (Alipay: the served SDK reports that nothing was paid)
    @Test
    public void checkoutFareBreakdownAndUnpaidAlipay() throws Exception {
        final PayListActivity pay = placeOrder(loginToMain());
        // The fare breakdown opens as a separate screen, while the checkout activity stays usable
        // for the taps below.
        click(pay, R.id.mondetail_tv);
        PayOrderActivity fare = next(pay, PayOrderActivity.class);
        // Fare 18.00 minus discount 5.00 gives the 13.00 payable.
        assertEquals("￥13.00", text(fare, R.id.pay_money));
        assertEquals("18.00元", text(fare, R.id.fare_tv));
        assertEquals("5.00元", text(fare, R.id.preferential_price_tv));

        click(pay, R.id.pay_alipay_rb);
        pause();
        click(pay, R.id.go_pay_btn);
        // Either dialog text is accepted, since both mean the payment did not go through.
        waitFor("Alipay's answer", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (shows(d.getWindow().getDecorView(), "支付失败!")
                    || shows(d.getWindow().getDecorView(), "确认放弃支付？"));
        });
        // The checkout must still be open after the failed payment.
        assertFalse(pay.isFinishing());
        // The trailing comma in the substring makes the status value exactly 1, so a longer number
        // such as 10 does not match.
        assertTrue(admin("state", "{}").contains("\"status\":1,"));
    }

    // F-1 (clerk), F-2
    @Test
    public void clerkWalletShowsShopBalanceAndCallsService() throws Exception {
        // The clerk account logs in, so the wallet opens as DianYuanWalletActivity at 131.
        final LoginActivity login = fillLogin("13800000004", "abc12345", true);
        waitFor("main screen", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        final DianYuanWalletActivity wallet = wallet(main, DianYuanWalletActivity.class);
        // The clerk sees the shop's balance, the same 396.80 that the owner tests start from.
        waitFor("shop balance", () -> text(wallet, R.id.chongzhi_num_tv).equals("396.80"));
        assertEquals("20.00", text(wallet, R.id.zengsong_tv));

        click(wallet, R.id.tixian_btn);
        // The withdraw tap shows a dialog; tapping its contact line opens a confirm dialog, which
        // the next getLatestDialog call returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.kefu_contact_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // getNextStartedActivity also consumes the intent, so a later peek would not see it.
        Intent dial = Shadows.shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    // F-3, F-11
    @Test
    public void rechargeRulesAndRechargeHistory() throws Exception {
        DianZhangWalletActivity wallet = wallet(loginToMain(), DianZhangWalletActivity.class);
        click(wallet, R.id.zhongzhi_shuoming);
        ChongZhiRuleActivity rules = next(wallet, ChongZhiRuleActivity.class);
        // The rules screen only loads this page into its WebView, so the test checks the last
        // loaded URL.
        assertEquals("http://app.shop.example/article/show_2_30.html",
                Shadows.shadowOf((WebView) rules.findViewById(R.id.web)).getLastLoadedUrl());

        click(wallet, R.id.cz_mingxi);
        final ChongZhiMxActivity history = next(wallet, ChongZhiMxActivity.class);
        // Both recharge entries must be present; the wait ends only when each text is found.
        waitFor("recharges", () -> shows(history, "+300.00元") && shows(history, "+100.00元"));
        assertTrue(shows(history, "微信充值"));
    }

    // F-4, F-6 (Alipay), then F-8 (WeChat): the next order paid by WeChat lands on the order's result screen
    @Test
    public void rechargeBySchemeAndPayWithAlipay() throws Exception {
        MainActivity main = loginToMain();
        final DianZhangWalletActivity wallet = wallet(main, DianZhangWalletActivity.class);
        waitFor("balance", () -> text(wallet, R.id.chongzhi_num_tv).equals("396.80"));
        click(wallet, R.id.chongzhi_tv);
        final Recharge recharge = next(wallet, Recharge.class);
        final RecyclerView list = (RecyclerView) recharge.findViewById(R.id.recyclerview);
        // Waiting for a scheme's text ensures the adapter has its data before layout binds the
        // rows.
        waitFor("schemes", () -> shows(recharge, "赠送现金40.00"));
        // Without a measure and layout pass the RecyclerView has no child rows and getChildAt(1)
        // would return null.
        layout(recharge);
        list.getChildAt(1).findViewById(R.id.linearback).performClick();
        click(recharge, R.id.sure_pay_btn);
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Opening the pay dialog has already sent the recharge order to the backend, so its
        // amount, gift and scheme can be checked before paying.
        assertTrue(admin("state", "{}").contains("\"money\":\"300.00\",\"give_money\":\"40.00\",\"scheme_id\":\"2\""));
        // The recharge amount is also kept in preferences under order_money for the payment
        // result.
        assertEquals("300.00", PreferencesUtils.getString(recharge, "order_money"));
        // Confirming before choosing WeChat or Alipay brings the no-method toast.
        dialog.findViewById(R.id.sure_pay_btn).performClick();
        waitForToast("请选择支付方式");
        dialog.findViewById(R.id.aliypay_ll).performClick();
        dialog.findViewById(R.id.sure_pay_btn).performClick();
        waitForToast("支付失败");

        // A second order in the same test, paid by WeChat this time, starting from the main screen
        // that is still open.
        final PayListActivity pay = placeOrder(main);
        click(pay, R.id.pay_wechat_rb);
        pause();
        click(pay, R.id.go_pay_btn);
        // The request for the 13.00 order must reach the backend before the simulated WeChat
        // answer is delivered.
        waitFor("WeChat request", () -> admin("state", "{}").contains("\"payment_method\":\"0\",\"member_id\":\"1\",\"money\":\"13.00\""));
        quiet();
        // The WeChat SDK's callback is simulated by building WXPayEntryActivity directly and
        // handing it a PayResp whose errCode 0 means success in that SDK.
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        answer.onResp(paid);
        // A successful answer has to lead to the order's result screen, SubmitPromptActivity.
        assertEquals(SubmitPromptActivity.class.getName(), Shadows.shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
    }

    // F-5, F-6 (WeChat and Alipay)
    @Test
    public void rechargeAnAmountAndPay() throws Exception {
        // With no recharge schemes, the same chongzhi_tv tap leads to AvailableMoneyActivity
        // instead of the Recharge list used in the test above.
        admin("set", "{\"recharge_schemes\":[]}");
        final DianZhangWalletActivity wallet = wallet(loginToMain(), DianZhangWalletActivity.class);
        waitFor("balance", () -> text(wallet, R.id.chongzhi_num_tv).equals("396.80"));
        click(wallet, R.id.chongzhi_tv);
        final AvailableMoneyActivity more = next(wallet, AvailableMoneyActivity.class);
        // textzdy switches to a typed amount, so the checks below run against the edit text.
        click(more, R.id.textzdy);
        click(more, R.id.go_money_bt);
        waitForToast("请输入充值金额");
        // 0 is rejected separately from an empty field: empty gives the enter-amount toast, 0
        // gives the must-be-above-zero toast.
        type(more, R.id.edittext, "0");
        click(more, R.id.go_money_bt);
        waitForToast("金额必须大于0");
        type(more, R.id.edittext, "250");
        click(more, R.id.go_money_bt);
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.wechatpay_ll).performClick();
        dialog.findViewById(R.id.sure_pay_btn).performClick();
        // The dialog closing is taken as the sign that the WeChat request has gone out.
        waitFor("WeChat request sent", () -> !dialog.isShowing());
        // The typed 250 reaches the backend as 250.00.
        assertTrue(admin("state", "{}").contains("\"payment_method\":\"0\",\"member_id\":\"1\",\"money\":\"250.00\""));

        click(more, R.id.go_money_bt);
        // The same Dialog object is shown again, so the saved reference is polled instead of
        // fetching the latest dialog.
        waitFor("pay dialog again", () -> dialog.isShowing());
        dialog.findViewById(R.id.aliypay_ll).performClick();
        dialog.findViewById(R.id.sure_pay_btn).performClick();
        waitForToast("支付失败");
    }

    // F-7 (nothing starts this screen)
    @Test
    public void choosePayMoneyNeedsAnAmount() throws Exception {
        loginToMain();
        // This screen is launched directly, after logging in.
        ChoosePayMoneyActivity screen = launch(ChoosePayMoneyActivity.class);
        click(screen, R.id.sure_pay_btn);
        waitForToast("请输入充值金额");
    }

    // F-13, F-14, F-15
    @Test
    public void clerksListedUnboundAndInvited() throws Exception {
        DianZhangWalletActivity wallet = wallet(loginToMain(), DianZhangWalletActivity.class);
        click(wallet, R.id.dy_guanli);
        final DianYuanManageActivity clerks = next(wallet, DianYuanManageActivity.class);
        // Two clerks are seeded, one of them named 店员小王.
        waitFor("clerks", () -> text(clerks, R.id.dianyuan_num_tv).equals("目前店员人数2人") && shows(clerks, "店员小王"));
        // The clerk list rows exist only after a layout pass.
        layout(clerks);
        View row = findText(clerks.getWindow().getDecorView(), "店员小王");
        while (row.findViewById(R.id.jiebang_tv) == null) row = (View) row.getParent();
        row.findViewById(R.id.jiebang_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        waitForToast("解绑成功");
        // The count goes from 2 to 1 once the list reloads.
        waitFor("one clerk left", () -> text(clerks, R.id.dianyuan_num_tv).equals("目前店员人数1人"));
        // Unbinding leaves a clerk_removed_at key in the backend state instead of only dropping
        // the clerk.
        assertTrue(admin("state", "{}").contains("\"clerk_removed_at\""));

        click(clerks, R.id.invite_btn);
        Dialog share = ShadowDialog.getLatestDialog();
        // The invite button must show a share dialog holding the invite code image.
        assertTrue(share.isShowing());
        assertTrue(share.findViewById(R.id.share_code_iv) != null);
    }

    // F-16, F-17
    @Test
    public void withdrawInvitationBalanceAndSeeRecords() throws Exception {
        // The owner's record gets a wx_tokenid before the withdrawal screen is opened.
        admin("set", "{\"users\":[{\"phone\":\"13800000001\",\"wx_tokenid\":\"wx-open-id-1\"}]}");
        DianZhangWalletActivity wallet = wallet(loginToMain(), DianZhangWalletActivity.class);
        click(wallet, R.id.tx_jl);
        final AvailableMoneyActivitynew withdraw = next(wallet, AvailableMoneyActivitynew.class);
        waitFor("balance", () -> text(withdraw, R.id.money_count).equals("128.50"));
        click(withdraw, R.id.textzdy);
        // The amounts walk through each check in turn: 0 gives the choose-amount toast, 5 is below
        // the minimum of 10, 500 exceeds the 128.50 balance, and 20 passes.
        type(withdraw, R.id.edittext, "0");
        click(withdraw, R.id.go_money_bt);
        waitForToast("请选择提现金额");
        type(withdraw, R.id.edittext, "5");
        click(withdraw, R.id.go_money_bt);
        waitForToast("提现金额必须大于10");
        type(withdraw, R.id.edittext, "500");
        click(withdraw, R.id.go_money_bt);
        waitForToast("您的余额不足");
        type(withdraw, R.id.edittext, "20");
        click(withdraw, R.id.go_money_bt);
        // A valid amount opens InputMoneyActivity with the amount copied in, unchanged as "20".
        InputMoneyActivity input = next(withdraw, InputMoneyActivity.class);
        assertEquals("20", text(input, R.id.money_ed));
        click(input, R.id.sure_btn);
        waitForToast("提现申请已提交，预计3个工作日内到账");

        // tv_right on the withdrawal screen opens the withdrawal records.
        click(withdraw, R.id.tv_right);
        final GetMoneyRecordActivity records = next(withdraw, GetMoneyRecordActivity.class);
        // The new record shows its amount as 20.00 and its pending status.
        waitFor("the new withdrawal", () -> shows(records, "20.00") && shows(records, "提现中"));
    }

    // F-18 (nothing starts this screen; the ICBC stand-in pays nothing)
    @Test
    public void icbcPayReportsUnpaid() throws Exception {
        // The screen reads the "flag" extra, so the intent must carry it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IcbcPay.class).putExtra("flag", "3");
        IcbcPay icbc = Robolectric.buildActivity(IcbcPay.class, intent).setup().get();
        click(icbc, R.id.pay_btn);
        waitForToast("支付失败");
    }

    // ---- helpers ----

    /** Places an order through the main screen's order form (pickup preset, receiver = saved address 2). */
    private static PayListActivity placeOrder(MainActivity main) throws Exception {
        click(main, R.id.add_order_tv);
        final AddOrderCllActivity form = next(main, AddOrderCllActivity.class);
        // The pickup address is preset, but it arrives asynchronously.
        waitFor("pickup address", () -> text(form, R.id.textfhdz).length() > 0);
        click(form, R.id.textshcy);
        // The address picker's intent is captured but never run; its result is injected below
        // instead.
        Intent picker = Shadows.shadowOf(form).getNextStartedActivity();
        // Gson builds the AddressEntity from JSON, so only the fields named here are set.
        AddressEntity receiver = new Gson().fromJson("{\"id\":\"2\",\"name\":\"王芳\",\"phone\":\"13900002222\",\"address\":\"花果园购物中心\","
                + "\"address_all\":\"贵州省贵阳市南明区花果园大街花果园购物中心B区1号门\",\"jd\":\"106.690000\",\"wd\":\"26.570000\",\"adcode\":\"520102\"}",
                AddressEntity.class);
        // receiveResult delivers the result for the captured intent; start_end "end" makes the
        // form treat the address as the receiver.
        Shadows.shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("address_model", receiver).putExtra("start_end", "end"));
        // The quote is 13.00 for this pickup and this receiver; the tests above rely on this
        // amount.
        waitFor("quote", () -> text(form, R.id.textjg).equals("￥13.00"));
        click(form, R.id.placeanorder);
        waitFor("checkout", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        return next(form, PayListActivity.class);
    }

    /** Opens the wallet from the main screen's side menu (the personal centre). */
    private static <T extends Activity> T wallet(MainActivity main, Class<T> cls) {
        // The wallet is reached through the personal-centre menu, and the caller's class decides
        // which wallet activity next expects.
        click(main, R.id.menu_main_tv);
        PersonalCenter menu = next(main, PersonalCenter.class);
        click(menu, R.id.linearzd);
        return next(menu, cls);
    }

    /** Lets a second pass: the checkout ignores a tap within a second of the last one. */
    private static void pause() {
        // idleFor advances Robolectric's clock and runs the tasks due in that time; 1100 ms clears
        // the one-second window.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static String text(Activity a, int id) {
        // The view with this id must be a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A fixed 1080×1920 measure and layout pass makes adapter-backed lists create and bind their
     * rows, since findText and getChildAt only see views that exist.
     */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static boolean shows(Activity a, String s) {
        // Lays out the window on every call, so rows bound since the last check are also searched.
        layout(a);
        return shows(a.getWindow().getDecorView(), s);
    }

    private static boolean shows(View v, String s) {
        return findText(v, s) != null;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text contains s; a
     * view that is not VISIBLE hides its whole subtree, and because the test is contains,
     * "+300.00元" also matches inside a longer line.
     */
    private static View findText(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }
}
