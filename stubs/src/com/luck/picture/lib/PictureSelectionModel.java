/** Stand-in for PictureSelector 2.x's PictureSelectionModel: the option chain; forResult starts the system content picker. */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final PictureSelectionConfig mConfig;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        mSelector = selector;
        mConfig = PictureSelectionConfig.getCleanInstance();
        mConfig.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int n) { mConfig.maxSelectNum = n; return this; }
    public PictureSelectionModel selectionMode(int mode) { mConfig.selectionMode = mode; return this; }
    public PictureSelectionModel imageFormat(String suffix) { mConfig.suffixType = suffix; return this; }
    public PictureSelectionModel enableCrop(boolean enable) { mConfig.enableCrop = enable; return this; }
    public PictureSelectionModel compress(boolean compress) { mConfig.isCompress = compress; return this; }
    public PictureSelectionModel compressSavePath(String path) { mConfig.compressSavePath = path; return this; }

    // The options below shape the library's own gallery and cropper, which the system picker has no use for.
    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel previewVideo(boolean b) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel sizeMultiplier(float f) { return this; }
    public PictureSelectionModel setOutputCameraPath(String path) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel isGif(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel openClickSound(boolean b) { return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { return this; }
    public PictureSelectionModel previewEggs(boolean b) { return this; }
    public PictureSelectionModel cropCompressQuality(int q) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel cropWH(int w, int h) { return this; }
    public PictureSelectionModel rotateEnabled(boolean b) { return this; }
    public PictureSelectionModel scaleEnabled(boolean b) { return this; }
    public PictureSelectionModel videoQuality(int q) { return this; }
    public PictureSelectionModel videoMaxSecond(int s) { return this; }
    public PictureSelectionModel videoMinSecond(int s) { return this; }
    public PictureSelectionModel recordVideoSecond(int s) { return this; }
    public PictureSelectionModel isDragFrame(boolean b) { return this; }

    /** Opens the system picker; the activity gets the result in onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        int m = mConfig.mimeType;
        intent.setType(m == PictureMimeType.ofVideo() ? "video/*" : m == PictureMimeType.ofAudio() ? "audio/*"
                : m == PictureMimeType.ofImage() ? "image/*" : "*/*");
        // The system picker takes no count limit, so more than maxSelectNum files can come back,
        // unlike PictureSelector's own gallery, which stops at maxSelectNum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mConfig.selectionMode == PictureConfig.MULTIPLE && mConfig.maxSelectNum > 1);
        mSelector.mActivity.startActivityForResult(intent, requestCode);
    }
}
