/*
 * Connects ServerMoreActivity to the views of its window. The constructor looks up each required
 * view by resource id and stores it in the activity's fields. It also gives the insurance row, the
 * invoice row and the confirm button click listeners that all forward to the activity's single
 * onViewClicked handler. unbind reverses this by nulling the activity's fields and detaching the
 * three listeners, and it may run only once per binding. Both are annotated for use on the UI
 * thread.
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
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;

public class ServerMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ServerMoreActivity target;

  /**
   * Kept, along with the next two fields, only so unbind can detach the click listeners set on
   * these views.
   */
  private View viewInsuranceRl;

  private View viewInvoiceRl;

  private View viewSureBtn;

  @UiThread
  public ServerMoreActivity_ViewBinding(ServerMoreActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's whole view hierarchy, which means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerMoreActivity_ViewBinding(final ServerMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, naming the field from the
    // given text, when the id is absent or the view is not of the requested class, so a layout
    // change fails at bind time rather than later.
    target.openClose = Utils.findRequiredViewAsType(source, R.id.open_close, "field 'openClose'", ToggleButton.class);
    target.insuranceMonyTv = Utils.findRequiredViewAsType(source, R.id.insurance_mony_tv, "field 'insuranceMonyTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.insuranceLl = Utils.findRequiredViewAsType(source, R.id.insurance_ll, "field 'insuranceLl'", LinearLayout.class);
    // Clickable views are fetched untyped first so the same object can be cast for the activity's
    // field and also kept for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.insurance_rl, "field 'insuranceRl' and method 'onViewClicked'");
    target.insuranceRl = Utils.castView(view, R.id.insurance_rl, "field 'insuranceRl'", RelativeLayout.class);
    viewInsuranceRl = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // dispatched; since all three views share onViewClicked, the activity must tell them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
    target.invoiceType = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoiceType'", TextView.class);
    target.invoiceHeadTv = Utils.findRequiredViewAsType(source, R.id.invoice_head_tv, "field 'invoiceHeadTv'", TextView.class);
    target.invoiceDesTv = Utils.findRequiredViewAsType(source, R.id.invoice_des_tv, "field 'invoiceDesTv'", TextView.class);
    target.invoiceEmailTv = Utils.findRequiredViewAsType(source, R.id.invoice_email_tv, "field 'invoiceEmailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoice_rl, "field 'invoiceRl' and method 'onViewClicked'");
    target.invoiceRl = Utils.castView(view, R.id.invoice_rl, "field 'invoiceRl'", RelativeLayout.class);
    viewInvoiceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    viewSureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.invoiceYes = Utils.findRequiredViewAsType(source, R.id.invoice_yes, "field 'invoiceYes'", LinearLayout.class);
    target.invoiceNoTv = Utils.findRequiredViewAsType(source, R.id.invoice_no_tv, "field 'invoiceNoTv'", TextView.class);
    target.company_number_tv = Utils.findRequiredViewAsType(source, R.id.company_number_tv, "field 'company_number_tv'", TextView.class);
    target.invoiceNo = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoiceNo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerMoreActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openClose = null;
    target.insuranceMonyTv = null;
    target.rightImg = null;
    target.insuranceLl = null;
    target.insuranceRl = null;
    target.invoiceTitle = null;
    target.invoiceType = null;
    target.invoiceHeadTv = null;
    target.invoiceDesTv = null;
    target.invoiceEmailTv = null;
    target.invoiceRl = null;
    target.scrollAdit = null;
    target.sureBtn = null;
    target.invoiceYes = null;
    target.invoiceNoTv = null;
    target.company_number_tv = null;
    target.invoiceNo = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // these views no longer keep it reachable.
    viewInsuranceRl.setOnClickListener(null);
    viewInsuranceRl = null;
    viewInvoiceRl.setOnClickListener(null);
    viewInvoiceRl = null;
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
  }
}
