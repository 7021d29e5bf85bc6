/*
 * Connects StateTwoActivity to the views of its window, including a round image, a star rating
 * bar, a marquee text view and a map view. The constructor resolves every required view by id into
 * the activity's fields. It sets click listeners on eight views: four user order actions, the
 * cancel and confirm texts, the finish image and the order detail row. Each listener forwards to
 * the activity's one onViewClicked method. unbind may run once; it nulls all fields and detaches
 * those eight listeners.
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

import com.amap.api.maps.MapView;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.utils.MarqueeTextView;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;
import ixtatro.hsrd.com.ixtatro.view.StarBarView;

public class StateTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on null to detect a repeated
   * call.
   */
  private StateTwoActivity target;

  /**
   * This and the following seven fields hold the clickable views only so unbind can clear their
   * listeners after the activity's fields have been nulled.
   */
  private View viewOrderCancleUser;

  private View viewOrderContectUser;

  private View viewOrderNoticeUser;

  private View viewOrderComplaintUser;

  private View viewOrderCancleTv;

  private View viewOrderSureTv;

  private View viewFinishTv;

  private View viewOrderDetailRl;

  @UiThread
  public StateTwoActivity_ViewBinding(StateTwoActivity target) {
    // Searches from the decor view, so the activity's content view must be set before binding; any
    // id missing from that hierarchy makes the two-argument constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateTwoActivity_ViewBinding(final StateTwoActivity target, View source) {
    this.target = target;

    View view;
    // headIv must be a RoundImageView in the layout; a plain ImageView at this id fails the type
    // check and throws IllegalStateException with the field name in the message.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", RoundImageView.class);
    target.commentDetailTv = Utils.findRequiredViewAsType(source, R.id.comment_detail_tv, "field 'commentDetailTv'", TextView.class);
    target.commentStar = Utils.findRequiredViewAsType(source, R.id.comment_star, "field 'commentStar'", StarBarView.class);
    target.lableIv = Utils.findRequiredViewAsType(source, R.id.lable_iv, "field 'lableIv'", ImageView.class);
    // The message text names both the field and the handler, so a missing id reports which click
    // binding failed.
    view = Utils.findRequiredView(source, R.id.order_cancle_user, "field 'orderCancleUser' and method 'onViewClicked'");
    target.orderCancleUser = Utils.castView(view, R.id.order_cancle_user, "field 'orderCancleUser'", TextView.class);
    viewOrderCancleUser = view;
    // Every listener here calls the same onViewClicked, so the activity distinguishes the eight
    // views by their id; the debouncing base class discards extra taps that arrive before the
    // first click is dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_contect_user, "field 'orderContectUser' and method 'onViewClicked'");
    target.orderContectUser = Utils.castView(view, R.id.order_contect_user, "field 'orderContectUser'", TextView.class);
    viewOrderContectUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_notice_user, "field 'orderNoticeUser' and method 'onViewClicked'");
    target.orderNoticeUser = Utils.castView(view, R.id.order_notice_user, "field 'orderNoticeUser'", TextView.class);
    viewOrderNoticeUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_complaint_user, "field 'orderComplaintUser' and method 'onViewClicked'");
    target.orderComplaintUser = Utils.castView(view, R.id.order_complaint_user, "field 'orderComplaintUser'", TextView.class);
    viewOrderComplaintUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userInfoRl = Utils.findRequiredViewAsType(source, R.id.user_info_rl, "field 'userInfoRl'", LinearLayout.class);
    target.timeDes = Utils.findRequiredViewAsType(source, R.id.time_des, "field 'timeDes'", TextView.class);
    target.voice_tc = Utils.findRequiredViewAsType(source, R.id.voice_tc, "field 'voice_tc'", TextView.class);
    // The view is requested as MarqueeTextView, so the activity's notice_tv field must be declared
    // with a type that accepts that class.
    target.notice_tv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'notice_tv'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.order_cancle_tv, "field 'orderCancleTv' and method 'onViewClicked'");
    target.orderCancleTv = Utils.castView(view, R.id.order_cancle_tv, "field 'orderCancleTv'", TextView.class);
    viewOrderCancleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_sure_tv, "field 'orderSureTv' and method 'onViewClicked'");
    target.orderSureTv = Utils.castView(view, R.id.order_sure_tv, "field 'orderSureTv'", TextView.class);
    viewOrderSureTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderUser = Utils.findRequiredViewAsType(source, R.id.order_user, "field 'orderUser'", LinearLayout.class);
    target.firstline = Utils.findRequiredViewAsType(source, R.id.firstline, "field 'firstline'", TextView.class);
    // finish_tv is cast to ImageView, so the layout must hold an image view at this id even though
    // the other clickable order controls are text views.
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finish_tv' and method 'onViewClicked'");
    target.finish_tv = Utils.castView(view, R.id.finish_tv, "field 'finish_tv'", ImageView.class);
    viewFinishTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.secondline = Utils.findRequiredViewAsType(source, R.id.secondline, "field 'secondline'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // The map view is only looked up here; this binding forwards no lifecycle calls to it.
    target.routeMap = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'routeMap'", MapView.class);
    target.routeMapLayout = Utils.findRequiredViewAsType(source, R.id.route_map_layout, "field 'routeMapLayout'", RelativeLayout.class);
    // order_detail_rl is bound as a RelativeLayout and is also one of the clickable views, so taps
    // anywhere on the row reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.order_detail_rl, "field 'order_detail_rl' and method 'onViewClicked'");
    target.order_detail_rl = Utils.castView(view, R.id.order_detail_rl, "field 'order_detail_rl'", RelativeLayout.class);
    viewOrderDetailRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.order_cancle_ll = Utils.findRequiredViewAsType(source, R.id.order_cancle_ll, "field 'order_cancle_ll'", LinearLayout.class);
    target.comment_river_star_ll = Utils.findRequiredViewAsType(source, R.id.comment_river_star_ll, "field 'comment_river_star_ll'", LinearLayout.class);
    target.order_state_rl = Utils.findRequiredViewAsType(source, R.id.order_state_rl, "field 'order_state_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateTwoActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its window.
    target.headIv = null;
    target.commentDetailTv = null;
    target.commentStar = null;
    target.lableIv = null;
    target.orderCancleUser = null;
    target.orderContectUser = null;
    target.orderNoticeUser = null;
    target.orderComplaintUser = null;
    target.userInfoRl = null;
    target.timeDes = null;
    target.voice_tc = null;
    target.notice_tv = null;
    target.orderCancleTv = null;
    target.orderSureTv = null;
    target.orderUser = null;
    target.firstline = null;
    target.finish_tv = null;
    target.secondline = null;
    target.detail = null;
    target.bottomLayout = null;
    target.routeMap = null;
    target.routeMapLayout = null;
    target.order_detail_rl = null;
    target.order_cancle_ll = null;
    target.comment_river_star_ll = null;
    target.order_state_rl = null;

    // Listeners are removed through the locally kept references, because the activity's own fields
    // are already null at this point.
    viewOrderCancleUser.setOnClickListener(null);
    viewOrderCancleUser = null;
    viewOrderContectUser.setOnClickListener(null);
    viewOrderContectUser = null;
    viewOrderNoticeUser.setOnClickListener(null);
    viewOrderNoticeUser = null;
    viewOrderComplaintUser.setOnClickListener(null);
    viewOrderComplaintUser = null;
    viewOrderCancleTv.setOnClickListener(null);
    viewOrderCancleTv = null;
    viewOrderSureTv.setOnClickListener(null);
    viewOrderSureTv = null;
    viewFinishTv.setOnClickListener(null);
    viewFinishTv = null;
    // After this last removal the binding holds neither views nor the activity.
    viewOrderDetailRl.setOnClickListener(null);
    viewOrderDetailRl = null;
  }
}
