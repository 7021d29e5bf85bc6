/*
 * Connects PerfectAddressActivity's fields to views in its layout, and sends clicks on six of
 * those views to the activity's single onViewClicked handler. The constructor looks up each view
 * by id under a source view, casts it to the field's declared type and assigns it on the target.
 * For each clickable view it also keeps the found view in a private field and attaches a
 * debouncing listener. unbind reverses this: it clears every target field, then detaches each
 * listener through the kept references. Binding must happen after the layout is inflated, and
 * unbind works only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;

public class PerfectAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null and uses that null to detect a second call.
   */
  private PerfectAddressActivity target;

  /**
   * Held only so unbind can remove the click listener; the other five *View fields below serve the
   * same purpose.
   */
  private View sureBtnView;

  private View addressRlView;

  private View timeRightImgView;

  private View sexRlView;

  private View photoIntelligentTvView;

  private View intelligentTvView;

  @UiThread
  public PerfectAddressActivity_ViewBinding(PerfectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectAddressActivity_ViewBinding(final PerfectAddressActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are separate steps, because the raw View is also
    // needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'onViewClicked'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", Button.class);
    sureBtnView = view;
    // All six listeners pass the clicked view to the same onViewClicked, so the activity must tell
    // them apart by id. The debouncing base class ignores clicks that follow too closely on an
    // earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.open_close = Utils.findRequiredViewAsType(source, R.id.open_close, "field 'open_close'", ToggleButton.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onViewClicked'");
    target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    addressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.areaLl = Utils.findRequiredViewAsType(source, R.id.area_ll, "field 'areaLl'", LinearLayout.class);
    // Several input fields, such as locationEt, submitNameTv and phoneTv, are bound as
    // ClearEditText. The layout must declare those ids with that class, or the cast throws at bind
    // time.
    target.locationEt = Utils.findRequiredViewAsType(source, R.id.location_et, "field 'locationEt'", ClearEditText.class);
    target.locationLl = Utils.findRequiredViewAsType(source, R.id.location_ll, "field 'locationLl'", LinearLayout.class);
    target.submitNameTv = Utils.findRequiredViewAsType(source, R.id.submit_name_tv, "field 'submitNameTv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.time_right_img, "field 'timeRightImg' and method 'onViewClicked'");
    target.timeRightImg = Utils.castView(view, R.id.time_right_img, "field 'timeRightImg'", ImageView.class);
    timeRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onViewClicked'");
    target.sexRl = Utils.castView(view, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    sexRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", ClearEditText.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.photo_intelligent_tv, "field 'photoIntelligentTv' and method 'onViewClicked'");
    target.photoIntelligentTv = Utils.castView(view, R.id.photo_intelligent_tv, "field 'photoIntelligentTv'", TextView.class);
    photoIntelligentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.intelligent_tv, "field 'intelligentTv' and method 'onViewClicked'");
    target.intelligentTv = Utils.castView(view, R.id.intelligent_tv, "field 'intelligentTv'", TextView.class);
    intelligentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // scrollAdit must be a ProgressLayout in the layout; a different class fails here just like
    // the other typed lookups.
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the view fields can still be cleared
    // below. The null check makes a second unbind fail fast with IllegalStateException.
    PerfectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, and any later access to them
    // in the activity sees null.
    target.sure_btn = null;
    target.open_close = null;
    target.areaTv = null;
    target.rightImg = null;
    target.addressRl = null;
    target.areaLl = null;
    target.locationEt = null;
    target.locationLl = null;
    target.submitNameTv = null;
    target.timeRightImg = null;
    target.timeLl = null;
    target.sexTv = null;
    target.sexRl = null;
    target.phoneTv = null;
    target.addressDetail = null;
    target.photoIntelligentTv = null;
    target.intelligentTv = null;
    target.title_tv = null;
    target.scrollAdit = null;

    // Listeners are removed through the kept views, because the target fields were nulled above.
    // Each anonymous listener captures target, so removing it also drops that reference from the
    // view.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    addressRlView.setOnClickListener(null);
    addressRlView = null;
    timeRightImgView.setOnClickListener(null);
    timeRightImgView = null;
    sexRlView.setOnClickListener(null);
    sexRlView = null;
    photoIntelligentTvView.setOnClickListener(null);
    photoIntelligentTvView = null;
    intelligentTvView.setOnClickListener(null);
    intelligentTvView = null;
  }
}
