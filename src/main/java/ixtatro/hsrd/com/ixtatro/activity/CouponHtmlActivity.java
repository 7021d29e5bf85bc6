/*
 * Shows an HTML body fetched from the server inside a WebView, and uses the base activity's
 * progress layout to switch between the loading, content, empty and error pages. initView reads
 * the "agreenId" intent extra, binds the views, configures the WebView through initWebView and
 * then requests the content. The callback stores the entity in protocolEntity and loads its HTML,
 * and onFinish chooses the final page from that stored value. A failure shows a toast and an error
 * page whose click runs initView again, so each retry repeats the binding, the settings and the
 * request. JavaScript prompts go through the inner chrome client, which answers "js" messages
 * itself.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Set;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.ProtocolEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.Callback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 描述:优惠券下的H5内容页
 */

public class CouponHtmlActivity extends BaseActivity {

    @BindView(R.id.content_html)
    WebView contentHtml;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * Latest entity delivered to onSuccess, which onFinish reads to choose between the content and
     * empty pages; it stays null until a request succeeds.
     */
    ProtocolEntity protocolEntity;
    UserRequest userRequest;
    String agreenId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_couponhtml);
    }

    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, CouponHtmlActivity.class));
    }

    @Override
    protected void initView() {
        agreenId = getIntent().getStringExtra("agreenId");
        ButterKnife.bind(this);
        userRequest = new UserRequest();

        initWebView();
        userRequest.getContentHtml(agreenId, new Callback<ProtocolEntity>() {
            // Each call to initView creates a new callback, so a retry starts again with failed
            // set to false.
            boolean failed;

            @Override
            public void onSuccess(ProtocolEntity entity, String msg) {
                protocolEntity = entity;
                if (entity.getContent() != null) {
                    // The HTML string is loaded directly as UTF-8 text/html data rather than
                    // fetched from a URL.
                    contentHtml.loadDataWithBaseURL(null, entity.getContent(), "text/html", "utf-8", null);
                } else {
                    showEmptyPage();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                failed = true;
                showToast(msg);
                // Clicking the error page first shows the loading page and then reruns the whole
                // initView sequence, reading agreenId from the intent again.
                showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoadingPage();
                        CouponHtmlActivity.this.initView();
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // After a failure the error page stays; otherwise this check decides the final
                // visible page: content only when a non-empty body has arrived.
                if (failed) {
                    return;
                }
                if (protocolEntity != null && !TextUtils.isEmpty(protocolEntity.getContent())) {
                    showContentPage();
                } else {
                    showEmptyPage();
                }
            }
        });
    }

    /**
     * Kept after initWebView, so this same settings instance holds every option applied below.
     */
    private WebSettings webSettings;

    public void initWebView() {

        webSettings = contentHtml.getSettings();

        // Starts as MEDIUM, so any density outside the three cases below keeps medium zoom; for
        // example a screen reporting DENSITY_HIGH gets FAR and one reporting DENSITY_LOW gets
        // CLOSE.
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;//设置显示比例，远，近
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
        }
        // A value of 100 makes the page start at 100 percent scale instead of the WebView's own
        // initial fit.
        contentHtml.setInitialScale(100);
        webSettings.setDefaultZoom(zoomDensity);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With LOAD_NO_CACHE, resources referenced by the loaded HTML are fetched from the network
        // and not taken from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
        webSettings.setUseWideViewPort(true);

        ActivityWebViewClient activityWebViewClient = new ActivityWebViewClient();
        // Installs the inner chrome client, which is where JavaScript prompt calls from the loaded
        // page are intercepted.
        contentHtml.setWebChromeClient(activityWebViewClient);

        // This client only forwards page start and finish to the defaults, so links followed
        // inside the WebView load in place under standard WebViewClient behaviour.
        contentHtml.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//kitkat
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return progressLayout;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Handles JavaScript dialogs and focus for contentHtml; prompt handling and focus requests are
     * the only cases that add anything to the defaults.
     */
    private class ActivityWebViewClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Uri uri = Uri.parse(message);

            if ("js".equals(uri.getScheme())) {
                if ("webview".equals(uri.getAuthority())) {
                    HashMap<String, String> params = new HashMap<>();
                    final String goodsid = uri.getQueryParameter("goodsid");
                    final Set<String> collection = uri.getQueryParameterNames();

                    // Confirming answers the page's prompt without showing a dialog; any other
                    // authority under the "js" scheme is cancelled instead.
                    result.confirm();
                } else {
                    result.cancel();
                }

                // Returning true marks the prompt as handled here, so no native prompt dialog
                // appears for "js" messages; other schemes fall through to the default handling.
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }


        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
            // After the default focus handling, the WebView is made focusable so it can take input
            // focus when the page asks for it.
            view.setFocusable(true);
        }


    }
}
