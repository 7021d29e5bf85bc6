/*
 * Platforms are collected with addPlatform, and the dialog is built lazily on the first show from
 * the list as it is then; adding a platform drops the built dialog so the next show rebuilds it
 * with the new row. The listener is read only when a row is tapped, so setting it after show still
 * takes effect. createSnsPlatform only fills an SnsPlatform's fields and does not add it.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom panel listing share platforms, one row each plus "取消". Tapping a row closes the panel
 * and reports the platform to the ShareBoardlistener.
 */
public class ShareBoard {
    private Context context;
    private List<SnsPlatform> platforms = new ArrayList<>();
    private ShareBoardlistener listener;
    private Dialog dialog;

    public ShareBoard(Context context) {
        this.context = context;
    }

    public static SnsPlatform createSnsPlatform(String showWord, String keyword, String icon, String grayIcon, int index) {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showWord;
        platform.mKeyword = keyword;
        platform.mIcon = icon;
        platform.mGrayIcon = grayIcon;
        platform.mIndex = index;
        return platform;
    }

    /**
     * Adds a platform once; null and repeated platforms are ignored.
     */
    public void addPlatform(SnsPlatform platform) {
        // Repeats are found with List.contains, that is by equals.
        if (platform == null || platforms.contains(platform)) {
            return;
        }
        platforms.add(platform);
        // Clearing the cached dialog makes the next show build a new one that includes this row; a
        // dialog already showing is left as it is.
        dialog = null;
    }

    public void setShareboardclickCallback(ShareBoardlistener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    /**
     * Does nothing before the first show or when the panel is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // Every platform row and the cancel row are 48 dp tall, converted to pixels once.
        int rowHeight = UIUtils.dp2px(48);
        for (final SnsPlatform platform : platforms) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setTextColor(0xFF333333);
            row.setText(platform.mShowWord);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel closes before the listener is called; the tapped platform and its
                    // keyword are both passed on.
                    d.dismiss();
                    if (listener != null) {
                        listener.onclick(platform, platform.mKeyword);
                    }
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        TextView cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(16);
        cancel.setTextColor(0xFF999999);
        cancel.setBackgroundColor(0xFFF6F6F6);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        d.setContentView(root);
        Window window = d.getWindow();
        // getWindow can be null for a dialog; when present, the window is pinned to the bottom and
        // stretched to the full screen width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return d;
    }
}
