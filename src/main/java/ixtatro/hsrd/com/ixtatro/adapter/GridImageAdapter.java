/*
 * Shows picked media as a grid, with an add tile that calls onAddPicClickListener to pick more.
 * The type string changes the counts: for "video", a list of two items shows two cells, and the
 * second cell is drawn as the add tile. Binding the add tile also shows or dismisses a bubble
 * popup with a hint. Each media cell loads a thumbnail of the cut, compressed or original file,
 * shows a duration label for some media, and has a delete button that removes its item from the
 * list.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.utils.UIUtils;
import ixtatro.hsrd.com.ixtatro.view.RoundAngleImageView;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_PICTURE marks the add tile and TYPE_CAMERA marks a media cell, as getItemViewType
     * returns them.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    /**
     * getData returns this list itself and setList swaps it in, so callers share it with the
     * adapter.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private Context context;
    BubbleLayout bubbleLayout;
    PopupWindow mPW;
    TextView title_pup;
    String type;
    View view;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * @param context
     * @param mOnAddPicClickListener add 触摸事件回调
     */
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, String type) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.type = type;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the list without notifying, so rows change only after the caller triggers a
     * refresh.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Builds a new bubble popup each time it runs. The hint text depends only on type.
     */
    @SuppressLint("ResourceAsColor")
    private void initPopupWindow() {
        bubbleLayout = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.layout_sample_popup, null);
        title_pup = (TextView) bubbleLayout.findViewById(R.id.title_pup);

        if ("video".equals(type)) {
            title_pup.setText("请添加一张封面图");
        } else {
            title_pup.setText("最多添加9张图片");
        }
        mPW = BubblePopupHelper.create(context, bubbleLayout);

    }

    /**
     * An empty list gives 1 (only the add tile). With "video", a list of 2 gives 2 cells and a
     * list of 1 gives 2. With any other type, a list of n gives n + 1. For example, 3 images give
     * 4 cells.
     */
    @Override
    public int getItemCount() {
        if (list.size() == 0) {
            return 1;
        } else {
            if ("video".equals(type)) {
                if (list.size() == 2) {
                    return list.size();
                } else {
                    return list.size() + 1;
                }
            } else
                return list.size() + 1;

        }
    }

    /**
     * The add tile is the last position, the single cell of an empty list, or position 1 of a
     * two-item video list. Every other position is a media cell.
     */
    @Override
    public int getItemViewType(int position) {
        //未设置封面/最后一位/空集合这三种情况，均显示add添加图片控件，否则显示图片
        if (("video".equals(type) && list.size() == 2 && position == 1)
                || position == list.size() || list.size() == 0)
            return TYPE_PICTURE;
        else
            return TYPE_CAMERA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_PICTURE) {
            // With a two-item video list, the add tile still opens the picker, but no popup is
            // shown.
            if ("video".equals(type) && list.size() > 1) {
                //若为视频并且已添加一张封面图，则隐藏小按钮
                viewHolder.mImg.setImageResource(R.mipmap.ic_add_media);
                viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                });
                viewHolder.ll_del.setVisibility(View.GONE);
            } else {
                // If a popup is showing, it is dismissed below. Otherwise a fresh popup is built
                // and shown. Each bind of the add tile therefore toggles the hint.
                if (mPW == null || !mPW.isShowing()) {
                    initPopupWindow();
                }
                viewHolder.mImg.setImageResource(R.mipmap.ic_add_media);
                viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mOnAddPicClickListener.onAddPicClick();
                        if (mPW != null && mPW.isShowing()) {
                            mPW.dismiss();
                        }
                    }
                });
                if (mPW != null && mPW.isShowing()) {
                    mPW.dismiss();

                } else {

                    int[] location = new int[2];
                    viewHolder.mImg.getLocationInWindow(location);


                    int ViewWidth = bubbleLayout.getWidth();
                    int viewWidth = viewHolder.mImg.getWidth() / 2;

                    // Shows the popup below the add image, shifted 20dp left and 30dp up.
                    mPW.showAsDropDown(viewHolder.mImg, -UIUtils.dp2px(20f), -UIUtils.dp2px(30f));
                }
                viewHolder.ll_del.setVisibility(View.GONE);
            }

        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the position at click time, because the bound position goes stale
                    // after earlier deletions. It returns NO_POSITION while the holder is being
                    // removed.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds the cells from the removed index to the end, so their click
                        // handlers and the add tile's position follow the shorter list.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            LocalMedia media = list.get(position);
            int pictureType = media.getMimeType();
            String path = "";
            // A cut but uncompressed item uses the cut path. Any compressed item uses the compress
            // path. All others use the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int mimeType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The duration label is shown when isPictureType returns 2. The audio branch below
            // shows it as well.
            viewHolder.tv_duration.setVisibility(mimeType == 2
                    ? View.VISIBLE : View.GONE);
            // Audio gets the audio icon on the label and a fixed placeholder image. All other
            // media get the video icon and a Glide thumbnail of the chosen path.
            if (pictureType == PictureMimeType.ofAudio()) {
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            }
            viewHolder.tv_duration.setText(DateUtils.timeParse(duration));
            if (pictureType == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.mImg);
            }


            //itemView 的点击事件
            if (mItemClickListener != null) {
                // The listener is attached only if one was set before this bind. It reports the
                // click-time adapter position.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                    }
                });
            }
        }
    }

    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView mImg;
        LinearLayout ll_del;
        TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            // Finds each view by id in the gv_filter_image layout and casts it to the field's
            // type.
            mImg = (RoundAngleImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }
}
