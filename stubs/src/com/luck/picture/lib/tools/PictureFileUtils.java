/** Stand-in for PictureSelector 2.x's PictureFileUtils: camera file creation, EXIF rotation and bitmap saving. */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** A new file for the camera to write, in parentPath under the app's picture folder; the suffix follows the media type. */
    public static File createCameraFile(Context context, int type, String parentPath, String format) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) base = context.getFilesDir();
        File dir = TextUtils.isEmpty(parentPath) ? base : new File(base, parentPath);
        dir.mkdirs();
        String suffix;
        if (type == PictureMimeType.ofVideo()) suffix = ".mp4";
        else if (type == PictureMimeType.ofAudio()) suffix = ".amr";
        else suffix = TextUtils.isEmpty(format) ? ".jpg" : format;
        String prefix = type == PictureMimeType.ofVideo() ? "VID_" : type == PictureMimeType.ofAudio() ? "AUD_" : "IMG_";
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }

    /** The clockwise rotation recorded in the image's EXIF data, 0 if none or unreadable. */
    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmapFile(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
