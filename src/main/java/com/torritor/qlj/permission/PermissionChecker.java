/*
 * Checks at runtime whether the app has been granted a set of Android permissions. It keeps the
 * application context, so a checker built from an activity does not hold that activity, and it
 * reports true as soon as any one permission in the array is denied.
 */
package com.torritor.qlj.permission;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;

/**
 * 权限检测
 */

public class PermissionChecker {

    private final Context context;

    public PermissionChecker(Context context) {
        // Taking the application context means the checker can outlive the screen that created it.
        this.context = context.getApplicationContext();
    }

    //判断权限集合
    public boolean hasAnyDenied(String[] permissions) {
        // 只要有一个权限没有被授予, 则直接返回 true
        boolean NotGranted = false;
        for (String permission : permissions) {
            // The loop stops at the first denied permission, so only that one is logged; an empty
            // array returns false.
            if (isDenied(permission)) {
                Log.e("aaaa",permission);
                NotGranted = true;
                break;
            }
        }
        return NotGranted;
    }


    // 判断是否缺少权限
    private boolean isDenied(String permission) {
        // -1 is the value Android uses for a denied permission, so any other result counts as
        // granted.
        return ContextCompat.checkSelfPermission(context, permission) ==
                -1;
    }
}
