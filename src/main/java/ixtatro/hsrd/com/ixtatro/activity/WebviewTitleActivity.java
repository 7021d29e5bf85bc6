/*
 * Loads the url extra into a WebView that keeps navigation inside itself. The title bar shows the
 * name extra and gets a back button that closes the screen. Subclasses can swap the layout through
 * getLayoutRes if it still contains R.id.webview. The hardware back key first walks back through
 * the page history and closes the screen only when there is none, and the WebView is destroyed
 * with the activity.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * Shows a web page (agreement, privacy policy ...) under the title bar.
 * Extras: "url" the page, "name" the title.
 */
public class WebviewTitleActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutRes lets a subclass supply its own layout, which must still contain
        // R.id.webview for initView to find.
        setContentView(getLayoutRes());
        mTitleView.setTitleText(getIntent().getStringExtra("name"));
        mTitleView.setLeftButton(R.mipmap.back_bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected int getLayoutRes() {
        return R.layout.activity_webview_title;
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are enabled for pages that use them. The two settings after them
        // make a page with a wide viewport start zoomed out to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // With no url extra the view stays blank instead of calling loadUrl with null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers a key press before the WebView was found. With no page history
        // left, back falls through to the activity and closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the view must not be used after this.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
