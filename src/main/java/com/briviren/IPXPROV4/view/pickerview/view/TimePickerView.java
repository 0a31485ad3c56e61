/*
 * Builds a six-column date and time picker from NumberPickers and shows only the columns whose
 * type flag is true. It appears either in a dialog or as a view added to the activity's content
 * frame with a slide-up animation. The day column's maximum follows the chosen year and month.
 * Every wheel change reports the whole time to an optional change listener, the confirm button
 * reports it together with the view passed to show, and either button dismisses the picker.
 */
package com.briviren.IPXPROV4.view.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.view.pickerview.listener.OnTimeSelectChangeListener;
import com.briviren.IPXPROV4.view.pickerview.listener.OnTimeSelectListener;
import com.briviren.IPXPROV4.view.pickerview.utils.PickerViewAnimateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器: setType 中为 true 的 年 月 日 时 分 秒 各一列.
 * isDialog 时放在对话框中, 否则显示在界面底部.
 */
public class TimePickerView implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    /**
     * Min and max for year, month, day, hour, minute and second, in the order of the type flags;
     * the day's maximum here is replaced by setDayRange.
     */
    private static final int[][] RANGES = {{1970, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private Context context;
    private OnTimeSelectListener timeSelectListener;
    private OnTimeSelectChangeListener timeSelectChangeListener;
    private ViewGroup rootView;
    private ViewGroup contentContainer;
    private TextView btnSubmit;
    /**
     * All six pickers exist even when hidden; a hidden column still holds the value last set by
     * setDate, and getTime uses it.
     */
    private NumberPicker[] pickers = new NumberPicker[6];
    private Dialog mDialog;
    private View clickView;

    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener, OnTimeSelectChangeListener timeSelectChangeListener,
                          boolean[] type, boolean isDialog, String title, int cancelColor, int submitColor) {
        this.context = context;
        this.timeSelectListener = timeSelectListener;
        this.timeSelectChangeListener = timeSelectChangeListener;
        // Inflated without a parent; show later puts it in a dialog or in the activity's content
        // view.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pickerview_time, null);
        contentContainer = rootView.findViewById(R.id.content_container);
        TextView btnCancel = rootView.findViewById(R.id.btnCancel);
        btnCancel.setTextColor(cancelColor);
        btnCancel.setOnClickListener(this);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setTextColor(submitColor);
        btnSubmit.setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(title);
        LinearLayout timePicker = rootView.findViewById(R.id.timepicker);
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setMinValue(RANGES[i][0]);
            pickers[i].setMaxValue(RANGES[i][1]);
            pickers[i].setOnValueChangedListener(this);
            if (type[i]) {
                // Zero width with weight 1 gives each shown column an equal share of the row.
                timePicker.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        if (isDialog) {
            mDialog = new Dialog(context, R.style.DialogStyle);
            mDialog.setContentView(rootView);
        }
        // Starts at the current moment, so hidden columns carry the current values too.
        setDate(Calendar.getInstance());
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void setDate(Calendar date) {
        pickers[0].setValue(date.get(Calendar.YEAR));
        // Calendar months count from 0, the picker's from 1.
        pickers[1].setValue(date.get(Calendar.MONTH) + 1);
        // The day's maximum is set for the new month before the day value is applied.
        setDayRange();
        pickers[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        pickers[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        pickers[4].setValue(date.get(Calendar.MINUTE));
        pickers[5].setValue(date.get(Calendar.SECOND));
    }

    //日的范围随年月变化
    private void setDayRange() {
        Calendar month = Calendar.getInstance();
        // clear() drops the time fields so that only year, month and day 1 count; getActualMaximum
        // then gives 29 for February in a leap year and 28 otherwise.
        month.clear();
        month.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        // Calendar.getInstance carries the current milliseconds, so they are zeroed and two reads
        // of the same wheels give equal Dates.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public void show(View v) {
        // Kept only to pass back to the select listener on confirm.
        clickView = v;
        if (mDialog != null) {
            mDialog.show();
        } else {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(rootView);
            contentContainer.startAnimation(AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
        }
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the year and month change how many days the month has.
        if (picker == pickers[0] || picker == pickers[1]) {
            setDayRange();
        }
        if (timeSelectChangeListener != null) {
            timeSelectChangeListener.onTimeSelectChanged(getTime());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit) {
            // Cancel reaches only the dismiss below; confirm needs a non-null select listener.
            timeSelectListener.onTimeSelect(getTime(), clickView);
        }
        dismiss();
    }
}
