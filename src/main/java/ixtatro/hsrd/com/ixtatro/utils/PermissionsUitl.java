/*
 * Installsint checks each permission, returns true at once when none is missing, and otherwise
 * requests only the missing ones and returns false; the user's answer arrives later in the
 * activity's onRequestPermissionsResult under REQUEST_CODE.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: true when all are granted, else asks for the missing ones.
 */
public class PermissionsUitl {

    public static final int REQUEST_CODE = 1;

    public static boolean Installsint(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also returns true without any request.
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
