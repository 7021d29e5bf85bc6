/*
 * A custom title bar that inflates one layout, caches its child views, hides most of them, and
 * lets callers reveal and wire each slot on demand. The left and right slots each hold an image
 * and a text variant, and each setter hides the other variant; the right slot also has a circular
 * image. A second row of buttons replaces the base row once showMulti is called. The lookups in
 * init must finish before any setter runs, since every setter dereferences those cached fields.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import ixtatro.hsrd.com.ixtatro.Interface.ITitleView;
import ixtatro.hsrd.com.ixtatro.R;

public class TitleView extends FrameLayout implements ITitleView {
    private ImageView ivLeft;
    private ImageView ivRight;

    private CircleImageView ivCircleRight;
    private ImageView ivLeftM;
    public ImageView getRightButton() {
        return ivRight;
    }

    private TextView tvRight;

    public TextView getTvLeft() {
        return tvLeft;
    }
    private TextView tvLeft;
    private TextView tvTitle;
    private ProgressBarView progressBarView;
    private TextView tv_status;
    private RelativeLayout rlBase,rlMulti;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextView getTvRight() {
        return tvRight;
    }

    @TargetApi(11)
    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with a null root, so the layout params of the XML root are dropped; addView at
        // the end of init attaches it with this FrameLayout's default params.
        View view = View.inflate(getContext(), R.layout.title_view, null);

        ivLeft = (ImageView) view.findViewById(R.id.iv_left);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        tvRight=(TextView)view.findViewById(R.id.tv_right);
        ivCircleRight=(CircleImageView) view.findViewById(R.id.iv_circle_right);
        tvLeft=(TextView)view.findViewById(R.id.tv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title_base);
        tv_status=(TextView) view.findViewById(R.id.tv_status);

        rlBase=(RelativeLayout) view.findViewById(R.id.rl_base);
        rlMulti=(RelativeLayout) view.findViewById(R.id.rl_multi);
        ivLeftM=(ImageView)view.findViewById(R.id.iv_left_multi);
        ivMore=(ImageView)view.findViewById(R.id.iv_more);
        ivShara=(ImageView)view.findViewById(R.id.iv_share);
        ivColl=(ImageView)view.findViewById(R.id.iv_collection);

        ivRefresh=(ImageView)view.findViewById(R.id.iv_refresh);
        progressBarView = (ProgressBarView) view.findViewById(R.id.progressBar);

        // Starts with the optional elements hidden, so the bar shows only what callers later
        // enable; ivCircleRight, ivLeftM, rlMulti and the multi-row icons keep the visibility set
        // in the layout.
        tvTitle.setVisibility(GONE);
        tvLeft.setVisibility(GONE);
        tvRight.setVisibility(GONE);
        ivLeft.setVisibility(GONE);
        ivRight.setVisibility(GONE);
        ivRefresh.setVisibility(GONE);

        progressBarView.setVisibility(GONE);
        tv_status.setVisibility(GONE);

        addView(view);
    }
    /**
     * Shows the image variant of the left slot and hides the text variant, so whichever of
     * setLeftButton or setLeftText runs last wins.
     */
    public void setLeftButton(@DrawableRes int id, OnClickListener l) {
        ivLeft.setImageResource(id);
        ivLeft.setOnClickListener(l);
        tvLeft.setVisibility(GONE);
        ivLeft.setVisibility(VISIBLE);
    }
    public void setLeftText(String text, OnClickListener listener) {
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(text);
        tvLeft.setOnClickListener(listener);
        ivLeft.setVisibility(GONE);
    }
    public void setTitleText(String text) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(text);
    }
    /**
     * 设置标题颜色
     * @param actvity
     */
    public void setTitleColor(Activity actvity) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setTextColor(actvity.getResources().getColor(R.color.blacklogo));
    }
    /**
     * setTextSize(float) reads 18 as scaled pixels.
     */
    public void setTitleSize(){
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setTextSize(18.0f);
    }

    @Override
    public void showEditText() {

    }

    /**
     * A one-way switch: nothing in this class makes rlBase visible again or hides rlMulti.
     */
    public void showMulti() {
        rlBase.setVisibility(GONE);
        rlMulti.setVisibility(VISIBLE);
    }
    /**
     * Sets only the image and the listener; ivLeftM's visibility comes from the layout, and it is
     * reachable only once showMulti has revealed its row.
     */
    public void setIvLeftM(@DrawableRes int id, OnClickListener l){
        ivLeftM.setImageResource(id);
        ivLeftM.setOnClickListener(l);
    }

    private ImageView ivMore;
    public ImageView ivShara,ivColl;

    /**
     * Hides the text and circle variants, so exactly one of the three right-slot views is shown;
     * getCircleRightButton and setRightText do the same for their own variant.
     */
    public void setRightButton(@DrawableRes int id, OnClickListener l) {
        ivRight.setImageResource(id);
        ivRight.setOnClickListener(l);
        tvRight.setVisibility(GONE);
        ivRight.setVisibility(VISIBLE);
        ivCircleRight.setVisibility(GONE);
    }
    public void setIvRightFix(ImageView.ScaleType fix){
        ivRight.setScaleType(fix);
    }


    /**
     * A getter with a side effect: it switches the right slot to the circle image before returning
     * it, so calling it just to read the view changes the bar.
     */
    public CircleImageView getCircleRightButton(){
        tvRight.setVisibility(GONE);
        ivRight.setVisibility(GONE);
        ivCircleRight.setVisibility(VISIBLE);
        return ivCircleRight;
    }
    public void setRightText(String text, OnClickListener listener) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
        ivRight.setVisibility(GONE);
        ivCircleRight.setVisibility(GONE);
    }

    /**
     * Reveals the bar on the first call, and it stays shown until hideProgress; for example,
     * setProgress(30) then setProgress(100) leaves it visible at 100.
     */
    public void setProgress(int progress) {
        if (progressBarView.getVisibility() != VISIBLE) {
            progressBarView.setVisibility(VISIBLE);
        }
        progressBarView.setProgress(progress);
    }

    public void hideProgress() {
        progressBarView.setVisibility(GONE);
    }
    public void hideLeftButton() {
        ivLeft.setVisibility(GONE);
        tvLeft.setVisibility(GONE);
    }

    /**
     * Leaves ivCircleRight untouched, so a circle shown through getCircleRightButton stays visible
     * after this call.
     */
    public void hideRightButton() {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(GONE);
    }
    /**
     * Once shown, tv_status stays visible, since no method here hides it again.
     */
    public void setStatus(String string){
        tv_status.setVisibility(VISIBLE);
        tv_status.setText(string);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i("height",h+"");

    }
    public void onClickMore(OnClickListener l){
        ivMore.setOnClickListener(l);
    }
    /**
     * ivColl, ivShara and ivMore keep the visibility set in the layout; these methods only attach
     * handlers, and ivColl also gets a new image.
     */
    public void onClickColl(@DrawableRes int id,OnClickListener l){
        ivColl.setImageResource(id);
        ivColl.setOnClickListener(l);
    }
    public void onClickShara(OnClickListener l){
        ivShara.setOnClickListener(l);
    }

    public ImageView getIvRefresh() {
        return ivRefresh;
    }
    private ImageView ivRefresh;

    /**
     * ivRefresh is hidden in init; this reveals it, and nothing in this class hides it again.
     */
    public void setIvRefresh(OnClickListener l) {
        ivRefresh.setVisibility(VISIBLE);
        this.ivRefresh.setOnClickListener(l);
    }
    public void setLeftTextColor(Activity activity){
        tvLeft.setTextColor(activity.getResources().getColor(R.color.blacklogo));
    }
}
