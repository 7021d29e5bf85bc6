/*
 * Fills the activity's view fields in one pass at construction and undoes them in unbind(). Each
 * clickable view is looked up, cast, stored on the target, kept in a private field and given a
 * forwarding listener; the other thirteen fields are only looked up and cast. After unbind() the
 * target's fields are null and the binding cannot be used again.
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
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * Binds the views of an AddAddressActivity to its @BindView fields and routes its seven clickable
 * views to target.onViewClicked. The clicked views are kept only so unbind() can detach their
 * listeners.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind treats null here as a sign it has already
   * run.
   */
  private AddAddressActivity target;
  private View cancelTvView;
  private View photoIntelligentTvView;
  private View intelligentTvView;
  private View saveTvView;
  private View addressRlView;
  private View timeRightImgView;
  private View sexRlView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException with a message naming the field, so the layout must hold all twenty ids
   * with matching types.
   */
  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, so the saved reference and the listener below
    // always belong to the view just found.
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", ImageView.class);
    cancelTvView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until the main thread
    // runs the post queued by the previous click, so a quick double tap across these seven views
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call, with the same throw-on-missing
    // rule.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo_intelligent_tv, "field 'photoIntelligentTv' and method 'onViewClicked'");
    target.photoIntelligentTv = Utils.castView(view, R.id.photo_intelligent_tv, "field 'photoIntelligentTv'", TextView.class);
    photoIntelligentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intelligent_tv, "field 'intelligentTv' and method 'onViewClicked'");
    target.intelligentTv = Utils.castView(view, R.id.intelligent_tv, "field 'intelligentTv'", TextView.class);
    intelligentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    // The class passed here must match the layout's view: addressDetail, locationEt, submitNameTv
    // and phoneTv must be ClearEditText there, or the cast throws.
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", ClearEditText.class);
    target.userTrendYes = Utils.findRequiredViewAsType(source, R.id.user_trend_yes, "field 'userTrendYes'", RelativeLayout.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.locationEt = Utils.findRequiredViewAsType(source, R.id.location_et, "field 'locationEt'", ClearEditText.class);
    target.areaLl = Utils.findRequiredViewAsType(source, R.id.area_ll, "field 'areaLl'", LinearLayout.class);
    target.submitNameTv = Utils.findRequiredViewAsType(source, R.id.submit_name_tv, "field 'submitNameTv'", ClearEditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onViewClicked'");
    target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    addressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationLl = Utils.findRequiredViewAsType(source, R.id.location_ll, "field 'locationLl'", LinearLayout.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.time_right_img, "field 'timeRightImg' and method 'onViewClicked'");
    target.timeRightImg = Utils.castView(view, R.id.time_right_img, "field 'timeRightImg'", ImageView.class);
    timeRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onViewClicked'");
    target.sexRl = Utils.castView(view, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    sexRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so the binding already counts as unbound even if a later step fails.
    this.target = null;

    // After this, the activity's view fields read null, so code running after unbind() must check
    // them before use.
    target.cancelTv = null;
    target.titleTv = null;
    target.photoIntelligentTv = null;
    target.intelligentTv = null;
    target.rightImg = null;
    target.addressDetail = null;
    target.userTrendYes = null;
    target.areaTv = null;
    target.locationEt = null;
    target.areaLl = null;
    target.submitNameTv = null;
    target.sexTv = null;
    target.phoneTv = null;
    target.saveTv = null;
    target.addressRl = null;
    target.locationLl = null;
    target.timeLl = null;
    target.timeRightImg = null;
    target.sexRl = null;
    target.scrollAdit = null;

    // The listeners are anonymous classes that hold target, so removing them stops the views from
    // referencing the activity after unbind.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    photoIntelligentTvView.setOnClickListener(null);
    photoIntelligentTvView = null;
    intelligentTvView.setOnClickListener(null);
    intelligentTvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    addressRlView.setOnClickListener(null);
    addressRlView = null;
    timeRightImgView.setOnClickListener(null);
    timeRightImgView = null;
    sexRlView.setOnClickListener(null);
    sexRlView = null;
  }
}
