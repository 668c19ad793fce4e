// Stand-in for TedPermission's listener: a small working replacement written for this app; not the library's code.
package com.gun0912.tedpermission;

import java.util.ArrayList;

/** Told by {@link TedPermission#check()} whether all asked permissions are granted. */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
