/*
 * Replacement for EasyPermission (com.zyq.easypermission), which is not served: routes the
 * platform's permission answer to the request waiting for it. All granted: onPermissionsAccess.
 * Some refused while the system would still show its rationale: onPermissionsDismiss. Refused
 * with "don't ask again": onDismissAsk.
 */
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissionHelper {
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    private final SparseArray<EasyPermissionResult> pending = new SparseArray<>();

    private EasyPermissionHelper() {
    }

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    void expect(int requestCode, EasyPermissionResult result) {
        pending.put(requestCode, result);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermissionResult result = pending.get(requestCode);
        // Empty arrays mean the request was interrupted; the request stays pending.
        if (result == null || permissions.length == 0) {
            return;
        }
        pending.remove(requestCode);

        List<String> refused = new ArrayList<>();
        boolean mayAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    mayAskAgain = true;
                }
            }
        }

        if (refused.isEmpty()) {
            result.onPermissionsAccess(requestCode);
        } else if (mayAskAgain) {
            result.onPermissionsDismiss(requestCode, refused);
        } else {
            result.onDismissAsk(requestCode, refused);
        }
    }
}
