/** Stand-in for YCUpdateLib's UpdateFragment: a dialog with the update text whose button downloads the APK over HttpURLConnection into the app's update folder (no installer). */
package com.ycbjie.ycupdatelib;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateFragment extends DialogFragment {
    private TextView mStatus;
    private Button mButton;
    private boolean mDownloading;

    public static void showFragment(FragmentActivity activity, boolean isForceUpdate, String apkUrl,
                                    String apkName, String desc, String packageName) {
        UpdateFragment f = new UpdateFragment();
        Bundle args = new Bundle();
        args.putBoolean("force", isForceUpdate);
        args.putString("url", apkUrl);
        args.putString("name", apkName);
        args.putString("desc", desc);
        f.setArguments(args);
        f.setCancelable(!isForceUpdate);
        f.show(activity.getSupportFragmentManager(), "UpdateFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getActivity());
        title.setText("发现新版本");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView desc = new TextView(getActivity());
        desc.setText(args.getString("desc"));
        desc.setPadding(0, pad, 0, pad);
        root.addView(desc);
        mStatus = new TextView(getActivity());
        root.addView(mStatus);
        mButton = new Button(getActivity());
        mButton.setText("立即升级");
        root.addView(mButton);
        if (!args.getBoolean("force")) {
            Button later = new Button(getActivity());
            later.setText("以后再说");
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
            root.addView(later);
        }
        final File target = new File(UpdateUtils.getDownloadDir(getActivity()), args.getString("name") + ".apk");
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDownloading) download(args.getString("url"), target);
            }
        });
        Dialog dialog = new Dialog(getActivity());
        dialog.setTitle("版本更新");
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(!args.getBoolean("force"));
        return dialog;
    }

    private void download(final String url, final File target) {
        mDownloading = true;
        mButton.setEnabled(false);
        mStatus.setText("正在下载...");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    final long total = conn.getContentLength();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final long now = done;
                            if (total > 0) main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mStatus != null) mStatus.setText("正在下载 " + (now * 100 / total) + "%");
                                }
                            });
                        }
                    } finally {
                        conn.disconnect();
                    }
                    result = "下载完成：" + target.getAbsolutePath();
                } catch (Exception e) {
                    target.delete();
                    result = "下载失败，请重试";
                }
                final String text = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        mDownloading = false;
                        if (mStatus == null) return;
                        mStatus.setText(text);
                        mButton.setEnabled(true);
                    }
                });
            }
        }, "apk-download").start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mStatus = null;
    }
}
