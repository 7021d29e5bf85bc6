/*
 * Shows a "more services" screen with a back row that finishes the activity and a single row that
 * opens MyInvoiceHomePage.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.ArrowRowView;

public class MoreServices extends Activity {
    private ArrowRowView updata_passworld;
    private RelativeLayout relativefh;
    private TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreservices);
        // All views are looked up right after setContentView. A missing id would leave the field
        // null and make the listener setup below throw.
        updata_passworld= (ArrowRowView) this.findViewById(R.id.updata_passworld);
        relativefh = (RelativeLayout) findViewById(R.id.relativefh);//返回按钮
        title = (TextView) findViewById(R.id.title);//标题

        title.setText("更多服务");
        relativefh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Despite its name, the updata_passworld row opens the invoice home page, not a password
        // screen.
        updata_passworld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreServices.this, MyInvoiceHomePage.class));
            }
        });
    }
}
