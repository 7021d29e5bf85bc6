/*
 * Shows a notice that a touch outside cannot dismiss. With an order id, the view button hands that
 * id to RideRouteActivity and closes the notice. Without one, only the close button is left.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * Dialog-styled screen opened by an order notice (RongIM "TZ" message). Extra "order_id": the
 * order concerned. "查看订单" opens the order's route screen, "知道了" closes the notice.
 */
public class AlertDialogActivity extends AppCompatActivity implements View.OnClickListener {
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_dialog);
        // Only the two buttons close the notice. Back still closes it, because only outside
        // touches are disabled here.
        setFinishOnTouchOutside(false);
        orderId = getIntent().getStringExtra("order_id");
        TextView viewTv = (TextView) findViewById(R.id.alert_view_tv);
        findViewById(R.id.alert_close_tv).setOnClickListener(this);
        viewTv.setOnClickListener(this);
        // A null or empty id hides the view button, so RideRouteActivity is never opened without
        // an order id.
        if (TextUtils.isEmpty(orderId)) {
            viewTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_view_tv://查看订单
                Intent intent = new Intent(this, RideRouteActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
                // Closes the notice after starting the route screen, so going back from the route
                // does not show the notice again.
                finish();
                break;
            case R.id.alert_close_tv://知道了
                finish();
                break;
        }
    }
}
