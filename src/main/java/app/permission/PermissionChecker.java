/*
 * Reports whether this app currently holds every permission passed in, checking them one at a time
 * through ContextCompat.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {
    public Context context;
    public PermissionChecker(Context context) {
        this.context = context;
    }

    // true only when every given permission is granted
    public boolean hasPermissions(String... permissions) {
        // Stops at the first permission reported as PERMISSION_DENIED; an empty argument list
        // skips the loop and returns true, and any RuntimeException from the check is treated as
        // not granted.
        try {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

}
