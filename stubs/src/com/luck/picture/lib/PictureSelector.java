/** Stand-in for PictureSelector 2.x's entry point: opens the system picker for the activity and turns the returned intent into LocalMedia. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static Context sAppContext;
    final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The files picked in the system picker's result: one per returned Uri, with cut and compressed paths when asked for. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path == null) continue;
            String type = mimeTypeOf(uri, path);
            // Duration is always 0 here, even for video or audio, unlike PictureSelector, which
            // reports the media's length.
            LocalMedia media = new LocalMedia(path, 0, PictureMimeType.isPictureType(type), type);
            // No cropping happens in this stub: the cut path is the uncropped file itself, whereas
            // PictureSelector crops the image and gives the cropped file's path.
            if (config.enableCrop) media.setCutPath(path);
            if (config.isCompress) media.setCompressPath(compress(path, config.compressSavePath));
            result.add(media);
        }
        return result;
    }

    private static String mimeTypeOf(Uri uri, String path) {
        String type = sAppContext == null ? null : sAppContext.getContentResolver().getType(uri);
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(path);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        }
        return type == null ? "image/jpeg" : type;
    }

    /** A readable file path for the Uri: the file itself, MediaStore's DATA column, or a copy in the cache folder. */
    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        if (sAppContext == null) return null;
        try (Cursor c = sAppContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                String p = c.getString(0);
                if (!TextUtils.isEmpty(p) && new File(p).canRead()) return p;
            }
        } catch (Exception ignored) {
        }
        File copy = new File(sAppContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()));
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Re-encodes an image as JPEG at most 1280 px on its long side into dir; returns the original path when that fails. */
    private static String compress(String path, String dir) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            if (o.outWidth <= 0) return path;
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            Bitmap bm = BitmapFactory.decodeFile(path, o);
            if (bm == null) return path;
            File folder = TextUtils.isEmpty(dir) ? sAppContext.getCacheDir() : new File(dir);
            folder.mkdirs();
            File out = new File(folder, "compress_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }
}
