/*
 * Connects EditInfoActivity's form fields to the views in a layout: 33 fields are looked up and
 * cast, and 11 of the views are wired to click handlers. The one-argument constructor uses the
 * activity's window decor view as the root. The two-argument constructor walks the ids in order,
 * and the first missing or wrongly typed view throws and stops binding. Every handler calls
 * onViewClicked(View), and the cancel view also calls the no-argument onViewClicked() right after
 * it. Clickable views are also stored here so that unbind can strip their listeners. unbind may
 * run once and nulls every field in the activity.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  /**
   * The eleven private view fields are the views that received listeners. unbind detaches them
   * from these fields because the activity's copies are nulled first.
   */
  private View view2131296397;

  private View view2131297146;

  private View view2131296340;

  private View view2131297371;

  private View view2131297180;

  private View view2131297088;

  private View view2131297448;

  private View view2131296322;

  private View view2131296319;

  private View view2131296331;

  private View view2131296324;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // The decor view covers the whole window, so setContentView must already have been called on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names two methods because this click runs both onViewClicked overloads, and
    // it goes into the exception message if cancel_tv is missing.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv', method 'onViewClicked', and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", ImageView.class);
    view2131296397 = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted reset has run, so a
    // double tap runs this pair of calls once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view-taking overload runs first and the no-argument overload second, both inside one
        // debounced click. Reordering them changes which handler sees the click first.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    // titleTv, like the other fields bound with findRequiredViewAsType, is only assigned and never
    // gets a listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws both when the id is absent and when the view is not an
    // instance of the given class. For example, userTrendYes must be a RelativeLayout.
    target.userTrendYes = Utils.findRequiredViewAsType(source, R.id.user_trend_yes, "field 'userTrendYes'", RelativeLayout.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onViewClicked'");
    target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.areaLl = Utils.findRequiredViewAsType(source, R.id.area_ll, "field 'areaLl'", LinearLayout.class);
    // locationEt, submitNameTv and phoneTv are cast to ClearEditText, so the layout must use that
    // class for these ids, not a plain EditText.
    target.locationEt = Utils.findRequiredViewAsType(source, R.id.location_et, "field 'locationEt'", ClearEditText.class);
    target.locationLl = Utils.findRequiredViewAsType(source, R.id.location_ll, "field 'locationLl'", LinearLayout.class);
    target.agreement_ll = Utils.findRequiredViewAsType(source, R.id.agreement_ll, "field 'agreement_ll'", LinearLayout.class);
    target.submitNameTv = Utils.findRequiredViewAsType(source, R.id.submit_name_tv, "field 'submitNameTv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.time_right_img, "field 'timeRightImg' and method 'onViewClicked'");
    target.timeRightImg = Utils.castView(view, R.id.time_right_img, "field 'timeRightImg'", ImageView.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.realname_ll = Utils.findRequiredViewAsType(source, R.id.realname_ll, "field 'realname_ll'", LinearLayout.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onViewClicked'");
    target.sexRl = Utils.castView(view, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", ClearEditText.class);
    // registCheckSendBtn is cast to Button, which makes it the only field here that needs that
    // widget type.
    view = Utils.findRequiredView(source, R.id.registCheck_send_btn, "field 'registCheckSendBtn' and method 'onViewClicked'");
    target.registCheckSendBtn = Utils.castView(view, R.id.registCheck_send_btn, "field 'registCheckSendBtn'", Button.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // agreeCb is bound without a listener, so any check handling has to be set up by the activity
    // itself.
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'agreeCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txt_toReg, "field 'txtToReg' and method 'onViewClicked'");
    target.txtToReg = Utils.castView(view, R.id.txt_toReg, "field 'txtToReg'", TextView.class);
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each add_*_iv image is bound only as a field. Its neighbouring add_*_ll layout gets the
    // click listener.
    target.addIcCarYesIv = Utils.findRequiredViewAsType(source, R.id.add_ic_car_yes_iv, "field 'addIcCarYesIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_ic_car_yes_ll, "field 'addIcCarYesLl' and method 'onViewClicked'");
    target.addIcCarYesLl = Utils.castView(view, R.id.add_ic_car_yes_ll, "field 'addIcCarYesLl'", RelativeLayout.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addIcCarNoIv = Utils.findRequiredViewAsType(source, R.id.add_ic_car_no_iv, "field 'addIcCarNoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_ic_car_no_ll, "field 'addIcCarNoLl' and method 'onViewClicked'");
    target.addIcCarNoLl = Utils.castView(view, R.id.add_ic_car_no_ll, "field 'addIcCarNoLl'", RelativeLayout.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addYingyeIv = Utils.findRequiredViewAsType(source, R.id.add_yingye_iv, "field 'addYingyeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_yingye_ll, "field 'addYingyeLl' and method 'onViewClicked'");
    target.addYingyeLl = Utils.castView(view, R.id.add_yingye_ll, "field 'addYingyeLl'", RelativeLayout.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addMengmianIv = Utils.findRequiredViewAsType(source, R.id.add_mengmian_iv, "field 'addMengmianIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_mengmian_ll, "field 'addMengmianLl' and method 'onViewClicked'");
    target.addMengmianLl = Utils.castView(view, R.id.add_mengmian_ll, "field 'addMengmianLl'", RelativeLayout.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four image views close the binding with no listeners, so unbind only nulls them.
    target.addIcCarYes = Utils.findRequiredViewAsType(source, R.id.add_ic_car_yes, "field 'addIcCarYes'", ImageView.class);
    target.addIcCarNo = Utils.findRequiredViewAsType(source, R.id.add_ic_car_no, "field 'addIcCarNo'", ImageView.class);
    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'addPhoto'", ImageView.class);
    target.addPhoto1 = Utils.findRequiredViewAsType(source, R.id.add_photo1, "field 'addPhoto1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // The null check makes a second unbind throw IllegalStateException instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 33 fields are nulled so the activity no longer holds its views once unbinding is done.
    target.cancelTv = null;
    target.titleTv = null;
    target.saveTv = null;
    target.userTrendYes = null;
    target.areaTv = null;
    target.rightImg = null;
    target.addressRl = null;
    target.areaLl = null;
    target.locationEt = null;
    target.locationLl = null;
    target.agreement_ll = null;
    target.submitNameTv = null;
    target.timeRightImg = null;
    target.timeLl = null;
    target.realname_ll = null;
    target.sexTv = null;
    target.sexRl = null;
    target.phoneTv = null;
    target.registCheckSendBtn = null;
    target.agreeCb = null;
    target.txtToReg = null;
    target.addIcCarYesIv = null;
    target.addIcCarYesLl = null;
    target.addIcCarNoIv = null;
    target.addIcCarNoLl = null;
    target.addYingyeIv = null;
    target.addYingyeLl = null;
    target.addMengmianIv = null;
    target.addMengmianLl = null;
    target.addIcCarYes = null;
    target.addIcCarNo = null;
    target.addPhoto = null;
    target.addPhoto1 = null;

    // Listeners are removed from the stored views because each one captures target and would
    // otherwise keep the activity reachable from its view.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
