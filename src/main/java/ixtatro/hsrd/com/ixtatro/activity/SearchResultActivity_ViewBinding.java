/*
 * Finds SearchResultActivity's views by id, stores them in its fields, and gives cancle_tv and
 * sure_tv click listeners that both call onViewClicked with the clicked view. The activity then
 * tells the two apart by id. unbind clears the fields and both listeners and may run only once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View cancleTvView;
  private View sureTvView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancle_tv, "field 'cancleTv' and method 'onViewClicked'");
    target.cancleTv = Utils.castView(view, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
    cancleTvView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap triggers one search or one close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchOrderCl = Utils.findRequiredViewAsType(source, R.id.search_order_cl, "field 'searchOrderCl'", ClearEditText.class);
    // The local view is reused for the second clickable view, and its reference is kept in
    // sureTvView for unbind.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderListRc = Utils.findRequiredViewAsType(source, R.id.order_list_rc, "field 'orderListRc'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancleTv = null;
    target.searchOrderCl = null;
    target.sureTv = null;
    target.orderListRc = null;

    // Both listeners are removed so the views no longer call into the released activity.
    cancleTvView.setOnClickListener(null);
    cancleTvView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
  }
}
