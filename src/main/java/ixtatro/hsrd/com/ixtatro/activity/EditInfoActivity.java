/*
 * Lets a merchant fill in and submit shop details: an address, a shop name, a category, a phone
 * number and four images. The images are sent under the JSON keys card_front, card_back, license
 * and logo. Each image is picked through PictureSelector, previewed with Glide and uploaded at
 * once by doUploadPictures. That upload replaces the local path held in the matching field with
 * the server URL, and a pending-upload counter blocks submission until every upload has answered.
 * The address, category and contact pickers report back through onActivityResult and fill the
 * form. rightDatelist loads saved data and rightDatelistTJ submits the form; both post JSON
 * through Okhttp3Utils and report to the handler through the shared message and bean fields, and
 * the handler updates views, dialogs and navigation.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.GridImageAdapter;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.model.EditInfoBean;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.DownloadUtil;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.PermissionsUitl;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.SexChoiceDialog;

/**
 * 修改资料
 */

public class EditInfoActivity extends BaseActivity implements View.OnClickListener, GridImageAdapter.onAddPicClickListener{
    @BindView(R.id.cancel_tv)
    ImageView cancelTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.location_et)
    ClearEditText locationEt;
    @BindView(R.id.location_ll)
    LinearLayout locationLl;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.phone_tv)
    ClearEditText phoneTv;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.time_right_img)
    ImageView timeRightImg;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.agree_cb)
    CheckBox agreeCb;
    @BindView(R.id.txt_toReg)
    TextView txtToReg;
    @BindView(R.id.agreement_ll)
    LinearLayout agreement_ll;
    @BindView(R.id.submit_name_tv)
    ClearEditText submitNameTv;
    @BindView(R.id.add_mengmian_ll)
    RelativeLayout addMengmianLl;
    @BindView(R.id.add_ic_car_yes_ll)
    RelativeLayout addIcCarYesLl;
    @BindView(R.id.add_ic_car_no_ll)
    RelativeLayout addIcCarNoLl;
    @BindView(R.id.add_yingye_ll)
    RelativeLayout addYingyeLl;
    @BindView(R.id.add_ic_car_no)
    ImageView addIcCarNo;
    @BindView(R.id.add_ic_car_no_iv)
    ImageView addIcCarNoIv;
    @BindView(R.id.add_ic_car_yes)
    ImageView addIcCarYes;
    @BindView(R.id.add_ic_car_yes_iv)
    ImageView addIcCarYesIv;
    @BindView(R.id.add_mengmian_iv)
    ImageView addMengmianIv;
    @BindView(R.id.add_yingye_iv)
    ImageView addYingyeIv;
    @BindView(R.id.realname_ll)
    LinearLayout realname_ll;
    @BindView(R.id.user_trend_yes)
    RelativeLayout userTrendYes;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.add_photo)
    ImageView addPhoto;
    @BindView(R.id.add_photo1)
    ImageView addPhoto1;
    @BindView(R.id.area_ll)
    LinearLayout areaLl;
    @BindView(R.id.registCheck_send_btn)
    Button registCheckSendBtn;
    /**
     * URL read from the most recent successful upload reply; doUploadPictures then copies it into
     * the image field that matched the uploaded path.
     */
    String avatar;
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private ProgressDialog progDialog = null;
    SexChoiceDialog mSexChoiceDialog;
    /**
     * Industry id sent as industry_id. It comes from the "jyid" extra in register mode, from the
     * category picker's result, or from the loaded merchant data.
     */
    String flid;

    /**
     * Used as the request code for the address picker, and also as the result code that
     * onActivityResult expects from it.
     */
    public static final int ADDRESS_RESULT = 5;
    /**
     * Its getData() list is passed to every picker as the preselected media; onCreate registers
     * this activity as its add-picture listener.
     */
    private GridImageAdapter mMediaAdapter;
    /**
     * Logo image: holds the local compressed path after picking, then the server URL after a
     * successful upload, and null after a failed one.
     */
    private String mt;
    /**
     * Images sent as license, card_back and card_front. Like mt, each moves from local path to
     * server URL, or to null if its upload fails.
     */
    String yyzz, sfzfm, sfzzm;
    User user;
    /**
     * Filled by rightDatelist just before it posts what 1, so handler case 1 always reads the
     * freshly parsed value.
     */
    private EditInfoBean bean;
    /**
     * Optional address passed in by the caller; when present it pre-fills the form.
     */
    AddressEntity addressEntity;

    /**
     * Compressed path of the most recently picked image. doUploadPictures reads the file from
     * here, not from its own argument.
     */
    String headStr;
    /**
     * Set in onDestroy so that a late reply from rightDatelist does not write into the views of a
     * finished screen.
     */
    private boolean destroyed;
    /**
     * Number of image uploads still waiting for a reply. doUploadPictures increments it, and both
     * of its callbacks decrement it.
     */
    private int uploading;

    /**
     * Sets up the screen in one of three modes taken from the "type" extra. "register" shows the
     * submit button and the real-name section, with the category passed as "jyid"/"name" (first
     * run). "sjzl" also shows the real-name section, hides the submit button and loads the saved
     * merchant data from the server. Any other value, including a missing extra, shows the save
     * button and hides the real-name section.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_editinfo1);
        // Binding must follow setContentView, because ButterKnife looks the annotated ids up in
        // the inflated layout.
        ButterKnife.bind(this);
        request = new UserRequest();
        // Passing this as the listener routes the adapter's add-picture click to onAddPicClick.
        mMediaAdapter = new GridImageAdapter(this, this, "img");
        user = UserInfoUtils.getInstance().getUser(this);
        // The literal is on the left, so a missing "type" extra compares as false and falls
        // through to the last branch.
        if ("register".equals(getIntent().getStringExtra("type"))) {
            saveTv.setVisibility(View.GONE);
            agreement_ll.setVisibility(View.GONE);
            registCheckSendBtn.setVisibility(View.VISIBLE);
            titleTv.setText("提交资料地址");
            realname_ll.setVisibility(View.VISIBLE);
            flid = getIntent().getStringExtra("jyid");   // the category chosen on the first run, if any
            sexTv.setText(getIntent().getStringExtra("name"));
        } else if ("sjzl".equals(getIntent().getStringExtra("type"))) {
            saveTv.setVisibility(View.GONE);
            agreement_ll.setVisibility(View.GONE);
            registCheckSendBtn.setVisibility(View.GONE);
            titleTv.setText("提交资料地址");
            realname_ll.setVisibility(View.VISIBLE);
            // The request is asynchronous, so the fields are filled later by handler case 1, after
            // the address_entity prefill below has already run.
            rightDatelist();
        } else {
            saveTv.setVisibility(View.VISIBLE);
            agreement_ll.setVisibility(View.GONE);
            registCheckSendBtn.setVisibility(View.GONE);
            titleTv.setText("修改常用地址");
            realname_ll.setVisibility(View.GONE);
        }
        // Runs in all three modes. In register mode it overwrites the category label set from
        // "name" with the sex label of the address.
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("address_entity");
        if (addressEntity != null) {
            areaTv.setText(addressEntity.getAddress());
            locationEt.setText(addressEntity.getDoorplate());
            // Sex code "1" shows the first label and "2" the second; any other code, such as "0",
            // shows the third.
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
    }

    @Override
    protected void initView() {
        request = new UserRequest();
    }

    UserRequest request;
    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // The flag is raised before super.onDestroy so that any message handled afterwards sees
        // it.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the outcome of PermissionsUitl.Installsint for these five permissions is logged;
        // nothing below depends on it.
        if(PermissionsUitl.Installsint(this,new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION
        })){
            System.out.println("------------>有权限-----");
        }else{
            System.out.println("------------>没有权限-----");

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected ProgressLayout getProgressLayout() {
        // No progress layout is handed to the base class; loading state is shown through
        // showLoadingPage and the progress dialog instead.
        return null;
    }

    @SuppressLint("HandlerLeak")
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only case 1 checks destroyed; the other cases still run after onDestroy.
                    if (destroyed) break;
                    // Keeping the loaded industry id means that resubmitting without reopening the
                    // category picker sends the same industry_id.
                    flid = bean.industry_id;
                    submitNameTv.setText(bean.name);
                    sexTv.setText(bean.category_name );
                    areaTv.setText(bean.address);
                    locationEt.setText(bean.address_all );
                    phoneTv.setText(bean.phone );
                    // Only the previews are loaded from the returned URLs. sfzzm, sfzfm, yyzz and
                    // mt are not set here, so they change only when a new image is picked.
                    Glide.with(EditInfoActivity.this).load(bean.card_front).into(addIcCarYes);
                    Glide.with(EditInfoActivity.this).load(bean.card_back).into(addIcCarNo);
                    Glide.with(EditInfoActivity.this).load(bean.license).into(addPhoto);
                    Glide.with(EditInfoActivity.this).load(bean.logo).into(addPhoto1);
                    break;
                case 3:
                    // Case 3 is posted only when the submit reply has code "0".
                    dissmissProgressDialog();
                    ToastUtils.ToastCllShow(message);
                    // Opens the audit status screen with type "1" and a fixed remark telling the
                    // user the review is pending.
                    startActivity(new Intent(EditInfoActivity.this,AuditStatus.class).putExtra("type","1").putExtra("remarks","平台与1日内完成资料审核，即时请您注意登录APP查看消息，谢谢!"));

                    // Finishing after the start removes this form from the back stack.
                    finish();
                    break;
                case 2:
                    dissmissProgressDialog();
                    ToastUtils.ToastCllShow("网络请求失败");
                    break;
                case 4:
                    dissmissProgressDialog();
                    ToastUtils.ToastCllShow(message);

                    break;
            }
        }
    };

    /**
     * Request code for the category picker, and also the result code that onActivityResult expects
     * back from it.
     */
    public static final int RESULTCLL=88;

    /**
     * 获取商家资料
     */
    private void rightDatelist() {
        // Loads the saved merchant record with the same credentials and type "2" that the submit
        // uses.
        String url = NetConst.HQDPXXSJ;

        System.out.println("====>>商家资料url:" + url);

        JSONObject job = new JSONObject();
        try {
            job.put("api_token", UserInfoUtils.getInstance().getUser(EditInfoActivity.this).getApi_token());
            job.put("appid", SpUtil.get("appid",""));
            job.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = job.toString();

        Okhttp3Utils.getInstance().doPostJson(url, str, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {

                try {

                    // The body can be read only once, so it is stored in str and parsed from
                    // there.
                    String str = response.body().string();
                    System.out.println("===>>商家资料成功：" + str);

                    JSONObject job = new JSONObject(str);

                    // The non-zero check posts what 4 with the server message. The else branch
                    // below is then not reached.
                    if (!job.getString("code").equals("0")) {

                        // message is stored before the message is sent, so case 4 reads the text
                        // of this reply.
                        message = job.optString("message");
                        Message msg = new Message();
                        msg.what = 4;
                        handler.sendMessage(msg);

                    } else if (job.getString("code").equals("0")) {
                        // Parsing data on its own first makes a data value that is not a JSON
                        // object throw into the catch below, which posts what 4 with the
                        // parse-failure text.
                        new JSONObject(job.getString("data"));
                        bean = JsonCllUtil.parseJsonToBean(job.getString("data"), EditInfoBean.class);
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed body, a missing code, or bad data all end here and show the
                    // parse-failure text through case 4.
                    message = "数据解析失败";
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                Message msg = new Message();
                // A transport failure posts what 2, which dismisses any progress dialog and shows
                // a network error.
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }

    @OnClick({R.id.address_rl,R.id.cancel_tv, R.id.save_tv,R.id.registCheck_send_btn,
            R.id.add_ic_car_no_ll,R.id.add_ic_car_yes_ll,R.id.add_mengmian_ll,
            R.id.add_yingye_ll, R.id.sex_rl, R.id.time_right_img, R.id.txt_toReg})
    public void onViewClicked(View view) {
        // Each picker case below differs only in its request code; onActivityResult uses that code
        // to decide which field and preview the chosen image fills.
        switch (view.getId()) {

            /**
             * 请点击  营业地址  修改地址 进入 AddressChoiceListActivity界面
             */
            case R.id.address_rl:
                Intent intent33 = new Intent
                        (EditInfoActivity.this, AddressChoiceListActivity.class);
                // The address comes back only when the picker finishes with result code
                // ADDRESS_RESULT.
                startActivityForResult(intent33,ADDRESS_RESULT);
                break;
            // Back card image, request code 190. The result goes to sfzfm and the addIcCarNo
            // preview.
            case R.id.add_ic_car_no_ll:
                try {
                    // maxSelectNum(1) allows exactly one image, so onActivityResult reads only
                    // index 0. compress(true) supplies the compressed path that gets uploaded.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)
                            .minSelectNum(0)
                            .imageSpanCount(4)
                            .selectionMode(2)
                            .previewImage(true)
                            .previewVideo(true)
                            .enablePreviewAudio(true)
                            .isCamera(true)
                            .imageFormat(".png")
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)
                            .setOutputCameraPath("/CustomPath")
                            .enableCrop(false)
                            .compress(true)
                            .withAspectRatio(9, 16)
                            .hideBottomControls(false)
                            .isGif(true)
                            .compressSavePath(DownloadUtil.get().isExistDir("press"))
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(true)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .openClickSound(true)
                            .selectionMedia(mMediaAdapter.getData())
                            .previewEggs(true)
                            .cropCompressQuality(10)
                            .minimumCompressSize(300)
                            .synOrAsy(true)
                            .cropWH( 750, 1300)
                            .rotateEnabled(true)//图片可以旋转
                            .scaleEnabled(true)//图片可以缩放
                            .videoQuality(1)
                            .videoMaxSecond(15)
                            .videoMinSecond(10)
                            .recordVideoSecond(30)
                            .isDragFrame(false)
                            .forResult(190);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Front card image, request code 191. The result goes to sfzzm and the addIcCarYes
            // preview.
            case R.id.add_ic_car_yes_ll:
                try {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)
                            .minSelectNum(0)
                            .imageSpanCount(4)
                            .selectionMode(2)
                            .previewImage(true)
                            .previewVideo(true)
                            .enablePreviewAudio(true)
                            .isCamera(true)
                            .imageFormat(".png")
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)
                            .setOutputCameraPath("/CustomPath")
                            .enableCrop(false)
                            .compress(true)
                            .withAspectRatio(9, 16)
                            .hideBottomControls(false)
                            .isGif(true)
                            .compressSavePath(DownloadUtil.get().isExistDir("press"))
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(true)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .openClickSound(true)
                            .selectionMedia(mMediaAdapter.getData())
                            .previewEggs(true)
                            .cropCompressQuality(10)
                            .minimumCompressSize(300)
                            .synOrAsy(true)
                            .cropWH( 750, 1300)
                            .rotateEnabled(true)//图片可以旋转
                            .scaleEnabled(true)//图片可以缩放
                            .videoQuality(1)
                            .videoMaxSecond(15)
                            .videoMinSecond(10)
                            .recordVideoSecond(30)
                            .isDragFrame(false)
                            .forResult(191);
                } catch (IOException e) {
                    e.printStackTrace();
                }


                break;
            // Logo image, request code 188, which onAddPicClick also uses. The result goes to mt
            // and the addPhoto1 preview.
            case R.id.add_mengmian_ll:

                try {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)
                            .minSelectNum(0)
                            .imageSpanCount(4)
                            .selectionMode(2)
                            .previewImage(true)
                            .previewVideo(true)
                            .enablePreviewAudio(true)
                            .isCamera(true)
                            .imageFormat(".png")
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)
                            .setOutputCameraPath("/CustomPath")
                            .enableCrop(false)
                            .compress(true)
                            .withAspectRatio(9, 16)
                            .hideBottomControls(false)
                            .isGif(true)
                            .compressSavePath(DownloadUtil.get().isExistDir("press"))
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(true)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .openClickSound(true)
                            .selectionMedia(mMediaAdapter.getData())
                            .previewEggs(true)
                            .cropCompressQuality(10)
                            .minimumCompressSize(300)
                            .synOrAsy(true)
                            .cropWH( 750, 1300)
                            .rotateEnabled(true)//图片可以旋转
                            .scaleEnabled(true)//图片可以缩放
                            .videoQuality(1)
                            .videoMaxSecond(15)
                            .videoMinSecond(10)
                            .recordVideoSecond(30)
                            .isDragFrame(false)
                            .forResult(188);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            // License image, request code 189. The result goes to yyzz and the addPhoto preview.
            case R.id.add_yingye_ll:
                try {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)
                            .minSelectNum(0)
                            .imageSpanCount(4)
                            .selectionMode(2)
                            .previewImage(true)
                            .previewVideo(true)
                            .enablePreviewAudio(true)
                            .isCamera(true)
                            .imageFormat(".png")
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)
                            .setOutputCameraPath("/CustomPath")
                            .enableCrop(false)
                            .compress(true)
                            .withAspectRatio(9, 16)
                            .hideBottomControls(false)
                            .isGif(true)
                            .compressSavePath(DownloadUtil.get().isExistDir("press"))
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(true)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .openClickSound(true)
                            .selectionMedia(mMediaAdapter.getData())
                            .previewEggs(true)
                            .cropCompressQuality(10)
                            .minimumCompressSize(300)
                            .synOrAsy(true)
                            .cropWH( 750, 1300)
                            .rotateEnabled(true)//图片可以旋转
                            .scaleEnabled(true)//图片可以缩放
                            .videoQuality(1)
                            .videoMaxSecond(15)
                            .videoMinSecond(10)
                            .recordVideoSecond(30)
                            .isDragFrame(false)
                            .forResult(189);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
/**
 * 店铺类型
 */
            case R.id.sex_rl:
                // The category screen must return result code RESULTCLL with "jyid" and "name", or
                // onActivityResult ignores the result.
                startActivityForResult(new Intent(EditInfoActivity.this, OperatingActivity.class), RESULTCLL);
                break;
            /**
             * 请点击联系人 选择手机通讯录 里面的
             */
            case R.id.time_right_img:


                // Request code 0 with a contacts pick. The result is handled by the final
                // RESULT_OK branch of onActivityResult.
                Intent intent1 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent1, 0);

                break;
            /**
             * 请点击 注册服务协议 协议
             */
            case R.id.txt_toReg:
                // Opens the user agreement in the in-app web screen, with its title passed as
                // "name".
                Intent intent3=new Intent(EditInfoActivity.this,RiderWebActivity.class);
                intent3.putExtra("url","http://agreement.example/article/show_2_13.html");
                intent3.putExtra("name","用户注册协议");

                startActivity(intent3);
                break;
            /**
             * 请点击 确认提交
             */
            case R.id.registCheck_send_btn:
                // Only "sjzl" mode asks for confirmation first; every other mode submits at once.
                if ("sjzl".equals(getIntent().getStringExtra("type"))){
                    final AlertDialog dialog = new AlertDialog.Builder(EditInfoActivity.this).create();
                    dialog.show();
                    // Not cancellable, so the user can leave only through the two buttons.
                    dialog.setCancelable(false);
                    View dialogView = View.inflate(EditInfoActivity.this, R.layout.nissingx_dialognew, null);

                    //设置对话框布局透明
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setContentView(dialogView);
                    // Clearing these flags lets the dialog window take focus and input, and the
                    // soft input mode keeps the keyboard hidden when it opens.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    TextView textqx=  (TextView) dialogView.findViewById(R.id.textqx);
                    TextView textok=  (TextView) dialogView.findViewById(R.id.textok);
                    textok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {


                            // Validation inside rightDatelistTJ may stop the submit early, but the
                            // dialog is dismissed either way.
                            rightDatelistTJ();
                            dialog.dismiss();

                        }
                    });

                    textqx.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                                dialog.dismiss();

                        }
                    });
                }else {
                    rightDatelistTJ();
                }

                break;

            case R.id.cancel_tv:
                // In "sjzl" mode the screen simply closes. In the other modes a true "isFirstRun"
                // extra (false if absent) first opens the login screen.
                if ("sjzl".equals(getIntent().getStringExtra("type"))){
                    finish();
                }else {
                    if (getIntent().getBooleanExtra("isFirstRun", false)) {
                        LoginActivity.startThisActivity(EditInfoActivity.this);
                    }
                    finish();
                }


                break;
            case R.id.save_tv:
                // The save button is handled here but does nothing.
                break;
            default:
                break;
        }
    }

    /**
     * Reuses one dialog instance across calls. It cannot be cancelled by the user, so only
     * dissmissProgressDialog, called when the submit succeeds or fails, removes it.
     */
    @Override
    public void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(EditInfoActivity.this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage("取消中...");
        progDialog.show();
    }
    /**
     * Safe to call before any dialog exists, because progDialog stays null until
     * showProgressDialog runs.
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * 提交数据
     */
    private void
    rightDatelistTJ() {
        // Checks run in this order: address, shop name, category, phone, agreement box, pending
        // uploads. Only the first failure is shown.
        if (TextUtils.isEmpty(areaTv.getText().toString().trim())) {
            showToast("请选择地址");
            return;
        }

        if (TextUtils.isEmpty(submitNameTv.getText().toString().trim())) {
            showToast("请填写店铺名称");
            return;
        }

        if (TextUtils.isEmpty(sexTv.getText().toString().trim())) {
            showToast("请选择店铺类型");
            return;
        }

        if (TextUtils.isEmpty(phoneTv.getText().toString().trim())) {
            showToast("请输入电话号码");
            return;
        }
        if(!agreeCb.isChecked()) {
            showToast("请阅读并勾选用户协议");
            return;
        }
        // Blocks submission while an image still holds its local path rather than a server URL;
        // for example, one unanswered upload keeps uploading at 1.
        if (uploading > 0) {
            showToast("图片上传中，请稍候");
            return;
        }
            // The progress dialog is shown before the request and dismissed in handler case 3 on
            // success, or in case 2 or 4 on a transport error or failing code.
            showProgressDialog();
            String url = NetConst.EDITORADD_TJZL_URL;

            System.out.println("====>>资料提交url:" + url);

            JSONObject job = new JSONObject();
            try {
                job.put("api_token", UserInfoUtils.getInstance().getUser(EditInfoActivity.this).getApi_token());
                job.put("appid", SpUtil.get("appid",""));
                job.put("type", "2");
                // jd, wd, adcode and address_all stay null until the address picker returns, and
                // org.json drops a key whose value is null, so such keys are left out of the body.
                job.put("jd",jd);
                job.put("wd",wd);
                job.put("adcode",adcode);
                job.put("name", submitNameTv.getText().toString().trim());
                job.put("phone", phoneTv.getText().toString().trim());
                job.put("doorplate", locationEt.getText().toString().trim());
                // The image fields hold whatever the last upload step left in them. That is the
                // server URL after a successful upload, and null if no image was picked or its
                // upload failed.
                job.put("logo", mt);
                job.put("address",areaTv.getText().toString().trim());
                job.put("address_all",address_all);
                job.put("card_front", sfzzm);
                job.put("card_back", sfzfm);
                job.put("license",yyzz);
                // flid may also be null when no category was ever chosen, in which case
                // industry_id is omitted in the same way.
                job.put("industry_id",flid);
                job.put("category_name",sexTv.getText().toString().trim());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String str = job.toString();

            Okhttp3Utils.getInstance().doPostJson(url, str, new Okhttp3Utils.MyNetCall() {
                @Override
                public void success(Call call, Response response) throws IOException {

                    try {

                        String str = response.body().string();
                        System.out.println("===>>资料提交成功：" + str);

                        JSONObject job = new JSONObject(str);
                        // message is read before the code check. A reply without "message"
                        // leaves it empty.
                        message = job.optString("message");

                        // A non-zero code is posted once here, and the else below is then not
                        // reached.
                        if (!job.getString("code").equals("0")) {

                            Message msg = new Message();
                            msg.what = 4;
                            handler.sendMessage(msg);

                        } else if (job.getString("code").equals("0")) {
                            System.out.println("资料提交:进来了");
                            Message msg = new Message();
                            msg.what = 3;
                            handler.sendMessage(msg);

                        } else {
                            Message msg = new Message();
                            msg.what = 4;
                            handler.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        // A body that is not JSON, or one without "code", lands here and shows the
                        // submit-failure text through case 4.
                        message = "提交失败";
                        handler.sendEmptyMessage(4);
                    }
                }

                @Override
                public void failed(Call call, IOException e) {
                    // A transport failure leaves message unchanged; case 2 shows its own text
                    // instead.
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            });


    }
    /**
     * Location details from the address picker; they are read only when the form is submitted.
     */
    private String address_all;
    private String adcode;
    private String jd;
    private String wd;
    /**
     * Shared between rightDatelist, rightDatelistTJ and handler cases 3 and 4. The last reply to
     * arrive sets the text that is shown.
     */
    String message;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && resultCode == ADDRESS_RESULT) {
            areaTv.setText(data.getStringExtra("address_choice"));
            address_all=data.getStringExtra("address_all");
            adcode=data.getStringExtra("adcode");
            jd=data.getStringExtra("jd");
            wd=data.getStringExtra("wd");

        } else if (data != null && resultCode == RESULTCLL) {
            // A category result replaces both the stored industry id and the visible category
            // label.
            flid = data.getStringExtra("jyid");
            sexTv.setText(data.getStringExtra("name"));
        } else
            if (requestCode == 909 && resultCode == RESULT_OK) {
                if (data == null) return;

                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                LocalMedia media1 = medias.get(0);
                headStr = media1.getCompressPath();
                Glide.with(EditInfoActivity.this).load(new File(medias.get(0).getPath())).into(addIcCarYes);
            doUploadPictures(sfzzm);

            }else if(requestCode == 191&&resultCode == RESULT_OK&&data!=null){
                // Front card: sfzzm first takes the compressed path, which doUploadPictures then
                // matches and replaces with the uploaded URL.
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                LocalMedia media1 = medias.get(0);
                headStr = media1.getCompressPath();
                sfzzm=headStr;
                Glide.with(this).load(new File(medias.get(0).getPath())).into(addIcCarYes);
                doUploadPictures(sfzzm);

            }
            else if(requestCode == 190&&resultCode == RESULT_OK&&data!=null){
                // Back card: the same flow as the front, through sfzfm and the addIcCarNo preview.
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                LocalMedia media1 = medias.get(0);
                headStr = media1.getCompressPath();
                sfzfm=headStr;
                Glide.with(this).load(new File(medias.get(0).getPath())).into(addIcCarNo);
                doUploadPictures(sfzfm);

            }
            else if(requestCode == 188&&resultCode == RESULT_OK&&data!=null){
                // Logo: the same flow through mt and the addPhoto1 preview.
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                LocalMedia media1 = medias.get(0);
                headStr = media1.getCompressPath();
                mt=headStr;
                Glide.with(this).load(new File(medias.get(0).getPath())).into(addPhoto1);
                doUploadPictures(mt);

            }
            else if(requestCode ==189&&resultCode == RESULT_OK&&data!=null){
                // License: the same flow through yyzz and the addPhoto preview.
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                LocalMedia media1 = medias.get(0);
                headStr = media1.getCompressPath();
                yyzz=headStr;
                Glide.with(this).load(new File(medias.get(0).getPath())).into(addPhoto);
                doUploadPictures(yyzz);

            }

            else if (resultCode == RESULT_OK) {

            // Reached for the contact pick started with request code 0, and for any other
            // RESULT_OK result not matched above.
            Uri contactData = data.getData();
            //使用ContentResolver查找联系人数据
            ContentResolver reContentResolverol = getContentResolver();

            // The picked contact's URI yields a single row, and moveToFirst positions the cursor
            // on it before the columns are read.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            //取得联系人名字
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            String contact = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + ContactId,
                    null, null);

            // With several numbers, each pass overwrites the fields, so the last phone row wins.
            // With no numbers, neither field changes, not even the name. The phone cursor is
            // closed after the loop.
            while (phone.moveToNext()) {
                String userNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                submitNameTv.setText(contact);
                phoneTv.setText(userNumber);
            }
            phone.close();

    }

}


    /**
     * Uploads the file at headStr, not at filePath. filePath only selects the folder and the field
     * that receives the URL, so headStr must hold the same path as the field when this is called,
     * as every picker branch ensures.
     */
    public void doUploadPictures(String filePath) {

        showLoadingPage();
        // Counted before the request is sent, so a submit made while the request is in flight is
        // refused.
        uploading++;
        File file=null;
        if(!TextUtils.isEmpty(headStr)){
            file = new File(headStr);
        }
        System.out.println("图片上传:"+file);

        AsyncHttpClient client = new AsyncHttpClient();
        String url = NetConst.UPLOAD_HEAD_URL;

        RequestParams params = new RequestParams();
        // With no file, the request is still sent without an upload_file part.
        if (file != null) {
            try {
                params.put("upload_file", file);
            } catch (Exception e) {
                System.out.println("文件不存在----------");
            }
        }

        // member_id and api_token are added only when the stored user has non-empty values for
        // them.
        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getMember_id())) {

            params.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
        }

        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getApi_token())) {
            params.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
        }

        params.put("type", "2");
        // Fields are compared in the order front, back, license, logo. Card images go to folder
        // "card"; the license and the logo both go to "license". A path matching none of them
        // sends no folder.
        if(filePath.equals(sfzzm)||filePath.equals(sfzfm)) {
        params.put("folder", "card");
        }else if(filePath.equals(yyzz)){
            params.put("folder", "license");
        }else if(filePath.equals(mt)){
            params.put("folder","license");
        }
        params.put("object_id", "1");
        params.put("file_type", "image");
        params.put("appid", SpUtil.get("appid",""));
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Both callbacks decrement the counter, so each upload frees the submit guard
                // exactly once, whatever the outcome.
                showContentPage();
                uploading--;
                // Only HTTP 200 is parsed. The URL is read from data.url. A body without it goes
                // to the catch, which clears the field and reports the failure.
                if (statusCode == 200) {
                    Log.i("====onSuccess====", "=========@@@@@@@@@@@@@@@@@@@============成功啦！！！！！！！！！！！！！");
                    String str = new String(responseBody);
                    try {

                        new JSONObject(str);

                        avatar=new JSONObject(str).getJSONObject("data").getString("url");

                        // Example: picking a license sets yyzz to "/x/a.png"; the call
                        // doUploadPictures(yyzz) matches yyzz here, and yyzz becomes the returned
                        // URL. If two fields hold the same string, the first match wins.
                        if(filePath .equals(sfzzm)) {
                              sfzzm=avatar;
                            System.out.println("---------->身份证正面："+sfzzm);

                        }else if(filePath .equals(sfzfm)){
                            sfzfm=avatar;
                            System.out.println("---------->身份证反面："+sfzfm);

                        }else if (filePath.equals(yyzz)){
                            yyzz=avatar;
                            System.out.println("---------->营业执照："+yyzz);

                        }else if (filePath.equals(mt)){
                            mt=avatar;
                            System.out.println("---------->门头："+mt);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The field that matched filePath is cleared, so the failed image is not
                        // submitted under its local path.
                        clearUploadField(filePath);
                        showToast("图片上传失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                // A transport or HTTP error clears the field just as a bad body does. A reply with
                // a status other than 200 that reaches onSuccess leaves the field unchanged.
                showContentPage();
                uploading--;
                clearUploadField(filePath);
                showToast("图片上传失败");
                e.printStackTrace();
            }

        });
    }
    /**
     * Matches filePath against the four fields in the same order as doUploadPictures and nulls
     * only the first equal one. A filePath equal to none of them changes nothing.
     */
    private void clearUploadField(String filePath) {
        if (filePath.equals(sfzzm)) {
            sfzzm = null;
        } else if (filePath.equals(sfzfm)) {
            sfzfm = null;
        } else if (filePath.equals(yyzz)) {
            yyzz = null;
        } else if (filePath.equals(mt)) {
            mt = null;
        }
    }
    /**
     * Posts one card image to the card upload endpoint with type "1" and the given side, for
     * example "front". Only the page state and a toast of the server message change; no field is
     * updated.
     */
    public void doUploadCard(String filePath, String filetype) {

        showLoadingPage();

        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
        }

        AsyncHttpClient client = new AsyncHttpClient();
        String url = NetConst.UPLOAD_CARD_URL;

        RequestParams params = new RequestParams();
        if (file != null) {
            try {
                // The file is sent under "file" here, whereas doUploadPictures uses "upload_file".
                params.put("file", file);
            } catch (Exception e) {
                System.out.println("文件不存在----------");
            }
        }

        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getMember_id())) {

            params.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
        }

        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getApi_token())) {
            params.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
        }

        params.put("type", "1");
        params.put("side", filetype);
        params.put("appid", SpUtil.get("appid",""));
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {


                showContentPage();

                if (statusCode == 200) {
                    Log.i("====onSuccess====", "=========@@@@@@@@@@@@@@@@@@@============成功啦！！！！！！！！！！！！！");
                    String str = new String(responseBody);

                    Log.i("====onSuccess====", str);
                    try {

                        JSONObject jsonObject3 = new JSONObject(str);
                        String message = jsonObject3.getString("message");
                        String status = jsonObject3.getString("status");
                        // The server message is shown whatever status the reply carries.
                        showToast(message);


                        if ("success".equals(status)) {

                            String data = jsonObject3.getString("data");
                            if (filetype.equals("front")) {

                                String url = new JSONObject(data).getString("url");

                                if ("fail".equals(status)) {
                                }

                            } else {
                                String url = new JSONObject(data).getString("url");

                                if ("fail".equals(status)) {
                                }

                            }


                        } else {

                            if (filetype.equals("front")) {
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {

                // A failure only restores the content page and logs the error.
                showContentPage();
                e.printStackTrace();
            }

        });
    }

    /**
     * A second handler bound to the cancel button id; it closes the screen unconditionally.
     */
    @OnClick(R.id.cancel_tv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onAddPicClick() {
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true)
                    .isCamera(true)
                    .imageFormat(".png")
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/CustomPath")
                    .enableCrop(false)
                    .compress(true)
                    .withAspectRatio(9, 16)
                    .hideBottomControls(false)
                    .isGif(true)
                    .compressSavePath(DownloadUtil.get().isExistDir("press"))
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(true)
                    .selectionMedia(mMediaAdapter.getData())
                    .previewEggs(true)
                    .cropCompressQuality(10)
                    .minimumCompressSize(300)
                    .synOrAsy(true)
                    .cropWH( 750, 1300)
                    .rotateEnabled(true)//图片可以旋转
                    .scaleEnabled(true)//图片可以缩放
                    .videoQuality(1)
                    .videoMaxSecond(15)
                    .videoMinSecond(10)
                    .recordVideoSecond(30)
                    .isDragFrame(false)
                    .forResult(188);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View view) {
    }

}
