/*
 * Shows the invoice menu. One click handler serves the back row and three ArrowRowView rows. By
 * view id, it either finishes or starts the add-title, invoiceable-list or billing-history screen.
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

public class MyInvoiceHomePage extends Activity implements View.OnClickListener {


    private RelativeLayout relativefh;
    private TextView title;
    private ArrowRowView textkfp,textkpls,textcytt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinvoicehomepage);
        // Binding and listener setup happen in instantiation, after the layout is set, so every
        // findViewById resolves against myinvoicehomepage.
        instantiation();
    }

    private void instantiation() {
        relativefh = (RelativeLayout) findViewById(R.id.relativefh);//返回按钮
        title = (TextView) findViewById(R.id.title);//标题
        // Uses the same title text as MoreServices.
        title.setText("更多服务");
        textkfp = (ArrowRowView) findViewById(R.id.textkfp);
        textkpls = (ArrowRowView) findViewById(R.id.textkpls);
        textcytt = (ArrowRowView) findViewById(R.id.textcytt);

        relativefh.setOnClickListener(this);
        textkfp.setOnClickListener(this);
        textkpls.setOnClickListener(this);
        textcytt.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Every view registered in instantiation shares this handler, so a new row needs both a
        // setOnClickListener call and a case here.
        switch (v.getId()) {
            case R.id.relativefh:
                finish();
                break;

            case R.id.textcytt:
                // AddRiseActivity is started with the extra "type" set to "1".
                startActivity(new Intent(this, AddRiseActivity.class).putExtra("type","1"));
                break;
            case R.id.textkfp:
                startActivity(new Intent(this, InvoicedList.class));
                break;
            case R.id.textkpls:
                startActivity(new Intent(this, BillingHistory.class));
                break;
        }
    }
}
