/*
 * Holds a single switch. Its position is read from the SpUtil "shm" entry when the views are set
 * up and written back on every toggle. initData, getProgressLayout and onClick have nothing to do
 * on this screen.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.os.Bundle;
import android.view.View;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;
import ixtatro.hsrd.com.ixtatro.view.ToggleView;

/**
 * 发单设置: order-posting defaults. The switch is the receipt-code (实名) default stored under SpUtil
 * "shm" as "true"/"false", which the order screens read to send iscode.
 */
public class IssueSettings extends BaseActivity {

    private ToggleButton issueShmToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issue_settings);
        mTitleView.setTitleText("发单设置");
    }

    @Override
    protected void initView() {
        issueShmToggle = (ToggleButton) findViewById(R.id.issue_shm_toggle);
        // Any stored value other than exactly "true", including the empty default for a missing
        // entry, shows the switch off.
        issueShmToggle.setOpen(SpUtil.get("shm", "").equals("true"));
        issueShmToggle.setOnToggleListener(new ToggleView.OnToggleListener() {
            @Override
            public void onToggle(boolean isOpen) {
                // Saved as the text "true" or "false", the same form that is compared against when
                // the switch is set up.
                SpUtil.put("shm", isOpen + "");
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }
}
