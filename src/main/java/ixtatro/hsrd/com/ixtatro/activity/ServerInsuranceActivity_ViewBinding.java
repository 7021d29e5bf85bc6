/*
 * Connects ServerInsuranceActivity's annotated view fields to the views in its layout and wires
 * the confirm click to onViewClicked. The one-argument constructor searches the window's decor
 * view; the two-argument one searches the given source. unbind reverses all of this exactly once:
 * it clears the fields, removes the click listener and drops its own references.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class ServerInsuranceActivity_ViewBinding implements Unbinder {
    private ServerInsuranceActivity target;

    /**
     * Kept so that unbind can detach the click listener from the confirm view.
     */
    private View view2131297236;

    @UiThread
    public ServerInsuranceActivity_ViewBinding(ServerInsuranceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerInsuranceActivity_ViewBinding(final ServerInsuranceActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent from the layout or the view has another type. A
        // layout change that drops one of these ids therefore fails at bind time, not later.
        target.insuranceEt = Utils.findRequiredViewAsType(source, R.id.insurance_et, "field 'insuranceEt'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.sure_server_money, "field 'sureServerMoney' and method 'onViewClicked'");
        target.sureServerMoney = Utils.castView(view, R.id.sure_server_money, "field 'sureServerMoney'", TextView.class);
        view2131297236 = view;
        // DebouncingOnClickListener ignores further taps until the main thread has handled the
        // first one, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.areaLl = Utils.findRequiredViewAsType(source, R.id.area_ll, "field 'areaLl'", RelativeLayout.class);
        target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
        target.serverinsuranceMoney = Utils.findRequiredViewAsType(source, R.id.serverinsurance_money, "field 'serverinsuranceMoney'", TextView.class);
        target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'agreeCb'", CheckBox.class);
        target.txtToReg = Utils.findRequiredViewAsType(source, R.id.txt_toReg, "field 'txtToReg'", TextView.class);
        target.agreement_tv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreement_tv'", TextView.class);
        target.agreementLl = Utils.findRequiredViewAsType(source, R.id.agreement_ll, "field 'agreementLl'", LinearLayout.class);
        target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerInsuranceActivity target = this.target;
        // A second call to unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.insuranceEt = null;
        target.sureServerMoney = null;
        target.areaLl = null;
        target.invoiceTitle = null;
        target.serverinsuranceMoney = null;
        target.agreeCb = null;
        target.txtToReg = null;
        target.agreement_tv = null;
        target.agreementLl = null;
        target.scrollAdit = null;

        // Removing the listener keeps the view from holding the anonymous listener, which
        // references target.
        view2131297236.setOnClickListener(null);
        view2131297236 = null;
    }
}
