/*
 * Requests only the permissions not yet granted and ends in one callback. chekPermissions stores
 * the callback and either calls passPermissons at once, when nothing is missing, or asks the
 * system. The activity must forward its onRequestPermissionsResult here, where the answer is
 * judged. The callback lives in the single shared instance, so a second check before the first
 * answer replaces it.
 */
package com.mellato.yuhuang.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet granted and reports the outcome to the caller's callback.
 */
public class PermissionsUtils {
    /**
     * The code onRequestPermissionsResult filters on.
     */
    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils permissionsUtils;
    /**
     * The last callback given; every check replaces it.
     */
    private IPermissionsResult mPermissionsResult;

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        mPermissionsResult = permissionsResult;
        List<String> missing = new ArrayList<>();
        // Below API 23 permissions are granted at install, so nothing counts as missing and the
        // callback passes immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        // An empty permissions array also passes at once.
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            // Activity.requestPermissions needs API 23; it is reached only there, because below it
            // missing stays empty.
            context.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Ignores other request codes and answers that arrive before any check.
        if (requestCode != REQUEST_CODE || mPermissionsResult == null) {
            return;
        }
        // A single denial fails the whole request: {GRANTED, DENIED} calls forbitPermissons. An
        // empty grantResults array reaches passPermissons.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionsResult.forbitPermissons();
                return;
            }
        }
        mPermissionsResult.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
