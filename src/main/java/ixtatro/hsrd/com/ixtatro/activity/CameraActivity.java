package ixtatro.hsrd.com.ixtatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;

/**
 * Full-screen camera for photographing a delivery slip. It previews the back camera in portrait,
 * "拍照" takes a JPEG, saves it to a file of this app and returns result code RESULT_PHOTO (188)
 * with the file's absolute path in the extra "path"; callers start it with request code 188 and
 * upload that file for recognition. "取消", back, or a camera that cannot be opened finish with
 * RESULT_CANCELED and no path. The caller asks for the camera permission beforehand.
 */
public class CameraActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback {
    /** Result code of a taken photo, matching the callers' request code. */
    public static final int RESULT_PHOTO = 188;

    private SurfaceView camera_surface;
    private TextView take_photo_tv, cancel_tv;
    private Camera mCamera;
    /** Set while a picture is being taken, so a second tap does not call takePicture again. */
    private boolean isTaking;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.camera_activity);
        camera_surface = (SurfaceView) findViewById(R.id.camera_surface);
        take_photo_tv = (TextView) findViewById(R.id.take_photo_tv);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        take_photo_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        camera_surface.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCamera == null) {
            mCamera = openCamera();
            if (mCamera == null) {
                ToastUtils.showToast("无法打开相机");
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // The surface may already exist when coming back to this screen.
            if (camera_surface.getHolder().getSurface() != null && camera_surface.getHolder().getSurface().isValid()) {
                startPreview(camera_surface.getHolder());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo_tv:
                takePhoto();
                break;
            case R.id.cancel_tv:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * The back camera, or the first one there is; null when none can be opened (missing,
     * busy or not permitted).
     */
    private Camera openCamera() {
        try {
            Camera camera = Camera.open();
            if (camera != null) {
                return camera;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Camera.getNumberOfCameras() > 0) {
                return Camera.open(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            // Portrait preview of a landscape sensor; the saved JPEG is rotated the same way.
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(90);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takePhoto() {
        if (mCamera == null || isTaking) {
            return;
        }
        isTaking = true;
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    savePhoto(data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            isTaking = false;
            ToastUtils.showToast("拍照失败，请重试");
        }
    }

    /**
     * Writes the JPEG bytes to a new file and returns its path to the caller. On a write error the
     * preview starts again so the user can retry.
     */
    private void savePhoto(byte[] data) {
        File file = new File(getPhotoDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            isTaking = false;
            ToastUtils.showToast("照片保存失败，请重试");
            startPreview(camera_surface.getHolder());
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_PHOTO, intent);
        finish();
    }

    /**
     * The app's external pictures folder, or its internal cache when external storage is not
     * available.
     */
    private File getPhotoDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
        isTaking = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera == null || holder.getSurface() == null) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (Exception ignored) {
        }
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception ignored) {
            }
        }
    }
}
