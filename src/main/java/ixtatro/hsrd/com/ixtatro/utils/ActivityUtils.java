/*
 * Reads the app's own signing certificate from the package manager and formats its SHA1 digest as
 * colon-separated hex.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * App signature helpers.
 */
public class ActivityUtils {

    /**
     * The SHA1 fingerprint of the app's signing certificate as "AA:BB:..." (the form the map key
     * console asks for), or null when it cannot be read.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is used. A package with none, or any exception such as a
            // missing package or digest algorithm, gives null.
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publicKey.length; i++) {
                // The 0xFF mask keeps the byte unsigned, so -1 becomes "FF" rather than
                // "FFFFFFFF"; one-digit values get a leading zero, e.g. 10 gives "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon appended after the last byte, e.g. "0A:FF:" becomes "0A:FF".
            return result.substring(0, result.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
