/*
 * Handles runtime permission requests. requestPermission checks each permission; if none is
 * missing, the listener gets the full input array at once. From a FragmentActivity it adds a
 * view-less PermissionFragment that carries the listener and permissions. The fragment asks the
 * system in onCreate, forwards the outcome in onRequestPermissionsResult and removes itself. Any
 * other context gets permissionDenied with just the missing ones, without a prompt.
 */
package com.common.myapplibrary.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部授予时直接回调；否则由一个不可见的 Fragment 向系统申请，并把结果交给监听
 */
public class PermissionsUtil {

    private static final String TAG = "PermissionsUtil";

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            listener.permissionGranted(permissions);
        } else if (context instanceof FragmentActivity) {
            // The fragment gets its listener and permissions through plain fields, then is added
            // with commitAllowingStateLoss so a commit after state saving does not throw.
            PermissionFragment fragment = new PermissionFragment();
            fragment.listener = listener;
            fragment.permissions = permissions;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, TAG).commitAllowingStateLoss();
        } else {
            listener.permissionDenied(missing.toArray(new String[0]));
        }
    }

    public static class PermissionFragment extends Fragment {
        private PermissionListener listener;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // 重建后已无人等待结果
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                // Asks for the whole original list, already-granted ones included, with request
                // code 1; the answer arrives in onRequestPermissionsResult.
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching grant result, as when the arrays come back shorter
                // or empty, counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (listener != null) {
                if (denied.isEmpty()) {
                    listener.permissionGranted(permissions);
                } else {
                    listener.permissionDenied(denied.toArray(new String[0]));
                }
            }
            // The fragment removes itself after every result, whether or not a listener was still
            // attached.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
