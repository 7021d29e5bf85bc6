/*
 * Connects OrderActivity's annotated fields to views under a root view and routes clicks from five
 * views to onViewClicked. The one-argument constructor uses the window's decor view as root; the
 * two-argument one looks up each id, casts it to the field's type and fails if a view is missing.
 * Views given listeners are also kept in private fields so unbind can detach them. unbind clears
 * the target's fields and listeners and may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jeek.calendar.widget.calendar.month.MonthCalendarView;

import ixtatro.hsrd.com.ixtatro.R;

public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind, where null marks the bindings as already
     * cleared.
     */
    private OrderActivity target;

    /**
     * These five fields exist only so unbind can remove the click listeners; each holds the view
     * found for one clickable id.
     */
    private View view2131296798;
    private View view2131296958;
    private View view2131297233;
    private View view2131296397;
    private View view2131297337;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target) {
        // Uses the decor view as the root, so the activity's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is absent or of another type; the quoted text names
        // the field in that failure.
        target.orderMenuTb = Utils.findRequiredViewAsType(source, R.id.order_menu_tb, "field 'orderMenuTb'", CommonTabLayout.class);
        target.orderMainLl = Utils.findRequiredViewAsType(source, R.id.order_main_ll, "field 'orderMainLl'", LinearLayout.class);
        target.data_calendar = Utils.findRequiredViewAsType(source, R.id.data_calendar, "field 'data_calendar'", LinearLayout.class);
        target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
        target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
        target.orderListVp = Utils.findRequiredViewAsType(source, R.id.order_list_vp, "field 'orderListVp'", ViewPager.class);
        target.mcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcvCalendar, "field 'mcvCalendar'", MonthCalendarView.class);
        target.is_visibility_data = Utils.findRequiredViewAsType(source, R.id.is_visibility_data, "field 'is_visibility_data'", CheckBox.class);
        target.up_down = Utils.findRequiredViewAsType(source, R.id.up_down, "field 'up_down'", ImageView.class);
        // Clickable views are found once as a plain View, cast for the field, kept for unbind and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.last_btn, "field 'lastBtn' and method 'onViewClicked'");
        target.lastBtn = Utils.castView(view, R.id.last_btn, "field 'lastBtn'", TextView.class);
        view2131296798 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before passing the view on to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.timeSeleteTv = Utils.findRequiredViewAsType(source, R.id.time_selete_tv, "field 'timeSeleteTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
        view2131296958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
        target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
        view2131297233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // cancel_tv and textss have no field in the activity; only their click listener is wired.
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textss, "method 'onViewClicked'");
        view2131297337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.orderMenuTb = null;
        target.orderMainLl = null;
        target.data_calendar = null;
        target.content_ll = null;
        target.scrollAdit = null;
        target.orderListVp = null;
        target.mcvCalendar = null;
        target.is_visibility_data = null;
        target.up_down = null;
        target.lastBtn = null;
        target.timeSeleteTv = null;
        target.nextBtn = null;
        target.sureBtn = null;
        target.title_tv = null;

        // Listeners are removed before the views are released so the views no longer reach back to
        // the activity.
        view2131296798.setOnClickListener(null);
        view2131296798 = null;
        view2131296958.setOnClickListener(null);
        view2131296958 = null;
        view2131297233.setOnClickListener(null);
        view2131297233 = null;
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
        view2131297337.setOnClickListener(null);
        view2131297337 = null;
    }
}
