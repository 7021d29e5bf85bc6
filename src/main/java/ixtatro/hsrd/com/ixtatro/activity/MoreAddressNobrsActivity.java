/*
 * Shows address suggestions for a search keyword and hands the chosen address back to the calling
 * screen. initData runs one query for the "keysearch" extra, then queries again on every non-empty
 * edit of the search box. Each successful response for the text still in the box (older ones are
 * dropped) replaces addressList, switches between the no_address view and the list, and pushes the
 * new list to the adapter. Tapping a row returns the
 * address text, "jd", "wd" and "adcode" with result code ADDRESS_RESULT and finishes the activity.
 * When the empty search box gains focus and the clipboard holds text, a CopyDialog offers to paste
 * that text, and pasting starts a search through the text watcher.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.AddressListZhinengAdapter;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.model.AddressEntityDetail;
import ixtatro.hsrd.com.ixtatro.model.LngLat;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.ForgetPswNetData;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.CopyDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class MoreAddressNobrsActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {
    public final static int REQUEST_SUC = 1000;
    UserRequest request;
    @BindView(R.id.no_address)
    LinearLayout no_address;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    @BindView(R.id.search_input)
    ClearEditText searchInput;
    @BindView(R.id.inputtip_list)
    RecyclerView inputtipList;
    /**
     * Result code passed to setResult on every row tap, so the caller's onActivityResult receives
     * 5 together with the address extras.
     */
    public final static int ADDRESS_RESULT = 5;
    LngLat start;
    AddressListZhinengAdapter adapter;
    /**
     * Null until the first successful response. Each response replaces the reference instead of
     * merging into it, and the adapter is then handed the new list.
     */
    List<AddressEntity> addressList;
    public static String DEFAULT_CITY = "贵阳市";
    String addresssearch;
    /**
     * Created on the first qualifying focus event and reused for every later prompt.
     */
    CopyDialog mCopyDialog;
    /**
     * Filled in onCreate with six name, province and code triples.
     */
    private List<HotCity> hotCities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_more_address_nobrs);
        // Turns off sliding on the pane layout inherited from BaseActivity.
        slidingPaneLayout.setSlidingEnabled(false);
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("贵阳", "贵州", "101260101"));
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //得到焦点的时候，才去获取剪切板数据
                if (hasFocus) {
                    // Reads the first item of the shared clipboard held by MyApplication and
                    // continues only if a clip exists and its text is non-empty.
                    if (MyApplication.getInstance().clipboardManager.getPrimaryClip() != null && !TextUtils.isEmpty(MyApplication.getInstance().clipboardManager.getPrimaryClip().getItemAt(0).getText())) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Offers the paste only when the box is empty after trimming, so
                                // text the user already typed is never replaced.
                                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                                    if (mCopyDialog == null) {
                                        mCopyDialog = new CopyDialog(MoreAddressNobrsActivity.this);
                                    }
                                    // The window is stretched to full width before every show,
                                    // including when the dialog is reused.
                                    Window window = mCopyDialog.getWindow();
                                    WindowManager.LayoutParams wl = window.getAttributes();
                                    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    window.setAttributes(wl);
                                    mCopyDialog.setContent("是否粘贴\"" + MyApplication.getInstance().clipboardManager.getPrimaryClip().getItemAt(0).getText().toString() + "\"!");
                                    mCopyDialog.show();
                                    // onSure reads the clipboard again at the moment of the click,
                                    // and the setText call fires afterTextChanged, which starts a
                                    // new search.
                                    mCopyDialog.setMenuListener(new CopyDialog.MenuListener() {
                                        @Override
                                        public void onSure() {
                                            searchInput.setText(MyApplication.getInstance().clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initPermission();
    }

    private void initPermission() {
        // The request runs only on API 23 or later, and only while fine location is not granted.
        // In that case the whole permission set is requested at once under request code 10.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MoreAddressNobrsActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_SETTINGS}
                    , 10);
        }
    }

    @Override
    public void initData() {
        request = new UserRequest();
        // Chooses the branch in onItemClick. Each of "editaddress", "perfectsendaddress" and any
        // other value produces the same extras and result code.
        addresssearch = getIntent().getStringExtra("addresssearch");
        LinearLayoutManager linearlayout = new LinearLayoutManager(this);
        linearlayout.setOrientation(LinearLayoutManager.VERTICAL);
        inputtipList.setLayoutManager(linearlayout);
        // position indexes the current addressList, so a tap after a newer response reads from the
        // replacing list. Coordinates and adcode are turned into strings with + "", so the caller
        // reads them with getStringExtra.
        adapter = new AddressListZhinengAdapter(this, new AddressListZhinengAdapter.AddressListListener() {
            @Override
            public void onItemClick(int position) {
                if ("editaddress".equals(addresssearch)) {
                    Intent intent = new Intent();
                    intent.putExtra("address_choice", addressList.get(position).getAddress_all());
                    intent.putExtra("jd", addressList.get(position).getJd() + "");
                    intent.putExtra("wd", addressList.get(position).getWd() + "");
                    intent.putExtra("adcode", addressList.get(position).getAdcode() + "");
                    setResult(ADDRESS_RESULT, intent);
                    finish();
                } else if ("perfectsendaddress".equals(addresssearch)) {
                    Intent intent = new Intent();
                    intent.putExtra("address_choice", addressList.get(position).getAddress_all());
                    intent.putExtra("jd", addressList.get(position).getJd() + "");
                    intent.putExtra("wd", addressList.get(position).getWd() + "");
                    intent.putExtra("adcode", addressList.get(position).getAdcode() + "");
                    setResult(ADDRESS_RESULT, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("address_choice", addressList.get(position).getAddress_all());
                    intent.putExtra("jd", addressList.get(position).getJd() + "");
                    intent.putExtra("wd", addressList.get(position).getWd() + "");
                    intent.putExtra("adcode", addressList.get(position).getAdcode() + "");
                    setResult(ADDRESS_RESULT, intent);
                    finish();
                }
            }
        });
        // No response has arrived yet, so this hands the adapter whatever addressList holds at
        // this point, which is null on the first call.
        adapter.setData(addressList);
        inputtipList.setAdapter(adapter);
        // The first query uses the raw "keysearch" extra together with the logged-in user's api
        // token.
        request.getAddressListZhi(UserInfoUtils.getInstance().getUser(this).getApi_token(),
                getIntent().getStringExtra("keysearch"), new ListCallback<AddressEntityDetail>() {
                    @Override
                    public void onSuccess(AddressEntityDetail response, String msg) {
                        if (!TextUtils.equals(searchInput.getText(), TextUtils.isEmpty(getIntent().getStringExtra("keysearch")) ? "" : getIntent().getStringExtra("keysearch"))) {
                            return;
                        }
                        addressList = response.getList();
                        // A null or empty list hides the RecyclerView and shows no_address. Any
                        // entries show the list instead.
                        if (null == addressList || addressList.size() <= 0) {
                            no_address.setVisibility(View.VISIBLE);
                            inputtipList.setVisibility(View.GONE);
                        } else {
                            no_address.setVisibility(View.GONE);
                            inputtipList.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(addressList);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // A failure only shows a toast, so the list and visibility from the
                        // previous response stay on screen.
                        showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The emptiness check uses the untrimmed text, but the query sends trimmed text.
                // For input of three spaces the check passes, and a request goes out with an empty
                // keyword.
                if (!TextUtils.isEmpty(s.toString())) {
                    final String keyword = searchInput.getText().toString().trim();
                    request.getAddressListZhi(UserInfoUtils.getInstance().getUser(MoreAddressNobrsActivity.this).getApi_token(),
                            keyword, new ListCallback<AddressEntityDetail>() {
                                @Override
                                public void onSuccess(AddressEntityDetail response, String msg) {
                                    if (!keyword.equals(searchInput.getText().toString().trim())) {
                                        return;
                                    }
                                    addressList = response.getList();
                                    if (null == addressList || addressList.size() <= 0) {
                                        no_address.setVisibility(View.VISIBLE);
                                        inputtipList.setVisibility(View.GONE);
                                    } else {
                                        no_address.setVisibility(View.GONE);
                                        inputtipList.setVisibility(View.VISIBLE);
                                    }
                                    adapter.setData(addressList);
                                }

                                @Override
                                public void onFailure(String code, String message) {
                                    showToast(message);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }
                            });
                } else {
                    // Clearing the text empties the current list in place and sends no request.
                    // no_address visibility is left as it was. Both null checks cover an edit made
                    // before any response has arrived.
                    if (null != adapter && null != addressList) {
                        addressList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Setting the text fires afterTextChanged. A non-empty keyword is therefore queried twice:
        // once by the call above and once by the watcher.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("keysearch"))) {
            searchInput.setText(getIntent().getStringExtra("keysearch"));
        }
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void onSuccess(BaseNetData response, int requestCode) {
        // Only request code 3 is handled. The response is cast to ForgetPswNetData. A code of 1
        // opens EditInfoActivity with type "register", shows a toast and finishes. A code of 0
        // only shows the toast. Any other code is ignored.
        if (3 == requestCode) {
            ForgetPswNetData regData = (ForgetPswNetData) response;
            if (1 == regData.responseCode) {
                Intent countIntent = new Intent(this, EditInfoActivity.class);
                countIntent.putExtra("type", "register");
                startActivity(countIntent);
                showToast(regData.responseDesc);
                finish();
            } else if (regData.responseCode == 0) {
                showToast(regData.responseDesc);
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @OnClick({R.id.choice_city_ll, R.id.cancel_tv})
    public void onViewClicked(View view) {
        // choice_city_ll only shows a toast saying the service is limited to Guiyang. cancel_tv
        // finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // extras.
        switch (view.getId()) {
            case R.id.choice_city_ll:
                ToastUtils.show(MoreAddressNobrsActivity.this, "目前只限贵阳");
                break;
            case R.id.cancel_tv:
                finish();
                break;
        }
    }
}
