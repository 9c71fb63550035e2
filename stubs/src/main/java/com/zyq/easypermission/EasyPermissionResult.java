/*
 * Replacement for EasyPermission (com.zyq.easypermission), which is not served: what the app
 * overrides to hear the outcome of a permission request. Every method does nothing by default.
 */
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {
    /** Every permission asked for is granted. */
    public void onPermissionsAccess(int requestCode) {
    }

    /** Some permissions were refused, and the system would still ask for them again. */
    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
    }

    /**
     * Some permissions were refused with "don't ask again", so only the app's settings can grant
     * them. Returns whether the app handled it; nothing else follows either way.
     */
    public boolean onDismissAsk(int requestCode, List<String> permissions) {
        return false;
    }
}
