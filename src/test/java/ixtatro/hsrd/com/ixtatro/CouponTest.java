package ixtatro.hsrd.com.ixtatro;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import ixtatro.hsrd.com.ixtatro.activity.AddOrderCllActivity;
import ixtatro.hsrd.com.ixtatro.activity.CouponActivity;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.PayListActivity;
import ixtatro.hsrd.com.ixtatro.activity.RiderWebActivity;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        Shadows.shadowOf(form).receiveResult(toAddresses, Activity.RESULT_OK,
                new Intent().putExtra("address_model", end).putExtra("start_end", "end"));
        // the first quote takes the best coupon the account has: the seeded 9折 one
        waitFor("first quote", () -> "9折运费券".equals(text(form, R.id.textyhqxs)));
        final String before = text(form, R.id.textjg);

        admin("set", "{\"coupons\":[{\"member_id\":\"1\",\"name\":\"4元运费券\",\"result\":\"4\",\"end_at\":\"2030-12-31\"},"
                + "{\"member_id\":\"1\",\"name\":\"2元运费券\",\"result\":\"2\",\"end_at\":\"2030-12-31\"}]}");
        click(form, R.id.relativeyhq);
        Intent toPicker = Shadows.shadowOf(form).peekNextStartedActivity();
        final CouponActivity picker = next(form, CouponActivity.class);
        final RecyclerView rows = (RecyclerView) picker.findViewById(R.id.coupon_list_rc);
        waitFor("usable coupons", () -> rows.getChildCount() == 3);
        picker.findViewById(R.id.tv_right).performClick();
        Intent notes = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(RiderWebActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("优惠券使用说明", notes.getStringExtra("name"));
        View two = row(rows, "2元运费券");
        two.findViewById(R.id.coupon_item_ll).performClick();
        click(picker, R.id.complete_send_btn);
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(form).receiveResult(toPicker, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());

        waitFor("quote with the picked coupon", () -> "2元运费券".equals(text(form, R.id.textyhqxs)));
        String after = text(form, R.id.textjg);
        assertTrue(before + " -> " + after, price(after) < price(before));

        click(form, R.id.placeanorder);
        waitFor("payment", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(PayListActivity.class.getName(), Shadows.shadowOf(form).peekNextStartedActivity().getComponent().getClassName());
        JsonObject state = state();
        JsonArray orders = state.getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        JsonArray coupons = state.getAsJsonArray("coupons");
        assertEquals(coupons.get(coupons.size() - 1).getAsJsonObject().get("id").getAsString(), order.get("coupon_id").getAsString());
        assertEquals("2.00", order.getAsJsonObject("details").get("coupon_cost").getAsString());
        assertEquals(price(after), Double.parseDouble(order.get("money").getAsString()), 0.001);
    }

    /** The stand-in's whole state. */
    private static JsonObject state() throws Exception {
        return new JsonParser().parse(admin("state", "{}")).getAsJsonObject().getAsJsonObject("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static double price(String label) {
        return Double.parseDouble(label.replace("￥", ""));
    }

    /** The shown row of a list that has a TextView with this text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (hasText(r, text)) {
                return r;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
