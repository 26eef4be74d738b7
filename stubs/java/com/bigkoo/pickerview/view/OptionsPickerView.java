package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's options picker, which no registry serves. show() opens a list
 * dialog of the first level; a tap picks an item, and where the picker has a second (and third)
 * level with entries under that item, a dialog of those follows. The listener then gets the
 * picked indexes. An item shows its getPickerViewText() when it is an IPickerViewData, else its
 * text. From a test: ShadowAlertDialog.getLatestAlertDialog(), then shadowOf(dialog).clickOnItem(i).
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int dividerColor, textColor, textSizeSp;
    private List<T> level1;
    private List<List<T>> level2;
    private List<List<List<T>>> level3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColor, int textSizeSp) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.dividerColor = dividerColor;
        this.textColor = textColor;
        this.textSizeSp = textSizeSp;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        level1 = options1;
        level2 = options2;
        level3 = options3;
    }

    /**
     * The real picker shows every level on linked wheels and confirms them all with one button.
     * Here each level is its own dialog, and a tap commits that level at once. Cancelling a later
     * dialog therefore drops the earlier picks, and the listener is not called.
     */
    public void show() {
        ask(level1, new Picked() {
            @Override
            public void on(final int o1) {
                List<T> l2 = level2 == null || o1 >= level2.size() ? null : level2.get(o1);
                if (l2 == null || l2.isEmpty()) {
                    done(o1, 0, 0);
                    return;
                }
                ask(l2, new Picked() {
                    @Override
                    public void on(final int o2) {
                        List<T> l3 = level3 == null || o1 >= level3.size() || o2 >= level3.get(o1).size()
                                ? null : level3.get(o1).get(o2);
                        if (l3 == null || l3.isEmpty()) {
                            done(o1, o2, 0);
                            return;
                        }
                        ask(l3, new Picked() {
                            @Override
                            public void on(int o3) {
                                done(o1, o2, o3);
                            }
                        });
                    }
                });
            }
        });
    }

    private interface Picked {
        void on(int index);
    }

    private void done(int o1, int o2, int o3) {
        if (listener != null) {
            listener.onOptionsSelect(o1, o2, o3, null);
        }
    }

    private void ask(List<T> items, final Picked picked) {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(textColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                return tv;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        picked.on(which);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.getListView().setDivider(new ColorDrawable(dividerColor));
        dialog.getListView().setDividerHeight(1);
        dialog.show();
    }
}
