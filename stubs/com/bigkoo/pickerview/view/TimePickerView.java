package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served here):
 * a dialog with Android's own DatePicker, TimePicker and a seconds NumberPicker, showing the
 * fields chosen by setType; the confirm button hands the picked date to the listener.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final int submitColor;
    private final int cancelColor;
    private final Calendar date = Calendar.getInstance();
    private String title;
    private AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setDate(Calendar calendar) {
        if (calendar != null) {
            date.setTimeInMillis(calendar.getTimeInMillis());
        }
    }

    private boolean shown(int field) {
        return type != null && type.length > field && type[field];
    }

    public void show() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH), null);
        datePicker.setCalendarViewShown(false);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
        final NumberPicker secondPicker = new NumberPicker(context);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setValue(date.get(Calendar.SECOND));
        if (shown(0) || shown(1) || shown(2)) {
            root.addView(datePicker);
        }
        if (shown(3) || shown(4)) {
            root.addView(timePicker);
        }
        if (shown(5)) {
            root.addView(secondPicker);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        // Fields that are not shown fall back to their first value, as a year and
                        // month picker gives the first day of that month.
                        picked.set(datePicker.getYear(),
                                shown(1) ? datePicker.getMonth() : 0,
                                shown(2) ? datePicker.getDayOfMonth() : 1,
                                shown(3) ? timePicker.getHour() : 0,
                                shown(4) ? timePicker.getMinute() : 0,
                                shown(5) ? secondPicker.getValue() : 0);
                        date.setTimeInMillis(picked.getTimeInMillis());
                        if (listener != null) {
                            // The view handed over is the dialog's confirm button here, while
                            // Android-PickerView passes the view given to show(View).
                            listener.onTimeSelect(picked.getTime(), dialog.getButton(which));
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }
}
