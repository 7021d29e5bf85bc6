/*
 * Shows a fixed web page in a WebView, with a back icon that closes the screen. onCreate sets up
 * the layout and turns off the sliding-pane gesture. initView wires the back icon and initData
 * loads the page; BaseActivity decides when these run.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class ChongZhiRuleActivity extends BaseActivity {


    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.fh)
    ImageView fh;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.chongzhi_rule_activity);
        // Fields are bound here and again in initView, so each call reassigns web and fh from the
        // current layout.
        ButterKnife.bind(this);

        // slidingPaneLayout is inherited from BaseActivity; turning sliding off leaves the fh icon
        // as the way to close this screen.
        slidingPaneLayout.setSlidingEnabled(false);
    }

    /**
     * Only a Context is needed because the page needs no extras.
     */
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ChongZhiRuleActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);

        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        // No WebView settings are changed before loading, so the page is shown with the WebView
        // defaults.
        web.loadUrl("http://app.shop.example/article/show_2_30.html");
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // Returning null gives this screen no ProgressLayout.
        return null;
    }
}
