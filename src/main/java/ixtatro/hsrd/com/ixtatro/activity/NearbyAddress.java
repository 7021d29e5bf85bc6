/*
 * Screen for picking an address, fed either by the device location or by a keyword search. A
 * continuous location client stores longitude and latitude in jd/wd and, while the search box is
 * empty, posts a nearby-address request. Typing posts a search request for the current text
 * instead. Each request takes a new value of requestSeq, and the Handler ignores any reply whose
 * number is no longer the latest. When an EventBusIsXD event is posted, getmessage returns its
 * end_* fields as result code 11 and closes the screen; onCreate's registration and location start
 * are undone in onDestroy.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import ixtatro.hsrd.com.ixtatro.adapter.AddressSearchAdapter;
import ixtatro.hsrd.com.ixtatro.adapter.NearbyAddressAdapter;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsXD;
import ixtatro.hsrd.com.ixtatro.model.AddressPoiBean;
import ixtatro.hsrd.com.ixtatro.model.NearbyAddressBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpacesItemDecoration;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

public class NearbyAddress extends Activity implements View.OnClickListener {
	private ClearEditText search_input;
	private TextView cancel_tv;//取消
	private RecyclerView recyclerview;
	
	/**
	 * The last nearby list received. Keeping it means a reply with no data (error code, failure)
	 * still shows this list instead of blanking the screen.
	 */
	private List<NearbyAddressBean> bean;//附近地址列表
	private NearbyAddressAdapter adapter;
	
	/**
	 * The last search list received, kept for the same reason as bean so an empty reply reuses it.
	 */
	private List<AddressPoiBean> beans;//搜索地址列表
	private AddressSearchAdapter adaptere;
	/**
	 * Each request stores ++requestSeq in arg1. For example, a nearby request gets 3, typing then
	 * sends a search with 4, and the late nearby reply carrying 3 is dropped in handleMessage.
	 */
	private int requestSeq;//最新一次列表请求的序号
	
	/**
	 * Null until the first location callback; if the box is cleared before then, rightDatelist
	 * sends "null,null" as the location.
	 */
	public String jd;//经度
	public String wd;//纬度
	public AMapLocationClientOption mLocationOption = null;
	public AMapLocationClient mLocationClient = null;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearbyaddress);
		// Registered before any selection can be made, so getmessage can receive the event;
		// onDestroy unregisters it.
		EventBus.getDefault().register(this);
		// Must run before the location client starts, because the location listener reads
		// search_input.
		instantiation();
		// Keeps locating every 10 minutes with caching off; each fix reloads the nearby list while
		// the search box is empty.
		mLocationClient = new AMapLocationClient(getApplicationContext());
		mLocationClient.setLocationListener(mLocationListener);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setLocationCacheEnable(false);//禁止启用缓存定位
		mLocationOption.setOnceLocation(false);//持续定位
		// 10 * 60 * 1000 = 600000 ms between fixes.
		mLocationOption.setInterval(10 * 60 * 1000);//定位间隔时间为10分钟
		mLocationOption.setNeedAddress(true);
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();
		
	}
	
	/**
	 * Looks up the views and adds a text watcher that runs after every edit. An empty box reloads
	 * the nearby list; any other text searches with the whole current text, so each keystroke
	 * sends a request and replaces the previous one.
	 */
	private void instantiation() {//实例化
		search_input = (ClearEditText) findViewById(R.id.search_input);
		search_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (search_input.getText().length() == 0) {
					rightDatelist();
				}else{
					rightDatelistss(search_input.getText().toString());
				}
			}
		});
		cancel_tv = (TextView) findViewById(R.id.cancel_tv);
		recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
		// Vertical list; the same RecyclerView shows the nearby adapter or the search adapter,
		// whichever reply was applied last.
		recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerview.addItemDecoration(new SpacesItemDecoration(0));
		cancel_tv.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Location is stopped before the client is destroyed, so no further callbacks reach the
		// finished activity.
		mLocationClient.stopLocation();
		mLocationClient.onDestroy();
	}
	
	/**
	 * PostThread runs this on the thread that posted the event. It copies the five end_* fields
	 * into the result.
	 */
	@Subscribe(threadMode = ThreadMode.PostThread)
	public void getmessage(EventBusIsXD msg) {
		Intent intent = new Intent();
		intent.putExtra("end_adcode", msg.getEnd_adcode());
		intent.putExtra("end_jd", msg.getEnd_jd());
		intent.putExtra("end_wd", msg.getEnd_wd());
		intent.putExtra("end_address", msg.getEnd_address());
		intent.putExtra("end_address_all", msg.getEnd_address_all());
		// The caller sees resultCode 11 with these extras in onActivityResult.
		setResult(11, intent);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel_tv:
				finish();
				break;
		}
	}
	
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			if (null != amapLocation) {
				if (amapLocation.getErrorCode() == 0) {
					// Appending "" turns the double into text, e.g. 106.644559 becomes
					// "106.644559".
					jd = amapLocation.getLongitude() + "";//经度
					wd = amapLocation.getLatitude() + "";//纬度
					System.out.println("\u5b9a\u4f4d\u53c2\u6570\u6253\u5370:" + jd + "    " + wd);
				} else {
					// On a non-zero error code these fixed coordinates are used, so the nearby
					// request still has a location to send.
					jd = "106.644559";
					wd = "26.61852";
				}
				// On every non-null callback, success or error, the nearby list is refreshed while
				// the search box is empty.
				if (search_input.getText().length() == 0) {
					rightDatelist();
				}
			}
		}
	};
	
	/**
	 * Posts {"search": text}; every outcome, including a non-zero code or a network failure, sends
	 * message 2, which shows whatever beans holds, possibly from an earlier search; while beans is
	 * still null it changes nothing.
	 */
	private void rightDatelistss(String sousu) {
		// The number is captured before the call so the reply can be matched against requestSeq
		// when it arrives.
		final int seq = ++requestSeq;
		String url = NetConst.DZEJSS;
		System.out.println("====>>" + "\u641c\u7d20\u5730\u5740\u5217\u8868url:" + url);
		JSONObject info = new JSONObject();
		try {
			info.put("search", sousu);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = info.toString();
		System.out.println("\u641c\u7d20\u5730\u5740post\u4f20json:" + json);
		Okhttp3Utils.getInstance().doPostJson(url, json, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					String json = response.body().string();
					System.out.println("===>>\u641c\u7d20\u5730\u5740\u5217\u8868\u6210\u529f\uff1a" + json);
					JSONObject jsonObject = new JSONObject(json);
					if (!jsonObject.getString("code").equals("0")) {
						Message message = new Message();
						message.what = 2;
						message.arg1 = seq;
						handler.sendMessage(message);
					}
					if (jsonObject.getString("code").equals("0")) {
						Message message = new Message();
						message.what = 2;
						message.arg1 = seq;
						// The data field is parsed into AddressPoiBean objects; a parse error goes
						// to the catch below.
						message.obj = JsonCllUtil.parseJsonToListint(jsonObject.getString("data"),
								new TypeToken<List<AddressPoiBean>>(){}.getType());
						handler.sendMessage(message);
					}else{
						Message message = new Message();
						message.what = 2;
						message.arg1 = seq;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
				
				}
			}
			@Override
			public void failed(Call call, IOException e) {
				Message message = new Message();
				message.what = 2;
				message.arg1 = seq;
				handler.sendMessage(message);
			}
		});
	}
	
	/**
	 * Posts {"location": "lng,lat"}, e.g. "106.644559,26.61852"; only a "0" code loads a new nearby
	 * list, and everything else keeps the last nearby list (message 1 either way).
	 */
	private void rightDatelist() {
		// Takes a new number so any search reply still in flight is ignored once this request has
		// been sent.
		final int seq = ++requestSeq;
		String url = NetConst.FJDZ;
		System.out.println("====>>" + "\u9644\u8fd1\u5730\u5740\u5217\u8868url:" + url);
		JSONObject info = new JSONObject();
		try {
			info.put("location", jd + "," + wd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = info.toString();
		System.out.println("\u9644\u8fd1\u5730\u5740\u5217\u8868post\u4f20json:" + json);
		Okhttp3Utils.getInstance().doPostJson(url, json, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					String json = response.body().string();
					System.out.println("===>>\u9644\u8fd1\u5730\u5740\u5217\u8868\u6210\u529f\uff1a" + json);
					JSONObject jsonObject = new JSONObject(json);
					if (!jsonObject.getString("code").equals("0")) {
						Message message = new Message();
						message.what = 1;
						message.arg1 = seq;
						handler.sendMessage(message);
					}
					if (jsonObject.getString("code").equals("0")) {
						Message message = new Message();
						message.what = 1;
						message.arg1 = seq;
						message.obj = JsonCllUtil.parseJsonToListint(jsonObject.getString("data"),
								new TypeToken<List<NearbyAddressBean>>(){}.getType());
						handler.sendMessage(message);
					}else{
						Message message = new Message();
						message.what = 1;
						message.arg1 = seq;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					// A body that is not JSON, or one missing code or data, lands here and still
					// posts message 1, so the last nearby list is shown again.
					Message message = new Message();
					message.what = 1;
					message.arg1 = seq;
					handler.sendMessage(message);
				
				}
			}
			@Override
			public void failed(Call call, IOException e) {
				Message message = new Message();
				message.what = 1;
				message.arg1 = seq;
				handler.sendMessage(message);
			}
		});
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Compared with the current counter, so only the newest request, nearby or search, may
			// change the list.
			if (msg.arg1 != requestSeq) {
				return;//已被更新的请求取代
			}
			switch (msg.what) {
				case 1:
					// A message without obj keeps the previous list; if there was never one,
					// nothing is changed.
					if (msg.obj != null) {
						bean = (List<NearbyAddressBean>) msg.obj;
					}
					if (bean == null) {
						break;
					}
					// A new adapter is built each time and replaces whichever adapter the list was
					// showing.
					adapter = new NearbyAddressAdapter(bean,NearbyAddress.this);
					recyclerview.setAdapter(adapter);
					break;
				case 2:
					if (msg.obj != null) {
						beans = (List<AddressPoiBean>) msg.obj;
					}
					if (beans == null) {
						break;
					}
					adaptere = new AddressSearchAdapter(beans,NearbyAddress.this);
					recyclerview.setAdapter(adaptere);
					break;
			}
		}
	};
}
