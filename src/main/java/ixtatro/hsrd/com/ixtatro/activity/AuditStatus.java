package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * Shows where the store's audit stands after login or after submitting the store data.
 * Extras: "type" = "1" the data is being reviewed, "2" the data was rejected; "remarks" = the
 * text from the platform (review note or reason of rejection). A rejected store can submit its
 * data again (EditInfoActivity in register mode); both states can go back to the login screen.
 */
public class AuditStatus extends BaseActivity {
    private TextView audit_title_tv;
    private TextView audit_remarks_tv;
    private TextView audit_resubmit_tv;
    private TextView audit_back_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_status);
        mTitleView.setTitleText("审核状态");
        mTitleView.setLeftButton(R.mipmap.back_bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        audit_title_tv = (TextView) findViewById(R.id.audit_title_tv);
        audit_remarks_tv = (TextView) findViewById(R.id.audit_remarks_tv);
        audit_resubmit_tv = (TextView) findViewById(R.id.audit_resubmit_tv);
        audit_back_tv = (TextView) findViewById(R.id.audit_back_tv);
        audit_resubmit_tv.setOnClickListener(this);
        audit_back_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        String remarks = getIntent().getStringExtra("remarks");
        if ("2".equals(type)) {
            audit_title_tv.setText("审核未通过");
            audit_resubmit_tv.setVisibility(View.VISIBLE);
        } else {
            audit_title_tv.setText("资料审核中");
            audit_resubmit_tv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(remarks)) {
            audit_remarks_tv.setVisibility(View.GONE);
        } else {
            audit_remarks_tv.setVisibility(View.VISIBLE);
            audit_remarks_tv.setText(remarks);
        }
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audit_resubmit_tv://重新提交资料
                startActivity(new Intent(this, EditInfoActivity.class)
                        .putExtra("type", "register")
                        .putExtra("isFirstRun", true));
                finish();
                break;
            case R.id.audit_back_tv://返回登录
                LoginActivity.startThisActivity(this);
                finish();
                break;
        }
    }
}
