/*
 * Edits a saved address that arrives as the "address_entity" intent extra, filling the form from
 * it. The user can pick a new area from AddressChoiceListActivity, which replies with result code
 * 5, and can pick a sex from a dialog. Both choices update the fields that save sends. Saving
 * posts the form as JSON. The network callback records the server's message and sends a Handler
 * message: what 1 shows the message and closes the screen, and what 2 only shows it. The message
 * field is written in the callback and read in the handler.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.SexChoiceDialog;

public class ModifyCommonAddress extends Activity implements View.OnClickListener {

    private ImageView cancel_tv;
    private TextView save_tv;
    private RelativeLayout address_rl;  //小区选择
    private TextView area_tv;   //小区地址
    private ClearEditText location_et;  //区域
    private RelativeLayout sex_rl;  //性别选择
    private TextView sex_tv;    //性别
    private SexChoiceDialog mSexChoiceDialog;
    private ClearEditText submit_name_tv;
    private ClearEditText phone_tv;
    /**
     * Holds the server's reply text. It is set only after a response is parsed, so the network
     * failure path shows whatever value it had before.
     */
    private String message;
    /**
     * Holds "1" or "2" taken from the entity, or the type chosen in the dialog. For any other
     * stored sex it stays null until the dialog is used.
     */
    private String sextype;
    /**
     * Together with jd and wd, starts from the entity and is replaced only by a returned address
     * choice. All three are sent unchanged when saving.
     */
    private String adcode;
    private String jd;
    private String wd;
    private AddressEntity addressEntity;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifycommonaddress);
        // The extra must be present, because instantiation reads it without a null check, and
        // getSex() must not be null either.
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("address_entity");
        instantiation();


    }

    private void instantiation() {
        cancel_tv = findViewById(R.id.cancel_tv);
        save_tv = findViewById(R.id.save_tv);
        address_rl = findViewById(R.id.address_rl);
        area_tv = findViewById(R.id.area_tv);
        location_et = findViewById(R.id.location_et);
        submit_name_tv = findViewById(R.id.submit_name_tv);
        sex_rl = findViewById(R.id.sex_rl);
        sex_tv = findViewById(R.id.sex_tv);
        phone_tv = findViewById(R.id.phone_tv);

        area_tv.setText(addressEntity.getAddress());
        location_et.setText(addressEntity.getDoorplate());
        submit_name_tv.setText(addressEntity.getName());
        // Maps "1" to 男, "2" to 女, and anything else to 保密. In that last case sextype is left
        // unset.
        if(addressEntity.getSex().equals("1")){
            sextype = "1";
            sex_tv.setText("男");
        }else if(addressEntity.getSex().equals("2")){
            sextype = "2";
            sex_tv.setText("女");
        }else {
            sex_tv.setText("保密");
        }
        phone_tv.setText(addressEntity.getPhone());

        adcode = addressEntity.getAdcode();
        jd = addressEntity.getJd();
        wd = addressEntity.getWd();

        cancel_tv.setOnClickListener(this);
        save_tv.setOnClickListener(this);
        address_rl.setOnClickListener(this);
        sex_rl.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts any request code. Only result code 5 with non-null data updates the area, the
        // full address and the coordinates.
        if (data != null) {
            if (resultCode == 5) {
                area_tv.setText(data.getStringExtra("address_choice"));
                location_et.setText(data.getStringExtra("address_all"));
                adcode = data.getStringExtra("adcode");
                jd = data.getStringExtra("jd");
                wd = data.getStringExtra("wd");
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.save_tv:
                rightDatelist();
                break;
            case R.id.address_rl:
                Intent mIntent = new Intent(ModifyCommonAddress.this, AddressChoiceListActivity.class);
                // Request code 5. The reply is matched in onActivityResult by its result code,
                // which must also be 5.
                startActivityForResult(mIntent, 5);
                break;
            case R.id.sex_rl:
                // The dialog is created once and reused, but the sure listener is set again each
                // time it opens.
                if (mSexChoiceDialog == null) {
                    mSexChoiceDialog = new SexChoiceDialog(this);
                }
                // Makes the dialog span the full screen width and only as tall as its content.
                Window window = mSexChoiceDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                mSexChoiceDialog.setOnSureListener(new SexChoiceDialog.onsureListener() {
                    @Override
                    public void onSure(String type) {
                        // Stores the chosen type whatever its value. Types other than "1" and "2"
                        // are shown as 保密 but are still sent as they are.
                        sextype = type;
                        if (type.equals("1")) {
                            sex_tv.setText("男");
                        } else if (type.equals("2")) {
                            sex_tv.setText("女");
                        } else {
                            sex_tv.setText("保密");
                        }
                        mSexChoiceDialog.dismiss();
                    }
                });
                mSexChoiceDialog.show();

                break;

        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Success: shows the server's message, then closes the editor.
                    ToastUtils.ToastCllShow(message);
                    finish();
                    break;
                case 2:
                    // Failure or a non-zero code: shows the message and keeps the form open so the
                    // user can retry.
                    ToastUtils.ToastCllShow(message);
                    break;
            }
        }
    };

    /**
     * 重新修改地址
     */
    private void rightDatelist() {
        String posturl = NetConst.EDITORADD_ADDRESS_URL;
        System.out.println("====>>保存地址url:" + posturl);
        // Builds the save body. type "2" goes with every edit; the id names the address updated,
        // location_et is the doorplate and address_all is the area plus the doorplate. A
        // JSONException is only printed, so whatever keys were already added are still posted.
        JSONObject loginjson = new JSONObject();
        try {
            loginjson.put("id", addressEntity.getId());
            loginjson.put("api_token", UserInfoUtils.getInstance().getUser(ModifyCommonAddress.this).getApi_token());
            loginjson.put("appid", SpUtil.get("appid", ""));
            loginjson.put("type", "2");
            loginjson.put("name", submit_name_tv.getText().toString());
            loginjson.put("phone", phone_tv.getText().toString());
            loginjson.put("sex", sextype);
            loginjson.put("doorplate", location_et.getText().toString());
            loginjson.put("adcode", adcode);
            loginjson.put("address", area_tv.getText().toString());
            loginjson.put("address_all", area_tv.getText().toString() + location_et.getText().toString());
            loginjson.put("jd", jd);
            loginjson.put("wd", wd);
            loginjson.put("transcoding", addressEntity.getTurn_signal());
            loginjson.put("member_id", UserInfoUtils.getInstance().getUser(ModifyCommonAddress.this).getMember_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = loginjson.toString();

        Okhttp3Utils.getInstance().doPostJson(posturl, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    // Any problem reading the body, parsing the JSON, or finding the message or
                    // code keys is caught and sent as what 2, like a network failure, so the form
                    // stays open.
                    String str = response.body().string();
                    System.out.println("===>>保存地址成功：" + str);
                    JSONObject object = new JSONObject(str);
                    // Sets the field before the Handler is told, so the handler reads this reply's
                    // text.
                    message = object.getString("message");

                    // Code "0" counts as success. For example, code "0" sends what 1 and closes
                    // the screen, while code "1" sends what 2 and only shows the message.
                    if (object.getString("code").equals("0")) {
                        // This local Message hides the string field of the same name, which was
                        // already assigned above.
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
                    ModifyCommonAddress.this.message = "数据解析错误";
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

                // A network failure uses the same what 2 path as a server error, with its own text
                // in the message field.
                ModifyCommonAddress.this.message = "网络错误";
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        });
    }
}
