/** Stand-in for Luban: compresses one image on a worker thread (scaled to at most 1280 px, JPEG) into the target folder and reports on the main thread. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private final Context mContext;
    private String mPath;
    private int mIgnoreKb = 100;
    private String mTargetDir;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPath = path;
        return this;
    }

    /** Files no larger than this many KB are handed back as they are. */
    public Luban ignoreBy(int kb) {
        mIgnoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        mTargetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (mListener != null) mListener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.onSuccess(out);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        File src = new File(mPath);
        if (!src.isFile()) throw new IOException("no such image: " + mPath);
        if (src.length() <= mIgnoreKb * 1024L) return src;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, o);
        if (o.outWidth <= 0) throw new IOException("not an image: " + mPath);
        // This stub only halves the sample size until the longer side fits 1280 px, unlike Luban's
        // own size rule: a 4000 px side gives 2000 at 2 and 1000 at 4, so the bitmap is decoded at
        // about 1000 px.
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(mPath, o);
        if (bm == null) throw new IOException("cannot decode: " + mPath);
        File dir = TextUtils.isEmpty(mTargetDir) ? new File(mContext.getCacheDir(), "luban_disk_cache") : new File(mTargetDir);
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 60, os);
        }
        bm.recycle();
        return out;
    }
}
