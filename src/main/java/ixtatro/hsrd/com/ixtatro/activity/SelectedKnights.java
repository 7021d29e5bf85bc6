/*
 * Shows a list of riders for the user to pick from and returns the chosen one to the caller.
 * onCreate registers with EventBus, binds the views, then posts the list request. The response is
 * parsed in the network callback into the shared bean field, and a message to handler builds the
 * adapter on the main thread. Picking a rider arrives as an EventBusIsQS event, which sets result
 * code 13 with the rider's id and name and closes the screen.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.SelectedKnuightsAdapter;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsQS;
import ixtatro.hsrd.com.ixtatro.model.ManagementBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.SpacesItemDecoration;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

/**
 * 描述：指定骑手的界面
 */

public class SelectedKnights extends Activity implements View.OnClickListener{
    private RelativeLayout relativefh;
    private TextView title;
    /**骑手列表的适配器*/
    private SelectedKnuightsAdapter adapter;
    /**列表控件*/
    private RecyclerView recyclerview;
    /**
     * Rider list parsed from the response data. The network callback writes it before sending
     * message 1, and handler reads it when building the adapter.
     */
    private List<ManagementBean> bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectedknights);
        // Registration must come before any selection so that getmessage receives the event.
        // onDestroy undoes it so the finished activity no longer gets events.
        EventBus.getDefault().register(this);
        instantiation();
        rightDatelist();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
    /**
     * 描述：选中骑手后带回骑手信息并关闭界面
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void getmessage(EventBusIsQS bean){
        Intent intent=new Intent();
        intent.putExtra("rider_id",bean.getRider_id());
        intent.putExtra("name",bean.getName());
        setResult(13,intent);
        finish();
    }

    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                adapter=new SelectedKnuightsAdapter(bean,SelectedKnights.this);
                recyclerview.setAdapter(adapter);
            }else if (msg.what==2){
                Toast.makeText(SelectedKnights.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * 描述：实例化的方法
     */
    private void instantiation() {
        relativefh = (RelativeLayout) findViewById(R.id.relativefh);
        title = (TextView) findViewById(R.id.title);
        title.setText("指定骑手");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Vertical, non-reversed list; the item decoration is given a spacing of 0.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recyclerview.addItemDecoration(new SpacesItemDecoration(0));

        relativefh.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.relativefh://返回键的触发
                SelectedKnights.this.finish();//finish掉这个界面；
                break;
        }
    }


    /**
     * 描述：加载指定的骑手列表的方法
     */
    private void rightDatelist() {
        String  url= NetConst.QSLB;
        System.out.println("====>>骑士列表url:"+url);
        // Request body: appid from SpUtil (empty string when absent), fixed type 2 and qs_type 1,
        // plus the current user's api_token and member_id.
        JSONObject json=new JSONObject();
        try {
            json.put("appid",SpUtil.get("appid",""));
            json.put("type","2");
            json.put("qs_type","1");
            json.put("api_token",UserInfoUtils.getInstance().getUser(SelectedKnights.this).getApi_token());
            json.put("member_id",UserInfoUtils.getInstance().getUser(SelectedKnights.this).getMember_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String  post_json= json.toString();
        Okhttp3Utils.getInstance().doPostJson( url,  post_json,  new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call,  Response response)
                    throws IOException {
                try {
                    String  json=response.body().string();
                    System.out.println("===>>骑士列表成功："+json);
                    JSONObject jsonstr=new JSONObject(json);
                    // Any code other than "0" leads to a what 2 message; the list is parsed and
                    // shown only when code is "0".
                    if (jsonstr.getString("code").equals("0")){
                        // The data field is parsed into a list of ManagementBean through a
                        // TypeToken so the generic element type survives erasure. bean is assigned
                        // before the message is sent so handler sees the new list.
                        bean= (List<ManagementBean>) JsonCllUtil.parseJsonToListint(jsonstr.getString("data"),new TypeToken<List<ManagementBean>>() {}.getType());
                        Message mess=new Message();
                        mess.what=1;
                        handler.sendMessage(mess);
                    }else {
                        Message  mess=new Message();
                        mess.what=2;
                        handler.sendMessage(mess);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message mess=new Message();
                    mess.what=2;
                    handler.sendMessage(mess);
                }
            }
            @Override
            public void failed(Call call, IOException e) {
                // A network failure sends what 2, the same as a non-zero code.
                Message mess=new Message();
                mess.what=2;
                handler.sendMessage(mess);
            }
        });
    }
}
