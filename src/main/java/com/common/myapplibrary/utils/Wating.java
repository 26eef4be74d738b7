/*
 * Shows and hides one modal loading dialog per Wating object.
 */
package com.common.myapplibrary.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时的等待框
 */
public class Wating {
    private ProgressDialog dialog;

    public void startProgressDialog(Context context) {
        // Skips when a dialog is already showing, so repeated calls do not stack dialogs, and when
        // the activity is already finishing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void stopProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so the next start builds a new dialog for whatever context it is given.
        dialog = null;
    }
}
