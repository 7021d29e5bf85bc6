/*
 * Connects SubmitPromptActivity's annotated fields to views found by id under a given root, and
 * routes clicks on the money detail and complete views to the activity's onViewClicked. The
 * constructor must run after the activity's layout is set. unbind undoes every field assignment
 * and listener, and may be called only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class SubmitPromptActivity_ViewBinding implements Unbinder {
  private SubmitPromptActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; completeBtView is kept for
   * the same reason.
   */
  private View moneyDetailView;

  private View completeBtView;

  @UiThread
  public SubmitPromptActivity_ViewBinding(SubmitPromptActivity target) {
    // Uses the window's decor view as the root, so every bound id must be inside the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitPromptActivity_ViewBinding(final SubmitPromptActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.addressEatTv = Utils.findRequiredViewAsType(source, R.id.address_eat_tv, "field 'addressEatTv'", TextView.class);
    target.promptLl = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'promptLl'", LinearLayout.class);
    target.howMoney = Utils.findRequiredViewAsType(source, R.id.how_money, "field 'howMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money_detail, "field 'moneyDetail' and method 'onViewClicked'");
    target.moneyDetail = Utils.castView(view, R.id.money_detail, "field 'moneyDetail'", TextView.class);
    moneyDetailView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables, so a quick
    // double tap on complete does not run the routing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.payChoiceImg = Utils.findRequiredViewAsType(source, R.id.pay_choice_img, "field 'payChoiceImg'", ImageView.class);
    target.payChoiceTv = Utils.findRequiredViewAsType(source, R.id.pay_choice_tv, "field 'payChoiceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete_bt, "field 'completeBt' and method 'onViewClicked'");
    target.completeBt = Utils.castView(view, R.id.complete_bt, "field 'completeBt'", TextView.class);
    completeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitPromptActivity target = this.target;
    // A second call fails here instead of silently assigning nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressEatTv = null;
    target.promptLl = null;
    target.howMoney = null;
    target.moneyDetail = null;
    target.payChoiceImg = null;
    target.payChoiceTv = null;
    target.completeBt = null;

    moneyDetailView.setOnClickListener(null);
    moneyDetailView = null;
    completeBtView.setOnClickListener(null);
    completeBtView = null;
  }
}
