/*
 * Shows the user's invitation results. initData asks UserRequest for the logged-in member's
 * invitation info. A successful, non-null response fills the star count, rebuilds both tab titles
 * from the reported people count, and only then creates the two list fragments, the pager adapter
 * and the tab strip. Until that callback arrives the pager has no adapter, and a failure leaves it
 * empty. Back navigation is handled both by the action bar's left icon and by the qc_back_rl view.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.ItemTitlePagerAdapter;
import ixtatro.hsrd.com.ixtatro.frament.InviteFriendsListFragment;
import ixtatro.hsrd.com.ixtatro.frament.JoinFriendsListFragment;
import ixtatro.hsrd.com.ixtatro.model.InvitationModel;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.StatusBarUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class InviteFriendListActivity extends BaseActivity {
    @BindView(R.id.invite_list_vp)
    ViewPager inviteListVp;
    @BindView(R.id.invite_tabs)
    SlidingTabLayout inviteTabs;
    @BindView(R.id.qc_back_rl)
    RelativeLayout qcBackRl;
    @BindView(R.id.action_bar_com)
    ActionBarCommon actionBarCom;
    @BindView(R.id.stars_num_tv)
    TextView starsNumTv;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Initial tab titles; invitationInfo replaces both before addFragmentTitle reads them, so on
     * the path shown these values never reach the adapter.
     */
    private String registTitle = "邀请注册200人";
    private String spendTitle = "下单成功100人";

    private UserRequest mUserRequest;
    public InvitationModel mInvitationModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.makeStatusBarTransparent(this);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.invite_list_activity);
        ButterKnife.bind(this);

        // Turns off the inherited sliding pane's swipe gesture on this screen.
        slidingPaneLayout.setSlidingEnabled(false);//禁止侧滑
    }

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, InviteFriendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        actionBarCom.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        mUserRequest = new UserRequest();
        invitationInfo();
    }

    @Override
    public void onClick(View v) {

    }

    private void invitationInfo(){
        // The member id becomes a string by concatenation, so member_id 42 is sent as "42"; the
        // second argument is always the fixed string "0".
        mUserRequest.invitationInfo(UserInfoUtils.getInstance().getUser(this).getApi_token(),
                "0",""+ UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<InvitationModel>() {
                    @Override
                    public void onSuccess(InvitationModel object, String msg) {
                        // A null object is ignored, so the star count and the pager both stay
                        // unset.
                        if (object != null){
                            mInvitationModel = object;
                            starsNumTv.setText(""+object.getMoney());
                            // Example: people_num 5 gives the titles 邀请注册5人 and 下单成功5人; both
                            // titles use the same count.
                            registTitle = "邀请注册"+object.getPeople_num()+"人";
                            spendTitle = "下单成功"+object.getPeople_num()+"人";
                            addFragmentTitle();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }


    /**
     * The first fragment pairs with registTitle and the second with spendTitle by position in the
     * list and in the title array, so the two must stay in the same order.
     */
    private void addFragmentTitle() {
        fragmentList.add(new InviteFriendsListFragment());
        fragmentList.add(new JoinFriendsListFragment());
        inviteListVp.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{registTitle, spendTitle}));
        // The tab strip reads its tabs from the pager's adapter, so it has to be attached after
        // setAdapter.
        inviteTabs.setViewPager(inviteListVp);
        inviteListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero pixel offset means the pager rests exactly on a page. While it is between
                // pages, it asks its parents not to intercept touch events so the drag stays with
                // the pager, and it releases that request once it settles.
                if (positionOffsetPixels == 0) {
                    inviteListVp.requestDisallowInterceptTouchEvent(false);
                } else {
                    inviteListVp.requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick(R.id.qc_back_rl)
    public void onViewClicked(View view) {
        // The binding wires only qc_back_rl to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.qc_back_rl:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }
}
