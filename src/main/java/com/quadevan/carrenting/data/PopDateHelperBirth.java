/*
 * Builds a bottom popup from one inflated layout that holds a date picker and a 24-hour time
 * picker. Cancel only dismisses it. OK dismisses it and then formats the picked values into a
 * single string for the listener.
 */
package com.quadevan.carrenting.data;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.quadevan.carrenting.R;

import java.util.Locale;

/**
 * 底部弹出的日期时间选择框，点确定后把"yyyy-MM-dd HH:mm"交给OnClickOkListener
 */
public class PopDateHelperBirth {

    private PopupWindow pop;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private OnClickOkListener onClickOkListener;

    /**
     * @param type 0:年月日时分
     */
    public PopDateHelperBirth(Context context, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_date, null);
        datePicker = view.findViewById(R.id.date_picker);
        timePicker = view.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        // The last argument makes the popup focusable; with the background set next, it can be
        // closed by an outside touch or the back key.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // With no listener set, OK only closes the popup.
                if (onClickOkListener != null) {
                    // DatePicker months are zero-based, so a getMonth of 2 becomes 03; with day 5,
                    // hour 9 and minute 7 the string ends -03-05 09:07. Locale.US keeps the digits
                    // ASCII.
                    onClickOkListener.onClickOk(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                            timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                }
            }
        });
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    /**
     * The view only supplies a window token; the popup is pinned to the bottom edge with no
     * offset.
     */
    public void show(View view) {
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface OnClickOkListener {
        void onClickOk(String date);
    }
}
