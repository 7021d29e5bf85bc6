/*
 * Screen for typing a remark, which hands the text back to the activity that started it for a
 * result. The back row finishes without setting a result, and the button returns the text under
 * the extra "remarks" with result code 12.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

public class FillInRemarks extends Activity implements View.OnClickListener {
    private RelativeLayout relativefh;
    private TextView title;
    private Button delete_address_btn;
    private EditText edittext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fillinremarks);
        // Must run after setContentView, because findViewById searches the layout set just before.
        instantiation();
    }

    private void instantiation() {
        relativefh = (RelativeLayout) findViewById(R.id.relativefh);
        title = (TextView) findViewById(R.id.title);
        title.setText("填写备注");
        delete_address_btn = (Button) findViewById(R.id.delete_address_btn);
        edittext= (EditText)findViewById(R.id.edittext);

        relativefh.setOnClickListener(this);
        delete_address_btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativefh:
                // No setResult is called here, so the caller gets the default cancelled result.
                finish();
                break;
            case R.id.delete_address_btn:
                Intent intent = new Intent();
                // An empty box still returns an empty string, not a missing extra.
                intent.putExtra("remarks", edittext.getText().toString());
                // Callers must check for result code 12, not RESULT_OK, before reading "remarks".
                setResult(12, intent);
                finish();
                break;
        }
    }
}
