/*
 * Reports whether the activity already holds a permission by comparing ContextCompat's check with
 * PERMISSION_GRANTED; it never prompts the user.
 */
package sytevel.areadirectory.app.com;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

class PermissionManager {

    private final static int PERMISSION_REQUEST_CHECK_CODE = 101;

    static boolean checkPermission(String permission, AppCompatActivity activity) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;

    }


}
