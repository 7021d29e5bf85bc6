/*
 * Declares the calls through which other code drives a screen: reloading its data, toasts, a
 * progress dialog, and switching between content, loading, empty and error pages.
 */
package ixtatro.hsrd.com.ixtatro.Interface;

import android.graphics.drawable.Drawable;
import android.view.View;

import ixtatro.hsrd.com.ixtatro.activity.BaseActivity;

/**
 * The page states and messages that screens (activities and fragments) show.
 */
public interface IViewBase {
    /** Asks the server for the page's data again. */
    void requestServer();

    BaseActivity getBaseActivity();

    void showToast(String msg);

    void showProgressDialog(String text);

    void hideProgressDialog();

    void showContentPage();

    void showLoadingPage();

    void showEmptyPage();

    void showEmptyPage(Drawable drawable);

    void showEmptyPage(String text);

    void showEmptyPage(Drawable drawable, String title, String content);

    /**
     * This is the fullest error-page form; the shorter overloads take subsets of its arguments,
     * and every form takes the click listener for the page.
     */
    void showErrorPage(Drawable drawable, String title, String content, String buttonText, View.OnClickListener onClickListener);

    void showErrorPage(View.OnClickListener onClickListener);

    void showErrorPage(Drawable drawable, View.OnClickListener onClickListener);

    void showErrorPage(Drawable drawable, String title, String content, View.OnClickListener onClickListener);
}
