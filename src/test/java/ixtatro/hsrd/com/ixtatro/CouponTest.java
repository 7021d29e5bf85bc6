/*
 * Drives the app's coupon, invoice, invitation and reward screens under Robolectric against the
 * local backend, checking both what each screen shows and what the backend recorded, read back
 * through admin("state"). Each test logs in through shared helpers, moves between screens with
 * click and next, waits on asynchronous replies with waitFor, and may change backend data mid-test
 * with admin("set"). The private helpers at the end find views by text or type, read label text,
 * parse prices, post raw JSON to the app API and fake a pull-up gesture. The tests lean on seeded
 * data such as a 9折 coupon, two invoices, three invited riders and earnings of 158.50.
 */
package ixtatro.hsrd.com.ixtatro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import ixtatro.hsrd.com.ixtatro.activity.AddOrderCllActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddRiseActivity;
import ixtatro.hsrd.com.ixtatro.activity.BillingDetails;
import ixtatro.hsrd.com.ixtatro.activity.BillingHistory;
import ixtatro.hsrd.com.ixtatro.activity.CouponActivity;
import ixtatro.hsrd.com.ixtatro.activity.CouponMangerActivity;
import ixtatro.hsrd.com.ixtatro.activity.InvitationList;
import ixtatro.hsrd.com.ixtatro.activity.InviteFriendGetGiftActivity;
import ixtatro.hsrd.com.ixtatro.activity.InviteFriendListActivity;
import ixtatro.hsrd.com.ixtatro.activity.InvoicedList;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.MoreServices;
import ixtatro.hsrd.com.ixtatro.activity.MyInvoiceHomePage;
import ixtatro.hsrd.com.ixtatro.activity.PersonalCenter;
import ixtatro.hsrd.com.ixtatro.activity.RiderInvitationDetails;
import ixtatro.hsrd.com.ixtatro.activity.StatusActivity;
import ixtatro.hsrd.com.ixtatro.activity.PayListActivity;
import ixtatro.hsrd.com.ixtatro.activity.RiderWebActivity;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** G-1 to G-17: coupons, invoices, invitations and rewards (a tall screen, so every list row is laid out). */
@Config(qualifiers = "w360dp-h1600dp")
public class CouponTest extends AppTest {

    // G-3 (and G-2 from the picker): a coupon picked on the order form is quoted and placed with the order
    @Test
    public void couponPickedOnTheOrderFormLowersTheOrdersPrice() throws Exception {
        MainActivity main = loginToMain();
        click(main, R.id.add_order_tv);
        final AddOrderCllActivity form = next(main, AddOrderCllActivity.class);
        waitFor("pickup address", () -> text(form, R.id.textfhdz).length() > 0);
        click(form, R.id.textshcy);
        Intent toAddresses = Shadows.shadowOf(form).getNextStartedActivity();
        AddressEntity end = new AddressEntity();
        end.setName("赵六");
        end.setPhone("13900003333");
        end.setAddress("金阳南路");
        end.setAddress_all("贵州省贵阳市观山湖区金阳南路8号");
        end.setJd("106.645000");
        end.setWd("26.625000");
        end.setAdcode("520115");
        // Hands the form a delivery address as if the address screen had returned it, with
        // start_end "end" marking it as the destination; the pickup address was already filled
        // (waited on above), so the form now has both ends and the next wait expects its first
        // quote.
        Shadows.shadowOf(form).receiveResult(toAddresses, Activity.RESULT_OK,
                new Intent().putExtra("address_model", end).putExtra("start_end", "end"));
        // the first quote takes the best coupon the account has: the seeded 9折 one
        waitFor("first quote", () -> "9折运费券".equals(text(form, R.id.textyhqxs)));
        // Price label quoted with the 9折 coupon, kept for the comparison after the pick.
        final String before = text(form, R.id.textjg);

        // two coupons handed out while the form is open: the quote alone would take the 4元 one,
        // so only the pick makes the order use the 2元 one
        admin("set", "{\"coupons\":[{\"member_id\":\"1\",\"name\":\"4元运费券\",\"result\":\"4\",\"end_at\":\"2030-12-31\"},"
                + "{\"member_id\":\"1\",\"name\":\"2元运费券\",\"result\":\"2\",\"end_at\":\"2030-12-31\"}]}");
        // The picker is opened only after the two new coupons exist, so its list includes them.
        click(form, R.id.relativeyhq);
        // peek rather than get leaves the intent queued for next(); the intent itself is kept to
        // hand the picker's result back to the form later.
        Intent toPicker = Shadows.shadowOf(form).peekNextStartedActivity();
        final CouponActivity picker = next(form, CouponActivity.class);
        final RecyclerView rows = (RecyclerView) picker.findViewById(R.id.coupon_list_rc);
        // Exactly three usable rows are expected; the tall screen lays out every row, so
        // getChildCount counts them all rather than only the visible ones.
        waitFor("usable coupons", () -> rows.getChildCount() == 3);
        picker.findViewById(R.id.tv_right).performClick();
        // getNext consumes the notes intent so it can't be mistaken for a later start from the
        // picker.
        Intent notes = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(RiderWebActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("优惠券使用说明", notes.getStringExtra("name"));
        // row throws an AssertionError if no laid-out row shows this text.
        View two = row(rows, "2元运费券");
        two.findViewById(R.id.coupon_item_ll).performClick();
        click(picker, R.id.complete_send_btn);
        assertTrue(picker.isFinishing());
        // Robolectric does not route a finished activity's result on its own, so the picker's
        // result code and intent are delivered to the form by hand.
        Shadows.shadowOf(form).receiveResult(toPicker, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());

        waitFor("quote with the picked coupon", () -> "2元运费券".equals(text(form, R.id.textyhqxs)));
        String after = text(form, R.id.textjg);
        // Only the direction is checked: the price with the 2元 coupon must be below the 9折 price,
        // and the message shows both labels if it isn't.
        assertTrue(before + " -> " + after, price(after) < price(before));

        click(form, R.id.placeanorder);
        // Placing the order is asynchronous; the payment screen's start is the sign the order was
        // created.
        waitFor("payment", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(PayListActivity.class.getName(), Shadows.shadowOf(form).peekNextStartedActivity().getComponent().getClassName());
        JsonObject state = state();
        JsonArray orders = state.getAsJsonArray("orders");
        // The last order in the backend state is taken to be the one just placed.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        JsonArray coupons = state.getAsJsonArray("coupons");
        // The 2元 coupon was the second of the two set above, so it is the last coupon in the
        // state, and its id must be the order's coupon_id.
        assertEquals(coupons.get(coupons.size() - 1).getAsJsonObject().get("id").getAsString(), order.get("coupon_id").getAsString());
        assertEquals("2.00", order.getAsJsonObject("details").get("coupon_cost").getAsString());
        // The stored money must match the shown price to within 0.001, e.g. a label of "￥12.50"
        // against a stored "12.50".
        assertEquals(price(after), Double.parseDouble(order.get("money").getAsString()), 0.001);
    }

    // G-1, G-2: own coupons by state (unused / used / expired) and the usage notes
    @Test
    public void ownCouponsShowByStateWithTheirUsageNotes() throws Exception {
        PersonalCenter me = personalCenter();
        click(me, R.id.linearyhq);
        final CouponMangerActivity coupons = next(me, CouponMangerActivity.class);
        final ViewPager pages = (ViewPager) coupons.findViewById(R.id.coupon_vp);
        // Page 0 holds unused coupons; both seeded ones must appear before the other checks run.
        waitFor("unused coupons", () -> shows(page(pages, 0), "新人5元运费券") && shows(page(pages, 0), "9折运费券"));
        assertTrue(shows(page(pages, 0), "10元运费券"));
        // The 3元 coupon is used, so it must appear only on page 1.
        assertFalse(shows(page(pages, 0), "3元运费券"));
        tap(coupons.findViewById(R.id.coupon_tabs), "已使用");
        waitFor("used coupon", () -> shows(page(pages, 1), "3元运费券"));
        tap(coupons.findViewById(R.id.coupon_tabs), "已过期");
        // The expired page's view is null until its tab has been visited, so the wait checks for
        // null before searching it.
        waitFor("expired coupon", () -> page(pages, 2) != null && shows(page(pages, 2), "8元运费券"));
        assertFalse(shows(page(pages, 2), "9折运费券"));

        click(coupons, R.id.use_explain_tv);
        Intent notes = Shadows.shadowOf(coupons).peekNextStartedActivity();
        // The usage notes URL is checked twice: once in the intent and once as the URL the WebView
        // actually loaded.
        assertEquals("http://app.example/article/show_1_14.html", notes.getStringExtra("url"));
        RiderWebActivity web = next(coupons, RiderWebActivity.class);
        assertEquals("http://app.example/article/show_1_14.html",
                Shadows.shadowOf((WebView) findFirst(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    // G-4, G-5: the invoice menu and the default invoice header
    @Test
    public void invoiceMenuKeepsTheDefaultInvoiceHeader() throws Exception {
        MyInvoiceHomePage menu = invoiceMenu();
        click(menu, R.id.textkfp);
        // getNext consumes each intent, so every check sees only the start caused by its own
        // click.
        assertEquals(InvoicedList.class.getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(menu, R.id.textkpls);
        assertEquals(BillingHistory.class.getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(menu, R.id.textcytt);
        final AddRiseActivity header = next(menu, AddRiseActivity.class);
        // The header form opens prefilled with the saved company header, which arrives
        // asynchronously.
        waitFor("saved header", () -> "测试商贸有限公司".equals(text(header, R.id.edittitle)));
        assertEquals("91520100MA6DKXXX1A", text(header, R.id.editsh));
        click(header, R.id.lineargr);
        // Choosing lineargr hides the tax-number row linearsh.
        assertEquals(View.GONE, header.findViewById(R.id.linearsh).getVisibility());
        type(header, R.id.edittitle, "李四");
        type(header, R.id.edmailbox, "lisi@example.com");
        click(header, R.id.sure_btn);
        waitForToast("操作成功");
        JsonObject saved = state().getAsJsonArray("invoice_titles").get(0).getAsJsonObject();
        // After lineargr is chosen, the saved header's invoice_type is "2", with the typed title
        // and email.
        assertEquals("2", saved.get("invoice_type").getAsString());
        assertEquals("李四", saved.get("title").getAsString());
        assertEquals("lisi@example.com", saved.get("email").getAsString());
    }

    // G-6, G-7, G-8, G-9: a finished order is chosen, invoiced, under review and in the history; no order chosen is refused
    @Test
    public void invoiceRequestedForAFinishedOrderShowsInTheHistory() throws Exception {
        // The finished order is made through the API rather than the UI, so only the invoicing
        // path runs through screens.
        String orderId = finishedOrder();
        MyInvoiceHomePage menu = invoiceMenu();
        click(menu, R.id.textkfp);
        final InvoicedList orders = next(menu, InvoicedList.class);
        final RecyclerView rows = (RecyclerView) orders.findViewById(R.id.recyclerview);
        waitFor("finished order", () -> rows.getChildCount() == 1);
        click(orders, R.id.textnext);
        waitForToast("请选择开票订单");
        // With nothing chosen, next is refused with a toast and starts no screen.
        assertNull(Shadows.shadowOf(orders).peekNextStartedActivity());

        rows.getChildAt(0).findViewById(R.id.check_box).performClick();
        // the adapter's selection event reaches the screen: the count and the select-all box (the bar's own check_box)
        assertEquals("已选1单", text(orders, R.id.textts));
        // The row's check box and the bar's select-all box share the id check_box, so the
        // select-all box is found by searching only inside the parent of textts.
        assertTrue(((CheckBox) ((View) orders.findViewById(R.id.textts).getParent()).findViewById(R.id.check_box)).isChecked());
        click(orders, R.id.textnext);
        Intent toRequest = Shadows.shadowOf(orders).peekNextStartedActivity();
        // listid carries the id of the single chosen order.
        assertEquals(orderId, toRequest.getStringExtra("listid"));
        final AddRiseActivity request = next(orders, AddRiseActivity.class);
        waitFor("saved header", () -> "测试商贸有限公司".equals(text(request, R.id.edittitle)));
        // The amount passed as je is shown with 元 appended.
        assertEquals(toRequest.getStringExtra("je") + "元", text(request, R.id.textje));
        click(request, R.id.sure_btn);
        waitFor("review state", () -> Shadows.shadowOf(request).peekNextStartedActivity() != null);
        StatusActivity review = next(request, StatusActivity.class);
        // Sending the request opens the review screen and closes the request form.
        assertTrue(request.isFinishing());
        assertEquals("审核中", text(review, R.id.textzt));
        click(review, R.id.sure_btn);
        assertTrue(review.isFinishing());

        click(menu, R.id.textkpls);
        BillingHistory history = next(menu, BillingHistory.class);
        final RecyclerView invoices = (RecyclerView) history.findViewById(R.id.recyclerview);
        // Three entries are expected: the two seeded invoices plus the new one, with the newest in
        // the first row.
        waitFor("invoice history", () -> invoices.getChildCount() == 3);
        View newest = invoices.getChildAt(0);
        assertTrue(shows(newest, "测试商贸有限公司"));
        assertTrue(shows(newest, "处理中"));
        // The amount is shown with two decimals, e.g. je "12.5" is shown as "12.50元".
        assertTrue(shows(newest, String.format("%.2f元", Double.parseDouble(toRequest.getStringExtra("je")))));
    }

    // G-9, G-10, G-8: the history opens an issued invoice's orders, and the review state for one still in hand
    @Test
    public void invoiceHistoryOpensIssuedInvoicesAndTheReviewState() throws Exception {
        MyInvoiceHomePage menu = invoiceMenu();
        click(menu, R.id.textkpls);
        BillingHistory history = next(menu, BillingHistory.class);
        final RecyclerView invoices = (RecyclerView) history.findViewById(R.id.recyclerview);
        waitFor("invoice history", () -> invoices.getChildCount() == 2);
        View pending = row(invoices, "张三"), issued = row(invoices, "测试商贸有限公司");
        assertTrue(shows(pending, "处理中") && shows(pending, "个人"));
        // The personal invoice hides linearfpsh, the row the company invoice uses for its tax
        // number.
        assertEquals(View.GONE, pending.findViewById(R.id.linearfpsh).getVisibility());
        assertTrue(shows(issued, "已开票") && shows(issued, "公司") && shows(issued, "91520100MA6DKXXX1A"));

        pending.findViewById(R.id.linback).performClick();
        // A pending invoice opens the review screen instead of its orders.
        assertEquals("审核中", text(next(history, StatusActivity.class), R.id.textzt));
        issued.findViewById(R.id.linback).performClick();
        final BillingDetails details = next(history, BillingDetails.class);
        final RecyclerView orders = (RecyclerView) details.findViewById(R.id.recyclerview);
        waitFor("invoiced orders", () -> orders.getChildCount() == 2);
        assertTrue(shows(orders, "中华北路88号") && shows(orders, "延安中路12号"));
        // The issued invoice's total over its two seeded orders.
        assertEquals("37.50元", text(details, R.id.textje));

        // a rejected invoice is not shown as one in hand
        admin("set", "{\"invoices\":[{\"id\":\"2\",\"status\":\"3\"}]}");
        // The history is reopened from the still-open menu so it reloads with the changed status.
        click(menu, R.id.textkpls);
        final RecyclerView again = (RecyclerView) next(menu, BillingHistory.class).findViewById(R.id.recyclerview);
        waitFor("invoice history", () -> again.getChildCount() == 2);
        // Once its status is set to "3", the 张三 invoice no longer shows "处理中".
        assertFalse(shows(row(again, "张三"), "处理中"));
    }

    // G-11, G-12, G-13: the merchant invitation overview (no caller starts it), sharing it and the invited friends
    @Test
    public void merchantInvitationOverviewSharesAndListsFriends() throws Exception {
        loginToMain();
        // No screen opens this overview, so the test launches it directly.
        final InviteFriendGetGiftActivity gift = launch(InviteFriendGetGiftActivity.class);
        waitFor("overview", () -> "3".equals(text(gift, R.id.qc_invite_tv)));
        assertEquals("158.50", text(gift, R.id.qc_get_diamond_tv));

        click(gift, R.id.invite_rl);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_weibo_ll).performClick();
        waitForToast("分享失败~");
        share.findViewById(R.id.share_weixin_ll).performClick();
        waitForToast("您还没有安装微信");
        // After either share button, the share dialog is closed.
        assertFalse(share.isShowing());

        click(gift, R.id.look_friend_list_rl);
        final InviteFriendListActivity friends = next(gift, InviteFriendListActivity.class);
        // The tab's title carries the invited count, e.g. "邀请注册3人" for the three seeded riders.
        waitFor("tabs", () -> shows(friends.findViewById(R.id.invite_tabs), "邀请注册3人"));
        assertEquals("158.50", text(friends, R.id.stars_num_tv));
        final ViewPager pages = (ViewPager) friends.findViewById(R.id.invite_list_vp);
        waitFor("invited friends", () -> page(pages, 0) != null && shows(page(pages, 0), "刘骑手")
                && shows(page(pages, 0), "陈骑手") && shows(page(pages, 0), "赵骑手"));
    }

    // G-14, G-15, G-16: rider invitation overview and ranking, recruiting by WeChat or QR code, the invitation and reward lists
    @Test
    public void riderInvitationOverviewRecruitsAndListsRewards() throws Exception {
        PersonalCenter me = personalCenter();
        // a visit left before its replies come: they find the screen gone
        admin("set", "{\"reply_delay_ms\":300}");
        // The screen is built, then paused, stopped and destroyed while replies are delayed 300
        // ms, so its replies arrive after it is gone.
        Robolectric.buildActivity(RiderInvitationDetails.class).setup().pause().stop().destroy();
        admin("set", "{\"reply_delay_ms\":0}");
        // Waiting until the backend has logged inviteRanking ensures the left visit's requests
        // were sent before the real visit below.
        waitFor("the left visit's ranking sent", () -> admin("state", "{}").contains("inviteRanking"));
        click(me, R.id.linearyqyl);
        final RiderInvitationDetails riders = next(me, RiderInvitationDetails.class);
        waitFor("overview", () -> "3".equals(text(riders, R.id.textrs)));
        assertEquals("158.50", text(riders, R.id.textjg));
        assertEquals("2人", text(riders, R.id.textcy));
        // Three ranking entries are added to linearlisthd as child views.
        waitFor("ranking", () -> ((ViewGroup) riders.findViewById(R.id.linearlisthd)).getChildCount() == 3);
        assertEquals("城南快送站", text(riders, R.id.textname));
        assertEquals("测试商家", text(riders, R.id.textname1));

        click(riders, R.id.linearwx);
        waitForToast("您还未安装微信客户端");
        click(riders, R.id.linearmdm);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Builds nine more invitations for member 1, named 新骑手1 to 新骑手9, with commas only between
        // items.
        StringBuilder more = new StringBuilder("{\"invitations\":[");
        for (int i = 1; i <= 9; i++) {
            more.append(i > 1 ? "," : "").append("{\"member_id\":\"1\",\"syr_name\":\"新骑手").append(i)
                    .append("\",\"syr_phone\":\"1390003000").append(i).append("\",\"updated_at\":\"2026-08-0").append(i).append(" 10:00:00\"}");
        }
        admin("set", more.append("]}").toString());
        click(riders, R.id.linearlb);
        final InvitationList invited = next(riders, InvitationList.class);
        final RecyclerView rows = (RecyclerView) invited.findViewById(R.id.recyclerview);
        // Ten rows are shown at first out of the three seeded and nine added invitations.
        waitFor("invited riders", () -> rows.getChildCount() == 10);
        assertTrue(shows(rows, "刘骑手") && shows(rows, "139****0001"));
        assertEquals("158.50元", text(invited, R.id.money_count_tv));
        pullUp(invited.findViewById(R.id.fbrefresh));
        // After the pull-up, the adapter holds all 12 invitations, though not all of them need to
        // be laid out.
        waitFor("next page of invited riders", () -> rows.getAdapter().getItemCount() == 12);
        // Scrolling to the last position lays out its row so shows can find it.
        rows.scrollToPosition(11);
        waitFor("last rows shown", () -> shows(rows, "新骑手9"));

        click(riders, R.id.linearq);
        final InvitationList rewards = next(riders, InvitationList.class);
        final RecyclerView log = (RecyclerView) rewards.findViewById(R.id.recyclerview);
        // Five seeded reward entries are expected in the reward log.
        waitFor("reward log", () -> log.getChildCount() == 5);
        assertTrue(shows(log, "骑手完成首单奖励") && shows(log, "18.50元"));
    }

    /** Logs in and opens the personal centre from the main screen's menu button. */
    private static PersonalCenter personalCenter() throws Exception {
        // Logs in, then opens the personal centre with the main screen's menu button.
        MainActivity main = loginToMain();
        click(main, R.id.menu_main_tv);
        return next(main, PersonalCenter.class);
    }

    /** Personal centre -> more services -> the invoice menu. */
    private static MyInvoiceHomePage invoiceMenu() throws Exception {
        PersonalCenter me = personalCenter();
        click(me, R.id.lineargdfw);
        MoreServices more = next(me, MoreServices.class);
        click(more, R.id.updata_passworld);
        return next(more, MyInvoiceHomePage.class);
    }

    /**
     * An order of the seeded shop placed as the order form sends it (createOrder2), then paid,
     * delivered and rated through the stand-in's /admin/order; returns its id.
     */
    private static String finishedOrder() throws Exception {
        // start_at is the current time in the form's own format; the seed shop's member id and
        // token authorise the request.
        String placed = api("createOrder2", "{\"model\":\"0\",\"start_id\":\"1\",\"coupon_id\":\"0\",\"weight\":1,"
                + "\"start_at\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\",\"tip\":0,"
                + "\"iscode\":\"0\",\"isbox\":\"0\",\"tax_type\":\"1\",\"tax_title\":\"\",\"tax_content\":\"\",\"tax_number\":\"\","
                + "\"end_name\":\"王芳\",\"end_phone\":\"13900002222\",\"end_adcode\":\"520102\",\"end_jd\":\"106.690000\","
                + "\"end_wd\":\"26.570000\",\"end_address\":\"花果园购物中心\",\"end_address_all\":\"贵州省贵阳市南明区花果园大街花果园购物中心B区1号门\","
                + "\"end_transcoding\":\"\",\"end_doorplate\":\"\",\"member_id\":\"1\",\"api_token\":\"seed-token-1\","
                + "\"appid\":\"ixtatro-shop\",\"type\":\"2\"}");
        // The new order's id is read from data.order_id in the reply.
        String id = new JsonParser().parse(placed).getAsJsonObject().getAsJsonObject("data").get("order_id").getAsString();
        // Status 6 moves the order straight to finished, so it can be invoiced.
        admin("order", "{\"order_id\":\"" + id + "\",\"status\":6}");
        return id;
    }

    /** Posts JSON to an app path of the stand-in, as the app does. */
    private static String api(String path, String json) throws Exception {
        // PORT is the port the local backend listens on; the path is appended under /api/.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is written as UTF-8 because the JSON holds Chinese text.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes the whole body one token; an empty body makes next throw,
            // and HttpURLConnection throws on an error status before reading.
            return sc.useDelimiter("\\A").next();
        }
    }

    /** Drags the list up past the refresh layout's trigger and lets go (load more). */
    private static void pullUp(View refresh) {
        // All events share one down time t; the touch starts 10 px above the bottom edge, centred
        // horizontally.
        long t = android.os.SystemClock.uptimeMillis();
        int x = refresh.getWidth() / 2, from = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        // Thirty moves of 20 px each drag the finger 600 px up, spread over 600 ms.
        for (int dy = 20; dy <= 600; dy += 20) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + dy, android.view.MotionEvent.ACTION_MOVE, x, from - dy, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, x, from - 600, 0));
        // Running the main looper's queued work lets the load-more request start.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a pager's page, or null while it is not made. */
    private static View page(ViewPager pager, int index) {
        // This relies on getItem returning the fragment the pager shows; its view stays null until
        // the page is created.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return f.getView();
    }

    /** Taps the view showing this text (a tab, a row). */
    private static void tap(View root, String text) {
        // The first view found by a depth-first search whose text matches exactly is tapped, and
        // the main looper is then run.
        View v = withText(root, text);
        assertNotNull("no view " + text, v);
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search, parent before children, for the first view of the given type; returns
     * null if none is found.
     */
    private static View findFirst(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findFirst(((ViewGroup) v).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The stand-in's whole state. */
    private static JsonObject state() throws Exception {
        // Only the data member of the admin state reply is returned.
        return new JsonParser().parse(admin("state", "{}")).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Throws if the id is missing or the view is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static double price(String label) {
        // Strips the ￥ sign before parsing, so "￥12.50" becomes 12.5.
        return Double.parseDouble(label.replace("￥", ""));
    }

    /** The shown row of a list that has a TextView with this text. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, which is why the tests use a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (shows(r, text)) {
                return r;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View v, String text) {
        // A null view counts as not showing the text, so pages not yet made can be passed in.
        return v != null && withText(v, text) != null;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = withText(g.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
