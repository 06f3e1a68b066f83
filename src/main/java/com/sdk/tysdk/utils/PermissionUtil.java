/*
 * Checks and requests external-storage read and write as one set. The check passes only when every
 * entry of EXTERNAL_STORAGE is granted. The request asks for both at once under the caller's
 * request code.
 */
package com.sdk.tysdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {

    private static final String[] EXTERNAL_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when both read and write external storage are granted.
     */
    public static boolean canREAD_WRITE(Context context) {
        for (String permission : EXTERNAL_STORAGE) {
            // The first permission not granted ends the check with false.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions_EXTERNAL_STORAGE(Activity activity, int requestCode) {
        activity.requestPermissions(EXTERNAL_STORAGE, requestCode);
    }

}
