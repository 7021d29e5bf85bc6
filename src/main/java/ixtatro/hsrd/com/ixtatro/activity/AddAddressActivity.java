/*
 * Runs a form screen for creating a delivery address (region, detail, contact name, sex code and
 * phone), filled by hand or by one of four helpers. The helpers are: pasting from the clipboard,
 * text parsing on a worker thread, photo OCR after an image upload, and picking a phone contact.
 * Results come back through onActivityResult, the Handler and network callbacks, and they all
 * write into the same EditTexts and the shared jd, wd, adcode and addressList fields. Saving
 * validates the form, sends it through UserRequest.addressEdit, and returns to the caller with
 * result code 110.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.AddressListZhinengAdapter;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.model.AddressEntityDetail;
import ixtatro.hsrd.com.ixtatro.model.PictureZhiEntity;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;
import ixtatro.hsrd.com.ixtatro.utils.HttpUtils;
import ixtatro.hsrd.com.ixtatro.utils.MD5;
import ixtatro.hsrd.com.ixtatro.utils.SlideBackActivity;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UIUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.CopyDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.SexChoiceDialog;

public class AddAddressActivity extends SlideBackActivity implements View.OnClickListener {
    @BindView(R.id.cancel_tv)
    ImageView cancelTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.photo_intelligent_tv)
    TextView photoIntelligentTv;
    @BindView(R.id.intelligent_tv)
    TextView intelligentTv;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.address_detail)
    ClearEditText addressDetail;
    @BindView(R.id.user_trend_yes)
    RelativeLayout userTrendYes;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.location_et)
    ClearEditText locationEt;
    @BindView(R.id.area_ll)
    LinearLayout areaLl;
    @BindView(R.id.submit_name_tv)
    ClearEditText submitNameTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.phone_tv)
    ClearEditText phoneTv;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.location_ll)
    LinearLayout locationLl;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.time_right_img)
    ImageView timeRightImg;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.scroll_adit)
    ProgressLayout scrollAdit;


    /**
     * Suggestion popup built anew by each showPopListView call; the item and "more" handlers
     * dismiss whichever popup this field holds at the time.
     */
    private CustomPopWindow mListPopWindow;

    /**
     * Used both as the request code for the address picker screens and as the result code expected
     * back from them, so onActivityResult matches it against resultCode rather than requestCode.
     */
    public static final int ADDRESS_RESULT = 5;
    UserRequest request;
    User user;
    /**
     * Candidate addresses from text parsing or photo OCR; it must be assigned before
     * showPopListView runs, because handleListView hands it to the adapter and reads it by
     * position on a tap.
     */
    List<AddressEntity> addressList;
    /**
     * File path returned by the camera screen; doUploadPictures attaches a file only when this is
     * non-empty.
     */
    String headStr;
    /**
     * Caller-supplied mode; "manage" makes a successful save simply close, while any other value
     * sends the saved entity back to the caller.
     */
    private String type;
    private ClipboardManager manager;
    CopyDialog mCopyDialog;
    /**
     * Region data from the picker or the suggestion popup; jd, wd and adcode stay null until one
     * of them sets them, and they are passed to addressEdit as they are.
     */
    private String address_all, adcode, jd, wd;
    SexChoiceDialog mSexChoiceDialog;
    /**
     * Sex code sent with the save: "1" and "2" map to two labels, and any other code the dialog
     * returns maps to a third label.
     */
    private String sextype;

    @Override
    public void initData() {
    }

    /**
     * Binds the views, reads the required "type" extra, and sets the default sex code "1". Each of
     * the four input fields offers the clipboard text when it gains focus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // getStringExtra is trimmed at once, so the launching intent must carry a "type" extra.
        type = getIntent().getStringExtra("type").trim();
        manager = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The default code and its label are set together, so a save without opening the sex
        // dialog still sends "1".
        sextype = "1";
        sexTv.setText("男");
        // Each field passes itself in, so the paste dialog writes into the field that just got
        // focus.
        locationEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getClipContent(locationEt);
                }
            }
        });
        submitNameTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getClipContent(submitNameTv);
                }
            }
        });

        phoneTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getClipContent(phoneTv);
                }
            }
        });

        addressDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getClipContent(addressDetail);
                }
            }
        });
    }

    /**
     * Shows a confirm dialog with the first clipboard item. On confirm, it writes that text into
     * the given field and clears the clipboard, so the same text is not offered again on the next
     * focus change.
     */
    public void getClipContent(final EditText editText) {
        if (manager != null && manager.hasPrimaryClip() && manager.getPrimaryClip().getItemCount() > 0) {
            // String.valueOf turns a null item text into the literal "null", which the next check
            // then skips; an item with no text therefore never opens the dialog.
            final String addedTextString = String.valueOf(manager.getPrimaryClip().getItemAt(0).getText());
            if (!addedTextString.equals("null")) {
                if (mCopyDialog == null) {
                    mCopyDialog = new CopyDialog(this);
                }
                Window window = mCopyDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度为手机宽度
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
                window.setAttributes(params);
                // The dialog text is read again through the application's own clipboardManager
                // rather than the local manager; the item written on confirm is the
                // addedTextString captured above.
                mCopyDialog.setContent("是否粘贴" + "\"" + MyApplication.getInstance().clipboardManager.getPrimaryClip().getItemAt(0).getText().toString() + "\"" + "!");
                mCopyDialog.show();
                // The listener is replaced on every call, so with the dialog reused, a confirm
                // always targets the most recently focused field.
                mCopyDialog.setMenuListener(new CopyDialog.MenuListener() {

                    @Override
                    public void onSure() {
                        editText.setText(addedTextString);
                        clearClipboard();
                    }
                });
            }
        }
    }

    /**
     * 清空剪贴板
     */
    public void clearClipboard() {
        // Re-sets the current primary clip and then sets its text to null. Any exception from the
        // clipboard service is swallowed, so a paste that succeeded is never undone by a clearing
        // error.
        ClipboardManager cmb = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                ClipData clip = cmb.getPrimaryClip();
                cmb.setPrimaryClip(clip);
                cmb.setText(null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView() {
        request = new UserRequest();
        user = UserInfoUtils.getInstance().getUser(this);
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return scrollAdit;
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

    /**
     * Back finishes with result code 110 and a "bean" string extra "1", the same result the cancel
     * button gives. That lets the caller tell a cancel from a save, which puts an AddressEntity
     * under "bean". Every key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("bean", "1");
            setResult(110, intent);
            finish();
            return false;
        } else {
            return false;
        }

    }

    /**
     * Click dispatch for the bound views; the save, parsing and photo branches start network work
     * whose results arrive later in callbacks or onActivityResult.
     */
    @OnClick({R.id.cancel_tv, R.id.photo_intelligent_tv, R.id.intelligent_tv, R.id.address_rl, R.id.sex_rl, R.id.save_tv, R.id.time_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_tv:
                // Checks run in the order area, name, sex code, phone, and stop at the first empty
                // one; only the first missing item is reported.
                if (TextUtils.isEmpty(areaTv.getText().toString().trim())) {
                    showToast("请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(submitNameTv.getText().toString().trim())) {
                    showToast("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(sextype)) {
                    showToast("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(phoneTv.getText().toString().trim())) {
                    showToast("请输入电话号码");
                    return;
                }

                showLoadingPage();
                // Spaces are stripped from the phone only, so "138 0013 8000" is sent as
                // "13800138000". The full address sent is the untrimmed area text followed
                // directly by the untrimmed detail text, with no separator.
                request.addressEdit(jd, wd, adcode, submitNameTv.getText().toString().trim(), phoneTv.getText().toString().trim().replace(" ", ""), sextype, locationEt.getText().toString().trim(), areaTv.getText().toString().trim(), areaTv.getText().toString() + locationEt.getText().toString(), user.getApi_token(), SpUtil.get("appid", ""), "2", user.getMember_id(), new ListCallback<AddressEntity>() {
                    @Override
                    public void onSuccess(AddressEntity addressListEntity, String message) {
                        // In "manage" mode the activity only finishes. Otherwise the returned
                        // entity is marked non-default ("0") and sent back under "bean" with code
                        // 110, matching the code the cancel path uses.
                        if (type.equals("manage")) {
                            finish();
                        } else {
                            addressListEntity.setIs_default("0");
                            Intent intent = new Intent();
                            intent.putExtra("bean", addressListEntity);
                            setResult(110, intent);
                            finish();
                        }
                        showToast(message);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Only the failure path restores the form; on success the activity
                        // finishes, so the loading page is never cleared.
                        showContentPage();
                        showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
                break;
            case R.id.sex_rl:
                if (mSexChoiceDialog == null) {
                    mSexChoiceDialog = new SexChoiceDialog(this);
                }
                Window window = mSexChoiceDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度为手机宽度
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
                window.setAttributes(params);
                mSexChoiceDialog.setOnSureListener(new SexChoiceDialog.onsureListener() {
                    @Override
                    public void onSure(String string) {
                        // The code is stored before the label is picked, so whatever the dialog
                        // returns, even an unknown code, is what the save sends.
                        sextype = string;
                        if (string.equals("1")) {
                            sexTv.setText("男");

                        } else if (string.equals("2")) {
                            sexTv.setText("女");

                        } else {
                            sexTv.setText("保密");

                        }
                        mSexChoiceDialog.dismiss();
                    }
                });
                mSexChoiceDialog.show();
                break;
            case R.id.address_rl:
                // The chosen region comes back in onActivityResult under resultCode
                // ADDRESS_RESULT, carrying address_choice, address_all, adcode, jd and wd.
                startActivityForResult(new Intent(this, AddressChoiceListActivity.class), ADDRESS_RESULT);
                break;
            case R.id.intelligent_tv:
                if (TextUtils.isEmpty(addressDetail.getText().toString().trim())) {
                    showToast("请粘贴地址");
                    return;
                }
                // Parsing does blocking network I/O, so it runs on a new thread; each tap starts
                // another thread, and the results are posted back through the handler.
                new Thread(runnable).start();
                break;
            case R.id.photo_intelligent_tv:
                // The camera screen must answer with result code 188 and a "path" extra for the
                // upload in onActivityResult to start.
                startActivityForResult(new Intent(this, CameraActivity.class), 188);
                break;
            case R.id.cancel_tv:
                Intent intent = new Intent();
                intent.putExtra("bean", "1");
                setResult(110, intent);
                finish();
                break;
            case R.id.time_right_img:
                // Request code 0 is not checked later; the contact is read in the RESULT_OK branch
                // of onActivityResult.
                Intent intentx = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intentx, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Created with the default constructor during activity construction, so it binds to the main
     * thread's looper and handleMessage can touch views.
     */
    Handler handler = new Handler() {//由于我们获取数据是在子线程中获取的，而网络上的资源获取是耗时的操作所以在UI线程更新UI view需要异步加载

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String value = msg.getData().getString("value");
            try {
                // Expects the body as JSON with a "data" string holding a JSON array; only element
                // 0 is used. An empty array or a missing key throws, and the exception is only
                // printed, so the fields keep their old values.
                JSONObject object = new JSONObject(value);
                String data = object.getString("data");
                JSONArray array = new JSONArray(data);
                // The area text joins province, city and county with no separator. For example,
                // names A, B and C give "ABC".
                areaTv.setText(array.getJSONObject(0).getString("province_name") + array.getJSONObject(0).getString("city_name") + array.getJSONObject(0).getString("county_name"));
                locationEt.setText(array.getJSONObject(0).getString("detail"));
                submitNameTv.setText(array.getJSONObject(0).getString("name"));
                phoneTv.setText(array.getJSONObject(0).getString("mobile"));
                // Runs only after the first result has been written to the fields. It is a second,
                // separate lookup of the same pasted text through the app's own API, and its list
                // feeds the suggestion popup.
                request.getAddressListZhi(UserInfoUtils.getInstance().getUser(AddAddressActivity.this).getApi_token(), addressDetail.getText().toString().trim(), new ListCallback<AddressEntityDetail>() {
                    @Override
                    public void onSuccess(AddressEntityDetail entity, String message) {
                        System.out.println("智能解析打印一下dd:" + message);
                        addressList = entity.getList();
                        showPopListView();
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Background job for the parse button: it signs and posts the pasted text to NetConst.KOP_HOST
     * and hands the raw response body to the handler as the "value" string.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The timestamp is placed both in the body as "ts" and inside the signed string,
                // so the two must come from this one value.
                String ts = DateUtil.dataOne(DateUtil.getCurrentTime_Today());
                String url = "/api";
                String method = "POST";
                // The signature is the MD5 of app_id, the method name, ts and the secret joined in
                // that order; ts takes the place of every "@" in the joined string, including any
                // "@" inside app_id or secret.
                String app_id = "YOUR_APP_ID";
                String secret = "YOUR_APP_SECRET";
                //获取appkey的对应的secret
                String signature = MD5.textmd5((app_id + "cloud.address.resolve" + "@" + secret).replace("@", ts));//生成签名
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                Map<String, String> querys = new HashMap<String, String>();
                Map<String, String> bodys = new HashMap<String, String>();
                bodys.put("app_id", app_id);
                bodys.put("method", "cloud.address.resolve");
                bodys.put("ts", ts);
                bodys.put("sign", signature);
                // The pasted text is read from the view on this worker thread; "multimode" is sent
                // as the string "false", not a boolean.
                String bodyMessage = new JSONObject().put("text", addressDetail.getText().toString().trim()).put("multimode", "false").toString();
                bodys.put("data", bodyMessage);
                // Any exception here, such as a network error, is caught and printed, and no
                // message is sent, so the user gets no feedback from this path.
                HttpResponse response = HttpUtils.doPost(NetConst.KOP_HOST, url, method, headers, querys, bodys);
                String resultBody = EntityUtils.toString(response.getEntity());
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("value", resultBody);
                msg.setData(data);
                // The message carries only the body; handleMessage does not check what or arg
                // values.
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 设置PopupWindow
     */
    private void showPopListView() {
        // The view must be set up by handleListView before the builder takes it. The popup is 320
        // by 400 dp, anchored under areaLl, with an x offset of 10 dp and a y offset of 20 raw
        // pixels.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        //处理popWindow 显示内容
        handleListView(contentView);
        //创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(UIUtils.dp2px(320), UIUtils.dp2px(400))//显示大小
                .create()
                .showAsDropDown(areaLl, UIUtils.dp2px(10), 20);
    }

    /**
     * Wires the popup's list and its "more" link; the list shows addressList as it was when this
     * ran.
     */
    private void handleListView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView check_more_tv = view.findViewById(R.id.check_more_tv);
        // "More" opens the search screen with the pasted text as "keysearch" and passes through
        // the launching intent's "addresssearch" extra. Its answer comes back like the region
        // picker's, under ADDRESS_RESULT.
        check_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddAddressActivity.this, AddressSearch.class);
                intent.putExtra("addresssearch", getIntent().getStringExtra("addresssearch"));
                intent.putExtra("keysearch", addressDetail.getText().toString().trim());
                startActivityForResult(intent, ADDRESS_RESULT);
                mListPopWindow.dissmiss();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A tap copies the region, door number and coordinates from the candidate at that
        // position, so a save afterwards sends the coordinates of that suggestion.
        AddressListZhinengAdapter adapterAddress = new AddressListZhinengAdapter(this, new AddressListZhinengAdapter.AddressListListener() {
            @Override
            public void onItemClick(int pos) {
                areaTv.setText(addressList.get(pos).getAddress_all());
                locationEt.setText(addressList.get(pos).getDoorplate());
                jd = addressList.get(pos).getJd();
                wd = addressList.get(pos).getWd();
                adcode = addressList.get(pos).getAdcode();
                if (mListPopWindow != null) {
                    mListPopWindow.dissmiss();
                }
            }
        });
        // The adapter gets the list from the field; if addressList is reassigned while the popup
        // is open, taps read the new list by position.
        adapterAddress.setData(addressList);
        recyclerView.setAdapter(adapterAddress);
        adapterAddress.notifyDataSetChanged();
    }

    /**
     * Uploads the image at headStr with the user's credentials. It reads data.url from the JSON
     * reply and sends that URL to addressOcr, whose result either fills the suggestion popup or
     * the text field.
     */
    public void doUploadPictures() {
        File file = null;
        // With an empty path the request is still sent, just without the "upload_file" part.
        if (!TextUtils.isEmpty(headStr)) {
            file = new File(headStr);
        }
        AsyncHttpClient client = new AsyncHttpClient();//实例化对象
        String url = NetConst.UPLOAD_HEAD_URL;
        RequestParams params = new RequestParams();
        try {
            if (file != null) {
                params.put("upload_file", file);
            }
        } catch (Exception e) {
            System.out.println("文件不存在----------");
        }
        // member_id and api_token are added only when non-empty, and the user is re-read from
        // UserInfoUtils for every field.
        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getMember_id())) {
            params.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
        }
        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getApi_token())) {
            params.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
        }
        params.put("type", "2");
        params.put("folder", "app");
        params.put("object_id", "1");
        params.put("file_type", "image");
        params.put("appid", SpUtil.get("appid", ""));
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                showContentPage();
                // Any status other than 200 in a success callback leaves the form with no message;
                // the loading page has already been cleared above.
                if (i == 200) {
                    Log.i("====onSuccess====", "=========@@@@@@@@@@@@@@@@@@@============\u6210\u529f\u5566\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
                    String date = new String(bytes);
                    Log.i("====onSuccess====", date);
                    try {
                        JSONObject object = new JSONObject(date);
                        String data = object.getString("data");
                        JSONObject objectTwo = new JSONObject(data);
                        String url = objectTwo.getString("url");
                        // A JSON error in the upload reply is only printed, so the OCR request is
                        // never sent and no message is shown.
                        request.addressOcr(url, UserInfoUtils.getInstance().getUser(AddAddressActivity.this).getApi_token(), SpUtil.get("appid", ""), "2", UserInfoUtils.getInstance().getUser(AddAddressActivity.this).getMember_id(), new ListCallback<PictureZhiEntity>() {
                            @Override
                            public void onSuccess(PictureZhiEntity entity, String message) {
                                showToast(message);
                                showContentPage();
                                // Type 1 is a list of candidates, which reuses the popup path;
                                // type 2 puts the recognized text into the paste field, ready for
                                // the parse button. Any other type only shows the toast.
                                if (entity.getType() == 1) {
                                    addressList = entity.getList();
                                    showPopListView();
                                } else if (entity.getType() == 2) {
                                    addressDetail.setText(entity.getRemark());
                                }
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
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                throwable.printStackTrace();
                showContentPage();
                showToast("图片上传失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result counts only when both the request and result codes are 188. The
        // loading page is shown before the upload starts and is cleared in the upload's callbacks.
        if (requestCode == 188 && resultCode == 188) {
            // A null intent leaves the form as it was; the loading page is shown only when data
            // exists, and doUploadPictures clears it in its callbacks.
            if (data != null) {
                showLoadingPage();
                headStr = data.getStringExtra("path");
                if (!TextUtils.isEmpty(headStr)) {
                    doUploadPictures();
                }
            }
        } else if (data != null && resultCode == ADDRESS_RESULT) {
            // The ADDRESS_RESULT branch serves both the region picker and the search screen,
            // because both are started with that request code.
            System.out.println("返回值打印1:" + data.getStringExtra("address_choice") + "  " + data.getStringExtra("address_all"));
            // The visible area text and address_all are stored apart; the save sends the area
            // text, while address_all is only kept in the field.
            areaTv.setText(data.getStringExtra("address_choice"));
            address_all = data.getStringExtra("address_all");
            System.out.println("返回地址:" + address_all);
            adcode = data.getStringExtra("adcode");
            jd = data.getStringExtra("jd");
            wd = data.getStringExtra("wd");
        } else if (resultCode == RESULT_OK) {
            //查询就获得了联系人
            Uri contantUri = data.getData();
            // This branch is reached for any RESULT_OK not caught above; it takes the first row of
            // the picked contact for the display name and id.
            ContentResolver reContentResolverol = getContentResolver();
            Cursor cursor = managedQuery(contantUri, null, null, null, null);
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //查询该联系人的电话号码
            Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            // Every phone row overwrites both fields, so a contact with two numbers ends with the
            // second one shown. A contact with no numbers leaves the name and phone unchanged.
            while (phone.moveToNext()) {
                String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                submitNameTv.setText(username);
                phoneTv.setText(usernumber);
            }
            phone.close();
        }
    }
}
