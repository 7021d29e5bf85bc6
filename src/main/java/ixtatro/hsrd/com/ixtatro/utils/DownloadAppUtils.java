/*
 * Each instance handles one download: checkUpdateInfo builds and enqueues the request, keeps its
 * id in downloadId and registers the receiver on the application context. When the completion
 * broadcast for that id arrives, the receiver unregisters itself and installApk asks the
 * DownloadManager for the file's content URI and opens the installer with it. downloadManager and
 * downloadId are set only in checkUpdateInfo, so the receiver and installApk depend on it having
 * run first.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import ixtatro.hsrd.com.ixtatro.model.UpdateAppBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;

/**
 * Downloads a new app version with the system DownloadManager (progress in the notification
 * bar) into NetConst.baseFileName, and opens the installer when the download is complete.
 */
public class DownloadAppUtils {
    private static final String APK_NAME = "shopapp_update.apk";

    private Context context;
    private String apkUrl;
    private UpdateAppBean bean;
    private DownloadManager downloadManager;
    /**
     * Set from enqueue before the receiver is registered, so the receiver compares broadcasts
     * against the real id.
     */
    private long downloadId = -1;

    public DownloadAppUtils(Context context, String apkUrl, UpdateAppBean bean) {
        // The receiver registration and the later installer start use the application context, not
        // the calling screen.
        this.context = context.getApplicationContext();
        this.apkUrl = apkUrl;
        this.bean = bean;
    }

    /**
     * Starts the download; does nothing but tell the user when there is no download address.
     */
    public void checkUpdateInfo() {
        if (TextUtils.isEmpty(apkUrl)) {
            ToastUtils.show(context, "下载地址有误");
            return;
        }
        try {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            request.setTitle("版本更新");
            request.setDescription("正在下载新版本");
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            try {
                File file = new File(NetConst.baseFileName, APK_NAME);
                // Removing an earlier download keeps the fixed file name free for this one.
                if (file.exists()) {
                    file.delete();
                }
                request.setDestinationUri(Uri.fromFile(file));
            } catch (Exception e) {
                // Shared storage not writable: keep the APK in the app's own download folder.
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
            }
            downloadId = downloadManager.enqueue(request);
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            if (Build.VERSION.SDK_INT >= 33) {
                // The completion broadcast comes from the download provider's process.
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            ToastUtils.show(context, "开始下载新版本");
        } catch (Exception e) {
            // A failure in any step above ends here with a single failure message.
            e.printStackTrace();
            ToastUtils.show(context, "下载失败");
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // DOWNLOAD_COMPLETE is sent for every finished download on the device, so other ids
            // are ignored and the receiver stays registered.
            if (id != downloadId) {
                return;
            }
            try {
                // Unregistering first keeps a repeated broadcast for this id from starting the
                // installer twice; the catch covers a receiver that is already gone.
                context.unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            installApk();
        }
    };

    private void installApk() {
        // Null when the download did not succeed, since the completion broadcast is also sent for
        // failed downloads.
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            ToastUtils.show(context, "下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the start comes from the application context; the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
