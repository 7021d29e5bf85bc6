/*
 * When textdemo is tapped, posts a JSON body to NetConst.CSJK through Okhttp3Utils, carrying the
 * stored api_token, appid and type "2". In the network callback, a code of "0" parses the "data"
 * object into a demoBean and sends message 1. The handler then writes the bean's name and money
 * into textxs on the main thread. Any other code, a network failure or a parse error sends
 * message 2, which handleMessage shows as a failure toast. setListViewHeightBasedOnChildren
 * sizes a ListView tall enough to show every row at once.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.demoBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

public class demoActivity extends Activity implements View.OnClickListener {

    private TextView textdemo, textxs;
    /**
     * Written on the callback thread before message 1 is sent, and read only by handleMessage
     * after that message arrives.
     */
    private demoBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_layout);

        instantiation();
    }


    private void instantiation() {
        textdemo = (TextView) findViewById(R.id.textdemo);
        textxs = (TextView) findViewById(R.id.textxs);

        // Only textdemo takes clicks; textxs is used only for output.
        textdemo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textdemo:
                rightDatelist();
                break;
        }
    }

    private void rightDatelist() {  //请求列表

        String URL = NetConst.CSJK;
        System.out.println("====>>测试url:" + URL);

        JSONObject object = new JSONObject();
        try {
            object.put("api_token", UserInfoUtils.getInstance().getUser(demoActivity.this).getApi_token());
            object.put("appid", SpUtil.get("appid", ""));
            object.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();

        Okhttp3Utils.getInstance().doPostJson(URL, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    System.out.println("===>>测试成功：" + string);
                    JSONObject obj1 = new JSONObject(string);
                    // getString throws if "code" is missing, which lands in the catch that sends
                    // what=2. For a code other than "0" the else branch below sends what=2.
                    if (obj1.getString("code").equals("0")) {
                        // 校验 data 是否为 JSON 对象
                        new JSONObject(obj1.getString("data"));
                        bean = JsonCllUtil.parseJsonToBean(obj1.getString("data"), demoBean.class);
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException error) {
                // A network failure maps to the same what=2 as a server error code.
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Listview 在ScrollView中无法滚动 解决
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {

        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {

            return;

        }

        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

            // A null convertView makes the adapter build a fresh row for every position, so each
            // one can be measured on its own.
            View listItem = listAdapter.getView(i, null, listView);

            // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so each row reports its
            // natural height rather than one limited by the list's size.
            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Adds one divider between each pair of rows: three rows of 100 px with 2 px dividers give
        // 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        // listView.getDividerHeight()获取子项间分隔符占用的高度

        // params.height最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);

    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what=1 changes the text; what=2 shows a failure toast and leaves textxs as it was.
            if (msg.what == 1) {
                textxs.setText(bean.name + "  金币：" + bean.money);
            } else if (msg.what == 2) {
                Toast.makeText(demoActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }


        }

    };
}
