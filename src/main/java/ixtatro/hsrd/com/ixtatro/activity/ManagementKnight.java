/*
 * Shows a rider list with two tabs, refetching it from the server whenever the tab changes or an
 * EventBusIsManagement event arrives. The type field holds "1" or "2". It is set by the tab
 * clicks, sent as qs_type and passed to the adapter. rightDatelist posts a JSON body through
 * Okhttp3Utils, and its callback sends the parsed list in what 1 to handler, which stores it in bean
 * and builds a fresh adapter on the thread that created it. EventBus registration in
 * onCreate is paired with unregister in onDestroy.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import ixtatro.hsrd.com.ixtatro.adapter.ManagementAdapter;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsManagement;
import ixtatro.hsrd.com.ixtatro.model.ManagementBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.SpacesItemDecoration;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

public class ManagementKnight extends Activity implements View.OnClickListener {
    private RecyclerView recyclerview;
    private TextView title;
    private LinearLayout linearjx;
    private LinearLayout linearhmd;
    private TextView textx1;
    private TextView textx2;
    private RelativeLayout relativefh;
    private ManagementAdapter adapter;
	/**
	 * Starts at "1", so the first load from onCreate asks for qs_type 1.
	 */
	private String type = "1";
    /**
     * Set by handler from the message it receives and read when it builds the adapter.
     */
    private List<ManagementBean> bean;
    private int requestSeq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.managementknight);
        // Registration comes before the first load, so a refresh event posted while that load is
        // running still triggers a reload.
        EventBus.getDefault().register(this);
        instantiation();
		rightDatelist();
    }

    private void instantiation() {
        relativefh = (RelativeLayout) findViewById(R.id.relativefh);
        title = (TextView) findViewById(R.id.title);
        linearjx = (LinearLayout) findViewById(R.id.linearjx);
        title.setText("管理骑士");

        linearhmd = (LinearLayout) findViewById(R.id.linearhmd);
        textx1 = (TextView) findViewById(R.id.textx1);
        textx2 = (TextView) findViewById(R.id.textx2);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new SpacesItemDecoration(0));
        relativefh.setOnClickListener(this);
        linearjx.setOnClickListener(this);
        linearhmd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativefh:
				finish();
                break;
            // type must be set before rightDatelist runs, because the request reads qs_type from
            // this field.
            case R.id.linearjx:
				type = "1";
				textx1.setVisibility(View.VISIBLE);
				textx2.setVisibility(View.INVISIBLE);
				rightDatelist();
                break;
            case R.id.linearhmd:
				// The indicator visibility only changes here, independent of whether the request
				// later succeeds.
				type = "2";
				textx1.setVisibility(View.INVISIBLE);
				textx2.setVisibility(View.VISIBLE);
				rightDatelist();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; what 2 from the error paths changes nothing, so the previous
            // list stays on screen.
            if (msg.what == 1 && msg.arg1 == requestSeq) {
				bean = (List<ManagementBean>) msg.obj;
				// A new adapter is built on every success instead of updating the old one, and it
				// receives type as it is when the message is handled.
				adapter = new ManagementAdapter (bean, ManagementKnight.this, type);
				recyclerview.setAdapter(adapter);
            }
        }
    };

    /**
     * PostThread delivers the event on the thread that posted it, and each event triggers a full
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void getmessage(EventBusIsManagement eventBusZhisan) {
        System.out.println("收到的消息：" + eventBusZhisan.getMessage());
		rightDatelist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestSeq++;
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

	//骑士列表
	private void rightDatelist(){
		final int seq = ++requestSeq;
		String url = NetConst.QSLB;
		System.out.println("====>>骑士列表url:"+url);
		JSONObject json = new JSONObject();
		try {
			// appid falls back to "" when nothing is stored under that key.
			json.put("appid", SpUtil.get("appid", ""));
			// The fixed "type" value "2" is separate from the tab-driven qs_type below.
			json.put("type", "2");
			//骑士类型 1精选骑士，2黑名单
			json.put("qs_type", type);
			// getUser is called twice, once for the token and once for the member id.
			json.put("api_token", UserInfoUtils.getInstance().getUser(ManagementKnight.this).getApi_token());
			json.put("member_id", UserInfoUtils.getInstance().getUser(ManagementKnight.this).getMember_id());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json_string = json.toString();
		System.out.println("骑士列表post传json:" + json_string);
		Okhttp3Utils.getInstance().doPostJson(url, json_string, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					// string() consumes the response body, so this is the only read of it.
					String error = response.body().string();
					System.out.println("===>>骑士列表成功："+error);
					JSONObject jsonObject = new JSONObject (error);
					if (!jsonObject.getString("code").equals("0")){
						Message message = new Message();
						message.what = 2;
						handler.sendMessage(message);
					}
					// Only a "code" of "0" parses data; any other code leads to what 2.
					if (jsonObject.getString("code").equals("0")) {
						// The "data" string is turned into a List<ManagementBean> using the
						// TypeToken's generic type.
						List<ManagementBean> list = (List<ManagementBean>) JsonCllUtil.parseJsonToListint(jsonObject.getString("data"),
								new TypeToken<List<ManagementBean>>() {
								}.getType());
						Message message = new Message();
						message.what = 1;
						message.obj = list;
						message.arg1 = seq;
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 2;
						handler.sendMessage(message);
					}
				} catch (Exception e) {}
			}
			@Override
			public void failed(Call call, IOException e) {
				// A network failure sends what 2, which the handler ignores.
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		});

	}
}
