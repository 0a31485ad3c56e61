/*
 * Collects the options for a TimePickerView through chained setters and passes them all to its
 * constructor in build, which makes a new picker on each call. Options left unset keep the
 * defaults below: all six columns, shown inline rather than in a dialog, an empty title and blue
 * button text.
 */
package com.briviren.IPXPROV4.view.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.briviren.IPXPROV4.view.pickerview.listener.OnTimeSelectChangeListener;
import com.briviren.IPXPROV4.view.pickerview.listener.OnTimeSelectListener;
import com.briviren.IPXPROV4.view.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private Context context;
    /**
     * Optional; when null, turning the wheels calls nothing.
     */
    private OnTimeSelectListener timeSelectListener;
    private OnTimeSelectChangeListener timeSelectChangeListener;
    private boolean[] type = new boolean[]{true, true, true, true, true, true};//年 月 日 时 分 秒
    private boolean isDialog;
    private String textContentTitle = "";
    private int textColorCancel = Color.BLUE;
    private int textColorConfirm = Color.BLUE;

    /**
     * The listener is called on confirm and must not be null for that.
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        // The array is kept as given, not copied, and TimePickerView reads six entries from it, so
        // it needs at least six.
        this.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        this.textContentTitle = textContentTitle;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        this.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        this.textColorConfirm = textColorConfirm;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, timeSelectListener, timeSelectChangeListener, type, isDialog,
                textContentTitle, textColorCancel, textColorConfirm);
    }
}
