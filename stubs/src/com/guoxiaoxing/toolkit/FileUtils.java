/** Stand-in for guoxiaoxing toolkit's FileUtils: makes a folder if it is missing. */
package com.guoxiaoxing.toolkit;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** True when dirPath is (now) a folder. */
    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null || dirPath.trim().isEmpty()) return false;
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }
}
