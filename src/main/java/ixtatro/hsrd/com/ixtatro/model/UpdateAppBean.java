package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * The newest app version offered by the server (appEdition): its version code and where the APK
 * can be downloaded.
 */
public class UpdateAppBean implements Serializable {
    private String verisionCode;
    private String apkUrl;

    public String getVerisionCode() {
        return verisionCode;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
