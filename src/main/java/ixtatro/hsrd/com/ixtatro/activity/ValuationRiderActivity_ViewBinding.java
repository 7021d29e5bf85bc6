/*
 * Connects the activity's annotated view fields to the views in its layout and routes clicks on
 * the back and submit buttons to onViewClicked. The constructor looks up each id under the given
 * root and throws if one is absent or of the wrong type. unbind reverses this by nulling every
 * field and removing both click listeners, and it may run only once per binding.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.StarBarView;

public class ValuationRiderActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which is how a second
   * call is detected.
   */
  private ValuationRiderActivity target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View backCodeBtnView;
  private View submitValuationBtnView;

  @UiThread
  public ValuationRiderActivity_ViewBinding(ValuationRiderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValuationRiderActivity_ViewBinding(final ValuationRiderActivity target, View source) {
    this.target = target;

    View view;
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    // The description string is only used in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.back_code_btn, "field 'backCodeBtn' and method 'onViewClicked'");
    target.backCodeBtn = Utils.castView(view, R.id.back_code_btn, "field 'backCodeBtn'", RelativeLayout.class);
    backCodeBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a fast
    // double tap on submit sends at most one review.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_valuation_btn, "field 'submitValuationBtn' and method 'onViewClicked'");
    target.submitValuationBtn = Utils.castView(view, R.id.submit_valuation_btn, "field 'submitValuationBtn'", TextView.class);
    submitValuationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class.
    target.valuationRiderEt = Utils.findRequiredViewAsType(source, R.id.valuation_rider_et, "field 'valuationRiderEt'", EditText.class);
    target.riderStarNum = Utils.findRequiredViewAsType(source, R.id.rider_star_num, "field 'riderStarNum'", StarBarView.class);
    target.start_text = Utils.findRequiredViewAsType(source, R.id.start_text, "field 'start_text'", TextView.class);
    target.ck1 = Utils.findRequiredViewAsType(source, R.id.ck1, "field 'ck1'", CheckBox.class);
    target.ck2 = Utils.findRequiredViewAsType(source, R.id.ck2, "field 'ck2'", CheckBox.class);
    target.ck3 = Utils.findRequiredViewAsType(source, R.id.ck3, "field 'ck3'", CheckBox.class);
    target.ck4 = Utils.findRequiredViewAsType(source, R.id.ck4, "field 'ck4'", CheckBox.class);
    target.ck5 = Utils.findRequiredViewAsType(source, R.id.ck5, "field 'ck5'", CheckBox.class);
    target.ck6 = Utils.findRequiredViewAsType(source, R.id.ck6, "field 'ck6'", CheckBox.class);
    target.ck7 = Utils.findRequiredViewAsType(source, R.id.ck7, "field 'ck7'", CheckBox.class);
    target.ck8 = Utils.findRequiredViewAsType(source, R.id.ck8, "field 'ck8'", CheckBox.class);
    target.ck9 = Utils.findRequiredViewAsType(source, R.id.ck9, "field 'ck9'", CheckBox.class);
    target.ck10 = Utils.findRequiredViewAsType(source, R.id.ck10, "field 'ck10'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValuationRiderActivity target = this.target;
    // A second call fails loudly rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.backCodeBtn = null;
    target.submitValuationBtn = null;
    target.valuationRiderEt = null;
    target.riderStarNum = null;
    target.start_text = null;
    target.ck1 = null;
    target.ck2 = null;
    target.ck3 = null;
    target.ck4 = null;
    target.ck5 = null;
    target.ck6 = null;
    target.ck7 = null;
    target.ck8 = null;
    target.ck9 = null;
    target.ck10 = null;

    // Removes the listeners so the views no longer call into the activity after unbinding.
    backCodeBtnView.setOnClickListener(null);
    backCodeBtnView = null;
    submitValuationBtnView.setOnClickListener(null);
    submitValuationBtnView = null;
  }
}
