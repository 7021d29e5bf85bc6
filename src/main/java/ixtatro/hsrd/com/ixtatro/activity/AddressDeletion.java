/*
 * Shows a paged list of the member's saved addresses and lets the user tick rows one by one or all
 * at once. It then posts the ticked ids to a delete endpoint. onCreate builds the views, requests
 * the current page and registers for EventBus row events. Network callbacks parse replies off the
 * main thread and pass a message code to the handler, which replaces or updates the adapter and
 * ends the refresh or load-more animation. bean, listid and the select-all checkbox are shared:
 * row events and the select-all button both edit listid, and the delete button rebuilds it from
 * the rows' isChoosed flags before sending.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.AddressDeletionAdapter;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsCheck;
import ixtatro.hsrd.com.ixtatro.model.AddressDeletionBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.SpacesItemDecoration;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

public class AddressDeletion extends Activity implements View.OnClickListener{
	private TextView title;
	private RelativeLayout relativefh;
	private RecyclerView recyclerview;
	private SmartRefreshLayout fbrefresh;
	private CheckBox checkBox;
	private AddressDeletionAdapter adapter;
	private List<AddressDeletionBean> bean;
	/** The last page after the first, until the adapter has appended it to bean. */
	private List<AddressDeletionBean> page;
	private TextView textdelect;//删除
	private TextView textts;//已选~条

	/**
	 * Page sent with the list request. Refresh resets it to 1 and load-more adds 1; the handler
	 * treats a reply for page 1 as a new adapter and any other page as an update.
	 */
	private int pageNum = 1; //初始页码
	/**
	 * Select-all toggle: 1 means the next press ticks every row, 2 means it unticks them.
	 * doCheckAll changes it only inside its loops, so with an empty bean it keeps its value.
	 */
	private int cll = 1;//全选
	/**
	 * Ids of the ticked rows. Its size is compared with bean.size() to drive the select-all
	 * checkbox, and it is shown in the counter text.
	 */
	private List<String> listid = new ArrayList<>();
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addressdeletion);
		instantiation();
		rightDatelist();
		// onDestroy unregisters this same instance, so the bus stops delivering EventBusIsCheck
		// row events once the activity is gone.
		EventBus.getDefault().register(AddressDeletion.this);



	}
	@SuppressLint("HandlerLeak")
	Handler handler = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					adapter = new AddressDeletionAdapter(bean,AddressDeletion.this);
					recyclerview.setAdapter(adapter);
					listid.clear();
					cll = 1;
					textts.setText("已选0条");
					checkBox.setChecked(false);
					fbrefresh.finishRefresh();
					break;
				case 3:
					// Reuses the adapter created by an earlier case 1; without one the page is
					// dropped and the next load-more requests the same page again.
					if (adapter != null) {
						adapter.setData(page);
					} else if (pageNum == msg.arg1) {
						pageNum = msg.arg1 - 1;
					}
					fbrefresh.finishLoadMore();
					break;
				case 2:
				case 401:
					// arg1 holds the page of a failed list request (0 for a delete); a failed
					// load-more steps pageNum back so the same page is requested again.
					if (msg.arg1 > 1 && pageNum == msg.arg1) {
						pageNum = msg.arg1 - 1;
					}
					fbrefresh.finishRefresh();
					fbrefresh.finishLoadMore();
					Toast.makeText(AddressDeletion.this,"请求失败",Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(AddressDeletion.this,"删除成功",Toast.LENGTH_SHORT).show();
					textts.setText("已选0条");
					checkBox.setChecked(false);//取消全选
					// Reloads from page 1 after the counter and checkbox have been reset.
					pageNum = 1;
					rightDatelist();
					break;
			}
		}
	};

	private void instantiation() {
		relativefh = (RelativeLayout) findViewById(R.id.relativefh);
		title = (TextView) findViewById(R.id.title);
		title.setText("地址删除");
		fbrefresh = (SmartRefreshLayout) findViewById(R.id.fbrefresh);
		fbrefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				pageNum = 1;
				rightDatelist();
			}
		});
		fbrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				pageNum = pageNum + 1;
				rightDatelist();
			}
		});
		checkBox = (CheckBox) findViewById(R.id.check_box);
		recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
		textdelect = (TextView) findViewById(R.id.textdelect);
		textts = (TextView) findViewById(R.id.textts);
		recyclerview.setLayoutManager(new LinearLayoutManager(AddressDeletion.this,LinearLayoutManager.VERTICAL,false));
		recyclerview.addItemDecoration(new SpacesItemDecoration(0));
		relativefh.setOnClickListener(this);
		checkBox.setOnClickListener(this);
		textdelect.setOnClickListener(this);
	}

	//每一条的消息
	@Subscribe(threadMode = ThreadMode.PostThread)
	public void getmessage(EventBusIsCheck event) {
		//如果匹配成功就每次都实现循环是否为被选中——全被选中则设为true
		System.out.println("收到的消息："+event.getMessage());
		// event.getMessage() is the row index into bean. For example, with 3 rows, ticking rows 0,
		// 1 and 2 makes listid size 3, which equals bean.size(), so the checkbox is checked.
		// Unticking row 1 drops the size to 2 and the checkbox is cleared.
		if(bean.get(event.getMessage()).isChoosed){
			listid.add(bean.get(event.getMessage()).id);
		}else{
			if(!bean.get(event.getMessage()).id.equals("")){
				listid.remove(bean.get(event.getMessage()).id);
			}
		}
		if (listid.size() == bean.size()) {
			System.out.println("收到的消息已全选");
			checkBox.setChecked(true);
		} else {
			System.out.println("收到的消息未全选");
			checkBox.setChecked(false);
		}
		textts.setText("已选"+listid.size()+"条");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(AddressDeletion.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.relativefh:
				finish();
				break;
			case R.id.check_box:
				doCheckAll();
				break;
			case R.id.textdelect:
				// Rebuilds listid from the isChoosed flags rather than using the event-maintained
				// list, so the request matches the flags currently set on the rows.
				listid.clear();
				for (int i = 0; bean != null && i < bean.size(); i++) {
					if (bean.get(i).isChoosed){
						listid.add(bean.get(i).id);
					}

				}
				// With nothing ticked, no request is sent and a toast asks the user to pick an
				// address.
				if(listid.size()>0){
					rightDatelistdelect(listid);
				}else{
					Toast.makeText(AddressDeletion.this,"请选择要删除的地址",Toast.LENGTH_SHORT).show();
				}

				break;

		}
	}

	private void doCheckAll() {
		// listid is emptied first. Then every row is either ticked with its id added, or unticked.
		// The adapter is told to redraw all rows, and isCheckAll updates the checkbox and the
		// counter.
		listid.clear();
		if (adapter == null) {
			checkBox.setChecked(false);
			return;
		}
		if (cll == 1) {
			for (int i = 0; i < bean.size(); i++) {
				bean.get(i).setChoosed(true);
				listid.add(bean.get(i).id);
				cll = 2;
			}
		} else {
			for (int i = 0; i < bean.size(); i++) {
				bean.get(i).setChoosed(false);
				listid.remove(bean.get(i).id);
				cll = 1;
			}
		}
		adapter.notifyDataSetChanged();
		isCheckAll();
	}

	/**
	 * 判断是否完全选中
	 */
	private void isCheckAll() {
		// Sets the checkbox from the rows' isChoosed flags as it walks bean, then shows the size
		// of listid in the counter text.
		for (int i = 0; i < bean.size(); i++) {
			if (! bean.get(i).isChoosed) {
				System.out.println("收到的消息未全选");
				checkBox.setChecked(false);
			} else {
				System.out.println("收到的消息已全选");
				checkBox.setChecked(true);
			}
		}
		textts.setText("已选"+listid.size()+"条");
	}

	/**
	 * 地址列表
	 */
	private void rightDatelist() {
		// The body carries the stored user's token and member id, appid from SpUtil, type "2", the
		// current page and a page size of "10".
		final String url = NetConst.GET_ADDRESSLIST_URL;
		final int requestPage = pageNum;
		System.out.println("====>>地址列表url:" + url);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
			jsonObject.put("appid", SpUtil.get("appid",""));
			jsonObject.put("type","2");
			jsonObject.put("page",pageNum);
			jsonObject.put("size","10");
			jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String thMessage = jsonObject.toString();
		System.out.println("地址列表post传json:" + thMessage);
		//4.发送消息
		Okhttp3Utils.getInstance().doPostJson(url, thMessage, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					final String json = response.body().string();
					System.out.println("===>>地址列表成功：" + json);
					final JSONObject thisData = new JSONObject(json);
					if (!thisData.getString("code").equals("0")) {
						Message message = new Message();
						message.what = 2;
						message.arg1 = requestPage;
						handler.sendMessage(message);
						return;
					}
					// Code "0" marks success. Page 1 is parsed into a new bean list that replaces the
					// old one; a later page is kept in page, which the adapter appends to bean (its
					// list). The page number picks handler code 1 or 3.
					if (thisData.getString("code").equals("0")) {
						List<AddressDeletionBean> parsed = (List<AddressDeletionBean>) JsonCllUtil.parseJsonToListint(thisData.getString("data"), new TypeToken<List<AddressDeletionBean>>() {
                        }.getType());
						if (requestPage == 1) bean = parsed; else page = parsed;
						Message message = new Message();
						message.arg1 = requestPage;
						if(requestPage == 1){
							message.what = 1;
						}else{
							message.what = 3;
						}
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 2;
						message.arg1 = requestPage;
						handler.sendMessage(message);
					}

				} catch (Exception igonre) {
					Message message = new Message();
					message.what = 2;
					message.arg1 = requestPage;
					handler.sendMessage(message);
				}
			}

			@Override
			public void failed(Call call, IOException e) {

				// A transport failure sends code 2 with the requested page.
				Message message = new Message();
				message.what = 2;
				message.arg1 = requestPage;
				handler.sendMessage(message);
			}
		});
	}
	/**
	 * 地址删除
	 */
	private void rightDatelistdelect(List<String> thlist) {
		final String url = NetConst.DELETE_ADDRESSLIST_URL;
		System.out.println("====>>地址删除url:" + url);
		// Turns the ids into one comma-separated string. For example, ids "5" and "9" give the set
		// string "[5, 9]", and trimming the last and then the first character leaves "5, 9". The
		// set drops duplicate ids and its iteration order is not fixed.
		HashSet h = new HashSet(thlist);
		String s1 = h.toString();
		String s2 = s1.substring(0,s1.length()-1);
		String s3 = s2.substring(1,s2.length());
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", s3);
			jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
			jsonObject.put("appid", SpUtil.get("appid",""));
			jsonObject.put("type","2");
			jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String thMessage = jsonObject.toString();
		System.out.println("地址删除post传json:" + thMessage);
		//4.发送消息
		Okhttp3Utils.getInstance().doPostJson(url, thMessage, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					final String json = response.body().string();
					System.out.println("===>>地址删除成功：" + json);
					final JSONObject thisData = new JSONObject(json);

					// Only code "0" reaches handler case 4, which shows the toast, resets the
					// selection display and reloads the list.
					if (thisData.getString("code").equals("0")) {
						Message message = new Message();
						message.what = 4;
						handler.sendMessage(message);
					}else if("401".equals(thisData.getString("code"))){
						Message message = new Message();
						message.what = 401;
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 2;
						handler.sendMessage(message);
					}

				} catch (Exception igonre) {

				}
			}

			@Override
			public void failed(Call call, IOException e) {

				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		});
	}

}
