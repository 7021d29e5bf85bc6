/*
 * Robolectric tests of the merchant's order lists and of one order's screens: tabs and the day
 * filter, search, payment, the route map and its countdown, detail, tip, reminder, call,
 * cancelling, complaint, rating and rider preferences. Orders reach the server through the JSON
 * post that placeOrder sends, or through admin "set" and "order" calls that seed or move them. The
 * tests then find list rows by their status label. Views are found by walking the decor view tree
 * (all, row), dialogs through ShadowDialog, and most steps wait with waitFor because replies
 * arrive asynchronously.
 */
package ixtatro.hsrd.com.ixtatro;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ixtatro.hsrd.com.ixtatro.activity.CancleOrderState12Activity;
import ixtatro.hsrd.com.ixtatro.activity.CancleReasonActivity;
import ixtatro.hsrd.com.ixtatro.activity.ComplaintsActivity;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.MoneyDetailActivity;
import ixtatro.hsrd.com.ixtatro.activity.OrderActivity;
import ixtatro.hsrd.com.ixtatro.activity.OrderDetailActivity;
import ixtatro.hsrd.com.ixtatro.activity.PayListActivity;
import ixtatro.hsrd.com.ixtatro.activity.PersonalCenter;
import ixtatro.hsrd.com.ixtatro.activity.RideRouteActivity;
import ixtatro.hsrd.com.ixtatro.activity.SearchResultActivity;
import ixtatro.hsrd.com.ixtatro.activity.StateTwoActivity;
import ixtatro.hsrd.com.ixtatro.activity.ValuationRiderActivity;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.view.StarBarView;
import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** D-1 to D-19: the order lists, an order's screens and what follows an order (D-20 is unreachable). */
public class OrderTest extends AppTest {

    // D-1, D-5, D-7, D-9, D-14: placed and paid, it shows in 待发布, opens, and is cancelled with a reason
    @Test
    public void paidOrderShowsInItsTabOpensAndIsCancelledWithAReason() throws Exception {
        // The admin "paid" call marks the new order paid, so the list then shows it under 待发布.
        String id = placeOrder("13900002222");
        admin("paid", "{\"order_id\":\"" + id + "\"}");
        MainActivity main = loginToMain();
        click(main, R.id.menu_main_tv);
        PersonalCenter center = next(main, PersonalCenter.class);
        click(center, R.id.linearddgl);
        final OrderActivity orders = next(center, OrderActivity.class);
        tab(orders, 2);                    // 全部 is now detached: only 待支付, 待发布, 进行中 are on screen
        waitForRow(orders, "待发布");
        // Tapping a 待发布 row opens StateTwoActivity for that order.
        row(orders, "待发布").performClick();
        final StateTwoActivity waiting = next(orders, StateTwoActivity.class);
        waitFor("status 2 panel", () -> "订单已发出".equals(text(waiting, R.id.time_des)));

        click(waiting, R.id.order_detail_rl);
        final OrderDetailActivity detail = next(waiting, OrderDetailActivity.class);
        // Detail data loads asynchronously, and the receiver's phone appearing marks it as loaded.
        waitFor("detail", () -> "13900002222".equals(text(detail, R.id.end_phone_tv)));
        assertTrue(text(detail, R.id.order_money_tv).startsWith("￥"));

        click(waiting, R.id.order_cancle_tv);
        final CancleReasonActivity cancel = next(waiting, CancleReasonActivity.class);
        // The reason list loads asynchronously; six category_ll rows mark it as loaded.
        waitFor("reasons", () -> all(cancel.getWindow().getDecorView(), R.id.category_ll).size() == 6);
        all(cancel.getWindow().getDecorView(), R.id.category_ll).get(0).performClick();   // unticks the preset reason
        click(cancel, R.id.submit_send_btn);
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        // With the second reason ticked, the submit goes through, and the screen finishes once the
        // server replies.
        all(cancel.getWindow().getDecorView(), R.id.category_ll).get(1).performClick();
        click(cancel, R.id.submit_send_btn);
        waitFor("cancelled", cancel::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("订单已取消"));

        // Tab index 5 then lists the cancelled paid order as 退款完毕.
        tab(orders, 5);
        waitForRow(orders, "退款完毕");
    }

    // D-2: a picked day reaches every tab
    @Test
    public void pickedDayFiltersEveryTab() throws Exception {
        // The first of last month at 09:00. Setting the day before subtracting the month keeps the
        // date valid in every month: on 31 March it gives 1 February, not 31 February.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 09:00:00";
        // Two older orders in statuses 2 and 3, listed as 待发布 and 取货中.
        oldOrder(day, 2);
        oldOrder(day, 3);
        placeOrder("13900002222");          // newest, so first in an unfiltered list
        MainActivity main = loginToMain();
        click(main, R.id.menu_main_tv);
        PersonalCenter center = next(main, PersonalCenter.class);
        click(center, R.id.linearddgl);
        OrderActivity orders = next(center, OrderActivity.class);
        waitForRow(orders, "待支付");      // today's only
        assertNull(row(orders, "取货中"));

        // Opens the day picker; last_btn moves it to the first of last month, and sure_btn applies
        // that day to the list.
        click(orders, R.id.is_visibility_data);
        click(orders, R.id.last_btn);      // the 1st of last month is selected
        click(orders, R.id.sure_btn);
        waitForRow(orders, "取货中");
        assertNull(row(orders, "待支付"));
        // After filtering, tabs 2 and 3 still show only that day's orders in their own status, so
        // the filter holds across tabs.
        tab(orders, 2);
        waitForRow(orders, "待发布");
        tab(orders, 3);
        waitForRow(orders, "取货中");
    }

    // D-3: the main screen lists orders of any day
    @Test
    public void mainScreenListsRecentOrders() throws Exception {
        placeOrder("13900002222");
        // An order from years before, so the main list shows orders without a day limit.
        oldOrder("2020-01-01 09:00:00", 2);
        MainActivity main = loginToMain();
        waitForRow(main, "待支付");
        waitForRow(main, "待发布");
        // rebuilt by the system (as on rotation), the main screen lists them again
        ActivityController<MainActivity> rebuilt = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        rebuilt.recreate();
        waitForRow(rebuilt.get(), "待支付");
    }

    // D-4
    @Test
    public void searchFindsOrdersByPhone() throws Exception {
        placeOrder("13900002222");
        placeOrder("13911113333");
        MainActivity main = loginToMain();
        click(main, R.id.search_input_et);
        final SearchResultActivity search = next(main, SearchResultActivity.class);
        // The prefix 1391111 matches only the second order's phone, so exactly one order_item is
        // listed.
        type(search, R.id.search_order_cl, "1391111");
        click(search, R.id.sure_tv);
        waitForRow(search, "待支付");
        assertEquals(1, all(search.getWindow().getDecorView(), R.id.order_item).size());
        assertEquals("收货人 13911113333", text(search, R.id.receive_name_phone));
    }

    // D-6: an unpaid order's row opens payment
    @Test
    public void unpaidOrderOpensPayment() throws Exception {
        String id = placeOrder("13900002222");
        MainActivity main = loginToMain();
        waitForRow(main, "待支付");
        // The row's order_btn, not the row itself, starts the payment screen.
        all(row(main, "待支付"), R.id.order_btn).get(0).performClick();
        Intent pay = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("order_id"));
        assertEquals(1, pay.getIntExtra("order_state", -1));
        // countdown is compared with the current time in seconds, so the payment deadline must
        // still lie ahead.
        assertTrue(Long.parseLong(pay.getStringExtra("countdown")) > System.currentTimeMillis() / 1000);
        // an existing order has no quote's fare breakdown: its amount detail opens nothing
        PayListActivity checkout = Robolectric.buildActivity(PayListActivity.class, pay).setup().get();
        click(checkout, R.id.mondetail_tv);
        assertNull(Shadows.shadowOf(checkout).getNextStartedActivity());
    }

    // D-8: a taken order on the map, with its rider and route
    @Test
    public void takenOrderIsTrackedOnTheMap() throws Exception {
        final RideRouteActivity route = openTaken(3, "取货中");
        // bottom_layout turning visible marks the route screen's data as loaded.
        waitFor("route", () -> route.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        assertEquals("骑手已接单，请保持电话畅通", text(route, R.id.voice_tc));
        assertEquals("陈师傅", text(route, R.id.comment_detail_tv));
        assertTrue(route.findViewById(R.id.user_info_rl).isShown());
        assertTrue(route.findViewById(R.id.order_cancle_user).isShown());
    }

    // D-8: an unpaid order's countdown, back from the payment screen, still takes one second a second
    @Test
    public void unpaidCountdownKeepsTimeAfterReturning() throws Exception {
        String id = placeOrder("13900002222");
        MainActivity main = loginToMain();
        waitForRow(main, "待支付");
        row(main, "待支付").performClick();
        // Built through a controller rather than next(), so the test can pause and resume the
        // screen.
        ActivityController<RideRouteActivity> c = Robolectric.buildActivity(RideRouteActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        final RideRouteActivity route = c.get();
        waitFor("route", () -> route.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        c.pause().resume();                // as when coming back from PayListActivity
        // Each try advances the main looper by one second, so the countdown ticks until the label
        // shows mm:ss.
        waitFor("reloaded", () -> { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); return text(route, R.id.time_des).contains(":"); });
        String before = text(route, R.id.time_des);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second of looper time must take exactly one second off: 14:59 (899 s) becomes 14:58
        // (898 s).
        assertEquals(seconds(before) - 1, seconds(text(route, R.id.time_des)));
        // paid and taken by a rider meanwhile: back on this screen, the rider is shown
        admin("order", "{\"order_id\":\"" + id + "\",\"status\":3,\"rider_id\":\"3\",\"pickup_status\":1}");
        c.pause().resume();
        waitFor("rider", () -> "陈师傅".equals(text(route, R.id.comment_detail_tv)));
        assertTrue(route.findViewById(R.id.user_info_rl).isShown());
    }

    // D-9, D-10, D-19: the detail screen, copying the number, the price breakdown
    @Test
    public void detailCopiesTheNumberAndOpensThePriceBreakdown() throws Exception {
        String id = placeOrder("13900002222");
        MainActivity main = loginToMain();
        waitForRow(main, "待支付");
        row(main, "待支付").performClick();
        final RideRouteActivity route = next(main, RideRouteActivity.class);
        waitFor("route", () -> route.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        click(route, R.id.order_detail_rl);
        final OrderDetailActivity detail = next(route, OrderDetailActivity.class);
        // Waits until tip_money_tv is filled; this is the text copy_tv must put on the clipboard.
        waitFor("detail", () -> !text(detail, R.id.tip_money_tv).isEmpty());
        assertEquals("世纪城3栋2单元101", text(detail, R.id.start_address_detail_tv));
        click(detail, R.id.copy_tv);
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the text of tip_money_tv.
        assertEquals(text(detail, R.id.tip_money_tv), clip.getText().toString());
        assertEquals("订单编号成功复制到粘贴板", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.order_money_detail_tv);
        // The price breakdown starts MoneyDetailActivity with the order's id.
        Intent money = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(MoneyDetailActivity.class.getName(), money.getComponent().getClassName());
        assertEquals(id, money.getStringExtra("order_id"));
    }

    // D-11
    @Test
    public void tipOpensPaymentForTheTip() throws Exception {
        String id = placeOrder("13900002222");
        admin("paid", "{\"order_id\":\"" + id + "\"}");
        MainActivity main = loginToMain();
        waitForRow(main, "待发布");
        row(main, "待发布").performClick();
        final StateTwoActivity waiting = next(main, StateTwoActivity.class);
        // The action button reads 加小费 once the status 2 panel is set up.
        waitFor("status 2 panel", () -> "加小费".equals(text(waiting, R.id.order_sure_tv)));
        click(waiting, R.id.order_sure_tv);
        // The tip is confirmed through the dialog's dialog_confirm_cancle button.
        inDialog(R.id.dialog_confirm_cancle).performClick();
        // The payment screen starts only after a reply, so the test waits until the queued intent
        // is for PayListActivity.
        waitFor("payment", () -> Shadows.shadowOf(waiting).peekNextStartedActivity() != null
                && PayListActivity.class.getName().equals(Shadows.shadowOf(waiting).peekNextStartedActivity().getComponent().getClassName()));
        Intent pay = Shadows.shadowOf(waiting).getNextStartedActivity();
        // The payment intent carries order_type 4, tip_id 1 and the amount 1.00 for the tip.
        assertEquals("4", pay.getStringExtra("order_type"));
        assertEquals("1", pay.getStringExtra("tip_id"));
        assertEquals("1.00", pay.getStringExtra("order_money"));
    }

    // D-12
    @Test
    public void receiverIsReminded() throws Exception {
        RideRouteActivity route = openTaken(4, "配送中");
        // The reminder asks for confirmation first, and its toast comes after the server replies.
        click(route, R.id.order_notice_user);
        inDialog(R.id.dialog_confirm_sure).performClick();
        waitForToast("已短信提醒收货人收货人注意接收");
    }

    // D-13
    @Test
    public void riderIsCalledThroughTheDialer() throws Exception {
        RideRouteActivity route = openTaken(3, "取货中");
        click(route, R.id.order_contect_user);
        inDialog(R.id.dialog_confirm_cancle).performClick();
        // The rider's number arrives as a tel: Uri. ACTION_DIAL only opens the dialer and places
        // no call.
        Intent dial = Shadows.shadowOf(route).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000003", dial.getDataString());
    }

    // D-15: once the rider has set off, cancelling shows and keeps the fee
    @Test
    public void cancelAfterTheRiderSetOffChargesTheFee() throws Exception {
        RideRouteActivity route = openTaken(3, "取货中");
        click(route, R.id.order_cancle_user);
        final CancleOrderState12Activity cancel = next(route, CancleOrderState12Activity.class);
        // The 3.00 fee shows at once, before the reason text loads.
        assertEquals("￥3.00", text(cancel, R.id.cancle_money));
        waitFor("reason", () -> "信息填写错误，需要重新下单".equals(text(cancel, R.id.check_reason_tv)));
        click(cancel, R.id.submit_send_btn);
        waitFor("cancelled", cancel::isFinishing);
        // The cancel toast must name the 3.00 fee deducted.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("扣除取消费3.00元"));
    }

    // D-16: a complaint needs a reason
    @Test
    public void complaintNeedsAReason() throws Exception {
        RideRouteActivity route = openTaken(3, "取货中");
        click(route, R.id.order_complaint_user);
        final ComplaintsActivity complain = next(route, ComplaintsActivity.class);
        waitFor("reasons", () -> all(complain.getWindow().getDecorView(), R.id.category_ll).size() == 6);
        all(complain.getWindow().getDecorView(), R.id.category_ll).get(0).performClick();
        click(complain, R.id.submit_send_btn);
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        // Ticks the third reason; the stored state must then contain its text.
        all(complain.getWindow().getDecorView(), R.id.category_ll).get(2).performClick();
        click(complain, R.id.submit_send_btn);
        waitForToast("投诉成功，我们会尽快处理");
        assertTrue(admin("state", "{}").contains("骑手未按时送达"));
    }

    // D-17: rating the rider needs a star
    @Test
    public void deliveredOrderIsRated() throws Exception {
        RideRouteActivity route = openTaken(5, "待评价");
        click(route, R.id.comment_river_star_ll);
        final ValuationRiderActivity rate = next(route, ValuationRiderActivity.class);
        click(rate, R.id.submit_valuation_btn);
        assertEquals("给敬业的骑士一个星拼吧~", ShadowToast.getTextOfLatestToast());
        ((StarBarView) rate.findViewById(R.id.rider_star_num)).setStarRating(4);
        click(rate, R.id.submit_valuation_btn);
        waitForToast("评价成功");
        assertTrue(rate.isFinishing());
    }

    // D-18
    @Test
    public void riderIsPreferredThenBlocked() throws Exception {
        RideRouteActivity route = openTaken(4, "配送中");
        click(route, R.id.textaddjx);
        inDialog(R.id.textok).performClick();
        waitForToast("加入成功");
        click(route, R.id.textpb);
        waitForToast("屏蔽成功");
        // Whitespace is stripped before matching, so the state must contain exactly the fragment
        // "2":["4","3"].
        assertTrue(admin("state", "{}").replaceAll("\\s", "").contains("\"2\":[\"4\",\"3\"]"));
    }

    // ---- helpers ----

    /** Places an order for member 1 (pickup: saved address 1) as the order form sends it; returns its id. */
    private static String placeOrder(String endPhone) throws Exception {
        // The fields are posted as one JSON body. member_id 1 with its api_token names the
        // merchant, and start_id 1 picks saved address 1 as the pickup.
        JSONObject o = new JSONObject();
        o.put("model", "0");
        o.put("start_id", "1");
        o.put("weight", "1");
        o.put("start_at", "");
        o.put("tip", "0");
        o.put("iscode", "0");
        o.put("isbox", "0");
        o.put("tax_type", "1");
        o.put("tax_title", "");
        o.put("tax_content", "");
        o.put("tax_number", "");
        o.put("end_name", "收货人");
        o.put("end_phone", endPhone);
        o.put("end_adcode", "520102");
        o.put("end_jd", "106.690000");
        o.put("end_wd", "26.570000");
        o.put("end_address", "花果园购物中心");
        o.put("end_address_all", "贵州省贵阳市南明区花果园购物中心");
        o.put("end_transcoding", "");
        o.put("end_doorplate", "B区1号门");
        o.put("member_id", "1");
        o.put("api_token", "seed-token-1");
        o.put("appid", "");
        o.put("type", "2");
        // The callback may run on another thread: the array holds the reply, and the latch makes
        // the test wait for it.
        final String[] reply = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        Okhttp3Utils.getInstance().doPostJson(NetConst.ADDXD, o.toString(), new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                reply[0] = response.body().string();
                done.countDown();
            }

            @Override
            public void failed(Call call, IOException e) {
                // A failure only counts down and leaves reply[0] null, so parsing it below fails.
                done.countDown();
            }
        });
        // await returns false after 10 seconds without a reply, and the test fails there.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return new JSONObject(reply[0]).getJSONObject("data").getString("order_id");
    }

    /** A paid order of member 1 created at the given time, in the given status. */
    private static void oldOrder(String createdAt, int status) throws Exception {
        // created_at and paid_at both take the given time, so the day filter places the order on
        // that day.
        admin("set", "{\"orders\":[{\"member_id\":\"1\",\"status\":" + status + ",\"order_type\":\"1\",\"money\":\"12.00\",\"created_at\":\"" + createdAt
                + "\",\"paid_at\":\"" + createdAt + "\",\"paid_wait_at\":\"0\",\"start_address\":\"世纪城\",\"end_address\":\"花果园\"}]}");
    }

    /** An order taken by rider 3 (rider set off) and moved to the status, opened from the main screen's list. */
    private RideRouteActivity openTaken(int status, String label) throws Exception {
        String id = placeOrder("13900002222");
        // Moves the placed order straight to the status with rider 3, without going through
        // payment.
        admin("order", "{\"order_id\":\"" + id + "\",\"status\":" + status + ",\"rider_id\":\"3\",\"pickup_status\":1}");
        MainActivity main = loginToMain();
        waitForRow(main, label);
        row(main, label).performClick();
        final RideRouteActivity route = next(main, RideRouteActivity.class);
        // Waits for the rider's name, which appears only after the order has loaded.
        waitFor("rider", () -> "陈师傅".equals(text(route, R.id.comment_detail_tv)));
        return route;
    }

    /** The view of a shown dialog (the one opened last that has it). */
    private static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog back to the oldest, skipping dismissed ones, so a
        // later dialog wins when two hold the same id.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).findViewById(id);
        throw new AssertionError("no dialog with view " + id);
    }

    /** "待支付剩余时间mm:ss" as seconds. */
    private static int seconds(String label) {
        // Example: 待支付剩余时间14:59 gives 14 × 60 + 59 = 899. A label without a colon fails on p[1].
        String[] p = label.replace("待支付剩余时间", "").split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static void tab(Activity a, int index) {
        ((ViewGroup) a.findViewById(R.id.order_menu_tb)).getChildAt(index).performClick();
        // Idles the main looper so the tab's click handling and posted work run before the caller
        // looks at the list.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth-first and collects every view with the id, root included, in tree
     * order. It returns an empty list when none match.
     */
    private static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The first list row (order_item) whose status label reads the text, or null. */
    private static View row(Activity a, String status) {
        // Labels are searched within each order_item, so the first item in tree order with a
        // matching label is returned.
        for (View item : all(a.getWindow().getDecorView(), R.id.order_item))
            for (View label : all(item, R.id.order_status))
                if (status.equals(((TextView) label).getText().toString())) return item;
        return null;
    }

    private static void waitForRow(final Activity a, final String status) throws Exception {
        // Waits until a row with that status label appears, because lists load asynchronously.
        waitFor("row " + status, () -> row(a, status) != null);
    }
}
