/*
 * ButterKnife binding that, in its constructor, looks up each annotated view by id in the source
 * view and assigns it to the activity field, and fails if a view is missing or has the wrong type.
 * unbind clears the fields and can run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class NewSubmitPromptActivity_ViewBinding implements Unbinder {
  private NewSubmitPromptActivity target;

  @UiThread
  public NewSubmitPromptActivity_ViewBinding(NewSubmitPromptActivity target) {
    // The window's decor view is used as the root, so every id is searched for in the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSubmitPromptActivity_ViewBinding(NewSubmitPromptActivity target, View source) {
    this.target = target;

    target.addressEatTv = Utils.findRequiredViewAsType(source, R.id.address_eat_tv, "field 'addressEatTv'", TextView.class);
    target.howMoney = Utils.findRequiredViewAsType(source, R.id.how_money, "field 'howMoney'", TextView.class);
    target.payChoiceImg = Utils.findRequiredViewAsType(source, R.id.pay_choice_img, "field 'payChoiceImg'", ImageView.class);
    target.payChoiceTv = Utils.findRequiredViewAsType(source, R.id.pay_choice_tv, "field 'payChoiceTv'", TextView.class);
    target.completeBt = Utils.findRequiredViewAsType(source, R.id.complete_bt, "field 'completeBt'", TextView.class);
    target.relativefh = Utils.findRequiredViewAsType(source, R.id.relativefh, "field 'relativefh'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSubmitPromptActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressEatTv = null;
    target.howMoney = null;
    target.payChoiceImg = null;
    target.payChoiceTv = null;
    target.completeBt = null;
    target.relativefh = null;
    target.title = null;
  }
}
