/*
 * Connects ServerInvoiceActivity to its layout. The constructor looks up each bound view by id,
 * assigns it to the matching field, and routes clicks on sure_btn to onViewClicked. unbind
 * reverses this and may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class ServerInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private ServerInvoiceActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View sureBtnView;

  @UiThread
  public ServerInvoiceActivity_ViewBinding(ServerInvoiceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; the
    // activity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerInvoiceActivity_ViewBinding(final ServerInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.invoiceHeadEt = Utils.findRequiredViewAsType(source, R.id.invoice_head_et, "field 'invoiceHeadEt'", TextView.class);
    target.invoiceHeadLl = Utils.findRequiredViewAsType(source, R.id.invoice_head_ll, "field 'invoiceHeadLl'", LinearLayout.class);
    target.invoiceDesEt = Utils.findRequiredViewAsType(source, R.id.invoice_des_et, "field 'invoiceDesEt'", ClearEditText.class);
    target.company_number_et = Utils.findRequiredViewAsType(source, R.id.company_number_et, "field 'company_number_et'", ClearEditText.class);
    target.invoiceDesLl = Utils.findRequiredViewAsType(source, R.id.invoice_des_ll, "field 'invoiceDesLl'", LinearLayout.class);
    target.invoiceEmailEt = Utils.findRequiredViewAsType(source, R.id.invoice_email_et, "field 'invoiceEmailEt'", ClearEditText.class);
    target.invoiceEmailLl = Utils.findRequiredViewAsType(source, R.id.invoice_email_ll, "field 'invoiceEmailLl'", LinearLayout.class);
    target.company_number_ll = Utils.findRequiredViewAsType(source, R.id.company_number_ll, "field 'company_number_ll'", LinearLayout.class);
    // One lookup serves both the field and the click binding, so the description names both.
    View view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    sureBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on confirm
    // normally calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.invoice_name = Utils.findRequiredViewAsType(source, R.id.invoice_name, "field 'invoice_name'", TextView.class);
    target.scrollAdit = Utils.findRequiredViewAsType(source, R.id.scroll_adit, "field 'scrollAdit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerInvoiceActivity target = this.target;
    // A second call throws, because the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceHeadEt = null;
    target.invoiceHeadLl = null;
    target.invoiceDesEt = null;
    target.company_number_et = null;
    target.invoiceDesLl = null;
    target.invoiceEmailEt = null;
    target.invoiceEmailLl = null;
    target.company_number_ll = null;
    target.sureBtn = null;
    target.invoice_name = null;
    target.scrollAdit = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
