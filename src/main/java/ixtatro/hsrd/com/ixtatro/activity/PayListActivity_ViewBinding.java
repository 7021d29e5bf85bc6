/*
 * Connects PayListActivity's annotated fields to views in its layout and routes taps on the pay
 * button and the amount detail text to onViewClicked. The constructor finds each id under source
 * and casts it to the field's type, failing at once if a required view is missing or has the wrong
 * type. unbind undoes all of it and may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;

public class PayListActivity_ViewBinding implements Unbinder {
  private PayListActivity target;

  private View goPayBtnView;
  private View mondetailTvView;

  @UiThread
  public PayListActivity_ViewBinding(PayListActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayListActivity_ViewBinding(final PayListActivity target, View source) {
    this.target = target;

    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", LinearLayout.class);
    target.payImgAlipay = Utils.findRequiredViewAsType(source, R.id.pay_img_alipay, "field 'payImgAlipay'", ImageView.class);
    target.payAlipayTv = Utils.findRequiredViewAsType(source, R.id.pay_alipay_tv, "field 'payAlipayTv'", TextView.class);
    target.payAlipayRb = Utils.findRequiredViewAsType(source, R.id.pay_alipay_rb, "field 'payAlipayRb'", CheckBox.class);
    target.payImgWechat = Utils.findRequiredViewAsType(source, R.id.pay_img_wechat, "field 'payImgWechat'", ImageView.class);
    target.payWechatTv = Utils.findRequiredViewAsType(source, R.id.pay_wechat_tv, "field 'payWechatTv'", TextView.class);
    target.payWechatRb = Utils.findRequiredViewAsType(source, R.id.pay_wechat_rb, "field 'payWechatRb'", CheckBox.class);
    target.pay_qianbao_rb = Utils.findRequiredViewAsType(source, R.id.pay_qianbao_rb, "field 'pay_qianbao_rb'", CheckBox.class);
    View view;
    // The pay button serves both a field and a click method, so the view is found once, cast for
    // the field and kept in goPayBtnView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.go_pay_btn, "field 'goPayBtn' and method 'onViewClicked'");
    target.goPayBtn = Utils.castView(view, R.id.go_pay_btn, "field 'goPayBtn'", Button.class);
    goPayBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops quick repeat clicks before calling doClick;
    // onViewClicked adds its own ClickUtils check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Handled the same way as the pay button, and sent to the same onViewClicked, which switches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.mondetail_tv, "field 'mondetailTv' and method 'onViewClicked'");
    target.mondetailTv = Utils.castView(view, R.id.mondetail_tv, "field 'mondetailTv'", TextView.class);
    mondetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.countdownTv = Utils.findRequiredViewAsType(source, R.id.countdown_tv, "field 'countdownTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayListActivity target = this.target;
    // A second call fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMoney = null;
    target.headLl = null;
    target.payImgAlipay = null;
    target.payAlipayTv = null;
    target.payAlipayRb = null;
    target.payImgWechat = null;
    target.payWechatTv = null;
    target.payWechatRb = null;
    target.pay_qianbao_rb = null;
    target.goPayBtn = null;
    target.mondetailTv = null;
    target.countdownTv = null;

    // Removing the listeners stops the views from holding this binding, and through it the
    // activity, once the fields are nulled.
    goPayBtnView.setOnClickListener(null);
    goPayBtnView = null;
    mondetailTvView.setOnClickListener(null);
    mondetailTvView = null;
  }
}
