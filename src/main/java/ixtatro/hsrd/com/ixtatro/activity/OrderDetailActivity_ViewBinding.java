/*
 * Looks up the order-detail screen's views by id and stores them in the activity's fields. It also
 * hooks nine clickable views to the activity's single onViewClicked handler, and later undoes all
 * of it. The constructor fills the activity's fields and keeps each clickable view in its own
 * field here. unbind then nulls the activity's fields, detaches every listener and drops those
 * references. Construction must happen once, after the layout exists. unbind may run only once: a
 * second call throws.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;
import ixtatro.hsrd.com.ixtatro.view.StarBarView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Each of the nine view fields holds a view that was given a click listener, so unbind can
   * detach it later.
   */
  private View view2131296980;

  private View view2131296982;

  private View view2131296993;

  private View view2131296981;

  private View view2131296999;

  private View view2131296452;

  private View view2131296990;

  private View view2131296979;

  private View view2131296472;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Passing the decor view makes every lookup search the whole window. The activity's content
    // must already be inflated, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type. The description string names the field in that error. So a layout missing any
    // of these ids fails here at bind time instead of on later use.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", RoundImageView.class);
    target.commentDetailTv = Utils.findRequiredViewAsType(source, R.id.comment_detail_tv, "field 'commentDetailTv'", TextView.class);
    target.commentStar = Utils.findRequiredViewAsType(source, R.id.comment_star, "field 'commentStar'", StarBarView.class);
    target.start_number = Utils.findRequiredViewAsType(source, R.id.start_number, "field 'start_number'", TextView.class);
    target.lableIv = Utils.findRequiredViewAsType(source, R.id.lable_iv, "field 'lableIv'", ImageView.class);
    target.userInfoRl = Utils.findRequiredViewAsType(source, R.id.user_info_rl, "field 'userInfoRl'", LinearLayout.class);
    target.order_cancle_ll = Utils.findRequiredViewAsType(source, R.id.order_cancle_ll, "field 'order_cancle_ll'", LinearLayout.class);
    // The lookup and the cast are split so the untyped view can also be stored in view2131296980
    // and given a listener. The description names both the field and the method so a missing-view
    // error covers both uses.
    view = Utils.findRequiredView(source, R.id.order_cancle_user, "field 'orderCancleUser' and method 'onViewClicked'");
    target.orderCancleUser = Utils.castView(view, R.id.order_cancle_user, "field 'orderCancleUser'", TextView.class);
    view2131296980 = view;
    // Every listener in this constructor forwards to the same onViewClicked, so that method must
    // tell the sources apart by the view it receives. The debouncing base drops repeat clicks that
    // arrive before the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This calls through the final constructor parameter, not this.target. The listener
        // therefore keeps the activity reachable even after unbind nulls this.target, until the
        // listener itself is removed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_contect_user, "field 'orderContectUser' and method 'onViewClicked'");
    target.orderContectUser = Utils.castView(view, R.id.order_contect_user, "field 'orderContectUser'", TextView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_notice_user, "field 'orderNoticeUser' and method 'onViewClicked'");
    target.orderNoticeUser = Utils.castView(view, R.id.order_notice_user, "field 'orderNoticeUser'", TextView.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_complaint_user, "field 'orderComplaintUser' and method 'onViewClicked'");
    target.orderComplaintUser = Utils.castView(view, R.id.order_complaint_user, "field 'orderComplaintUser'", TextView.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeDes = Utils.findRequiredViewAsType(source, R.id.time_des, "field 'timeDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_cancle_tv, "field 'orderCancleTv' and method 'onViewClicked'");
    target.orderCancleTv = Utils.castView(view, R.id.order_cancle_tv, "field 'orderCancleTv'", TextView.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_sure_tv, "field 'orderSureTv' and method 'onViewClicked'");
    target.orderSureTv = Utils.castView(view, R.id.order_sure_tv, "field 'orderSureTv'", TextView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views like these get no listener, so unbind only has to null the activity's
    // field for them.
    target.goTv = Utils.findRequiredViewAsType(source, R.id.go_tv, "field 'goTv'", TextView.class);
    target.startPhoneTv = Utils.findRequiredViewAsType(source, R.id.start_phone_tv, "field 'startPhoneTv'", TextView.class);
    target.startAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.start_address_detail_tv, "field 'startAddressDetailTv'", TextView.class);
    target.pickUpNoemptyLl = Utils.findRequiredViewAsType(source, R.id.pick_up_noempty_ll, "field 'pickUpNoemptyLl'", LinearLayout.class);
    target.startAddressRl = Utils.findRequiredViewAsType(source, R.id.start_address_rl, "field 'startAddressRl'", RelativeLayout.class);
    target.toTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'toTv'", TextView.class);
    target.endPhoneTv = Utils.findRequiredViewAsType(source, R.id.end_phone_tv, "field 'endPhoneTv'", TextView.class);
    target.endAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.end_address_detail_tv, "field 'endAddressDetailTv'", TextView.class);
    target.endNoemptyLl = Utils.findRequiredViewAsType(source, R.id.end_noempty_ll, "field 'endNoemptyLl'", LinearLayout.class);
    target.endAddressRl = Utils.findRequiredViewAsType(source, R.id.end_address_rl, "field 'endAddressRl'", RelativeLayout.class);
    target.sortNameTv = Utils.findRequiredViewAsType(source, R.id.sort_name_tv, "field 'sortNameTv'", TextView.class);
    target.sortLl = Utils.findRequiredViewAsType(source, R.id.sort_ll, "field 'sortLl'", LinearLayout.class);
    target.takeTimeTv = Utils.findRequiredViewAsType(source, R.id.take_time_tv, "field 'takeTimeTv'", TextView.class);
    target.takeTimeLl = Utils.findRequiredViewAsType(source, R.id.take_time_ll, "field 'takeTimeLl'", LinearLayout.class);
    target.insuranceTv = Utils.findRequiredViewAsType(source, R.id.insurance_tv, "field 'insuranceTv'", TextView.class);
    target.insuranceLl = Utils.findRequiredViewAsType(source, R.id.insurance_ll, "field 'insuranceLl'", LinearLayout.class);
    target.tipMoneyTv = Utils.findRequiredViewAsType(source, R.id.tip_money_tv, "field 'tipMoneyTv'", TextView.class);
    target.orderSumLl = Utils.findRequiredViewAsType(source, R.id.order_sum_ll, "field 'orderSumLl'", LinearLayout.class);
    target.orderMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_money_tv, "field 'orderMoneyTv'", TextView.class);
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    // The money-detail text is both stored on the activity and clickable. It goes through the same
    // split lookup, cast and listener path as the order action buttons above.
    view = Utils.findRequiredView(source, R.id.order_money_detail_tv, "field 'orderMoneyDetailTv' and method 'onViewClicked'");
    target.orderMoneyDetailTv = Utils.castView(view, R.id.order_money_detail_tv, "field 'orderMoneyDetailTv'", TextView.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderMoneyLl = Utils.findRequiredViewAsType(source, R.id.order_money_ll, "field 'orderMoneyLl'", LinearLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.distanceLl = Utils.findRequiredViewAsType(source, R.id.distance_ll, "field 'distanceLl'", LinearLayout.class);
    target.remarksTv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarksTv'", TextView.class);
    // company_number_tv follows the same pattern. Its stored view, view2131296452, is detached in
    // unbind like the others.
    view = Utils.findRequiredView(source, R.id.company_number_tv, "field 'company_number_tv' and method 'onViewClicked'");
    target.company_number_tv = Utils.castView(view, R.id.company_number_tv, "field 'company_number_tv'", TextView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderUser = Utils.findRequiredViewAsType(source, R.id.order_user, "field 'orderUser'", LinearLayout.class);
    target.company_number_ll = Utils.findRequiredViewAsType(source, R.id.company_number_ll, "field 'company_number_ll'", LinearLayout.class);
    // copy_tv is bound only for its click and has no activity field. view2131296472 is its only
    // reference here, and unbind clears it through that field alone.
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this version so these references are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing. Callers must therefore make sure
    // it runs only once, for example in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binding cleared before the remaining steps means that even if a later step
    // throws, any retry still hits the guard above.
    this.target = null;

    // After these assignments the activity's view fields are null. Any activity code that touches
    // them after unbind gets a NullPointerException, so such code must run before this point.
    target.headIv = null;
    target.commentDetailTv = null;
    target.commentStar = null;
    target.start_number = null;
    target.lableIv = null;
    target.userInfoRl = null;
    target.order_cancle_ll = null;
    target.orderCancleUser = null;
    target.orderContectUser = null;
    target.orderNoticeUser = null;
    target.orderComplaintUser = null;
    target.timeDes = null;
    target.orderCancleTv = null;
    target.orderSureTv = null;
    target.goTv = null;
    target.startPhoneTv = null;
    target.startAddressDetailTv = null;
    target.pickUpNoemptyLl = null;
    target.startAddressRl = null;
    target.toTv = null;
    target.endPhoneTv = null;
    target.endAddressDetailTv = null;
    target.endNoemptyLl = null;
    target.endAddressRl = null;
    target.sortNameTv = null;
    target.sortLl = null;
    target.takeTimeTv = null;
    target.takeTimeLl = null;
    target.insuranceTv = null;
    target.insuranceLl = null;
    target.tipMoneyTv = null;
    target.orderSumLl = null;
    target.orderMoneyTv = null;
    target.number_tv = null;
    target.orderMoneyDetailTv = null;
    target.orderMoneyLl = null;
    target.distanceTv = null;
    target.distanceLl = null;
    target.remarksTv = null;
    target.company_number_tv = null;
    target.orderUser = null;
    target.company_number_ll = null;

    // The listeners capture the activity, so removing them cuts the path from the view tree back
    // to it. None of these nine fields can be null here: the constructor either set all of them or
    // threw before this object existed.
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296472.setOnClickListener(null);
    // From here on this binding object holds no views and no activity, and the activity's bound
    // fields are all null.
    view2131296472 = null;
  }
}
