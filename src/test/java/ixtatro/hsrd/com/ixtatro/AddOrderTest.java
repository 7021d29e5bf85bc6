package ixtatro.hsrd.com.ixtatro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ixtatro.hsrd.com.ixtatro.activity.AddOrderCllActivity;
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
        ActivityController<MainActivity> mainCtl = mainController();
        MainActivity main = mainCtl.get();
        click(main, R.id.add_order_tv);
        final AddOrderCllActivity cll = next(main, AddOrderCllActivity.class);
        waitFor("pickup", () -> text(cll, R.id.textfhdz).contains("世纪城"));
        assertEquals("13900001111", text(cll, R.id.textfhdh));

        receiver(cll, "王芳");
        assertEquals("王芳", text(cll, R.id.editshdh));
        assertEquals("13900002222", text(cll, R.id.editshdz1));
        waitFor("quote", () -> text(cll, R.id.textjg).startsWith("￥"));
        assertTrue(text(cll, R.id.textsm), text(cll, R.id.textsm).startsWith("距离"));

        click(cll, R.id.placeanorder);
        waitFor("payment screen", () -> Shadows.shadowOf(cll).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(cll).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), pay.getComponent().getClassName());
        assertNotNull(pay.getStringExtra("order_id"));
        assertEquals(text(cll, R.id.textjg).substring(1), pay.getStringExtra("order_money"));
        assertTrue(cll.isFinishing());

        mainCtl.pause().resume();
        waitFor("order in the tabs", () -> find(main.getWindow().getDecorView(), "王芳 13900002222") != null);
    }

    // ---- helpers ----

    private ActivityController<MainActivity> mainController() throws Exception {
        final LoginActivity login = fillLogin("13800000001", "abc12345", true);
        waitFor("main screen started", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup();
    }

    /** Chooses the receiver among the saved addresses (textshcy) and hands the result back. */
    private void receiver(AddOrderCllActivity cll, final String name) throws Exception {
        click(cll, R.id.textshcy);
        ShadowActivity.IntentForResult req = Shadows.shadowOf(cll).peekNextStartedActivityForResult();
        final ConsigneeAddressActivity list = next(cll, ConsigneeAddressActivity.class);
        waitFor("saved addresses", () -> find(list.getWindow().getDecorView(), name) != null);
        View row = find(list.getWindow().getDecorView(), name);
        while (row.getId() != R.id.consigneeaddress_ll) row = (View) row.getParent();
        row.performClick();
        assertTrue(list.isFinishing());
        Shadows.shadowOf(cll).receiveResult(req.intent, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first TextView under v whose text contains s. */
    private static TextView find(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }
}
