/*
 * A plain Activity, not a BaseActivity, that lists nine generated strings under a fixed title. The
 * list is built in code, with no data passed in. The back row finishes the screen and the confirm
 * button opens AddRiseActivity. Both clicks go through this class's onClick.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixtatro.hsrd.com.ixtatro.R;

public class CommonHeadList extends Activity implements View.OnClickListener {
    private RelativeLayout relativefh;
    private TextView title;
    private Button sure_btn;
    private ListView listview;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commonheadlist);
        // Runs after setContentView, because findViewById can only find views once the layout is
        // set.
        instantiation();
    }

    private void instantiation() {
        relativefh = (RelativeLayout) findViewById(R.id.relativefh);
        title = (TextView) findViewById(R.id.title);
        title.setText("常用发票抬头");
        sure_btn = (Button) findViewById(R.id.sure_btn);
        listview = (ListView) findViewById(R.id.listview);
        // This local list shadows the title field, so from here on "title" means the list.
        List<Map<String, String>> title = new ArrayList<>();
        // The loop runs for i from 1 to 9, giving nine entries; each is the fixed prefix with i
        // appended.
        for (int i = 1;i<10;i++){
            Map<String, String> map = new HashMap<>();
            map.put("ItemTitle", "326546826"+i);
            title.add(map);
        }
        // SimpleAdapter puts each map's "ItemTitle" value into the textsh view of a
        // commonhead_item row.
        SimpleAdapter sim_adapter = new SimpleAdapter(this, title, R.layout.commonhead_item, new String[]{"ItemTitle"}, new int[]{R.id.textsh});
        listview.setAdapter(sim_adapter);
        relativefh.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativefh:
                finish();
                break;
            case R.id.sure_btn:
                // AddRiseActivity is started with "type" "1", as the invoice menu starts it, and
                // this screen stays on the back stack.
                Intent intent = new Intent(this,AddRiseActivity.class).putExtra("type","1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
