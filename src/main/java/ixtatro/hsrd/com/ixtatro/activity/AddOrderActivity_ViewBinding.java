/*
 * Each view is looked up by id under the source root and stored in the matching field of target; a
 * required view that is missing or of another class makes the constructor throw, and the quoted
 * text passed with each lookup names the field in that error. For each clickable view the raw View
 * is also kept in a private field, because unbind() needs it to remove the listener after the
 * activity's own field is cleared. Binding and unbinding run on the UI thread. After unbind(),
 * every bound field of the activity is null, so the activity must not use them again.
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
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;

/**
 * Connects the views of AddOrderActivity's layout to its fields and sends the clicks of ten of
 * them to target.onViewClicked. The binding keeps the activity until unbind() is called, and
 * unbind() may run only once.
 */
public class AddOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value here is what marks the binding as
   * already cleared.
   */
  private AddOrderActivity target;

  /**
   * Each of these ten fields holds a view that got a click listener. They stay non-null from
   * construction until unbind(), which relies on that when it removes the listeners.
   */
  private View startAddressRlClickView;
  private View defaultAddressClickView;
  private View addressPickUpIvClickView;
  private View sortLlClickView;
  private View preferentialLlClickView;
  private View takeTimeLlClickView;
  private View moreServerClickView;
  private View fastOrderClickView;
  private View slowOrderClickView;
  private View endAddressRlClickView;

  /**
   * Uses the window's decor view as the root to search. The activity's content view must therefore
   * already be set, or every required lookup fails.
   */
  @UiThread
  public AddOrderActivity_ViewBinding(AddOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
    // Stored before any lookup. The click listeners below capture the final parameter, not this
    // field, so they still reach the activity after unbind() clears it.
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only need a field and get no listener.
    target.goTv = Utils.findRequiredViewAsType(source, R.id.go_tv, "field 'goTv'", TextView.class);
    target.startPhoneTv = Utils.findRequiredViewAsType(source, R.id.start_phone_tv, "field 'startPhoneTv'", TextView.class);
    target.startAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.start_address_detail_tv, "field 'startAddressDetailTv'", TextView.class);
    // One local is reused for every clickable view. Each clickable view is handled in three steps:
    // find it, cast it into the activity's field, then remember it for unbind().
    View view;
    // The description names both the field and onViewClicked, so a failed lookup reports both uses
    // of the id.
    view = Utils.findRequiredView(source, R.id.start_address_rl, "field 'startAddressRl' and method 'onViewClicked'");
    target.startAddressRl = Utils.castView(view, R.id.start_address_rl, "field 'startAddressRl'", RelativeLayout.class);
    startAddressRlClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // again after the last accepted one. A quick double tap on any bound view therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners call the same method with the tapped view, so onViewClicked has to
        // tell them apart, for example by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.toTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'toTv'", TextView.class);
    // Same three steps as for start_address_rl. Only the id, the description and the target class
    // differ.
    view = Utils.findRequiredView(source, R.id.default_address, "field 'defaultAddress' and method 'onViewClicked'");
    target.defaultAddress = Utils.castView(view, R.id.default_address, "field 'defaultAddress'", TextView.class);
    defaultAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sortNameTv = Utils.findRequiredViewAsType(source, R.id.sort_name_tv, "field 'sortNameTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    // The cast class is TextView here. If the layout uses an incompatible view for this id,
    // castView throws instead of binding.
    view = Utils.findRequiredView(source, R.id.address_pick_up_iv, "field 'address_pick_up_iv' and method 'onViewClicked'");
    target.address_pick_up_iv = Utils.castView(view, R.id.address_pick_up_iv, "field 'address_pick_up_iv'", TextView.class);
    addressPickUpIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_ll, "field 'sortLl' and method 'onViewClicked'");
    target.sortLl = Utils.castView(view, R.id.sort_ll, "field 'sortLl'", LinearLayout.class);
    sortLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The plain field lookups sit between the clickable ones in the order the fields are declared.
    // This order has no effect on behaviour, since each lookup is independent.
    target.preferentialTv = Utils.findRequiredViewAsType(source, R.id.preferential_tv, "field 'preferentialTv'", TextView.class);
    target.preferentialRightImg = Utils.findRequiredViewAsType(source, R.id.preferential_right_img, "field 'preferentialRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.preferential_ll, "field 'preferentialLl' and method 'onViewClicked'");
    target.preferentialLl = Utils.castView(view, R.id.preferential_ll, "field 'preferentialLl'", LinearLayout.class);
    preferentialLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.takeTimeTv = Utils.findRequiredViewAsType(source, R.id.take_time_tv, "field 'takeTimeTv'", TextView.class);
    target.timeRightImg = Utils.findRequiredViewAsType(source, R.id.time_right_img, "field 'timeRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.take_time_ll, "field 'takeTimeLl' and method 'onViewClicked'");
    target.takeTimeLl = Utils.castView(view, R.id.take_time_ll, "field 'takeTimeLl'", LinearLayout.class);
    takeTimeLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ClearEditText and ToggleButton are project views. The cast succeeds only if the layout
    // declares exactly these classes or subclasses of them.
    target.tipMoneyTv = Utils.findRequiredViewAsType(source, R.id.tip_money_tv, "field 'tipMoneyTv'", ClearEditText.class);
    target.tipMoneyLl = Utils.findRequiredViewAsType(source, R.id.tip_money_ll, "field 'tipMoneyLl'", LinearLayout.class);
    target.openClose = Utils.findRequiredViewAsType(source, R.id.open_close, "field 'openClose'", ToggleButton.class);
    target.remarksTv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarksTv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.more_server, "field 'moreServer' and method 'onViewClicked'");
    target.moreServer = Utils.castView(view, R.id.more_server, "field 'moreServer'", LinearLayout.class);
    moreServerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moneyFastTv = Utils.findRequiredViewAsType(source, R.id.money_fast_tv, "field 'moneyFastTv'", TextView.class);
    target.fastArrivalsTimeTv = Utils.findRequiredViewAsType(source, R.id.fast_arrivals_time_tv, "field 'fastArrivalsTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fast_order, "field 'fastOrder' and method 'onViewClicked'");
    target.fastOrder = Utils.castView(view, R.id.fast_order, "field 'fastOrder'", LinearLayout.class);
    fastOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.slowMoneyTv = Utils.findRequiredViewAsType(source, R.id.slow_money_tv, "field 'slowMoneyTv'", TextView.class);
    target.slowArrivalsTimeTv = Utils.findRequiredViewAsType(source, R.id.slow_arrivals_time_tv, "field 'slowArrivalsTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slow_order, "field 'slowOrder' and method 'onViewClicked'");
    target.slowOrder = Utils.castView(view, R.id.slow_order, "field 'slowOrder'", LinearLayout.class);
    slowOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These fields are bound without listeners. Any clicks on them are not routed to onViewClicked
    // by this binding.
    target.is_spell_ll = Utils.findRequiredViewAsType(source, R.id.is_spell_ll, "field 'is_spell_ll'", LinearLayout.class);
    target.pickUpNoemptyLl = Utils.findRequiredViewAsType(source, R.id.pick_up_noempty_ll, "field 'pickUpNoemptyLl'", LinearLayout.class);
    target.pickUpEmptyTv = Utils.findRequiredViewAsType(source, R.id.pick_up_empty_tv, "field 'pickUpEmptyTv'", TextView.class);
    target.endPhoneTv = Utils.findRequiredViewAsType(source, R.id.end_phone_tv, "field 'endPhoneTv'", TextView.class);
    target.endAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.end_address_detail_tv, "field 'endAddressDetailTv'", TextView.class);
    target.endNoemptyLl = Utils.findRequiredViewAsType(source, R.id.end_noempty_ll, "field 'endNoemptyLl'", LinearLayout.class);
    target.endEmptyTv = Utils.findRequiredViewAsType(source, R.id.end_empty_tv, "field 'endEmptyTv'", TextView.class);
    target.insurance_money = Utils.findRequiredViewAsType(source, R.id.insurance_money, "field 'insurance_money'", TextView.class);
    // The last clickable view. It is also the last of the ten click fields, which unbind() clears
    // at the end.
    view = Utils.findRequiredView(source, R.id.end_address_rl, "field 'endAddressRl' and method 'onViewClicked'");
    target.endAddressRl = Utils.castView(view, R.id.end_address_rl, "field 'endAddressRl'", RelativeLayout.class);
    endAddressRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.invoiceLl = Utils.findRequiredViewAsType(source, R.id.invoice_ll, "field 'invoiceLl'", LinearLayout.class);
    target.insuranceLl = Utils.findRequiredViewAsType(source, R.id.insurance_ll, "field 'insuranceLl'", LinearLayout.class);
    target.boxLl = Utils.findRequiredViewAsType(source, R.id.box_ll, "field 'boxLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local before the check. After the field is cleared, the local still
    // allows the remaining fields to be nulled.
    AddOrderActivity target = this.target;
    // A second call finds target null and throws IllegalStateException. Callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a later call fails at the guard even if one of the steps below
    // throws.
    this.target = null;

    // Every field set in the constructor is nulled here, including the clickable ones. A field
    // added to the constructor needs a matching line here.
    target.goTv = null;
    target.startPhoneTv = null;
    target.startAddressDetailTv = null;
    target.startAddressRl = null;
    target.toTv = null;
    target.defaultAddress = null;
    target.sortNameTv = null;
    target.rightImg = null;
    target.address_pick_up_iv = null;
    target.sortLl = null;
    target.preferentialTv = null;
    target.preferentialRightImg = null;
    target.preferentialLl = null;
    target.takeTimeTv = null;
    target.timeRightImg = null;
    target.takeTimeLl = null;
    target.tipMoneyTv = null;
    target.tipMoneyLl = null;
    target.openClose = null;
    target.remarksTv = null;
    target.moreServer = null;
    target.moneyFastTv = null;
    target.fastArrivalsTimeTv = null;
    target.fastOrder = null;
    target.slowMoneyTv = null;
    target.slowArrivalsTimeTv = null;
    target.slowOrder = null;
    target.is_spell_ll = null;
    target.pickUpNoemptyLl = null;
    target.pickUpEmptyTv = null;
    target.endPhoneTv = null;
    target.endAddressDetailTv = null;
    target.endNoemptyLl = null;
    target.endEmptyTv = null;
    target.insurance_money = null;
    target.endAddressRl = null;
    target.invoiceLl = null;
    target.insuranceLl = null;
    target.boxLl = null;

    // The listener is removed before the reference is dropped, so that a click arriving after
    // unbind() no longer calls onViewClicked. These calls need the click views to be non-null,
    // which the constructor ensures, because a failed lookup throws before the binding exists.
    startAddressRlClickView.setOnClickListener(null);
    startAddressRlClickView = null;
    defaultAddressClickView.setOnClickListener(null);
    defaultAddressClickView = null;
    addressPickUpIvClickView.setOnClickListener(null);
    addressPickUpIvClickView = null;
    sortLlClickView.setOnClickListener(null);
    sortLlClickView = null;
    preferentialLlClickView.setOnClickListener(null);
    preferentialLlClickView = null;
    takeTimeLlClickView.setOnClickListener(null);
    takeTimeLlClickView = null;
    moreServerClickView.setOnClickListener(null);
    moreServerClickView = null;
    fastOrderClickView.setOnClickListener(null);
    fastOrderClickView = null;
    slowOrderClickView.setOnClickListener(null);
    slowOrderClickView = null;
    endAddressRlClickView.setOnClickListener(null);
    endAddressRlClickView = null;
  }
}
