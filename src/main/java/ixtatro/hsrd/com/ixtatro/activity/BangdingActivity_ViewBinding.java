/*
 * Connects BangdingActivity to its layout. register_ll and get_send_btn are assigned into the
 * activity's fields, and clicks on get_send_btn go through a debouncing listener to onViewClicked.
 * The button is looked up once, cast into getSendBtn and also kept in getSendBtnView so unbind can
 * detach it.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class BangdingActivity_ViewBinding implements Unbinder {
    private BangdingActivity target;

    private View getSendBtnView;

    @UiThread
    public BangdingActivity_ViewBinding(BangdingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BangdingActivity_ViewBinding(final BangdingActivity target, View source) {
        this.target = target;

        View view;
        target.registerLl = Utils.findRequiredViewAsType(source, R.id.register_ll, "field 'registerLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.get_send_btn, "field 'getSendBtn' and method 'onViewClicked'");
        // castView throws if the view found under get_send_btn is not a TextView.
        target.getSendBtn = Utils.castView(view, R.id.get_send_btn, "field 'getSendBtn'", TextView.class);
        getSendBtnView = view;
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
        BangdingActivity target = this.target;
        // A second unbind call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registerLl = null;
        target.getSendBtn = null;

        getSendBtnView.setOnClickListener(null);
        getSendBtnView = null;
    }
}
