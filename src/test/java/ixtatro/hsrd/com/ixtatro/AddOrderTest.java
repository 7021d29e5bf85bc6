/*
 * Robolectric tests that drive the delivery-order screens from the main screen or a direct launch.
 * They fill in pickup and receiver through sub-screens, wait for the asynchronous fare quote, and
 * then check labels, toasts, started intents and the orders the local server keeps, read back
 * through admin("state"). Each sub-screen is opened with open(), which records its request intent
 * in the shared req field, and is closed with back(), which delivers the sub-screen's result code
 * and intent under that recorded intent. Because every open() overwrites req, calls must pair
 * open-then-back, and a nested open must save and restore req, as insure() does. One test changes
 * the JVM default time zone and restores it in a finally block.
 */
package ixtatro.hsrd.com.ixtatro;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import ixtatro.hsrd.com.ixtatro.activity.AddOrderActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddOrderCllActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddOrderZLActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddressSearch;
import ixtatro.hsrd.com.ixtatro.activity.ManagementKnight;
import ixtatro.hsrd.com.ixtatro.activity.NearbyAddress;
import ixtatro.hsrd.com.ixtatro.activity.NewSubmitPromptActivity;
import ixtatro.hsrd.com.ixtatro.activity.OrderDetailActivity;
import ixtatro.hsrd.com.ixtatro.activity.StateTwoActivity;
import ixtatro.hsrd.com.ixtatro.activity.SubmitPromptActivity;
import ixtatro.hsrd.com.ixtatro.activity.CameraActivity;
import ixtatro.hsrd.com.ixtatro.activity.CouponActivity;
import ixtatro.hsrd.com.ixtatro.activity.FillInRemarks;
import ixtatro.hsrd.com.ixtatro.activity.PayOrderActivity;
import ixtatro.hsrd.com.ixtatro.activity.SelectedKnights;
import ixtatro.hsrd.com.ixtatro.activity.ServerInsuranceActivity;
import ixtatro.hsrd.com.ixtatro.activity.ServerMoreActivity;
import ixtatro.hsrd.com.ixtatro.activity.ServerInvoiceActivity;
import ixtatro.hsrd.com.ixtatro.activity.ConsigneeAddressActivity;
import ixtatro.hsrd.com.ixtatro.activity.LoginActivity;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.PayListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** C-1 to C-24: placing a delivery order. */
public class AddOrderTest extends AppTest {

    // C-1, C-2, C-5, C-13: "+" on the main screen, pickup = first saved address, receiver = the other
    // saved address, a quote from the stand-in, the order is created and listed in the main screen's tabs.
    @Test
    public void orderFromPlusWithTwoSavedAddressesIsQuotedCreatedAndListed() throws Exception {
        // The controller is kept, not just the activity, so that the main screen can later be
        // cycled through pause and resume to show the new order.
        ActivityController<MainActivity> mainCtl = mainController();
        MainActivity main = mainCtl.get();
        click(main, R.id.add_order_tv);
        final AddOrderCllActivity cll = next(main, AddOrderCllActivity.class);
        // The pickup is filled in asynchronously, so the phone label is read only after the
        // address label holds the saved pickup.
        waitFor("pickup", () -> text(cll, R.id.textfhdz).contains("世纪城"));
        assertEquals("13900001111", text(cll, R.id.textfhdh));

        // Opens the saved-address list from the form, clicks the matching row and delivers the
        // list's result back to the form.
        receiver(cll, "王芳");
        // In this form editshdh holds the receiver's name and editshdz1 the phone, as the two
        // assertions show.
        assertEquals("王芳", text(cll, R.id.editshdh));
        assertEquals("13900002222", text(cll, R.id.editshdz1));
        // The quote counts as done once the explanation label starts with the distance prefix;
        // only then is the price label parsed and required to be above zero.
        waitFor("quote", () -> text(cll, R.id.textsm).startsWith("距离"));
        assertTrue(text(cll, R.id.textjg), money(text(cll, R.id.textjg)) > 0);

        click(cll, R.id.placeanorder);
        // Order creation is asynchronous, so the test polls with peek, which leaves the intent
        // queued, and only then takes it with get.
        waitFor("payment screen", () -> Shadows.shadowOf(cll).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(cll).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), pay.getComponent().getClassName());
        assertNotNull(pay.getStringExtra("order_id"));
        // substring(1) drops the one-character currency sign, so a label of "￥18.00" must match an
        // order_money extra of "18.00".
        assertEquals(text(cll, R.id.textjg).substring(1), pay.getStringExtra("order_money"));
        assertTrue(cll.isFinishing());

        // The tabs are checked by polling the main decor view for the receiver's name and phone
        // joined by one space.
        mainCtl.pause().resume();
        waitFor("order in the tabs", () -> find(main.getWindow().getDecorView(), "王芳 13900002222") != null);
    }

    // C-5, C-13 error paths: no receiver address, weight below 1 kg, tip below 0, no receiver name or phone;
    // weight and tip +/- requote.
    @Test
    public void formChecksAndPlusMinusRequote() throws Exception {
        final AddOrderCllActivity cll = openForm();
        // With no receiver address, both placing the order and raising the weight are refused with
        // the same toast, so the weight is still at its starting 1 kg.
        click(cll, R.id.placeanorder);
        assertEquals("请完善地址", ShadowToast.getTextOfLatestToast());
        click(cll, R.id.textzladd);
        assertEquals("请完善地址", ShadowToast.getTextOfLatestToast());
        assertEquals("1公斤", text(cll, R.id.textslgj));
        receiver(cll, "王芳");
        // The base price is kept here so the later tip step can be compared against it.
        final String price = quote(cll);
        // At the starting weight of 1 kg and tip of 0, both decrement controls refuse rather than
        // go lower.
        click(cll, R.id.textzljhgj);
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        click(cll, R.id.textxfjh);
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        click(cll, R.id.textxfadd);
        assertEquals("1元", text(cll, R.id.textxfsl));
        // One tip step adds 1 yuan and the quote must rise by exactly that, e.g. 18.00 becomes
        // 19.00.
        waitFor("quote with tip", () -> money(text(cll, R.id.textjg)) == money(price) + 1);
        click(cll, R.id.textzladd);
        assertEquals("2公斤", text(cll, R.id.textslgj));
        // Clearing the name and then the phone, with a click after each, shows that the name is
        // checked before the phone.
        type(cll, R.id.editshdh, "");
        click(cll, R.id.placeanorder);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        type(cll, R.id.editshdh, "王芳");
        type(cll, R.id.editshdz1, "");
        click(cll, R.id.placeanorder);
        assertEquals("请填写收货人电话", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts may have created an order on the server.
        assertEquals(0, orders().size());
        type(cll, R.id.editshdz1, "0851-86661234");             // a landline is kept whole
        // placeOrder waits for the form to finish, so the first kept order is this one.
        placeOrder(cll);
        assertEquals("0851-86661234", orders().get(0).getAsJsonObject().getAsJsonObject("end_address").get("phone").getAsString());
    }

    // C-3: pasted text (clipboard prompt) is split by the outside service, resolved and quoted.
    @Test
    public void receiverFromPastedText() throws Exception {
        final AddOrderCllActivity cll = openForm();
        // The paste field is hidden until the smart-fill control is clicked.
        click(cll, R.id.intelligent_tv);
        assertEquals(View.VISIBLE, cll.findViewById(R.id.editfzdz).getVisibility());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("t", "张三 13912345678 贵州省贵阳市南明区花果园大街花果园购物中心B区1号门"));
        // Focusing the paste field while the clipboard holds text is what raises the paste prompt
        // dialog checked next.
        cll.findViewById(R.id.editfzdz).requestFocus();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(find(d.getWindow().getDecorView(), "是否粘贴") != null);
        // Confirming hands the pasted text on, and the name field fills in asynchronously, hence
        // the wait.
        d.findViewById(R.id.dialog_confirm_sure).performClick();
        waitFor("receiver parsed", () -> "张三".equals(text(cll, R.id.editshdh)));
        assertEquals("13912345678", text(cll, R.id.editshdz1));
        quote(cll);
    }

    // C-4: a photo goes to the camera screen, is uploaded and read; a candidate from the list is taken.
    @Test
    public void receiverFromPhoto() throws Exception {
        // The admin call sets the text the server returns for the photo read, so the candidates
        // below are known in advance.
        admin("set", "{\"ocr_text\":{\"1\":\"王芳 13900002222-1234 花果园购物中心B区1号门\"}}");
        final AddOrderCllActivity cll = openForm();
        click(cll, R.id.photo_intelligent_tv);
        // The camera screen is not run. Its intent is taken and a result is fed back with request
        // code 188 and a path extra pointing at a small temporary file.
        Intent cam = Shadows.shadowOf(cll).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), cam.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Shadows.shadowOf(cll).receiveResult(cam, 188, new Intent().putExtra("path", photo.getPath()));
        // The candidate list shows as a pop-up window on the application, not as a dialog.
        waitFor("candidates", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The digits after the hyphen in the recognised phone go to editfjh, and the digits before
        // it go to editshdz1, as asserted further down.
        assertEquals("1234", text(cll, R.id.editfjh));
        View list = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Pop-up content is never laid out by itself, so each poll measures it with unspecified
        // specs (0, 0) and lays it out at 900 by 1200 until the candidate row exists.
        waitFor("candidate row", () -> { list.measure(0, 0); list.layout(0, 0, 900, 1200); return find(list, "花果园") != null; });
        tap(list, "花果园");
        quote(cll);
        assertEquals("13900002222", text(cll, R.id.editshdz1));
        // The door part of the recognised address lands in editmph.
        assertEquals("B区1号门", text(cll, R.id.editmph));
    }

    // C-6: pickup time tomorrow 10:30 is shown and requoted.
    @Test
    public void pickupTimeTomorrow() throws Exception {
        final AddOrderCllActivity cll = openForm();
        click(cll, R.id.relativefd);
        // The pickup-time row refuses with the address toast until both addresses are set.
        assertEquals("请完善地址", ShadowToast.getTextOfLatestToast());
        receiver(cll, "王芳");
        quote(cll);
        click(cll, R.id.relativefd);
        // pick sets the day, hour and minute wheels by position and confirms. Positions 1, 10 and
        // 3 here give tomorrow at 10:30:00 on the label.
        pick(1, 10, 3);
        // Tomorrow is the current instant plus 86400000 ms (24 hours), formatted as a date in the
        // default time zone.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow + " 10:30:00", text(cll, R.id.texttimecll));
        placeOrder(cll);
        // The start_at the order carries is exactly the label text.
        assertEquals(tomorrow + " 10:30:00", orders().get(0).getAsJsonObject().get("start_at").getAsString());
    }

    // C-6: after 23:30 today's hour list is empty, as the minute lists are (no 23点 row without minutes).
    @Test
    public void pickupTimeAfterHalfPastEleven() throws Exception {
        TimeZone old = TimeZone.getDefault();
        // The time of day is read in UTC so that the default zone's offset can be built from it.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int minutesNow = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        // The raw offset is chosen so that local time is 23:45. For example, at 10:00 UTC
        // minutesNow is 600, so the offset is (1425 − 600) minutes = 49,500,000 ms, and 10:00 +
        // 13:45 gives 23:45.
        TimeZone.setDefault(new SimpleTimeZone((23 * 60 + 45 - minutesNow) * 60000, "T"));
        try {
            final AddOrderCllActivity cll = openForm();
            receiver(cll, "王芳");
            quote(cll);
            click(cll, R.id.relativefd);
            // pick clamps each value to its wheel's maximum, so asking for hour 9 on today's list
            // leaves the label at the immediate-pickup text.
            pick(0, 9, 0);
            assertEquals("立即取货", text(cll, R.id.texttimecll));
        } finally {
            // Restoring the zone in finally keeps the shifted clock out of the tests that run
            // afterwards.
            TimeZone.setDefault(old);
        }
    }

    // C-7: declared value from the insurance screen is shown and priced.
    @Test
    public void insurance() throws Exception {
        final AddOrderCllActivity cll = openForm();
        receiver(cll, "王芳");
        final String price = quote(cll);
        // open records the insurance screen's request intent in req, and back uses it below.
        Activity ins = open(cll, R.id.relatbj, ServerInsuranceActivity.class);
        type(ins, R.id.insurance_et, "500");
        ((CheckBox) ins.findViewById(R.id.agree_cb)).setChecked(true);
        // The agree box is ticked first, because the confirm is pressed with it checked.
        click(ins, R.id.sure_server_money);
        back(cll, ins);
        assertEquals("保价500元", text(cll, R.id.textbj));
        // A declared value of 500 adds 5 to the quote, e.g. 18.00 becomes 23.00.
        waitFor("insured quote", () -> money(text(cll, R.id.textjg)) == money(price) + 5);
    }

    // C-8: an invoice chosen on the invoice screen goes with the order.
    @Test
    public void invoice() throws Exception {
        final AddOrderCllActivity cll = openForm();
        receiver(cll, "王芳");
        quote(cll);
        Activity inv = open(cll, R.id.relativefpfw, ServerInvoiceActivity.class);
        type(inv, R.id.invoice_head_et, "个人");
        type(inv, R.id.invoice_des_et, "王小二");
        type(inv, R.id.invoice_email_et, "a@example.com");
        click(inv, R.id.sure_btn);
        back(cll, inv);
        // textxs becomes visible only after the invoice screen's result has been delivered.
        assertEquals(View.VISIBLE, cll.findViewById(R.id.textxs).getVisibility());
        placeOrder(cll);
        // tax_title carries the text typed into invoice_des_et, not the header field.
        assertEquals("王小二", orders().get(0).getAsJsonObject().get("tax_title").getAsString());
    }

    // C-9: remarks.
    @Test
    public void remarks() throws Exception {
        final AddOrderCllActivity cll = openForm();
        receiver(cll, "王芳");
        quote(cll);
        Activity r = open(cll, R.id.relativebz, FillInRemarks.class);
        type(r, R.id.edittext, "放门口");
        // On this screen, clicking delete_address_btn is what confirms the remark; back() then
        // asserts that the screen finished.
        click(r, R.id.delete_address_btn);
        back(cll, r);
        assertEquals("放门口", text(cll, R.id.textbz));
        placeOrder(cll);
        assertEquals("放门口", orders().get(0).getAsJsonObject().get("remarks").getAsString());
    }

    // C-10: a designated rider from the preferred list.
    @Test
    public void designatedRider() throws Exception {
        final AddOrderCllActivity cll = openForm();
        receiver(cll, "王芳");
        quote(cll);
        final Activity k = open(cll, R.id.relativezdqs, SelectedKnights.class);
        // Rider rows load asynchronously, so the decor view is laid out on each poll before it is
        // searched.
        waitFor("riders", () -> { layout(k); return find(k.getWindow().getDecorView(), "刘师傅") != null; });
        tap(k.getWindow().getDecorView(), "刘师傅");
        back(cll, k);
        assertEquals("刘师傅", text(cll, R.id.textqsxs));
        placeOrder(cll);
        // Choosing that rider sends rider_id "2" with the order.
        assertEquals("2", orders().get(0).getAsJsonObject().get("rider_id").getAsString());
    }

    // C-11: a coupon chosen on the coupon screen is priced; ticking it off leaves none (coupon_id "0"); one that a
    // nearer receiver no longer qualifies for falls away from the quote.
    @Test
    public void coupon() throws Exception {
        final AddOrderCllActivity cll = openForm();
        receiver(cll, "王芳");
        quote(cll);
        pickCoupon(cll, R.id.relativeyhq, "9折运费券");
        waitFor("coupon quote", () -> text(cll, R.id.textyhqxs).equals("9折运费券"));
        // Tapping the same coupon a second time unticks it, so the form falls back to the
        // no-coupon label.
        pickCoupon(cll, R.id.relativeyhq, "9折运费券");
        waitFor("quote without a chosen coupon", () -> text(cll, R.id.textyhqxs).equals("暂无优惠券"));
        pickCoupon(cll, R.id.relativeyhq, "新人5元运费券");      // 满15元: the fare to 王芳 is 18
        waitFor("coupon quote", () -> text(cll, R.id.textyhqxs).equals("新人5元运费券"));
        receiver(cll, "李明");                                  // at the pickup: the fare is 8
        waitFor("quote without that coupon", () -> text(cll, R.id.textyhqxs).equals("暂无优惠券"));
        // With no coupon, the fare of 8 to the pickup-side receiver shows unchanged as ￥8.00.
        assertEquals("￥8.00", text(cll, R.id.textjg));
    }

    // C-12: the receipt-code switch is kept and sends iscode 1.
    @Test
    public void receiptCodeSwitch() throws Exception {
        final AddOrderCllActivity cll = openForm();
        receiver(cll, "王芳");
        quote(cll);
        ((ixtatro.hsrd.com.ixtatro.view.ToggleButton) cll.findViewById(R.id.buttonshm)).toggle();
        // The switch is toggled once from its default before the order is placed.
        placeOrder(cll);
        assertEquals("1", orders().get(0).getAsJsonObject().get("iscode").getAsString());
        // With iscode 1 the order also carries a receipt code of exactly four characters.
        assertEquals(4, orders().get(0).getAsJsonObject().get("code").getAsString().length());
    }

    // C-14: the fare breakdown shows the quote; with no order handed over, its confirm button places none;
    // the title bar's back arrow that the frame gives closes it.
    @Test
    public void fareBreakdown() throws Exception {
        final AddOrderCllActivity cll = openForm();
        receiver(cll, "王芳");
        String price = quote(cll);
        // Clicking the quote explanation opens the fare breakdown screen, which shows the same
        // price label.
        click(cll, R.id.textsm);
        PayOrderActivity fare = next(cll, PayOrderActivity.class);
        assertEquals(price, text(fare, R.id.pay_money));
        click(fare, R.id.sure_order_btn);
        // quiet() lets pending work settle, so the checks that nothing started and nothing was
        // kept are not premature.
        quiet();
        assertEquals(null, Shadows.shadowOf(fare).getNextStartedActivity());
        assertEquals(0, orders().size());
        click(fare, R.id.iv_left);
        assertTrue(fare.isFinishing());
    }

    // C-15, C-17, C-6, C-11, C-18 (standard form, opened by intent: nothing in the app starts it): frequent pickup from
    // the pop-up, receiver from the saved list, the category dialog (weight below 1 kg, no category), the fare quote,
    // pickup time, a coupon from the coupon row, insurance, and the fast order placed from the fare breakdown.
    @Test
    public void standardFormQuotesAndPlacesTheOrder() throws Exception {
        // The standard form is launched directly, so login is done first to give it a session.
        loginToMain();
        final AddOrderActivity form = launch(AddOrderActivity.class);
        // Both the preset category label and the frequent-address pop-up must be present before
        // the pop-up is tapped.
        waitFor("labels and frequent address", () -> text(form, R.id.sort_name_tv).equals("餐饮/1公斤")
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "李明");
        assertEquals("世纪城3栋2单元101", text(form, R.id.start_address_detail_tv));
        // With only the pickup set, fast_order is refused for the missing receiver.
        click(form, R.id.fast_order);
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());

        final ConsigneeAddressActivity list = open(form, R.id.default_address, ConsigneeAddressActivity.class);
        waitFor("saved addresses", () -> find(list.getWindow().getDecorView(), "王芳") != null);
        tap(list.getWindow().getDecorView(), "王芳");
        back(form, list);
        assertEquals("13900002222", text(form, R.id.end_phone_tv));
        // The category dialog shows by itself once both addresses are set, so it is taken as the
        // latest dialog, not clicked open.
        Dialog category = ShadowDialog.getLatestDialog();      // opens by itself once both addresses are set
        assertTrue(category.isShowing());
        // The weight starts at 1 kg, so decrementing is refused.
        category.findViewById(R.id.cut_weight).performClick();
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        // The dialog is laid out before tapping so that its category rows exist. Tapping the
        // preset category removes it, which leads to the later no-category refusal.
        layoutDialog(category);
        tap(category.getWindow().getDecorView(), "餐饮");      // the preset category taken off
        category.findViewById(R.id.dialog_confirm_sure).performClick();
        click(form, R.id.fast_order);
        assertEquals("请选择物品类别", ShadowToast.getTextOfLatestToast());

        click(form, R.id.sort_ll);
        layoutDialog(category);
        tap(category.getWindow().getDecorView(), "蛋糕");
        // Two increments from 1 kg give the 3 kg shown in the label.
        category.findViewById(R.id.add_weight).performClick();
        category.findViewById(R.id.add_weight).performClick();
        category.findViewById(R.id.dialog_confirm_sure).performClick();
        assertEquals("蛋糕/3公斤", text(form, R.id.sort_name_tv));
        waitFor("fare", () -> money(text(form, R.id.money_fast_tv)) > 0);
        final double fare = money(text(form, R.id.money_fast_tv));
        // With no time chosen, the fast and slow fares are equal.
        assertEquals(fare, money(text(form, R.id.slow_money_tv)), 0.001);

        click(form, R.id.take_time_ll);
        // Positions 1, 9 and 0 give tomorrow at 09:00:00.
        pick(1, 9, 0);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow + " 09:00:00", text(form, R.id.take_time_tv));
        quiet();                                               // the quote for that time (no night surcharge)

        pickCoupon(form, R.id.preferential_ll, "新人5元运费券");
        // The new-user coupon takes 5 off, e.g. a fare of 18 shows as 13.
        assertEquals("优惠券已减5元", text(form, R.id.preferential_tv));
        assertEquals(fare - 5, money(text(form, R.id.money_fast_tv)), 0.001);

        // C-18: insurance through the extra-services screen.
        assertEquals("5.00", insure(form, "500"));
        // Insurance shows its own row on the form once the extra-services result is delivered.
        assertEquals(View.VISIBLE, form.findViewById(R.id.insurance_ll).getVisibility());
        assertEquals("保价 500元", text(form, R.id.insurance_money));
        // The coupon still takes 5 off and the insurance fee adds 5 back, so the total equals the
        // bare fare.
        assertEquals(fare - 5 + 5, money(text(form, R.id.money_fast_tv)), 0.001);

        click(form, R.id.fast_order);
        // confirmOrder confirms on the breakdown and returns the kept order whose id matches the
        // payment intent.
        JsonObject order = confirmOrder(form);
        assertEquals(fare - 5 + 5, Double.parseDouble(order.get("money").getAsString()), 0.001);
        assertEquals("5.00", order.getAsJsonObject("details").get("coupon_cost").getAsString());
        assertEquals("蛋糕", order.get("stdmode").getAsString());
        assertEquals("3", order.get("weight").getAsString());
        assertEquals("0", order.get("model").getAsString());
        // Only the date and the hour:minute prefix are compared.
        assertTrue(order.get("start_at").getAsString().startsWith(tomorrow + " 09:00"));
    }

    // C-11, C-17, C-18 on the standard form: a 折 coupon, then insurance and a tip: the form, the checkout
    // and the kept order show (fare + insurance fee + tip) × 折.
    @Test
    public void discountCouponWithInsuranceAndTip() throws Exception {
        final AddOrderActivity form = standardForm();
        // The preset category to this receiver quotes 18.
        assertEquals("￥18.00", text(form, R.id.money_fast_tv));
        pickCoupon(form, R.id.preferential_ll, "9折运费券");
        // A 10% discount on 18 gives 16.20.
        assertEquals("￥16.20", text(form, R.id.money_fast_tv));
        insure(form, "1000");
        assertEquals("￥25.20", text(form, R.id.money_fast_tv));      // (18 + 10) × 0.9
        type(form, R.id.tip_money_tv, "6");
        assertEquals("￥30.60", text(form, R.id.money_fast_tv));      // (18 + 10 + 6) × 0.9
        click(form, R.id.fast_order);
        JsonObject order = confirmOrder(form);
        assertEquals("30.60", order.get("money").getAsString());
        // coupon_cost is the discount removed: 34.00 before the discount minus 30.60 after it
        // gives 3.40.
        assertEquals("3.40", order.getAsJsonObject("details").get("coupon_cost").getAsString());
    }

    // C-11 on the standard form: a coupon that a nearer receiver no longer qualifies for is refused by the
    // fare breakdown's confirm; picked again, the order goes through with the total shown.
    @Test
    public void couponThatStoppedQualifyingIsRefused() throws Exception {
        final AddOrderActivity form = standardForm();
        pickCoupon(form, R.id.preferential_ll, "新人5元运费券");            // 满15元: the fare to 王芳 is 18
        receiver(form, R.id.default_address, "李明");                     // at the pickup: the fare is 8
        // The form still applies the 5-off coupon to the fare of 8, so it shows ￥3.00 although the
        // coupon no longer qualifies.
        waitFor("fare to the nearer receiver", () -> text(form, R.id.money_fast_tv).equals("￥3.00"));
        // The count is taken first so the refusal can be shown to add no order.
        int kept = orders().size();
        click(form, R.id.fast_order);
        PayOrderActivity fare = next(form, PayOrderActivity.class);
        click(fare, R.id.sure_order_btn);
        // The refusal comes from the breakdown's confirm as a toast, and the form stays open for
        // another choice.
        waitForToast("优惠券不满足使用条件，请重新选择");
        assertEquals(kept, orders().size());
        pickCoupon(form, R.id.preferential_ll, "9折运费券");
        // A 10% discount on the fare of 8 gives 7.20.
        assertEquals("￥7.20", text(form, R.id.money_fast_tv));
        click(form, R.id.fast_order);
        assertEquals("7.20", confirmOrder(form).get("money").getAsString());
    }

    // C-19: the title arrow asks first; "继续发单" stays, "确认结束" goes back to the main screen.
    @Test
    public void leavingTheStandardFormAsksFirst() throws Exception {
        loginToMain();
        AddOrderActivity form = launch(AddOrderActivity.class);
        // The back arrow opens a confirm dialog instead of closing the form.
        click(form, R.id.iv_left);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), "是否继续发单？"));
        // The confirm button keeps the form open; the cancel button, pressed next, finishes the
        // form and starts the main screen.
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(!form.isFinishing());
        click(form, R.id.iv_left);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(form.isFinishing());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    // C-2: receiver from the nearby-address list.
    @Test
    public void receiverFromNearbyAddresses() throws Exception {
        final AddOrderCllActivity cll = openForm();
        final Activity near = open(cll, R.id.editshdz, NearbyAddress.class);
        // Nearby places load asynchronously, so the screen is laid out on each poll until the list
        // has a first row.
        waitFor("nearby places", () -> { layout(near); return firstRow(near) != null; });
        // The row's name is taken before clicking so it can be matched against editshdjx on the
        // form.
        String place = ((TextView) firstRow(near).findViewById(R.id.name)).getText().toString();
        firstRow(near).performClick();
        back(cll, near);
        assertEquals(place, text(cll, R.id.editshdjx));
        quote(cll);
    }

    // C-4 (check more), request code 5: a place found by AddressSearch becomes the receiver.
    @Test
    public void receiverFromAddressSearchAfterPhoto() throws Exception {
        admin("set", "{\"ocr_text\":{\"1\":\"王芳 13900002222 花果园购物中心B区1号门\"}}");
        final AddOrderCllActivity cll = openForm();
        click(cll, R.id.photo_intelligent_tv);
        Intent cam = Shadows.shadowOf(cll).getNextStartedActivity();
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Shadows.shadowOf(cll).receiveResult(cam, 188, new Intent().putExtra("path", photo.getPath()));
        waitFor("candidates", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // check_more_tv lives in the pop-up, not in the form, so the overload that clicks a given
        // view is used.
        final Activity search = open(popup.findViewById(R.id.check_more_tv), cll, AddressSearch.class);
        type(search, R.id.search_input, "花果园");
        waitFor("places found", () -> { layout(search); return find(search.getWindow().getDecorView(), "南明区花果园大街") != null; });
        tap(search.getWindow().getDecorView(), "南明区花果园大街");
        back(cll, search);
        // The current text is passed as the assertion message so that a failure shows what the
        // field held.
        assertTrue(text(cll, R.id.editshdz), text(cll, R.id.editshdz).contains("花果园大街"));
        quote(cll);
    }

    // C-16: "再来一单" on a paid order in the main screen's list opens the form filled from that order.
    @Test
    public void orderAgainFromTheList() throws Exception {
        // The order is created straight over HTTP, and the admin call then sets its status to 2 so
        // that the list offers the order-again action.
        String id = apiOrder();
        admin("order", "{\"order_id\":\"" + id + "\",\"status\":2}");
        final MainActivity main = loginToMain();
        // The order list fills in asynchronously, so the main screen is laid out on each poll
        // until the order-again label appears.
        waitFor("order row", () -> { layout(main); return find(main.getWindow().getDecorView(), "再来一单") != null; });
        tap(main.getWindow().getDecorView(), "再来一单");
        final AddOrderZLActivity again = next(main, AddOrderZLActivity.class);
        waitFor("old order", () -> text(again, R.id.end_phone_tv).equals("13900002222"));
        assertEquals("13900001111", text(again, R.id.start_phone_tv));
        // Both address blocks switch to their filled layouts when the form is loaded from the old
        // order.
        assertEquals(View.VISIBLE, again.findViewById(R.id.pick_up_noempty_ll).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.end_noempty_ll).getVisibility());
        click(again, R.id.take_time_ll);
        // The first position on every wheel is chosen, which is enough to start the quote.
        pick(0, 0, 0);
        waitFor("fare for the registered addresses", () -> money(text(again, R.id.money_fast_tv)) > 0);
        click(again, R.id.fast_order);
        JsonObject order = confirmOrder(again);
        // The money kept on the server must equal the fare shown on the form.
        assertEquals(money(text(again, R.id.money_fast_tv)), Double.parseDouble(order.get("money").getAsString()), 0.001);
        assertEquals("蛋糕", order.get("stdmode").getAsString());
        // The category and the 2 kg weight come from the order made by apiOrder.
        assertEquals("2", order.get("weight").getAsString());
        assertEquals("13900002222", order.getAsJsonObject("end_address").get("phone").getAsString());
    }

    // C-20: the payment-complete screen of a paid order leads to its state screen.
    @Test
    public void paymentCompleteScreen() throws Exception {
        String id = apiOrder();
        admin("order", "{\"order_id\":\"" + id + "\",\"status\":2}");
        loginToMain();
        // The screen is built directly with the extras a payment would pass, so no payment flow
        // runs.
        final SubmitPromptActivity done = Robolectric.buildActivity(SubmitPromptActivity.class, new Intent()
                .putExtra("order_id", id).putExtra("order_type", "1").putExtra("order_money", "18.00").putExtra("pay_type", "3")).setup().get();
        assertEquals("18.00", text(done, R.id.how_money));
        // pay_type "3" is shown as the wallet label.
        assertEquals("钱包支付", text(done, R.id.pay_choice_tv));
        // quiet() lets the screen's pending loads finish before complete is pressed.
        quiet();
        click(done, R.id.complete_bt);
        // Two activities start in order, the state screen first and then the main screen; each get
        // takes the next one from the queue.
        Intent state = Shadows.shadowOf(done).getNextStartedActivity();
        assertEquals(StateTwoActivity.class.getName(), state.getComponent().getClassName());
        assertEquals(id, state.getStringExtra("order_id"));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    // C-21: the recharge's payment-success screen.
    @Test
    public void rechargePaidScreen() throws Exception {
        loginToMain();
        // pay_type "1" here is shown as the Alipay label.
        NewSubmitPromptActivity done = Robolectric.buildActivity(NewSubmitPromptActivity.class, new Intent()
                .putExtra("order_id", "1").putExtra("order_money", "100").putExtra("pay_type", "1")).setup().get();
        assertEquals("支付成功", text(done, R.id.title));
        assertEquals("100", text(done, R.id.how_money));
        assertEquals("支付宝支付", text(done, R.id.pay_choice_tv));
        click(done, R.id.complete_bt);
        assertTrue(done.isFinishing());
    }

    // C-22: preferred riders and blacklist (nothing in the app starts this screen).
    @Test
    public void preferredRidersAndBlacklist() throws Exception {
        loginToMain();
        final ManagementKnight m = launch(ManagementKnight.class);
        waitFor("preferred riders", () -> { layout(m); return find(m.getWindow().getDecorView(), "张师傅") != null; });
        // find returns the name's TextView, so the loop climbs to the first ancestor that contains
        // the textsc control.
        View row = find(m.getWindow().getDecorView(), "张师傅");
        while (row.findViewById(R.id.textsc) == null) row = (View) row.getParent();
        assertEquals("删除", ((TextView) row.findViewById(R.id.textsc)).getText().toString());
        row.findViewById(R.id.textsc).performClick();
        // After deletion that rider must be gone while the other preferred rider is still listed.
        waitFor("removed", () -> { layout(m); return find(m.getWindow().getDecorView(), "张师傅") == null
                && find(m.getWindow().getDecorView(), "刘师傅") != null; });
        // linearhmd switches the screen to the blacklist.
        click(m, R.id.linearhmd);
        waitFor("blacklist", () -> { layout(m); return find(m.getWindow().getDecorView(), "赵师傅") != null; });
        assertNotNull(find(m.getWindow().getDecorView(), "移除"));
    }

    // C-23: a tip for a paid order from its detail screen.
    @Test
    public void tipDialog() throws Exception {
        String id = apiOrder();
        admin("order", "{\"order_id\":\"" + id + "\",\"status\":2}");
        loginToMain();
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("order_id", id).putExtra("order_type", "1")).setup().get();
        waitFor("tip dialog", () -> {
            // The click throws NullPointerException until the detail has loaded, and that counts
            // as not ready yet for this poll.
            try { click(detail, R.id.order_sure_tv); } catch (NullPointerException notYet) { return false; }
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.money_four) != null;
        });
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.cut_weight).performClick();
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        // The preset button sets the amount to 4 directly.
        tip.findViewById(R.id.money_four).performClick();
        assertEquals("4", ((TextView) tip.findViewById(R.id.weight_tv)).getText().toString());
        tip.findViewById(R.id.add_weight).performClick();
        tip.findViewById(R.id.money_four).performClick();   // the same preset again
        // Pressing the preset after an increment sets 4 again instead of adding to it.
        assertEquals("4", ((TextView) tip.findViewById(R.id.weight_tv)).getText().toString());
        // In this dialog, dialog_confirm_cancle is the button that goes on to payment.
        tip.findViewById(R.id.dialog_confirm_cancle).performClick();
        waitFor("tip payment", () -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), pay.getComponent().getClassName());
        // A tip payment is started with order_type "4" and the chosen amount of 4.
        assertEquals("4", pay.getStringExtra("order_type"));
        assertEquals(4.0, Double.parseDouble(pay.getStringExtra("order_money")), 0.001);
    }

    // C-24: the customer-service dialog dials the chosen number.
    @Test
    public void customerServiceCall() throws Exception {
        final MainActivity main = loginToMain();
        // the dialog takes the contacts the main screen has loaded when it opens
        final java.lang.reflect.Field contacts = MainActivity.class.getDeclaredField("bean");
        contacts.setAccessible(true);
        // The private field is read by reflection until the main screen has loaded its contacts.
        waitFor("service contacts", () -> contacts.get(main) != null);
        click(main, R.id.server_phone_tv);
        final Dialog kf = ShadowDialog.getLatestDialog();
        // The dialog's number rows exist only after layout, so it is laid out on each poll.
        waitFor("service numbers", () -> { layoutDialog(kf); return find(kf.getWindow().getDecorView(), "13900000001(客服一)") != null; });
        tap(kf.getWindow().getDecorView(), "13900000001(客服一)");
        // The dial intent is read from the application's shadow, not from the main screen's.
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    // ---- helpers ----


    private Intent req;

    /**
     * Same path as the first test but through loginToMain; it returns once the pickup address has
     * been filled in.
     */
    private AddOrderCllActivity openForm() throws Exception {
        MainActivity main = loginToMain();
        click(main, R.id.add_order_tv);
        final AddOrderCllActivity cll = next(main, AddOrderCllActivity.class);
        waitFor("pickup", () -> text(cll, R.id.textfhdz).contains("世纪城"));
        return cll;
    }

    /** Ticks (or ticks off) a coupon on the coupon screen and hands the choice back to the form. */
    private void pickCoupon(Activity form, int row, final String name) throws Exception {
        final Activity cp = open(form, row, CouponActivity.class);
        // Coupons load asynchronously, so the screen is laid out on each poll until the named
        // coupon appears.
        waitFor("coupons", () -> { layout(cp); return find(cp.getWindow().getDecorView(), name) != null; });
        tap(cp.getWindow().getDecorView(), name);
        // complete_send_btn finishes the coupon screen with the choice, which back() then
        // delivers.
        click(cp, R.id.complete_send_btn);
        back(form, cp);
    }

    /** The standard form with pickup 李明 (frequent address), receiver 王芳 and the preset category, quoted. */
    private AddOrderActivity standardForm() throws Exception {
        // Login comes first because the form is launched directly by intent.
        loginToMain();
        final AddOrderActivity form = launch(AddOrderActivity.class);
        waitFor("frequent address", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "李明");
        receiver(form, R.id.default_address, "王芳");
        // The category dialog opens by itself once both addresses are set, and confirming it keeps
        // the preset category.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        waitFor("fare", () -> money(text(form, R.id.money_fast_tv)) > 0);
        return form;
    }

    /** Declares a value on the extra-services screen's insurance and hands it back; returns the fee shown. */
    private String insure(Activity form, String value) {
        // Opening extra services sets req to the form's request for that screen.
        Activity more = open(form, R.id.more_server, ServerMoreActivity.class);
        // That request is saved because the nested open below overwrites req with the insurance
        // screen's request.
        Intent moreReq = req;
        Activity ins = open(more, R.id.insurance_rl, ServerInsuranceActivity.class);
        type(ins, R.id.insurance_et, value);
        ((CheckBox) ins.findViewById(R.id.agree_cb)).setChecked(true);
        click(ins, R.id.sure_server_money);
        // Delivers the insurance result to the extra-services screen under the insurance request.
        back(more, ins);
        // The fee is read from the extra-services screen after the insurance result reached it.
        String fee = text(more, R.id.insurance_mony_tv);
        click(more, R.id.sure_btn);
        // Restoring req makes back() deliver the extra-services result to the form under the
        // form's own request intent.
        req = moreReq;
        back(form, more);
        return fee;
    }

    /** Waits for a quote and returns the price label. */
    private static String quote(final AddOrderCllActivity cll) throws Exception {
        // Same completion test as the form's quote: the explanation label must start with the
        // distance prefix.
        waitFor("quote", () -> text(cll, R.id.textsm).startsWith("距离"));
        return text(cll, R.id.textjg);
    }

    private static double money(String label) {
        // Strips the currency sign and parses the rest, e.g. "￥16.20" gives 16.2. Any other
        // non-numeric text throws NumberFormatException.
        return Double.parseDouble(label.replace("￥", ""));
    }

    /** Opens a sub-screen by a click, as started for a result. */
    private <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from, id);
        // peek leaves the started intent queued so that next() can still take it. Only the intent
        // is kept, as the request that back() answers.
        req = Shadows.shadowOf(from).peekNextStartedActivityForResult().intent;
        return next(from, cls);
    }

    /** Hands the finished sub-screen's result back to its caller. */
    private void back(Activity caller, Activity sub) {
        // The sub-screen must already have finished itself, or there is no result to deliver.
        assertTrue(sub.isFinishing());
        Shadows.shadowOf(caller).receiveResult(req, Shadows.shadowOf(sub).getResultCode(), Shadows.shadowOf(sub).getResultIntent());
        // Idling the main looper runs the caller's result handling before the next assertion reads
        // its views.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void placeOrder(final AddOrderCllActivity cll) throws Exception {
        click(cll, R.id.placeanorder);
        // The form finishes once the order has been handed off, so that is the completion signal.
        waitFor("order placed", cll::isFinishing);
    }

    /** Confirms the order that a form handed to the fare breakdown; returns it as the stand-in keeps it. */
    private static JsonObject confirmOrder(Activity form) throws Exception {
        final PayOrderActivity fare = next(form, PayOrderActivity.class);
        click(fare, R.id.sure_order_btn);
        // Confirming is asynchronous, so the test polls with peek until the payment screen is
        // started.
        waitFor("payment screen", () -> Shadows.shadowOf(fare).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(fare).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), pay.getComponent().getClassName());
        // The payment amount must equal the form's total with its currency sign dropped.
        assertEquals(text(form, R.id.money_fast_tv).substring(1), pay.getStringExtra("order_money"));
        assertTrue(fare.isFinishing());
        // Scans all kept orders for the id the payment intent carries.
        for (JsonElement o : orders()) {
            if (o.getAsJsonObject().get("order_id").getAsString().equals(pay.getStringExtra("order_id"))) return o.getAsJsonObject();
        }
        // Reached only when no kept order has that id.
        throw new AssertionError("order " + pay.getStringExtra("order_id") + " not kept");
    }

    /** Chooses the options in the open picker dialog and confirms. */
    private static void pick(int... values) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        // Wheels are collected depth-first, so values[i] goes to the i-th NumberPicker in view
        // order. Passing more values than there are wheels throws IndexOutOfBoundsException.
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            NumberPicker w = wheels.get(i);
            // Clamping to the wheel's maximum means an out-of-range request takes the last entry
            // instead of failing.
            w.setValue(Math.min(values[i], w.getMaxValue()));
            java.lang.reflect.Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            f.setAccessible(true);   // the wheel's listener relinks the next wheels, as a swipe would
            NumberPicker.OnValueChangeListener l = (NumberPicker.OnValueChangeListener) f.get(w);
            // setValue does not notify the listener, so it is called by hand with 0 as the old
            // value, letting later wheels refill before they are set.
            if (l != null) l.onValueChange(w, 0, w.getValue());
        }
        // The confirm button is found by its text, and the looper is then idled so the form shows
        // the choice.
        find(d.getWindow().getDecorView(), "确定").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<NumberPicker> out) {
        // A NumberPicker is taken whole and not searched further, and other view groups are
        // searched child by child.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The orders the stand-in keeps. */
    private static JsonArray orders() throws Exception {
        // The admin state call returns JSON whose data.orders array lists every order the server
        // keeps.
        return new JsonParser().parse(admin("state", "{}")).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("orders");
    }

    private static void layoutDialog(Dialog d) {
        View v = d.getWindow().getDecorView();
        // Width is fixed at 1080, but height is AT_MOST 1920 so the dialog takes only its measured
        // height.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    private static void layout(Activity a) {
        View v = a.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give list screens room to create their rows before they are
        // searched.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Clicks the nearest clickable view around the text. */
    private static void tap(View root, String s) {
        View v = find(root, s);
        // A missing text fails with that text as the assertion message.
        assertNotNull(s, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }


    /** Opens a sub-screen by clicking a view (e.g. in a pop-up), as started for a result. */
    private <T extends Activity> T open(View button, Activity from, Class<T> cls) {
        button.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Like the other open(), the request intent is peeked, not taken, so next() can still find
        // the sub-screen.
        req = Shadows.shadowOf(from).peekNextStartedActivityForResult().intent;
        return next(from, cls);
    }

    /** The first row of the screen's list, or null. */
    private static View firstRow(Activity a) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerview);
        // Returns null while the list has no rows; otherwise the item_ll view of the first child,
        // which is the clickable part.
        return rv.getChildCount() == 0 ? null : rv.getChildAt(0).findViewById(R.id.item_ll);
    }

    /** An order placed straight through the stand-in (pickup 1, receiver 2, cake, 2 kg); returns its id. */
    private static String apiOrder() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/api/createOrder").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // Pickup id 1, receiver id 2, cake, 2 kg, no tip and no receipt code, on behalf of
            // member 1.
            out.write(("{\"api_token\":\"seed-token-1\",\"member_id\":\"1\",\"appid\":\"ixtatro-shop\",\"type\":\"2\",\"model\":\"0\","
                    + "\"start_id\":\"1\",\"end_id\":\"2\",\"stdmode\":\"蛋糕\",\"weight\":\"2\",\"tip\":\"0\",\"iscode\":\"0\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole response as one token, and
            // data.order_id is read from it.
            return new JsonParser().parse(sc.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data").get("order_id").getAsString();
        }
    }

    private ActivityController<MainActivity> mainController() throws Exception {
        final LoginActivity login = fillLogin("13800000001", "abc12345", true);
        // Login starts the main screen asynchronously, so the test waits until the login screen
        // has started an activity.
        waitFor("main screen started", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        // The main screen is built from the intent login started, so it receives whatever extras
        // login passed.
        return Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup();
    }

    /** Chooses the receiver among the saved addresses (textshcy) and hands the result back. */
    private void receiver(AddOrderCllActivity cll, final String name) throws Exception {
        // textshcy is the control on the quick form that opens the saved-address list.
        receiver(cll, R.id.textshcy, name);
    }

    /** Chooses the receiver among the saved addresses, opened by the form's view id, and hands it back. */
    private void receiver(Activity form, int id, final String name) throws Exception {
        final ConsigneeAddressActivity list = open(form, id, ConsigneeAddressActivity.class);
        waitFor("saved addresses", () -> find(list.getWindow().getDecorView(), name) != null);
        // The row is found by text, and the loop climbs to the consigneeaddress_ll container,
        // whose click chooses the address.
        View row = find(list.getWindow().getDecorView(), name);
        while (row.getId() != R.id.consigneeaddress_ll) row = (View) row.getParent();
        row.performClick();
        back(form, list);
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is absent from the screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first TextView under v whose text contains s. */
    private static TextView find(View v, String s) {
        // Matching is by substring and includes the root itself, so a label containing the text
        // also matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Children are searched in order, depth-first, and the first match at any depth wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }
}
