package ixtatro.hsrd.com.ixtatro.utils;

import android.os.Environment;

import java.io.File;

/**
 * Small file helpers.
 */
public class Tools {

    /**
     * A writable folder for compressed pictures (external storage, "ixtatro/image"), created if missing.
     */
    public static String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/ixtatro/image/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
}
