/** Stand-in for YCUpdateLib's UpdateUtils: where update APKs are saved, and clearing them. */
package com.ycbjie.ycupdatelib;

import android.content.Context;

import java.io.File;

public final class UpdateUtils {
    private static File sDir;

    private UpdateUtils() {
    }

    /** The app's own folder for downloaded APKs (remembered for clearDownload). */
    static File getDownloadDir(Context context) {
        File base = context.getExternalFilesDir(null);
        sDir = new File(base != null ? base : context.getFilesDir(), "update");
        sDir.mkdirs();
        return sDir;
    }

    /** Deletes the APKs downloaded into the update folder, once that folder is known in this process. */
    public static void clearDownload() {
        File[] files = sDir == null ? null : sDir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
