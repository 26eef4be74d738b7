package com.common.myapplibrary.permissions;

import android.support.annotation.NonNull;

/**
 * 权限申请结果
 */
public interface PermissionListener {
    /** 申请的权限全部已授予 */
    void permissionGranted(@NonNull String[] permission);

    /** 被拒绝的权限 */
    void permissionDenied(@NonNull String[] permission);
}
