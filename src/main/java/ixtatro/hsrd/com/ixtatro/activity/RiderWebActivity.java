/*
 * Shows a web page in a ScrollWebView, taking the URL from the launching intent's "url" extra and
 * the title text from its "name" extra, and finishes when the close icon is tapped. initView sets
 * up the WebView, installs a chrome client that handles prompt() calls, exposes the inner JS
 * object to page script, and then loads the URL. Each time a page finishes loading, the activity
 * calls the page's postH5IosVersionId function with the string "11". Page script reaches activity
 * state through setIsAgreement, which updates isChoice and can dismiss the mPW popup.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Set;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.ScrollWebView;

public class RiderWebActivity extends BaseActivity {
    /**
     * Last value page script passed to setIsAgreement; false until the page calls it.
     */
    boolean isChoice = false;
    /**
     * Popup that a true agreement value closes; setIsAgreement accepts it being null or already
     * hidden.
     */
    PopupWindow mPW;
    @BindView(R.id.club_share)
    ScrollWebView clubShare;
    private WebSettings webSettings;

    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.cancel_tv)
    ImageView cancelTv;
    @BindView(R.id.title_des_tv)
    TextView titleDesTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemestatusBarColor = false;
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_riderweb);
        titleDesTv.setText(getIntent().getStringExtra("name"));
        ButterKnife.bind(this);
        slidingPaneLayout.setSlidingEnabled(false);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        webSettings = clubShare.getSettings();
        // 以下设置setDefaultZoom目的适配不同分辨率
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        // Zoom starts at MEDIUM, so any density not listed keeps it: 320 dpi matches no case and
        // stays MEDIUM, 240 dpi gets FAR, and 120 dpi gets CLOSE.
        WebSettings.ZoomDensity zoom_density = WebSettings.ZoomDensity.MEDIUM;
        switch (densityDpi) {
            case 240:
                zoom_density = WebSettings.ZoomDensity.FAR;
                break;
            case 160:
                zoom_density = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 120:
                zoom_density = WebSettings.ZoomDensity.CLOSE;
                break;
        }

        // A value of 100 starts the page at 100 percent scale instead of the WebView default.
        clubShare.setInitialScale(100);//屏幕
        webSettings.setDefaultZoom(zoom_density);
        // 设置js可执行
        webSettings.setJavaScriptEnabled(true);
        //触发js的window.open事件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage, app cache and the database stay available to page script even though
        // LOAD_NO_CACHE above bypasses the HTTP cache.
        webSettings.setDomStorageEnabled(true);
        // 设置缓存路径
        webSettings.setAppCachePath(getApplicationContext().getCacheDir()
                .getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 优先处理渲染优先级
        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        // ActivityWebViewClient receives the page's prompt, alert, confirm and focus requests.
        clubShare.setWebChromeClient(new ActivityWebViewClient());
        // Annotated public methods of JS become callable from page script as
        // window.android.<method>.
        clubShare.addJavascriptInterface(new JS(), "android");
        clubShare.setWebChromeClient(new ActivityWebViewClient());
        clubShare.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //调用JS方法.安卓版本大于4.4时
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Before KitKat there is no evaluateJavascript, so the function is called by
                    // loading a javascript: URL.
                    view.loadUrl("javascript:postH5IosVersionId(\"" + "11" + "\")");

                } else {
                    // From KitKat on, evaluateJavascript makes the call, and the empty callback
                    // discards whatever the function returns.
                    view.evaluateJavascript("javascript:postH5IosVersionId(\"" + "11" + "\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
            }
        });
        // The page is loaded last, after the clients and bridge are installed, so the first page
        // already sees them.
        clubShare.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return progressLayout;
    }

    @Override
    protected void initData() {
    }

    public void refreshData() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Methods exposed to page script. WebView calls them on its own background thread, which is
     * why most of the bodies are posted with runOnUiThread.
     */
    private class JS {
        @JavascriptInterface
        public void setIsAgreement(boolean isChoice) {
            // Stores the flag on the activity. Only true closes the popup; false leaves it as it
            // is.
            RiderWebActivity.this.isChoice = isChoice;
            if (isChoice) {
                if (mPW != null) {
                    if (mPW.isShowing()) {
                        mPW.dismiss();
                    }
                }
            }
        }

        @JavascriptInterface
        public void test() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void ding(String str1, String str2, String str3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void share(String str1, String str2, String str3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void choiceShop(String id, String title, String old_price, String img_url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        public void choiceShop(String lsh) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("LG", "lsh=" + lsh);
                }
            });
        }

        @JavascriptInterface
        public void goStore(String id_) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void comment(String share_id, String video, String img) {
        }
    }

    /**
     * Although named like a page client, this is a WebChromeClient that handles script dialogs,
     * title and focus.
     */
    private class ActivityWebViewClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            Uri uri = Uri.parse(message);
            if (uri.getScheme().equals("js")) {
                if (uri.getAuthority().equals("webview")) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("goodsid", uri.getQueryParameter("goodsid"));
                    Set<String> collection = uri.getQueryParameterNames();
                    result.confirm();
                } else {
                    result.cancel();
                }

                // Returning true tells WebView the prompt has been answered, so no dialog appears.
                return true;

            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
            view.setFocusable(true);
        }
    }

    @OnClick(R.id.cancel_tv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Share callbacks. Only errors do anything, and they log the message when a throwable is
     * given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
