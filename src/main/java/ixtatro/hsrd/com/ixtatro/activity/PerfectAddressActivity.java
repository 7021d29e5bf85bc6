/*
 * Edits one pickup or delivery address (name, sex code, phone, the value logged as 转接号, area and
 * door detail), submits it through UserRequest.zjmressEdit, and hands the saved AddressEntity back
 * to the caller as the result. Besides typing, fields are filled in several ways: a paste prompt
 * when an input gains focus, a picked contact, an area chosen in AddressChoiceListActivity, a
 * photo that is uploaded and then run through address OCR, or pasted text sent to a remote
 * address-resolve service on a worker thread whose reply returns through a Handler. Shared fields
 * tie these paths together: addressList is filled by the OCR and suggestion callbacks and read by
 * the popup list, and picking an entry there sets jd, wd and adcode, which the submit call then
 * sends. onActivityResult routes each returning screen by its request and result codes.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.File;
import java.io.IOException;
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
import ixtatro.hsrd.com.ixtatro.utils.DownloadUtil;
import ixtatro.hsrd.com.ixtatro.utils.HttpUtils;
import ixtatro.hsrd.com.ixtatro.utils.MD5;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UIUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.CopyDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.SexChoiceDialog;
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;
import ixtatro.hsrd.com.ixtatro.view.UpLoadPictureDialog;

/**
 * <p>
 * 描述：完善地址的页面
 */
public class PerfectAddressActivity extends BaseActivity {
    /**
     * Serves two roles: the request code for the area picker, and the result code this screen sets
     * after a successful submit. onActivityResult matches the area branch on resultCode alone.
     */
    public static final int ADDRESS_RESULT = 5;

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.submit_name_tv)
    ClearEditText submitNameTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.phone_tv)
    ClearEditText phoneTv;
    @BindView(R.id.time_right_img)
    ImageView timeRightImg;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.area_ll)
    LinearLayout areaLl;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.location_et)
    ClearEditText locationEt;
    @BindView(R.id.photo_intelligent_tv)
    TextView photoIntelligentTv;
    @BindView(R.id.address_detail)
    ClearEditText addressDetail;
    @BindView(R.id.intelligent_tv)
    TextView intelligentTv;
    @BindView(R.id.open_close)
    ToggleButton open_close;
    @BindView(R.id.location_ll)
    LinearLayout locationLl;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.scroll_adit)
    ProgressLayout scrollAdit;

    /**
     * All three stay null until an area is picked, either from AddressChoiceListActivity or from
     * the suggestion popup. initView never sets them, so an address loaded from the intent is
     * submitted with null coordinates unless the area is chosen again.
     */
    private String adcode, jd, wd;//经纬度和行政区划编码
    /**
     * initView defaults it to "1". It is then overwritten by the incoming entity or by the sex
     * dialog. The same 1/2/else mapping to 男/女/保密 is used in both places.
     */
    private String sextype;//性别编号：1，男 2，女 其他，保密
    /**
     * Holds the eddh text. It is filled at submit time and also from the OCR result's getZjm, and
     * it is the fifth argument to zjmressEdit.
     */
    String name = "";
    /**
     * "start" selects the pickup title; any other value, including null, selects the delivery
     * title. The value is echoed back unchanged in the result intent.
     */
    private String start_end;
    private ClipboardManager manager;
    /**
     * Created on first use and then reused for every focus event, so only one paste prompt
     * instance exists.
     */
    CopyDialog mCopyDialog;
    /**
     * Looked up with findViewById in initView rather than bound through ButterKnife. It must be
     * assigned before its focus listener and the submit handler use it.
     */
    ClearEditText eddh;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_takeaddress);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Every network call in this class goes through this request object: submit, OCR and
        // suggestions. All of them therefore assume initView has already run.
        request = new UserRequest();
        // Taken from the application context. getClipContent silently does nothing while this is
        // null.
        manager = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        user = UserInfoUtils.getInstance().getUser(this);
        // Optional extra. When it is present, the form opens pre-filled for editing. When it is
        // absent, only the defaults below apply.
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("address_entity");
        start_end = getIntent().getStringExtra("start_end");
        eddh = (ClearEditText) findViewById(R.id.eddh);
        // Defaulting to male means the sex check at submit passes even if the user never opens the
        // sex dialog.
        sextype = "1";
        sexTv.setText("男");
        if ("start".equals(start_end)) {
            title_tv.setText("完善取货地址");
        } else {
            title_tv.setText("完善收货地址");
        }
        if (addressEntity != null) {
            System.out.println("转接号：" + addressEntity.getTurn_signal());
            // The transfer value is copied only when it is non-null, so eddh keeps its empty
            // layout text otherwise.
            if (addressEntity.getTurn_signal() != null) {
                eddh.setText(addressEntity.getTurn_signal());
            }
            areaTv.setText(addressEntity.getAddress());
            locationEt.setText(addressEntity.getDoorplate());
            sextype = addressEntity.getSex();
            // Maps the stored code to a label: "1" becomes 男, "2" becomes 女, and any other code
            // becomes 保密, matching the sex dialog callback.
            if (addressEntity.getSex().equals("1")) {
                sexTv.setText("男");
            } else if (addressEntity.getSex().equals("2")) {
                sexTv.setText("女");
            } else {
                sexTv.setText("保密");
            }
            submitNameTv.setText(addressEntity.getName());
            phoneTv.setText(addressEntity.getPhone());
        }

        // All five inputs offer the paste prompt on gaining focus. Moving between fields
        // re-prompts for as long as the clipboard still holds text.
        addressDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getClipContent(addressDetail);
                }
            }
        });

        eddh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getClipContent(eddh);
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

        submitNameTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getClipContent(submitNameTv);
                }
            }
        });

        locationEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getClipContent(locationEt);
                }
            }
        });

    }

    /**
     * 检查粘贴板
     */
    public void getClipContent(final EditText editText) {
        // Prompts only when a manager exists, a primary clip is present, and that clip has at
        // least one item.
        if (manager != null && manager.hasPrimaryClip() && manager.getPrimaryClip().getItemCount() > 0) {
            // String.valueOf turns a null item text, such as a clip that carries only a URI, into
            // the literal "null". The next check filters that out, which also skips a clip whose
            // real text is "null".
            final String addedTextString = String.valueOf(manager.getPrimaryClip().getItemAt(0).getText());

            if (!addedTextString.equals("null")) {
                if (mCopyDialog == null) {
                    mCopyDialog = new CopyDialog(PerfectAddressActivity.this);
                }
                // Stretches the dialog to full screen width with wrapped height. The sex and
                // upload dialogs get the same adjustment.
                Window dialogWindow = mCopyDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
                dialogWindow.setAttributes(lp);

                mCopyDialog.setContent("是否粘贴\"" + MyApplication.getInstance().clipboardManager.getPrimaryClip().getItemAt(0).getText().toString() + "\"!");
                mCopyDialog.show();
                // The listener is replaced on every call. This makes onSure write into the field
                // that most recently gained focus, not the first one that created the dialog.
                mCopyDialog.setMenuListener(new CopyDialog.MenuListener() {
                    @Override
                    public void onSure() {
                        // The pasted value is the text captured when the prompt opened, even if
                        // the clipboard changed while the dialog was showing.
                        editText.setText(addedTextString);
                        /*清除粘贴板内容*/
                        clearClipboard();
                    }
                });
            }
        }
    }

    /**
     * 清除粘贴板内容
     */
    public void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Any clipboard exception is swallowed. By this point the paste has already been
            // written into the field, so a failure here only leaves the old clip in place.
            try {
                ClipData data = cm.getPrimaryClip();
                cm.setPrimaryClip(data);
                // After setText(null), the primary clip's item text is null. On the next focus,
                // getClipContent turns that into "null" and rejects it, so the same text is not
                // offered twice.
                cm.setText(null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initData() {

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

    @Override
    public void onClick(View v) {

    }

    UserRequest request;

    /**
     * Single dispatcher for the bound buttons. The submit and smart-recognize branches return
     * early when validation fails.
     */
    @OnClick({R.id.address_rl, R.id.sure_btn, R.id.sex_rl, R.id.time_right_img, R.id.photo_intelligent_tv, R.id.intelligent_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_rl:
                //装点。选择地址
                Intent intent = new Intent(PerfectAddressActivity.this, AddressChoiceListActivity.class);
                intent.putExtra("addresssearch", "perfectsendaddress");
                startActivityForResult(intent, ADDRESS_RESULT);
                break;
            case R.id.sure_btn:
                //提交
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
                name = eddh.getText().toString().trim();
                // The loading page stays up on success because finish follows. onFailure restores
                // the content page so the user can retry.
                showLoadingPage();
                System.out.println("转接号打印：" + name);
                // Argument order is jd, wd, adcode, name, the eddh value, phone, sex code, door
                // detail, and then the area text twice for two parameters. These are followed by
                // the token, the stored appid, "2" and the member id; the appid and "2" pair is
                // also sent by the upload and OCR calls.
                request.zjmressEdit(jd,wd, adcode, submitNameTv.getText().toString().trim(), name, phoneTv.getText().toString().trim(), sextype, locationEt.getText().toString().trim(), areaTv.getText().toString().trim(), areaTv.getText().toString().trim(), user.getApi_token(), SpUtil.get("appid", ""), "2", user.getMember_id(), new ListCallback<AddressEntity>() {
                    @Override
                    public void onSuccess(AddressEntity data, String msg) {
                        showToast(msg);
                        // The caller receives "initdata", the original start_end so it knows which
                        // end was edited, and the entity the server returned.
                        Intent intent1 = new Intent();
                        intent1.putExtra("initdata", "initdata");
                        intent1.putExtra("start_end", start_end);
                        intent1.putExtra("addressEntity", data);
                        setResult(ADDRESS_RESULT, intent1);
                        finish();
                    }

                    @Override
                    public void onFailure(String data, String errorMsg) {
                        showToast(errorMsg);
                        showContentPage();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
                break;
            case R.id.sex_rl:
                //选择性别
                if (mSexChoiceDialog == null) {
                    mSexChoiceDialog = new SexChoiceDialog(this);
                }
                Window dialogWindow = mSexChoiceDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
                dialogWindow.setAttributes(lp);
                mSexChoiceDialog.setOnSureListener(new SexChoiceDialog.onsureListener() {
                    @Override
                    public void onSure(String sexChoice) {
                        sextype = sexChoice;
                        if (sexChoice.equals("1")) {
                            sexTv.setText("男");
                        } else if (sexChoice.equals("2")) {
                            sexTv.setText("女");
                        } else {
                            sexTv.setText("保密");
                        }
                        mSexChoiceDialog.dismiss();
                    }
                });
                mSexChoiceDialog.show();
                break;
            case R.id.time_right_img:
                //选择联系人
                Intent intent3 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent3, 0);
                break;
            case R.id.photo_intelligent_tv:
                //拍照智能填充
                showUpLoadPictuerDailog();

                break;
            case R.id.intelligent_tv:
                //智能识别
                if (TextUtils.isEmpty(addressDetail.getText().toString().trim())) {
                    showToast("请粘贴地址");
                    return;
                }
                new Thread(runnable).start();
                break;
        }
    }

    AddressEntity addressEntity;
    UpLoadPictureDialog mUpLoadPictureDialog;
    SexChoiceDialog mSexChoiceDialog;


    /**
     * Offers camera or gallery. The camera path uses CameraActivity with request 188, and the
     * gallery path uses PictureSelector with request 199. Both end in doUploadPictures through
     * onActivityResult, while cancel only dismisses.
     */
    private void showUpLoadPictuerDailog() {
        if (mUpLoadPictureDialog == null) {
            mUpLoadPictureDialog = new UpLoadPictureDialog(this);
        }
        Window dialogWindow = mUpLoadPictureDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        mUpLoadPictureDialog.show();
        // Outside touches no longer close the dialog, so it closes only through one of its three
        // menu callbacks.
        mUpLoadPictureDialog.setCanceledOnTouchOutside(false);
        mUpLoadPictureDialog.setMenuListener(new UpLoadPictureDialog.MenuListener() {

            @Override
            public void onCancel() {
                mUpLoadPictureDialog.dismiss();
            }

            @Override
            public void onSelect() {
                try {
                    mUpLoadPictureDialog.dismiss();

                    // Up to nine images can be selected, but onActivityResult uses only the first
                    // one. It reads getCompressPath, so the upload relies on compression staying
                    // enabled here.
                    PictureSelector.create(PerfectAddressActivity.this)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                            .maxSelectNum(9)// 最大图片选择数量 int
                            .minSelectNum(0)// 最小选择数量 int
                            .imageSpanCount(4)// 每行显示个数 int
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                            .previewImage(true)// 是否可预览图片 true or false
                            .previewVideo(true)// 是否可预览视频 true or false
                            .enablePreviewAudio(true) // 是否可播放音频 true or false
                            .isCamera(false)// 是否显示拍照按钮 true or false
                            .enableCrop(true)// 是否裁剪 true or false
                            .imageFormat(".png")// 裁剪格式PictureMimeType.PNG、PictureMimeType.JPEG、PictureMimeType.GIF
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                            .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                            .compress(true)// 是否压缩 true or false
                            .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                            .isGif(true)// 是否显示gif图片 true or false
                            .compressSavePath((DownloadUtil.get().isExistDir("press")))//压缩图片保存地址
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                            .openClickSound(true)// 是否开启点击声音 true or false
                            .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                            .cropCompressQuality(10)// 裁剪压缩质量 int
                            .minimumCompressSize(300)// 小于300kb的图片不压缩
                            .synOrAsy(true)//同步true或异步false 压缩
                            .cropWH(330, 300)// 裁剪宽高，设置如果大于图片本身宽高则无效 int
                            .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                            .videoQuality(1)// 视频录制质量 0 or 1 int
                            .videoMaxSecond(15)// 显示多少秒以内的视频or音频 int
                            .videoMinSecond(10)// 显示多少秒以上的视频or音频 int
                            .recordVideoSecond(30)//视频秒数录制 int
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)
                            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                            .forResult(199);//结果回调onActivityResult code

                } catch (IOException e) {
                    // If the chain throws IOException, the gallery is not opened and only a stack
                    // trace is printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCamera() {
                mUpLoadPictureDialog.dismiss();
                Intent intent = new Intent(PerfectAddressActivity.this, CameraActivity.class);
                // onActivityResult expects CameraActivity to return resultCode 188 with the image
                // file location in the "path" extra.
                startActivityForResult(intent, 188);
            }
        });
    }

    /**
     * Set by showPopListView. It is dismissed when an item is picked or when "check more" is
     * tapped.
     */
    private CustomPopWindow mListPopWindow;

    /**
     * 展示下拉列表pop
     */
    private void showPopListView() {
        // Builds the popup on every call, sized 320 by 400 dp. It is anchored below areaLl with a
        // 10 dp horizontal offset and a raw 20 px vertical offset.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        //处理popWindow 显示内容
        handleListView(contentView);
        //创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(UIUtils.dp2px(320), UIUtils.dp2px(400))
                .create()
                .showAsDropDown(areaLl, UIUtils.dp2px(10), 20);
    }

    /**
     * Binds the current addressList into a new adapter. Both callers assign addressList
     * immediately before showPopListView, so the list reflects the latest response.
     */
    private void handleListView(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        TextView mCheckMoreTv = (TextView) contentView.findViewById(R.id.check_more_tv);
        mCheckMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PerfectAddressActivity.this, AddressSearch.class);
                // Passes along this activity's own "addresssearch" extra and the addressDetail
                // text as the search key. Request code 5 equals ADDRESS_RESULT, and the returned
                // resultCode decides which onActivityResult branch runs.
                intent.putExtra("addresssearch", getIntent().getStringExtra("addresssearch"));
                intent.putExtra("keysearch", addressDetail.getText().toString().trim());
                startActivityForResult(intent, 5);
                mListPopWindow.dissmiss();

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        AddressListZhinengAdapter adapter = new AddressListZhinengAdapter(this, new AddressListZhinengAdapter.AddressListListener() {
            @Override
            public void onItemClick(int position) {
                // Picking a suggestion fills the area and door detail. It also sets jd, wd and
                // adcode, which submit sends.
                areaTv.setText(addressList.get(position).getAddress_all());
                System.out.println("打印------" + String.valueOf(addressList.get(position)));
                locationEt.setText(addressList.get(position).getDoorplate());
                jd = addressList.get(position).getJd();
                wd = addressList.get(position).getWd();
                adcode = addressList.get(position).getAdcode();

                if (mListPopWindow != null) {
                    mListPopWindow.dissmiss();
                }
            }
        });
        adapter.setData(addressList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 待上传图片的路径
     */
    String headStr;

    /**
     * 上传图片
     */
    public void doUploadPictures() {
        // Sends a multipart POST to UPLOAD_HEAD_URL. If headStr is empty or the file cannot be
        // attached, the request is still sent without upload_file.
        File file = null;

        if (!TextUtils.isEmpty(headStr)) {
            file = new File(headStr);
        }
        AsyncHttpClient client = new AsyncHttpClient();
        String url = NetConst.UPLOAD_HEAD_URL;

        RequestParams params = new RequestParams();
        if (file != null) {
            try {
                params.put("upload_file", file);
            } catch (Exception e) {
                System.out.println("文件不存在----------");
            }
        }

        // member_id and api_token are added only when non-empty. The fixed type, folder,
        // object_id, file_type and appid fields are always sent.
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
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The loading page is cleared on any success callback, before the status code is
                // checked.
                showContentPage();

                if (statusCode == 200) {

                    Log.i("====onSuccess====", "=========@@@@@@@@@@@@@@@@@@@============成功啦！！！！！！！！！！！！！");
                    String str = new String(responseBody);
                    Log.i("====onSuccess====", str);
                    try {
                        // Expects {"data": ...} with a "url" inside. getString returns a nested
                        // object as its JSON text, so the re-parse works whether data arrives as
                        // an object or as a JSON string.
                        JSONObject jb = new JSONObject(str);
                        String data = jb.getString("data");
                        JSONObject jb1 = new JSONObject(data);
                        // The uploaded file's url goes to addressOcr together with the token, the
                        // appid, "2" and the member id.
                        String url = jb1.getString("url");

                        //拿到图片路径进行地址识别
                        request.addressOcr(url, UserInfoUtils.getInstance().getUser(PerfectAddressActivity.this).getApi_token(), SpUtil.get("appid", ""), "2", UserInfoUtils.getInstance().getUser(PerfectAddressActivity.this).getMember_id(), new ListCallback<PictureZhiEntity>() {
                            @Override
                            public void onSuccess(PictureZhiEntity data, String msg) {
                                showToast(msg);
                                showContentPage();
                                // eddh and name are overwritten with getZjm whatever the result
                                // type.
                                eddh.setText(data.getZjm());
                                System.out.println("出来三" + data.getZjm());
                                name = data.getZjm();

                                // Type 1 shows the candidate list in the popup. Type 2 puts the
                                // recognized text into addressDetail so the smart-recognize button
                                // can resolve it. Any other type changes only eddh.
                                if (data.getType() == 1) {
                                    addressList = data.getList();
                                    showPopListView();

                                } else if (data.getType() == 2) {
                                    //赋值
                                    addressDetail.setText(data.getRemark());
                                }


                            }

                            @Override
                            public void onFailure(String data, String errorMsg) {
                                showToast(errorMsg);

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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // An HTTP failure logs the trace and clears the loading page without a toast.
                error.printStackTrace();
                showContentPage();
            }

        });
    }

    /**
     * Loaded in initView. The token and member id are read from it at submit, while upload and OCR
     * fetch the user again.
     */
    User user;
    private String rePassword;
    private String password;
    /**
     * Shared between the OCR and suggestion callbacks, which write it, and handleListView, which
     * reads it by position.
     */
    List<AddressEntity> addressList;

    /**
     * 智能识别地址接口
     */
    Runnable runnable = new Runnable() {
        // Builds a signed form POST to KOP_HOST plus "/api" for the cloud.address.resolve method.
        // The raw response is passed to the handler on the UI thread.
        @Override
        public void run() {
            try {
                String ts = DateUtil.dataOne(DateUtil.getCurrentTime_Today());
                String app_key = "APP_ID_PLACEHOLDER";
                String secret_key = "SECRET_KEY_PLACEHOLDER";
                String method = "cloud.address.resolve";
                // 签名原文：app_id + method + ts + 密钥
                String sign = app_key + method + "@" + secret_key;
                String orginStr = sign.replace("@", ts);
                String signStr = MD5.textmd5(orginStr);
                String url = NetConst.KOP_HOST;
                String UrlStr = "/api";
                JSONObject textJson = new JSONObject();
                textJson.put("text", addressDetail.getText().toString().trim());
                textJson.put("multimode", "false");
                // The data field is the JSON text of {"text": pasted address, "multimode":
                // "false"}, sent as an ordinary form value.
                String Textcontent = textJson.toString();

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                Map<String, String> querys = new HashMap<String, String>();
                Map<String, String> bodys = new HashMap<String, String>();
                bodys.put("app_id", app_key);
                bodys.put("method", method);
                bodys.put("ts", ts);
                bodys.put("sign", signStr);
                bodys.put("data", Textcontent);
                // The response body is read as a string and stored under "value". Any exception
                // before sendMessage is only printed, so the handler never runs and the form stays
                // unchanged.
                String string = EntityUtils.toString(HttpUtils.doPost(url, UrlStr, "POST", headers, querys, bodys).getEntity());
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("value", string);
                message.setData(bundle);
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    //解析智能识别结果
    Handler handler = new Handler() {
        // A no-argument Handler binds to the looper of the thread that creates it. Created as a
        // field of the activity, it delivers handleMessage on the UI thread, which is why the
        // views can be touched here.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("value");

            try {
                // Expects {"data": "[...]"} and uses only the first element. Area is province_name
                // + city_name + county_name, for example "A省"+"B市"+"C区". A missing key throws at
                // that step, so fields set earlier keep their new values, later ones are
                // untouched, and the suggestion query is skipped.
                JSONObject jsona = new JSONObject(result);
                String data = jsona.getString("data");
                JSONArray jsarr = new JSONArray(data);
                areaTv.setText(jsarr.getJSONObject(0).getString("province_name") + jsarr.getJSONObject(0).getString("city_name") + jsarr.getJSONObject(0).getString("county_name"));
                locationEt.setText(jsarr.getJSONObject(0).getString("detail"));
                submitNameTv.setText(jsarr.getJSONObject(0).getString("name"));
                phoneTv.setText(jsarr.getJSONObject(0).getString("mobile"));
                //拿到地址去查询智能提示
                request.getAddressListZhi(UserInfoUtils.getInstance().getUser(PerfectAddressActivity.this).getApi_token(), addressDetail.getText().toString().trim(), new ListCallback<AddressEntityDetail>() {
                    // The suggestion query uses the original pasted text, not the resolved parts.
                    // The result replaces addressList and opens the popup.
                    @Override
                    public void onSuccess(AddressEntityDetail data, String msg) {
                        addressList = data.getList();
                        showPopListView();
                    }

                    @Override
                    public void onFailure(String data, String errorMsg) {
                        showToast(errorMsg);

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

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("打印re" + requestCode + "   " + resultCode);
        // Checked in order: camera (188/188), gallery (199/OK), any result carrying
        // ADDRESS_RESULT, and then any remaining RESULT_OK, which is treated as a contact pick.
        if (requestCode == 188 && resultCode == 188) {
            if (data != null) {
                // Loading is shown as soon as camera data returns. The doUploadPictures callbacks
                // are what clear it.
                showLoadingPage();

                headStr = data.getStringExtra("path");
                if (!TextUtils.isEmpty(headStr)) {
                    doUploadPictures();
                }
            }
        } else if (requestCode == 199 && resultCode == RESULT_OK) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected image is uploaded, even when several were chosen.
                LocalMedia media = selectList.get(0);
                headStr = media.getCompressPath();
                System.out.println("图片路径：" + headStr);
                if (!TextUtils.isEmpty(headStr)) {
                    doUploadPictures();
                }
            }
        } else if (data != null && resultCode == ADDRESS_RESULT) {
            // These are the extras sent back by the area picker; a missing extra sets that field
            // to null.
            String address = data.getStringExtra("address_choice");
            areaTv.setText(address);
            adcode = data.getStringExtra("adcode");
            jd = data.getStringExtra("jd");
            wd = data.getStringExtra("wd");

        } else if (resultCode == Activity.RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            //选中联系人的Uri
            Uri contactData = data.getData();
            // The first row of the picked contact gives the display name and the _ID used to query
            // phone rows.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            //获取联系人姓名
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //获取联系人手机号码
            Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            // Every phone row for that contact is written in turn, so the last number wins. The
            // name is reset on each pass, and a contact with no numbers leaves both fields
            // unchanged.
            while (phone.moveToNext()) {
                String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                submitNameTv.setText(username);
                phoneTv.setText(usernumber);
            }
            // The phone cursor is closed here, while the cursor from managedQuery is left to the
            // activity's managed-cursor handling.
            phone.close();
        }
    }
}
