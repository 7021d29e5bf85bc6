package ixtatro.hsrd.com.ixtatro.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks that the app may install the downloaded update.
 */
public class UdapteAppUtil {
    public static final int REQUEST_CODE_INSTALL = 10086;

    /**
     * True when the app may install APKs. From Android 8 on, installing needs the "install unknown
     * apps" right; without it the settings page for this app is opened (tap the update button
     * again after allowing it) and false is returned.
     */
    public static boolean Installs(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                return true;
            }
            ToastUtils.show(activity, "请允许安装未知来源应用");
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, REQUEST_CODE_INSTALL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }
}
