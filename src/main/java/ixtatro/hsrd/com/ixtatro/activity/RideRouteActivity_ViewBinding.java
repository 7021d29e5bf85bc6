/*
 * Connects RideRouteActivity to its layout. The constructor looks up each view by id and stores
 * it, cast, in the activity's field. For eleven clickable views it also installs a debounced
 * listener that forwards to target.onViewClicked. Those clickable views are kept in fields here as
 * well, so that unbind can detach their listeners after nulling the activity's fields. unbind may
 * run only once; after it, every bound field of the activity is null.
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
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;
import ixtatro.hsrd.com.ixtatro.view.StarBarView;

/**
 * Binds RideRouteActivity's views, the MapView included, into its fields, and sends the clicks of
 * the panel's eleven buttons to onViewClicked, which tells them apart by view id.
 */
public class RideRouteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind, which is how a second unbind is detected.
   */
  private RideRouteActivity target;

  /**
   * These fields hold the clickable views apart from the activity's fields, which unbind nulls
   * first. order_detail_rl is kept only here.
   */
  private View viewOrderCancleUser;

  private View viewTextaddjx;

  private View viewOrderSureTv;

  private View viewOrderCancleTv;

  private View viewOrderNoticeUser;

  private View viewOrderComplaintUser;

  private View viewCommentRiverStarLl;

  private View viewOrderDetailRl;

  private View viewOrderContectUser;

  private View viewFinishTv;

  private View viewTextpb;

  /**
   * Searches the whole window, so every id in the activity's layout can be found.
   */
  @UiThread
  public RideRouteActivity_ViewBinding(RideRouteActivity target) {
    // The decor view holds the content only after setContentView, so bind after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with its description, which names the field and method, if the id
   * is missing from the layout. A layout change that drops one of these ids therefore stops the
   * screen at bind time.
   */
  @UiThread
  public RideRouteActivity_ViewBinding(final RideRouteActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the activity field, remembered in its own
    // field here, then given a listener.
    View view;
    // The map is only found and stored here. Nothing in this class calls MapView's lifecycle
    // methods.
    target.routeMap = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'routeMap'", MapView.class);
    target.routeMapLayout = Utils.findRequiredViewAsType(source, R.id.route_map_layout, "field 'routeMapLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finish_tv' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, so a wrong type in the layout fails
    // here rather than later in the activity.
    target.finish_tv = Utils.castView(view, R.id.finish_tv, "field 'finish_tv'", ImageView.class);
    viewFinishTv = view;
    // The debouncing listener delivers a quick double tap once. doClick passes on the clicked view
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", RoundImageView.class);
    target.commentDetailTv = Utils.findRequiredViewAsType(source, R.id.comment_detail_tv, "field 'commentDetailTv'", TextView.class);
    target.commentStar = Utils.findRequiredViewAsType(source, R.id.comment_star, "field 'commentStar'", StarBarView.class);
    target.start_number = Utils.findRequiredViewAsType(source, R.id.start_number, "field 'start_number'", TextView.class);
    target.userInfoRl = Utils.findRequiredViewAsType(source, R.id.user_info_rl, "field 'userInfoRl'", LinearLayout.class);
    // A LinearLayout row used as a button, so it gets both a field and a listener.
    view = Utils.findRequiredView(source, R.id.comment_river_star_ll, "field 'comment_river_star_ll' and method 'onViewClicked'");
    target.comment_river_star_ll = Utils.castView(view, R.id.comment_river_star_ll, "field 'comment_river_star_ll'", LinearLayout.class);
    viewCommentRiverStarLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", LinearLayout.class);
    // The field name uses the activity's spelling, textAddjx, while the id is textaddjx. Both must
    // stay in step with the activity and the layout.
    view = Utils.findRequiredView(source, R.id.textaddjx, "field 'textAddjx' and method 'onViewClicked'");
    target.textAddjx = Utils.castView(view, R.id.textaddjx, "field 'textAddjx'", TextView.class);
    viewTextaddjx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lableIv = Utils.findRequiredViewAsType(source, R.id.lable_iv, "field 'lableIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textpb, "field 'textPb' and method 'onViewClicked'");
    target.textPb = Utils.castView(view, R.id.textpb, "field 'textPb'", TextView.class);
    viewTextpb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    target.timeDes = Utils.findRequiredViewAsType(source, R.id.time_des, "field 'timeDes'", TextView.class);
    // This container is only found and cast. Taps on it are not forwarded.
    target.order_cancle_ll = Utils.findRequiredViewAsType(source, R.id.order_cancle_ll, "field 'order_cancle_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_notice_user, "field 'orderNoticeUser' and method 'onViewClicked'");
    target.orderNoticeUser = Utils.castView(view, R.id.order_notice_user, "field 'orderNoticeUser'", TextView.class);
    viewOrderNoticeUser = view;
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
    view = Utils.findRequiredView(source, R.id.order_complaint_user, "field 'orderComplaintUser' and method 'onViewClicked'");
    target.orderComplaintUser = Utils.castView(view, R.id.order_complaint_user, "field 'orderComplaintUser'", TextView.class);
    viewOrderComplaintUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderUser = Utils.findRequiredViewAsType(source, R.id.order_user, "field 'orderUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_cancle_user, "field 'orderCancleUser' and method 'onViewClicked'");
    target.orderCancleUser = Utils.castView(view, R.id.order_cancle_user, "field 'orderCancleUser'", TextView.class);
    viewOrderCancleUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.comment_river_star = Utils.findRequiredViewAsType(source, R.id.comment_river_star, "field 'comment_river_star'", StarBarView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.voice_tc = Utils.findRequiredViewAsType(source, R.id.voice_tc, "field 'voice_tc'", TextView.class);
    target.state_tv_title = Utils.findRequiredViewAsType(source, R.id.state_tv_title, "field 'state_tv_title'", TextView.class);
    target.order_state_rl = Utils.findRequiredViewAsType(source, R.id.order_state_rl, "field 'order_state_rl'", RelativeLayout.class);
    target.firstline = Utils.findRequiredViewAsType(source, R.id.firstline, "field 'firstline'", TextView.class);
    target.secondline = Utils.findRequiredViewAsType(source, R.id.secondline, "field 'secondline'", TextView.class);
    // order_detail_rl is wanted only for its click, so it has no activity field and its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.order_detail_rl, "method 'onViewClicked'");
    viewOrderDetailRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the bindings once. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RideRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeat call is refused even if a later step throws.
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity no longer holds these
    // views and must not use them after unbind.
    target.routeMap = null;
    target.routeMapLayout = null;
    target.finish_tv = null;
    target.bottomLayout = null;
    target.headIv = null;
    target.commentDetailTv = null;
    target.commentStar = null;
    target.start_number = null;
    target.userInfoRl = null;
    target.comment_river_star_ll = null;
    target.detail = null;
    target.textAddjx = null;
    target.lableIv = null;
    target.textPb = null;
    target.orderCancleTv = null;
    target.orderSureTv = null;
    target.timeDes = null;
    target.order_cancle_ll = null;
    target.orderNoticeUser = null;
    target.orderContectUser = null;
    target.orderComplaintUser = null;
    target.orderUser = null;
    target.orderCancleUser = null;
    target.comment_river_star = null;
    target.comment_tv = null;
    target.state_tv = null;
    target.voice_tc = null;
    target.state_tv_title = null;
    target.order_state_rl = null;
    target.firstline = null;
    target.secondline = null;

    // Listeners are removed through the views kept here, since the activity's fields are already
    // null. After this a late click cannot reach onViewClicked.
    viewOrderCancleUser.setOnClickListener(null);
    viewOrderCancleUser = null;
    viewTextaddjx.setOnClickListener(null);
    viewTextaddjx = null;
    viewOrderSureTv.setOnClickListener(null);
    viewOrderSureTv = null;
    viewOrderCancleTv.setOnClickListener(null);
    viewOrderCancleTv = null;
    viewOrderNoticeUser.setOnClickListener(null);
    viewOrderNoticeUser = null;
    viewOrderComplaintUser.setOnClickListener(null);
    viewOrderComplaintUser = null;
    viewCommentRiverStarLl.setOnClickListener(null);
    viewCommentRiverStarLl = null;
    viewOrderDetailRl.setOnClickListener(null);
    viewOrderDetailRl = null;
    viewOrderContectUser.setOnClickListener(null);
    viewOrderContectUser = null;
    viewFinishTv.setOnClickListener(null);
    viewFinishTv = null;
    viewTextpb.setOnClickListener(null);
    viewTextpb = null;
  }
}
