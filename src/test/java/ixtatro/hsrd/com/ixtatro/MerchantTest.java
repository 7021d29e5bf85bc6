/*
 * Robolectric tests that drive the merchant screens through their views: registering by SMS code,
 * the shop data form with its category, address, contact and image pickers, the order's extra
 * services (box, insurance, invoice) and the agreement page. A screen opened for a result is built
 * from the intent its caller started, and its result code and intent are handed back with
 * receiveResult, so both sides of each hop are checked. Server effects are read back through the
 * admin "state" call, and some tests seed data first with admin "set". The static helpers keep no
 * state between calls, and each test starts its own first screen.
 */
package ixtatro.hsrd.com.ixtatro;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import ixtatro.hsrd.com.ixtatro.activity.AddressChoiceListActivity;
import ixtatro.hsrd.com.ixtatro.activity.AuditStatus;
import ixtatro.hsrd.com.ixtatro.activity.ContentHtmlActivity;
import ixtatro.hsrd.com.ixtatro.activity.EditInfoActivity;
import ixtatro.hsrd.com.ixtatro.activity.ForgetPasswordPassActivity;
import ixtatro.hsrd.com.ixtatro.activity.LoginActivity;
import ixtatro.hsrd.com.ixtatro.activity.LoginCheckCodeActivity;
import ixtatro.hsrd.com.ixtatro.activity.LoginPhoneActivity;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.OperatingActivity;
import ixtatro.hsrd.com.ixtatro.activity.PersonalCenter;
import ixtatro.hsrd.com.ixtatro.activity.RiderWebActivity;
import ixtatro.hsrd.com.ixtatro.activity.ServerInsuranceActivity;
import ixtatro.hsrd.com.ixtatro.activity.ServerInvoiceActivity;
import ixtatro.hsrd.com.ixtatro.activity.ServerMoreActivity;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B-17 to B-24, B-27: merchant data, shop category, an order's extra services, agreement pages. */
public class MerchantTest extends AppTest {

    /**
     * Phone of the account the first test registers. It is also typed as the shop's contact phone
     * and used to find the account in the admin "set" call that approves it.
     */
    private static final String NEW_PHONE = "13900000077";

    /**
     * Casts the found view to TextView, so the id must name a TextView or a subclass of it. An id
     * missing from the screen gives a NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fetches and parses the admin "state" reply on every call, so repeated calls inside waitFor
     * lambdas see the latest server state.
     */
    private static JSONObject state() throws Exception {
        return new JSONObject(admin("state", "{}")).getJSONObject("data");
    }

    private static String lastSmsCode() throws Exception {
        // Takes the last entry of sms_codes: with three codes it reads index 2. An empty array
        // makes the index -1, and getJSONObject throws.
        JSONArray codes = state().getJSONArray("sms_codes");
        return codes.getJSONObject(codes.length() - 1).getString("verification_code");
    }

    private static <T extends Activity> T started(Activity from, Class<T> expected) throws Exception {
        // Waits until an intent for the expected class reaches the front of the started-activity
        // queue of from, then hands over to next() for that class.
        waitFor(expected.getSimpleName(), () -> {   // past the screens it opened for a result
            Intent i;
            // Peeks before taking, so only intents ahead of the wanted one are removed (other
            // screens, or intents without a component) and the match stays queued for next(). An
            // empty queue returns false, and waitFor tries again.
            while ((i = Shadows.shadowOf(from).peekNextStartedActivity()) != null && (i.getComponent() == null
                    || !i.getComponent().getClassName().equals(expected.getName()))) {
                Shadows.shadowOf(from).getNextStartedActivity();
            }
            return i != null;
        });
        // next() then takes the intent the loop left at the front of the queue.
        return next(from, expected);
    }

    /** Taps the category list's row at the position, laying the list out first. */
    private static void tapCategory(OperatingActivity op, int position) throws Exception {
        RecyclerView rv = (RecyclerView) op.findViewById(R.id.coupon_list_rc);
        // A RecyclerView binds no view holders until it is measured and laid out. measure(0, 0)
        // passes UNSPECIFIED specs, and layout gives it a 1080x1920 screen.
        waitFor("categories", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            // A position that is not bound yet has no holder, so the wait repeats until the list's
            // rows have loaded and that row is laid out.
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        // The click goes to the row's category_ll child, not to the row view itself.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.category_ll).performClick();
    }

    /** Picks a file for an image slot as the system picker would and waits for its upload. */
    private static void pickImage(EditInfoActivity edit, int slot, String name, int uploadsBefore) throws Exception {
        click(edit, slot);
        // The slot's click must start a GET_CONTENT picker for a result. That intent is taken from
        // the queue here and passed back as the request when replying.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Each name gets its own file in the app cache, such as front.jpg for "front".
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A short fixed payload whose last byte is the name's length, such as 5 for "front"
            // and 7 for "licence".
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 5, 6, 7, (byte) name.length()});
        }
        // Answers as the picker would: RESULT_OK with the file's Uri as the data.
        Shadows.shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The caller passes how many uploads the server held before, so slot n (counted from 0)
        // waits for n + 1 uploads. This ties the calls to the order front, back, licence, logo.
        waitFor("upload " + name, () -> state().getJSONArray("uploads").length() == uploadsBefore + 1);
        // The reply must be handled (the slot then holds the uploaded address) before the next
        // step, as a person waiting for the upload would.
        final java.lang.reflect.Field slotField = EditInfoActivity.class.getDeclaredField(
                new String[]{"sfzzm", "sfzfm", "yyzz", "mt"}[uploadsBefore]);
        // uploadsBefore also indexes the private field to watch: 0 gives sfzzm, 1 sfzfm, 2 yyzz
        // and 3 mt. Any other count throws ArrayIndexOutOfBoundsException. setAccessible lets the
        // test read the private field.
        slotField.setAccessible(true);
        // String.valueOf turns a null field into "null", so the wait goes on until the field holds
        // an http address.
        waitFor("reply for " + name, () -> String.valueOf(slotField.get(edit)).startsWith("http"));
    }

    /** The address chosen on the address screen (its result as that screen sets it). */
    private static void chooseAddress(EditInfoActivity edit) {
        click(edit, R.id.address_rl);
        // The tap must open AddressChoiceListActivity for a result. That screen is never built;
        // the test answers for it.
        ShadowActivity.IntentForResult open = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(AddressChoiceListActivity.class.getName(), open.intent.getComponent().getClassName());
        // Replies with result code 5 and the address extras. The second test checks that
        // address_choice then shows in area_tv.
        Shadows.shadowOf(edit).receiveResult(open.intent, 5, new Intent().putExtra("address_choice", "贵阳市南明区花果园")
                .putExtra("address_all", "贵阳市南明区花果园大街1号").putExtra("adcode", "520102")
                .putExtra("jd", "106.7").putExtra("wd", "26.57"));
    }

    // B-18, B-19, B-21 on the first login: a new account registered by SMS code
    // chooses its category on its first login, fills in and submits its data, is approved and logs in.
    @Test
    public void newShopRegistersFillsItsDataIsApprovedAndLogsIn() throws Exception {
        // Starts from the login screen and registers a new account by its phone number and an SMS
        // code.
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_toRegist_tv);
        LoginPhoneActivity phone = next(login, LoginPhoneActivity.class);
        type(phone, R.id.registphone_input_et, NEW_PHONE);
        ((CheckBox) phone.findViewById(R.id.agree_cb)).setChecked(true);
        // The agreement box is ticked just before, and this click leads to the code screen.
        click(phone, R.id.get_send_btn);
        LoginCheckCodeActivity check = next(phone, LoginCheckCodeActivity.class);
        // Requests a code on this screen and waits for the success toast before reading it, so
        // lastSmsCode reads the code this request created.
        click(check, R.id.registNext_reGetCheck_btn);
        waitForToast("验证码发送成功");
        type(check, R.id.registcode_inputcheck_et, lastSmsCode());
        click(check, R.id.registCheck_send_btn);
        ForgetPasswordPassActivity pass = next(check, ForgetPasswordPassActivity.class);
        type(pass, R.id.password_one_et, "abc12345");
        type(pass, R.id.password_two_et, "abc12345");
        click(pass, R.id.complete_send_btn);
        // After the password is set, the data form is started, past any screens opened before it.
        // Cancelling the form leaves the shop data empty for the next login.
        EditInfoActivity later = started(pass, EditInfoActivity.class);
        click(later, R.id.cancel_tv);   // fills it in later
        assertTrue(later.isFinishing());

        LoginActivity first = fillLogin(NEW_PHONE, "abc12345", true);
        // The first login of this account lands on OperatingActivity, the category list.
        OperatingActivity op = started(first, OperatingActivity.class);
        // Position 1 is the category the form then shows as 生鲜果蔬; the stored shop gets industry_id
        // 2 for it below.
        tapCategory(op, 1);
        click(op, R.id.description_coupon);
        EditInfoActivity edit = next(op, EditInfoActivity.class);
        assertEquals("生鲜果蔬", text(edit, R.id.sex_tv));

        chooseAddress(edit);
        type(edit, R.id.submit_name_tv, "鲜果小铺");
        type(edit, R.id.phone_tv, NEW_PHONE);
        type(edit, R.id.location_et, "A栋101");
        click(edit, R.id.registCheck_send_btn);
        // Address, name and phone are set by now, so the submit stops at the first image check.
        waitForToast("请上传身份证正面照片");                 // images missing
        // The four picks must run in this order, because each passes the number of uploads made
        // before it, from 0 to 3.
        pickImage(edit, R.id.add_ic_car_yes_ll, "front", 0);
        pickImage(edit, R.id.add_ic_car_no_ll, "back", 1);
        pickImage(edit, R.id.add_yingye_ll, "licence", 2);
        pickImage(edit, R.id.add_mengmian_ll, "logo", 3);
        click(edit, R.id.registCheck_send_btn);
        AuditStatus audit = started(edit, AuditStatus.class);
        assertEquals("资料审核中", text(audit, R.id.audit_title_tv));
        // The stored shop is keyed by the logged-in member's id, read from the user that
        // UserInfoUtils returns for the form.
        JSONObject store = state().getJSONObject("stores").getJSONObject(
                UserInfoUtils.getInstance().getUser(edit).getMember_id());
        assertEquals("2", store.getString("industry_id"));
        assertEquals("鲜果小铺", store.getString("name"));
        // The card photo is stored under /files/card/, while the licence and the logo are both
        // stored under /files/license/.
        assertTrue(store.getString("card_front").contains("/files/card/"));
        assertTrue(store.getString("license").contains("/files/license/"));
        assertTrue(store.getString("logo").contains("/files/license/"));

        // Logging in before approval leads back to the audit screen, not to MainActivity.
        LoginActivity waiting = fillLogin(NEW_PHONE, "abc12345", true);
        started(waiting, AuditStatus.class);
        // Sets the account's audit_status to 1 through admin "set". After that, the same login
        // reaches MainActivity.
        admin("set", "{\"users\":[{\"phone\":\"" + NEW_PHONE + "\",\"audit_status\":\"1\"}]}");
        LoginActivity approved = fillLogin(NEW_PHONE, "abc12345", true);
        started(approved, MainActivity.class);
    }

    // B-18 error paths, B-21 from the form (for a result) and its empty choice.
    @Test
    public void registerFormChecksAndCategoryComesBack() throws Exception {
        // Logs in first, then builds the form directly with type "register" instead of reaching it
        // through the screens.
        loginToMain();
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class).putExtra("type", "register")).setup().get();
        // The form checks address, name, category and phone in that order, and each click stops at
        // the first gap. Each field is therefore filled just before the next check is asserted.
        click(edit, R.id.registCheck_send_btn);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        chooseAddress(edit);
        assertEquals("贵阳市南明区花果园", text(edit, R.id.area_tv));
        click(edit, R.id.registCheck_send_btn);
        assertEquals("请填写店铺名称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.submit_name_tv, "测试商家");
        click(edit, R.id.registCheck_send_btn);
        assertEquals("请选择店铺类型", ShadowToast.getTextOfLatestToast());

        click(edit, R.id.sex_rl);
        // The category screen is built from the intent the form started for a result, and its
        // result is handed back by hand below.
        ShadowActivity.IntentForResult open = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        OperatingActivity op = Robolectric.buildActivity(OperatingActivity.class, open.intent).setup().get();
        tapCategory(op, 0);                                 // unchecks the pre-checked first one
        click(op, R.id.description_coupon);
        assertEquals("请选择商家类别", ShadowToast.getTextOfLatestToast());
        // Position 2 is the category that returns as 超市便利.
        tapCategory(op, 2);
        click(op, R.id.description_coupon);
        assertTrue(op.isFinishing());
        // 88 is the result code the category screen sets. It is passed unchanged, with the
        // screen's result intent, to the form's receiveResult.
        assertEquals(88, Shadows.shadowOf(op).getResultCode());
        Shadows.shadowOf(edit).receiveResult(open.intent, Shadows.shadowOf(op).getResultCode(), Shadows.shadowOf(op).getResultIntent());
        assertEquals("超市便利", text(edit, R.id.sex_tv));

        click(edit, R.id.registCheck_send_btn);
        // No phone was typed, so the submit now stops at the phone check.
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.txt_toReg);
        // txt_toReg starts RiderWebActivity as a plain start, not for a result.
        assertEquals(RiderWebActivity.class.getName(), Shadows.shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    // B-17: the merchant data screen of the personal centre shows the shop's data.
    @Test
    public void merchantDataScreenShowsTheShop() throws Exception {
        // Seeds a shop for the account before login, so the data screen has a shop to load.
        admin("set", "{\"stores\":[{\"phone_of_account\":\"13800000001\",\"name\":\"测试商家\",\"industry_id\":\"3\","
                + "\"category_name\":\"超市便利\",\"address\":\"贵阳市云岩区\",\"address_all\":\"中华北路8号\",\"phone\":\"13800000001\"}]}");
        MainActivity main = loginToMain();
        click(main, R.id.menu_main_tv);
        PersonalCenter pc = next(main, PersonalCenter.class);
        click(pc, R.id.linearsjzl);
        EditInfoActivity edit = next(pc, EditInfoActivity.class);
        // The data arrives asynchronously. Waiting for the category text first means the name and
        // address reads below see the loaded values.
        waitFor("data", () -> "超市便利".equals(text(edit, R.id.sex_tv)));
        assertEquals("测试商家", text(edit, R.id.submit_name_tv));
        assertEquals("贵阳市云岩区", text(edit, R.id.area_tv));
        assertEquals("中华北路8号", text(edit, R.id.location_et));
        // Opened from the personal centre, the form hides its submit button.
        assertEquals(View.GONE, edit.findViewById(R.id.registCheck_send_btn).getVisibility());
        click(edit, R.id.cancel_tv);
        assertTrue(edit.isFinishing());
    }

    /** A contacts provider with one contact and its number, as the system's contacts app keeps them. */
    public static final class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any Phone content URI with a one-column cursor holding one number. Every other
         * URI gets a single contact row with _ID 7 and a display name. Projection, selection and
         * sort arguments are ignored.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DATA1});
                c.addRow(new Object[]{"13912345678"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.PhoneLookup.DISPLAY_NAME});
            c.addRow(new Object[]{"7", "王店长"});
            return c;
        }
        /**
         * Type lookup and writes return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    // B-20: the contact picked fills the name and phone.
    @Test
    public void contactFillsNameAndPhone() throws Exception {
        loginToMain();
        // Registers the provider under the contacts authority, so the form's contact queries reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class).putExtra("type", "register")).setup().get();
        click(edit, R.id.time_right_img);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked Uri ends in 7, the _ID the provider returns. The provider answers by URI
        // prefix only, so the id does not change the rows.
        Shadows.shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("王店长", text(edit, R.id.submit_name_tv));
        assertEquals("13912345678", text(edit, R.id.phone_tv));
    }

    /** More services as the re-order screen opens it: a company invoice already chosen, insured value 500. */
    private static ServerMoreActivity openMoreServices() throws Exception {
        loginToMain();
        // Declared value 500 at insured_ratio 0.01 gives the 5.00 fee the tests expect (500 × 0.01
        // = 5). isbox "1" is the box the toggle shows as open, and the tax extras describe a
        // company invoice with tax_type 3.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ServerMoreActivity.class)
                .putExtra("insured_ratio", "0.01").putExtra("invoiceLl", View.VISIBLE)
                .putExtra("name_type", "公司").putExtra("tax_type", "3").putExtra("tax_number", "91520100MA6")
                .putExtra("tax_title", "鲜果小铺有限公司").putExtra("tax_content", "a@b.cn")
                .putExtra("isbox", "1").putExtra("server_money_no", "500");
        return Robolectric.buildActivity(ServerMoreActivity.class, i).setup().get();
    }

    // B-22: more services shows the order's box, insurance and invoice and returns them unchanged.
    @Test
    public void moreServicesShowsAndReturnsTheOrdersServices() throws Exception {
        ServerMoreActivity more = openMoreServices();
        assertTrue(((ToggleButton) more.findViewById(R.id.open_close)).isOpen());
        // The fee shown is 500 × 0.01, formatted with two decimals.
        assertEquals("5.00", text(more, R.id.insurance_mony_tv));
        assertEquals("发票抬头：公司", text(more, R.id.invoice_head_tv));
        assertEquals("企业税号：91520100MA6", text(more, R.id.company_number_tv));
        click(more, R.id.sure_btn);
        Intent result = Shadows.shadowOf(more).getResultIntent();
        // Result code 8 carries the services back. "insured" is the computed fee, not the declared
        // value.
        assertEquals(8, Shadows.shadowOf(more).getResultCode());
        assertEquals("1", result.getStringExtra("isbox"));
        assertEquals("5.00", result.getStringExtra("insured"));
        assertEquals("3", result.getStringExtra("tax_type"));
        assertEquals("鲜果小铺有限公司", result.getStringExtra("tax_title"));
    }

    // B-23: the declared value and its fee; limits and the unchecked agreement.
    @Test
    public void insuranceFeeIsComputedAndNeedsTheAgreement() throws Exception {
        ServerMoreActivity more = openMoreServices();
        click(more, R.id.insurance_rl);
        ShadowActivity.IntentForResult open = Shadows.shadowOf(more).getNextStartedActivityForResult();
        // Built from the captured intent, so it receives the declared 500 that more services
        // passes on.
        ServerInsuranceActivity ins = Robolectric.buildActivity(ServerInsuranceActivity.class, open.intent).setup().get();
        assertEquals("500", text(ins, R.id.insurance_et));
        // Typing alone runs the range checks: a value above 10000, and 0, each raise a toast.
        type(ins, R.id.insurance_et, "20000");
        assertEquals("物品价值不能大于10000", ShadowToast.getTextOfLatestToast());
        type(ins, R.id.insurance_et, "0");
        assertEquals("物品价值必须大于0元", ShadowToast.getTextOfLatestToast());
        type(ins, R.id.insurance_et, "800");
        // 800 × 0.01 = 8.00, shown as the fee while typing.
        assertEquals("8.00", text(ins, R.id.serverinsurance_money));
        click(ins, R.id.sure_server_money);
        // Confirming without the agreement box ticked is refused.
        assertEquals("请勾选保价协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) ins.findViewById(R.id.agree_cb)).setChecked(true);
        click(ins, R.id.sure_server_money);
        // Result code 10 returns the new declared value and fee to more services.
        assertEquals(10, Shadows.shadowOf(ins).getResultCode());
        Shadows.shadowOf(more).receiveResult(open.intent, 10, Shadows.shadowOf(ins).getResultIntent());
        assertEquals("8.00", text(more, R.id.insurance_mony_tv));
        click(more, R.id.sure_btn);
        // More services now returns server_money_no 800 instead of the 500 it was opened with.
        assertEquals("800", Shadows.shadowOf(more).getResultIntent().getStringExtra("server_money_no"));
    }

    // B-24: the invoice screen from more services: header choice, checks, and the invoice returned and kept.
    @Test
    public void invoiceHeaderIsCheckedReturnedAndPrefilled() throws Exception {
        ServerMoreActivity more = openMoreServices();
        click(more, R.id.invoice_rl);
        ShadowActivity.IntentForResult open = Shadows.shadowOf(more).getNextStartedActivityForResult();
        ServerInvoiceActivity inv = Robolectric.buildActivity(ServerInvoiceActivity.class, open.intent).setup().get();
        // Tapping the header field opens a dialog, and personal_ll in the newest dialog chooses a
        // personal header.
        click(inv, R.id.invoice_head_et);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.personal_ll).performClick();
        assertEquals("个人", text(inv, R.id.invoice_head_et));
        click(inv, R.id.sure_btn);
        // Name and then email are checked, in that order, before the screen will return.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(inv, R.id.invoice_des_et, "王五");
        click(inv, R.id.sure_btn);
        assertEquals("电子邮箱不能为空", ShadowToast.getTextOfLatestToast());
        type(inv, R.id.invoice_email_et, "w@x.cn");
        click(inv, R.id.sure_btn);
        // Result code 9 carries the invoice back to more services.
        assertEquals(9, Shadows.shadowOf(inv).getResultCode());
        Shadows.shadowOf(more).receiveResult(open.intent, 9, Shadows.shadowOf(inv).getResultIntent());
        assertEquals("发票抬头：个人", text(more, R.id.invoice_head_tv));
        assertEquals("发票内容：王五", text(more, R.id.invoice_des_tv));
        // A personal header hides the company tax number line.
        assertEquals(View.GONE, more.findViewById(R.id.company_number_tv).getVisibility());

        // Opening the invoice screen again fills it with what was chosen before.
        click(more, R.id.invoice_rl);
        ServerInvoiceActivity again = Robolectric.buildActivity(ServerInvoiceActivity.class,
                Shadows.shadowOf(more).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("个人", text(again, R.id.invoice_head_et));
        assertEquals("王五", text(again, R.id.invoice_des_et));
        click(again, R.id.sure_btn);
        // Confirming a personal header stores fptype 2 in SpUtil and returns tax_type 2, where the
        // test began with 3 for the company header.
        assertEquals("2", SpUtil.get("fptype", ""));
        assertEquals("2", Shadows.shadowOf(again).getResultIntent().getStringExtra("tax_type"));

        click(more, R.id.sure_btn);
        // More services returns the personal header and the email typed on the invoice screen.
        assertEquals("个人", Shadows.shadowOf(more).getResultIntent().getStringExtra("name_type"));
        assertEquals("w@x.cn", Shadows.shadowOf(more).getResultIntent().getStringExtra("tax_content"));
    }

    // B-27 (nothing starts it): the agreement text by id, and an unknown id.
    @Test
    public void agreementTextIsShownById() throws Exception {
        // agreenId picks the agreement; id 2 loads a page that contains the insurance agreement's
        // title.
        ContentHtmlActivity page = Robolectric.buildActivity(ContentHtmlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentHtmlActivity.class).putExtra("agreenId", "2")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.content_html);
        // The page arrives asynchronously and is shown with loadDataWithBaseURL, so the test waits
        // until the shadow has recorded that call.
        waitFor("agreement", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("物品保价协议"));

        // An unknown id, 99, ends in a toast instead of a page.
        Robolectric.buildActivity(ContentHtmlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentHtmlActivity.class).putExtra("agreenId", "99")).setup();
        waitForToast("协议不存在");
    }
}
