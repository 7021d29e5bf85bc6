/*
 * Connects DianZhangWalletActivity's view fields to the views in a layout and sends clicks on
 * eight of them to the activity's onViewClicked(View). The one-argument constructor uses the
 * activity's window decor view as the layout root. The two-argument constructor looks up each id
 * under that root, casts the view to the field's declared type and stores it in the activity. Each
 * clickable view is also kept in a private field here, so that unbind can later remove its
 * listener. unbind clears every reference and may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ArrowRowView;

public class DianZhangWalletActivity_ViewBinding implements Unbinder {
  private DianZhangWalletActivity target;

  /**
   * Each of these private fields holds one view that got a click listener, so unbind can still
   * reach it after the activity's own fields have been nulled.
   */
  private View view2131296512;

  private View view2131297508;

  private View view2131296540;

  private View view2131297447;

  private View view2131297388;

  private View view2131297513;

  private View view2131296416;

  private View view2131296397;

  @UiThread
  public DianZhangWalletActivity_ViewBinding(DianZhangWalletActivity target) {
    // Using the decor view as the root lets the lookup cover the whole window, so the activity
    // must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianZhangWalletActivity_ViewBinding(final DianZhangWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the root has no view with this id, and puts the description
    // string into the error message; binding therefore stops at the first missing view.
    view = Utils.findRequiredView(source, R.id.cz_mingxi, "field 'cz_mingxi' and method 'onViewClicked'");
    target.cz_mingxi = Utils.castView(view, R.id.cz_mingxi, "field 'cz_mingxi'", ArrowRowView.class);
    view2131296512 = view;
    // DebouncingOnClickListener drops a click that arrives before the reset it posts for the
    // previous click has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All eight clickable views pass themselves to the same onViewClicked(View), which has to tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.zc_mxi, "field 'cz_mxi' and method 'onViewClicked'");
    target.cz_mxi = Utils.castView(view, R.id.zc_mxi, "field 'cz_mxi'", ArrowRowView.class);
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dy_guanli, "field 'dy_guanli' and method 'onViewClicked'");
    target.dy_guanli = Utils.castView(view, R.id.dy_guanli, "field 'dy_guanli'", ArrowRowView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_jl, "field 'tx_jl' and method 'onViewClicked'");
    target.tx_jl = Utils.castView(view, R.id.tx_jl, "field 'tx_jl'", ArrowRowView.class);
    view2131297447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_btn, "field 'tixian_btn' and method 'onViewClicked'");
    target.tixian_btn = Utils.castView(view, R.id.tixian_btn, "field 'tixian_btn'", TextView.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chongzhi_num_tv gets no listener, so only the activity field is set and unbind has nothing
    // to detach for it.
    target.chongzhi_num_tv = Utils.findRequiredViewAsType(source, R.id.chongzhi_num_tv, "field 'chongzhi_num_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhongzhi_shuoming, "field 'zhongzhi_shuoming' and method 'onViewClicked'");
    target.zhongzhi_shuoming = Utils.castView(view, R.id.zhongzhi_shuoming, "field 'zhongzhi_shuoming'", TextView.class);
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhi_tv, "field 'chongzhi_tv' and method 'onViewClicked'");
    target.chongzhi_tv = Utils.castView(view, R.id.chongzhi_tv, "field 'chongzhi_tv'", TextView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zengsong_tv is bound the same way as chongzhi_num_tv: the field is set and no listener is
    // added.
    target.zengsong_tv = Utils.findRequiredViewAsType(source, R.id.zengsong_tv, "field 'zengsong_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", ImageView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DianZhangWalletActivity target = this.target;
    // A second call to unbind finds target already null and throws IllegalStateException instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeat call fails even if one of the later
    // steps throws.
    this.target = null;

    target.cz_mingxi = null;
    target.cz_mxi = null;
    target.dy_guanli = null;
    target.tx_jl = null;
    target.tixian_btn = null;
    target.chongzhi_num_tv = null;
    target.zhongzhi_shuoming = null;
    target.chongzhi_tv = null;
    target.zengsong_tv = null;
    target.cancel_tv = null;

    // The anonymous listeners capture target. Removing them keeps the views from holding the
    // activity after unbind, and nulling each field drops this object's own reference to the view.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
