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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.AddressSearchAdapter;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsAddress;
import ixtatro.hsrd.com.ixtatro.model.AddressPoiBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpacesItemDecoration;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;

/**
 * Keyword search for a place. The extra "keysearch" prefills the search box (and so starts the
 * first search); every change of the box posts {"search": text} to addressPoi and lists the places
 * found. Tapping a row (AddressSearchAdapter posts EventBusIsAddress) returns result code
 * ADDRESS_RESULT (5) with the extras "address_choice" (short address), "address_all", "jd", "wd"
 * and "adcode", and closes the screen. "取消" closes it without a result. The extra "addresssearch"
 * names the caller's flow; every flow gets the same result.
 */
public class AddressSearch extends Activity implements View.OnClickListener {
    public static final int ADDRESS_RESULT = 5;

    private ClearEditText search_input;
    private TextView cancel_tv;
    private TextView empty_tv;
    private RecyclerView recyclerview;
    private AddressSearchAdapter adapter;
    /** Places of the last reply that matched the current text. */
    private List<AddressPoiBean> beans = new ArrayList<AddressPoiBean>();
    private String addresssearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addresssearch);
        EventBus.getDefault().register(this);
        addresssearch = getIntent().getStringExtra("addresssearch");
        instantiation();
        String keysearch = getIntent().getStringExtra("keysearch");
        if (!TextUtils.isEmpty(keysearch)) {
            // Fires the watcher, which starts the first search.
            search_input.setText(keysearch);
            search_input.setSelection(search_input.getText().length());
        } else {
            showList();
        }
    }

    private void instantiation() {
        search_input = (ClearEditText) findViewById(R.id.search_input);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        empty_tv = (TextView) findViewById(R.id.empty_tv);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new SpacesItemDecoration(0));
        cancel_tv.setOnClickListener(this);
        search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                if (key.length() == 0) {
                    beans = new ArrayList<AddressPoiBean>();
                    showList();
                } else {
                    rightDatelist(key);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A row was tapped: hands the place back to the caller.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void getmessage(EventBusIsAddress msg) {
        Intent intent = new Intent();
        intent.putExtra("address_choice", msg.getAddress());
        intent.putExtra("address_all", msg.getAddress_all());
        intent.putExtra("jd", msg.getJd());
        intent.putExtra("wd", msg.getWd());
        intent.putExtra("adcode", msg.getAdcode());
        intent.putExtra("addresssearch", addresssearch);
        setResult(ADDRESS_RESULT, intent);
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

    /**
     * Posts {"search": key} to addressPoi. A reply with code "0" replaces the list with its data;
     * a reply for a text that is no longer in the box is dropped, so a slow answer to an earlier
     * keystroke cannot overwrite a newer one. Errors leave the list as it is.
     */
    private void rightDatelist(final String key) {
        String url = NetConst.DZEJSS;
        JSONObject info = new JSONObject();
        try {
            info.put("search", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Okhttp3Utils.getInstance().doPostJson(url, info.toString(), new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    JSONObject jsonObject = new JSONObject(json);
                    if ("0".equals(jsonObject.getString("code"))) {
                        List<AddressPoiBean> list = JsonCllUtil.parseJsonToListint(jsonObject.getString("data"),
                                new TypeToken<List<AddressPoiBean>>() {
                                }.getType());
                        Message message = new Message();
                        message.what = 1;
                        message.obj = new Object[]{key, list};
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                e.printStackTrace();
            }
        });
    }

    private void showList() {
        adapter = new AddressSearchAdapter(beans, AddressSearch.this);
        recyclerview.setAdapter(adapter);
        empty_tv.setVisibility(beans.isEmpty() && search_input.getText().toString().trim().length() > 0
                ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Object[] reply = (Object[]) msg.obj;
                String key = (String) reply[0];
                if (!key.equals(search_input.getText().toString().trim())) {
                    return;
                }
                List<AddressPoiBean> list = (List<AddressPoiBean>) reply[1];
                beans = list != null ? list : new ArrayList<AddressPoiBean>();
                showList();
            }
        }
    };
}
