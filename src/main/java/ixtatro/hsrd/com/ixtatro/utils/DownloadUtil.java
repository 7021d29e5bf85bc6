package ixtatro.hsrd.com.ixtatro.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Singleton helper for app folders on external storage (e.g. where compressed pictures are saved).
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    private DownloadUtil() {
    }

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil();
                }
            }
        }
        return downloadUtil;
    }

    /**
     * Makes sure the folder saveDir exists under the external storage root and returns its absolute path.
     *
     * @param saveDir folder name, e.g. "press"
     * @throws IOException if the folder cannot be created
     */
    public String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        if (!downloadFile.mkdirs() && !downloadFile.isDirectory()) {
            throw new IOException("cannot create directory " + downloadFile.getAbsolutePath());
        }
        return downloadFile.getAbsolutePath();
    }
}
