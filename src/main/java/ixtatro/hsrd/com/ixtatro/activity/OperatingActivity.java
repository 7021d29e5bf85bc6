/*
 * Screen for choosing a merchant category. initData requests the category list with "1", marks the
 * first entry checked and gives the list to the adapter. Confirming scans for the checked entry
 * and returns its name and id as result code 88, and on a first run also opens the merchant data
 * form in register mode. Cancel closes the screen and, on a first run, opens the login screen
 * first. initData uses request and mOperatingListAdapter, so initView must run before it.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.OperatingListAdapter;
import ixtatro.hsrd.com.ixtatro.model.CategoryEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class OperatingActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {

    UserRequest request;
    @BindView(R.id.cancel_tv)
    ImageView cancelTv;
    @BindView(R.id.description_coupon)
    TextView descriptionCoupon;
    @BindView(R.id.coupon_title_rl)
    RelativeLayout couponTitleRl;
    @BindView(R.id.coupon_list_rc)
    RecyclerView couponListRc;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;

    /**
     * Result code set together with the chosen name and id.
     */
    int RESULTCLL=88;
    private List<CategoryEntity> mCategoryLst;
    OperatingListAdapter mOperatingListAdapter;
    /**
     * Kept in fields, so values from an earlier confirm remain if a later scan finds no checked
     * entry.
     */
    String industry_id,name;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_operating_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(){
        ButterKnife.bind(this);
        request = new UserRequest();
        mOperatingListAdapter=new OperatingListAdapter(this);
        couponListRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponListRc.setAdapter(mOperatingListAdapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.description_coupon:

                break;

        }
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    public void refreshData(){

    }

    @Override
    public void initData(){

        request.getLable("1", new ListCallback<List<CategoryEntity>>() {
            @Override
            public void onSuccess(List<CategoryEntity> datas, String message) {
                mCategoryLst=datas;
                // With a null or empty list, the adapter gets no data and confirm finds nothing
                // checked.
                if (mCategoryLst != null && mCategoryLst.size() > 0) {
                    // Preselecting the first entry lets confirm succeed without the user tapping a
                    // row.
                    mCategoryLst.get(0).setCheck(true);
                    mOperatingListAdapter.setData(mCategoryLst);
                }

                // The server message is toasted on success as well as on failure.
                showToast(message);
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

    }

    @Override
    public void onSuccess(BaseNetData data, int requestCode) {

    }

    @Override
    public void onFailure(VolleyError errorMsg, int requestCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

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

    @OnClick({R.id.cancel_tv, R.id.description_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // The extra defaults to false, so a normal launch just closes the screen.
                boolean isFirstRun = getIntent().getBooleanExtra("isFirstRun", false);
                if (isFirstRun) {
                    LoginActivity.startThisActivity(this);
                }
                finish();
                break;
            case R.id.description_coupon:
                // If the list never loaded, mCategoryLst is null and this loop is skipped. When
                // several items are checked, the last one wins.
                for (int i=0;mCategoryLst!=null&&i<mCategoryLst.size();i++){
                    if (mCategoryLst.get(i).isCheck()){
                        industry_id=mCategoryLst.get(i).getId()+"";
                        name=mCategoryLst.get(i).getName();
                    }
                }
                // isEmpty is true for null, so an id that was never set shows the prompt and keeps
                // the screen open.
                if (TextUtils.isEmpty(industry_id)){
                    showToast("请选择商家类别");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name",name);
                intent.putExtra("jyid",industry_id);
                setResult(RESULTCLL,intent);
                // On the first run nothing waits for the result: the choice goes on to the merchant data form.
                if (getIntent().getBooleanExtra("isFirstRun", false)) {
                    // putExtras copies name and jyid from the result intent into the form's
                    // intent.
                    startActivity(new Intent(this, EditInfoActivity.class).putExtras(intent).putExtra("type", "register").putExtra("isFirstRun", true));
                }
                finish();
                break;
        }
    }

}
