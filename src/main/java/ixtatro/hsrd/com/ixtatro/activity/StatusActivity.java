/*
 * Shows the outcome of an invoice application review, chosen by the "type" string passed in the
 * launching intent. The value "1" shows the pending image and texts; any other value shows the
 * rejected image and texts with a resubmit label. The back area closes the screen in both states.
 * The main button also closes it when pending, and opens the invoice list otherwise.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

public class StatusActivity extends Activity implements View.OnClickListener {
    private RelativeLayout relativefh;
    private TextView title;
    private String type;
    private ImageView imagwtg,imagshz;
    private TextView textzt,textbz;
    private Button sure_btn;

        @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.statuslayout);
            // The intent must carry a "type" extra; trim lets a value such as " 1 " still select
            // the pending state.
            type = getIntent().getStringExtra("type").trim();
            instantiation();
        }

    private void instantiation() {
        relativefh = findViewById(R.id.relativefh);
        title = findViewById(R.id.title);
        title.setText("开票审核");
        imagwtg = findViewById(R.id.imagwtg);
        imagshz = findViewById(R.id.imagshz);
        textzt = findViewById(R.id.textzt);
        textbz = findViewById(R.id.textbz);
        sure_btn = findViewById(R.id.sure_btn);

        // Only the exact string "1" selects the pending layout; "2", "0" or an empty string all
        // fall through to the rejection branch.
        if (type.equals("1")) {
            imagshz.setVisibility(View.VISIBLE);
            imagwtg.setVisibility(View.GONE);
            textzt.setText("审核中");
            textbz.setText("平台将于1日内完成发票申请审核，即时请您注意登录APP在开票历史查看消息，谢谢！");
            sure_btn.setText("返回开票首页");
        }else {
            imagshz.setVisibility(View.GONE);
            imagwtg.setVisibility(View.VISIBLE);
            textzt.setText("很抱歉，审核未通过");
            textbz.setText("很抱歉，您的审核未通过，您可重新提交或者联系客服");
            sure_btn.setText("重新提交");
        }
            relativefh.setOnClickListener(this);
            sure_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativefh:
                finish();
                break;
            case  R.id.sure_btn:
                // Same test as in instantiation, so the button's action matches the label it was
                // given there.
                if (type.equals("1")){
                    finish();
                }else {
                    // This screen is not finished here, so it stays on the back stack below the
                    // invoice list.
                    startActivity(new Intent(StatusActivity.this, InvoicedList.class));
                }
                break;
        }
    }

}
