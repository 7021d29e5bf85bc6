/*
 * Base class for the app's fragments. init runs the subclass setup hooks in a fixed order. The
 * remaining methods implement IViewBase by passing loading, content, empty and error states to an
 * optional ProgressLayout and by showing one lazily built LoadingDialog. The empty-page image and
 * message both depend on the isNoCityListData flag, which subclasses set before asking for the
 * empty page.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import ixtatro.hsrd.com.ixtatro.Interface.IViewBase;
import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.LoadingDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

abstract public class BaseFragment extends Fragment implements IViewBase {
    Context context;
    private LoadingDialog mProgressDialog;
    /**
     * When true, showEmptyPage() picks the city-specific image and message instead of the generic
     * ones; it is false by default.
     */
    public boolean isNoCityListData = false;

    public boolean isNoCityListData() {
        return isNoCityListData;
    }

    public void setNoCityListData(boolean noCityListData) {
        isNoCityListData = noCityListData;
    }

    private ProgressLayout mProgressLayout;

    /**
     * Subclasses call this from onCreateView with the inflated root. initSubView runs first, so
     * getProgressLayout can return a view it located. initEvent and initData run after that, so
     * they see both the views and mProgressLayout.
     */
    public void init(View root) {
        initSubView(root);
        mProgressLayout = getProgressLayout();
        initEvent();
        initData();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
    }


    /**
     * May return null, and then every page-state method below does nothing.
     */
    abstract protected ProgressLayout getProgressLayout();

    /**
     * 初始化View
     */
    public abstract void initSubView(View root);

    /**
     * 初始化监听
     */
    public abstract void initEvent();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 隐藏loading框
     */
    public void hideLoadingToast() {
        // Acts on mLoadingDialog, not on the dialog built by showProgressDialog, and does nothing
        // while that field is null.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    LoadingDialog mLoadingDialog;

    /**
     * 吐司
     */
    @Override
    public void showToast(String msg) {
        final Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void cancelRequest(Object request) {

    }

    public void getCid(String cid) {

    }

    public void toLoginPage() {


    }

    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }


    @Override
    public void showProgressDialog(String text) {
        // The dialog is built once per fragment and reused. Back presses and outside touches
        // cannot close it, so hideProgressDialog has to.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(getActivity());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // The text is replaced on every call, so a dialog that is already showing only changes its
        // message.
        mProgressDialog.setMessage(text);
        // Skips show() while the host activity is finishing, so no window is opened over an
        // activity that is closing.
        if (!getActivity().isFinishing())
            mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing if no dialog has been built yet or it is already hidden.
        if (mProgressDialog == null) return;
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showContentPage() {
        if (mProgressLayout != null) {
            mProgressLayout.showContent();
        }

    }

    @Override
    public void showLoadingPage() {
        if (mProgressLayout != null) {
            mProgressLayout.showLoading();
        }
    }

    @Override
    public void showEmptyPage() {
        // This overload and the Drawable overload both read the flag. When it is true, the call
        // ends with the city image and the city message; when it is false, it ends with the
        // no-data image and the generic message.
        if (isNoCityListData) {
            showEmptyPage(getResources().getDrawable(R.mipmap.no_data_img));
        } else {
            showEmptyPage(getResources().getDrawable(R.mipmap.ic_nodata));
        }
    }

    @Override
    public void showEmptyPage(Drawable drawable) {
        if (isNoCityListData) {
            showEmptyPage(drawable, "", "这个城市还没有活动,快来发一个吧");
        } else {
            showEmptyPage(drawable, "", "暂无数据");
        }
    }

    @Override
    public void showEmptyPage(String text) {
        // Uses the error icon rather than a no-data icon, with an empty title.
        showEmptyPage(getResources().getDrawable(R.mipmap.ic_error), "", text);
    }

    @Override
    public void showEmptyPage(Drawable drawable, String title, String content) {
        if (mProgressLayout != null) {
            mProgressLayout.showEmpty(drawable, title, content);
        }
    }

    @Override
    public void showErrorPage(Drawable drawable, String title, String content, String buttonText, View.OnClickListener onClickListener) {
        if (mProgressLayout != null) {
            mProgressLayout.showError(drawable, title, content, buttonText, onClickListener);
        }
    }

    @Override
    public void showErrorPage(View.OnClickListener onClickListener) {
        // Defaults are filled in step by step: the error icon here, then a fixed title and
        // content, then a fixed button text, before the call reaches the ProgressLayout.
        showErrorPage(getResources().getDrawable(R.mipmap.ic_error), onClickListener);
    }

    @Override
    public void showErrorPage(Drawable drawable, View.OnClickListener onClickListener) {
        showErrorPage(drawable, "加载失败", "点击图标重新加载", onClickListener);
    }

    @Override
    public void showErrorPage(Drawable drawable, String title, String content, View.OnClickListener onClickListener) {
        if (mProgressLayout != null) {
            mProgressLayout.showError(drawable, title, content, "重新刷新", onClickListener);
        }
    }

    public void gotoLogin() {
    }


    public void showToastUnLogin(Context activity) {

    }

    public void showToast(Context activity, String text) {
    }

}
