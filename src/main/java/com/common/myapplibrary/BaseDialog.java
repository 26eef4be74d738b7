/*
 * Builds an AlertDialog with a custom layout. The dialog is shown first, then its window gets the
 * layout, gravity and a transparent background, and it is returned already visible.
 */
package com.common.myapplibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义布局的对话框，创建后立即显示，调用者通过dialog.getWindow().findViewById取控件
 */
public class BaseDialog {

    public static AlertDialog creatDialog(Context context, int layout, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() runs first because AlertDialog installs its own content while it is being
        // created, which would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layout);
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 布局中有输入框时可以弹出键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }
}
