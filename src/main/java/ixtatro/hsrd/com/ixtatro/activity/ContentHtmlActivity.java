/*
 * Shows one HTML document fetched from the server inside a WebView and switches a ProgressLayout
 * between loading, content, empty and error pages. initView reads the "agreenId" extra, binds the
 * views, configures the WebView and starts the content request. The request callback stores the
 * result in protocolEntity and loads its HTML, and onFinish then picks the final page. A failed
 * request shows an error page, and clicking it runs initView again from the start. JavaScript
 * prompts go through ActivityWebViewClient, which intercepts "js:" URIs.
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

public class ContentHtmlActivity extends BaseActivity {

    @BindView(R.id.content_html)
    WebView contentHtml;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    UserRequest userRequest;
    private WebSettings webSettings;
    /**
     * Id sent with the content request. initView replaces it with the intent extra, which is null
     * when the extra is absent.
     */
    String agreenId = "";
    /**
     * Entity from the last successful request. onFinish reads it again to choose between the
     * content page and the empty page.
     */
    ProtocolEntity protocolEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_contenthtml);
    }

    public static void startThisActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ContentHtmlActivity.class));
    }

    @Override
    protected void initView() {
        agreenId = getIntent().getStringExtra("agreenId");
        ButterKnife.bind(this);
        userRequest = new UserRequest();
        initWebView();
        userRequest.getContentHtml(agreenId, new Callback<ProtocolEntity>() {
            // Flag for this request only. Each run of initView creates a new callback, so a retry
            // starts with failed set to false.
            boolean failed;

            @Override
            public void onSuccess(ProtocolEntity entity, String msg) {
                protocolEntity = entity;
                // A null body shows the empty page at once. The HTML is loaded with no base URL,
                // so relative links resolve against about:blank.
                if (protocolEntity.getContent() != null) {
                    contentHtml.loadDataWithBaseURL(null, protocolEntity.getContent(), "text/html", "utf-8", null);
                } else {
                    showEmptyPage();
                }


            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                failed = true;
                showToast(errMsg);
                showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry resets to the loading page, then repeats view binding, WebView
                        // setup and the request.
                        showLoadingPage();
                        initView();
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // After a failure the error page stays; otherwise onFinish decides the final page.
                if (failed) {
                    return;
                }
                if (protocolEntity != null)

                {
                    // An empty string counts as no content here, while onSuccess checked only for
                    // null. So "" is loaded into the WebView but the screen ends on the empty
                    // page.
                    if (!TextUtils.isEmpty(protocolEntity.getContent())) {
                        showContentPage();
                    } else {
                        showEmptyPage();
                    }
                } else {
                    showEmptyPage();
                }

            }
        });

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return this.progressLayout;
    }


    public void initWebView() {
        this.webSettings = this.contentHtml.getSettings();
        int status = this.getResources().getDisplayMetrics().densityDpi;
        // Screen density picks the default zoom: 120 dpi gives CLOSE, 160 gives MEDIUM and 240
        // gives FAR. Any other value, such as 320 or 480, keeps MEDIUM.
        WebSettings.ZoomDensity mDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (status) {
            case 120:
                mDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160:
                mDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 240:
                mDensity = WebSettings.ZoomDensity.FAR;
        }

        contentHtml.setInitialScale(100);
        this.webSettings.setDefaultZoom(mDensity);
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Loads skip the HTTP cache. DOM storage, the app cache in the app's cache directory and
        // databases stay enabled for scripts in the page.
        this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        this.webSettings.setAllowFileAccess(true);
        this.webSettings.setAppCacheEnabled(true);
        this.webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webSettings.setDatabaseEnabled(true);
        this.webSettings.setSavePassword(true);
        this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webSettings.setUseWideViewPort(true);
        // The chrome client handles prompts, alerts, titles and focus. The plain WebViewClient
        // below only passes page start and finish on to the defaults.
        contentHtml.setWebChromeClient(new ContentHtmlActivity.ActivityWebViewClient());
        this.contentHtml.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @TargetApi(19)
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (Build.VERSION.SDK_INT >= 19) {
                    ;
                }

            }
        });
    }

    /**
     * Chrome client with two custom behaviours: it intercepts "js:" prompts and makes the view
     * focusable on focus requests. Alerts, confirms and titles fall through to the default
     * handling.
     */
    private class ActivityWebViewClient extends WebChromeClient {
        private ActivityWebViewClient() {
        }

        // Prompts of the form "js://webview?..." are consumed here instead of being shown
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Uri uri = Uri.parse(message);
            if ("js".equals(uri.getScheme())) {
                if ("webview".equals(uri.getAuthority())) {
                    HashMap param = new HashMap();
                    String uri1 = uri.getQueryParameter("goodsid");
                    Set collection = uri.getQueryParameterNames();
                    result.confirm();
                } else {
                    result.cancel();
                }

                return true;
            } else {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
            // After the default handling runs, the WebView is made focusable so it can take the
            // requested focus.
            view.setFocusable(true);
        }
    }
}
