/*
 * Connects AvailableMoneyActivitynew to its layout. The constructor looks up four annotated views
 * by id and assigns them into the activity's fields, then attaches a debouncing click listener to
 * go_money_bt that calls onViewClicked. unbind reverses this by clearing those fields and the
 * listener.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class AvailableMoneyActivitynew_ViewBinding implements Unbinder {
    private AvailableMoneyActivitynew target;

    /**
     * Kept only so unbind can detach the listener from the go button.
     */
    private View goMoneyBt;

    @UiThread
    public AvailableMoneyActivitynew_ViewBinding(AvailableMoneyActivitynew target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AvailableMoneyActivitynew_ViewBinding(final AvailableMoneyActivitynew target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or has the wrong type, naming
        // the field in the message.
        target.moneyBg = Utils.findRequiredViewAsType(source, R.id.money_bg, "field 'moneyBg'", ImageView.class);
        target.moneyCount = Utils.findRequiredViewAsType(source, R.id.money_count, "field 'moneyCount'", TextView.class);
        target.weixinCb = Utils.findRequiredViewAsType(source, R.id.weixin_cb, "field 'weixinCb'", CheckBox.class);
        target.getMoneyLl = Utils.findRequiredViewAsType(source, R.id.get_money_ll, "field 'getMoneyLl'", LinearLayout.class);


        view = Utils.findRequiredView(source, R.id.go_money_bt, "method 'onViewClicked'");
        goMoneyBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AvailableMoneyActivitynew target = this.target;
        // target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moneyBg = null;
        target.moneyCount = null;
        target.weixinCb = null;
        target.getMoneyLl = null;


        goMoneyBt.setOnClickListener(null);
        goMoneyBt = null;
    }
}
