/*
 * Connects DianYuanWalletActivity's annotated fields and its click handler to views in the layout.
 * The constructor looks up each id, casts the view to the declared field type and stores it on the
 * activity. For the eight clickable ids it also installs a listener that forwards to
 * onViewClicked. It keeps its own reference to each clickable view so that unbind can detach those
 * listeners after the activity's fields are cleared. unbind may run only once, and the target
 * reference doubles as the flag for that.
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

/**
 * ButterKnife.bind(this) in the activity locates and constructs this class by its name.
 */
public class DianYuanWalletActivity_ViewBinding implements Unbinder {
  private DianYuanWalletActivity target;

  /**
   * This reference is held only so unbind can remove the listener. The activity's own field cannot
   * serve, because unbind nulls it first.
   */
  private View viewCancelTv;

  private View viewChongzhiTv;

  private View viewDyGuanli;

  private View viewCzMingxi;

  private View viewTixianBtn;

  private View viewTxJl;

  private View viewZcMxi;

  private View viewZhongzhiShuoming;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public DianYuanWalletActivity_ViewBinding(DianYuanWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianYuanWalletActivity_ViewBinding(final DianYuanWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The message text names the
    // field and the method, so the error points to the annotation that needs the view.
    view = Utils.findRequiredView(source, R.id.cz_mingxi, "field 'cz_mingxi' and method 'onViewClicked'");
    target.cz_mingxi = Utils.castView(view, R.id.cz_mingxi, "field 'cz_mingxi'", ArrowRowView.class);
    viewCzMingxi = view;
    // The debouncing listener drops taps that arrive before its re-enable step runs on the main
    // thread. A quick double tap therefore reaches onViewClicked only once, so, for example, the
    // recharge screen is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_mxi, "field 'cz_mxi' and method 'onViewClicked'");
    target.cz_mxi = Utils.castView(view, R.id.zc_mxi, "field 'cz_mxi'", ArrowRowView.class);
    viewZcMxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dy_guanli, "field 'dy_guanli' and method 'onViewClicked'");
    target.dy_guanli = Utils.castView(view, R.id.dy_guanli, "field 'dy_guanli'", ArrowRowView.class);
    viewDyGuanli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_jl, "field 'tx_jl' and method 'onViewClicked'");
    target.tx_jl = Utils.castView(view, R.id.tx_jl, "field 'tx_jl'", ArrowRowView.class);
    viewTxJl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_btn, "field 'tixian_btn' and method 'onViewClicked'");
    target.tixian_btn = Utils.castView(view, R.id.tixian_btn, "field 'tixian_btn'", TextView.class);
    viewTixianBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chongzhi_num_tv and zengsong_tv have no click handler. They are fetched in a single typed
    // lookup, and no view reference is kept for them.
    target.chongzhi_num_tv = Utils.findRequiredViewAsType(source, R.id.chongzhi_num_tv, "field 'chongzhi_num_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhongzhi_shuoming, "field 'zhongzhi_shuoming' and method 'onViewClicked'");
    target.zhongzhi_shuoming = Utils.castView(view, R.id.zhongzhi_shuoming, "field 'zhongzhi_shuoming'", TextView.class);
    viewZhongzhiShuoming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongzhi_tv, "field 'chongzhi_tv' and method 'onViewClicked'");
    target.chongzhi_tv = Utils.castView(view, R.id.chongzhi_tv, "field 'chongzhi_tv'", TextView.class);
    viewChongzhiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zengsong_tv = Utils.findRequiredViewAsType(source, R.id.zengsong_tv, "field 'zengsong_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", ImageView.class);
    viewCancelTv = view;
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
    DianYuanWalletActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it through them.
    viewCzMingxi.setOnClickListener(null);
    viewCzMingxi = null;
    viewZcMxi.setOnClickListener(null);
    viewZcMxi = null;
    viewDyGuanli.setOnClickListener(null);
    viewDyGuanli = null;
    viewTxJl.setOnClickListener(null);
    viewTxJl = null;
    viewTixianBtn.setOnClickListener(null);
    viewTixianBtn = null;
    viewZhongzhiShuoming.setOnClickListener(null);
    viewZhongzhiShuoming = null;
    viewChongzhiTv.setOnClickListener(null);
    viewChongzhiTv = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
  }
}
