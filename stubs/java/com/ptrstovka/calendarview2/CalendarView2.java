package com.ptrstovka.calendarview2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for CalendarView2 (a material-calendarview fork), which no registry serves: a month
 * grid (a title row with "<" and ">" to change month, the week days, six rows of seven day cells)
 * with range selection. In range mode (setSelectionMode(3)) a tap on a day starts a range and a
 * second tap ends it; the listener then gets every day from the earlier to the later one. A third
 * tap starts anew. select(Range) marks a range without calling the listener. From a test: find the
 * TextView whose text is the day number in the grid and performClick() it.
 */
public class CalendarView2 extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_RANGE = 3;

    private static final int SELECTED = 0xFF1DB36A;
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private int selectionMode = SELECTION_MODE_NONE;
    private CalendarDay from, to;
    private OnRangeSelectedListener listener;

    public CalendarView2(Context context) {
        this(context, null);
    }

    public CalendarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = row();
        head.addView(cell("<", new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                fill();
            }
        }));
        title = cell("", null);
        ((LayoutParams) title.getLayoutParams()).weight = 5;
        head.addView(title);
        head.addView(cell(">", new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                fill();
            }
        }));
        LinearLayout week = row();
        for (String d : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(d, null));
        }
        OnClickListener tap = new OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped((CalendarDay) v.getTag());
            }
        };
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 7; c++) {
                line.addView(cells[r * 7 + c] = cell("", tap));
            }
        }
        month.set(Calendar.DAY_OF_MONTH, 1);
        fill();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text, OnClickListener click) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(click);
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void fill() {
        title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        Calendar day = (Calendar) month.clone();
        int lead = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int n = i - lead + 1;
            if (n < 1 || n > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setClickable(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            day.set(Calendar.DAY_OF_MONTH, n);
            CalendarDay cd = new CalendarDay(day);
            cell.setText(String.valueOf(n));
            cell.setTag(cd);
            cell.setClickable(true);
            boolean in = from != null && cd.compareTo(from) >= 0 && cd.compareTo(to == null ? from : to) <= 0;
            cell.setBackgroundColor(in ? SELECTED : Color.TRANSPARENT);
            cell.setTextColor(in ? Color.WHITE : 0xFF333333);
        }
    }

    private void tapped(CalendarDay day) {
        if (day == null || selectionMode != SELECTION_MODE_RANGE) {
            return;
        }
        if (from == null || to != null) {
            from = day;
            to = null;
            fill();
            return;
        }
        Range range = Range.range(from, day);
        from = range.from;
        to = range.to;
        fill();
        if (listener != null) {
            List<CalendarDay> dates = new ArrayList<>();
            for (Calendar c = from.toCalendar(); new CalendarDay(c).compareTo(to) <= 0; c.add(Calendar.DAY_OF_MONTH, 1)) {
                dates.add(new CalendarDay(c));
            }
            listener.onRangeSelected(this, dates);
        }
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        clearSelection();
    }

    public void select(Range range) {
        from = range.from;
        to = range.to;
        fill();
    }

    public void setCurrentDate(Date date) {
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        fill();
    }

    public void clearSelection() {
        from = null;
        to = null;
        fill();
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        this.listener = listener;
    }
}
