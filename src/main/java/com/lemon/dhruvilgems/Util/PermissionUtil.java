package com.lemon.dhruvilgems.Util;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {

    /**
     * Check the results of a permission request to determine if the permission has been
     * granted to the requesting application.
     * @param grantResults the results length will be 0 if the request was interrupted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if(grantResults.length < 1){
            // An interrupted request gives an empty array, which counts as not granted. A null
            // array throws.
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
