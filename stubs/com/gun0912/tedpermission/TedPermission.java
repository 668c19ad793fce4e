// Stand-in for TedPermission: a small working replacement written for this app; not the library's code.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Checks the asked permissions and tells the listener: onPermissionGranted when all are held,
 * else onPermissionDenied with those that are not. It asks the user nothing, so the rationale,
 * denied-message and button texts are kept only for the builder calls.
 */
public class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public TedPermission setRationaleMessage(String message) {
        return this;
    }

    public TedPermission setRationaleConfirmText(String text) {
        return this;
    }

    public TedPermission setDeniedMessage(String message) {
        return this;
    }

    public TedPermission setDeniedCloseButtonText(String text) {
        return this;
    }

    public TedPermission setGotoSettingButtonText(String text) {
        return this;
    }

    public void check() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // With no listener this stub returns quietly, where TedPermission throws if
        // setPermissionListener was not called.
        if (listener == null) return;
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
