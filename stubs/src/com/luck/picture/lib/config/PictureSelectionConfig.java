/** Stand-in for PictureSelector 2.x's PictureSelectionConfig: the shared options of the current selection, parcelable for saved state. */
package com.luck.picture.lib.config;

import android.os.Parcel;
import android.os.Parcelable;

public final class PictureSelectionConfig implements Parcelable {
    private static PictureSelectionConfig sInstance;

    public int mimeType;
    public String suffixType = "";
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public boolean enableCrop;
    public boolean isCompress;
    public String compressSavePath;

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getInstance() {
        if (sInstance == null) sInstance = new PictureSelectionConfig();
        return sInstance;
    }

    /** Resets the shared options for a new selection. */
    public static PictureSelectionConfig getCleanInstance() {
        sInstance = new PictureSelectionConfig();
        return sInstance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mimeType);
        dest.writeString(suffixType);
        dest.writeInt(selectionMode);
        dest.writeInt(maxSelectNum);
        dest.writeInt(enableCrop ? 1 : 0);
        dest.writeInt(isCompress ? 1 : 0);
        dest.writeString(compressSavePath);
    }

    public static final Creator<PictureSelectionConfig> CREATOR = new Creator<PictureSelectionConfig>() {
        @Override
        public PictureSelectionConfig createFromParcel(Parcel in) {
            PictureSelectionConfig c = new PictureSelectionConfig();
            c.mimeType = in.readInt();
            c.suffixType = in.readString();
            c.selectionMode = in.readInt();
            c.maxSelectNum = in.readInt();
            c.enableCrop = in.readInt() != 0;
            c.isCompress = in.readInt() != 0;
            c.compressSavePath = in.readString();
            return c;
        }

        @Override
        public PictureSelectionConfig[] newArray(int size) {
            return new PictureSelectionConfig[size];
        }
    };
}
