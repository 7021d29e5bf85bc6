/*
 * Shows a fixed prize-explanation web page in a WebView. Tapping the qc_back_rl area or the action
 * bar's left icon closes the screen.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.utils.StatusBarUtil;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class PrizeExplainActivity extends BaseActivity{

    @BindView(R.id.qc_back_rl)
    RelativeLayout qcBackRl;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.action_bar_com)
    ActionBarCommon actionBarCom;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setBaseRes is called before setContentView. ButterKnife.bind must come after
        // setContentView, because its lookups search the inflated layout.
        super.onCreate(savedInstanceState);
        StatusBarUtil.makeStatusBarTransparent(this);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.prize_explaiin_activity);
        ButterKnife.bind(this);
        // slidingPaneLayout comes from the base class; disabling sliding stops the pane from being
        // swiped on this screen.
        slidingPaneLayout.setSlidingEnabled(false);
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * Starts the screen with a plain intent carrying no extras; this class reads nothing from the
     * intent.
     */
    public static void startThisActivity(Context context){
        context.startActivity(new Intent(context,PrizeExplainActivity.class));

    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The left icon closes the activity, the same as the qc_back_rl click handled below.
        actionBarCom.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Loads a fixed remote page; the WebView's settings are not changed in this class.
        web.loadUrl("http://www.prize-info.example/article/show_2_35.html");
    }

    @OnClick(R.id.qc_back_rl)
    public void onViewClicked(View view) {
        // Only qc_back_rl is registered for this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.qc_back_rl:
                finish();
                break;
        }
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // Returns null, so this screen gives the base class no progress layout.
        return null;
    }
}
