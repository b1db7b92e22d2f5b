/*
 * Callers set hour and minute before show(): onCreate builds the picker once and hands it to the
 * builder, and show() then copies the stored values into it.
 */
package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.example.novelaarmerge.R;

/**
 * Alert dialog that shows a 24-hour time picker as its custom view, set to hour and minute when
 * it is shown.
 */
public class TimePickerDialog extends BoxAlertDialog {
    public int hour;
    public int minute;
    public TimePicker picker;

    public TimePickerDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps one picker instance if onCreate runs again.
        if (picker == null) {
            picker = new TimePicker(getContext());
            picker.setIs24HourView(true);
        }
        builder.setCustomView(picker);
    }

    @Override
    public void show() {
        // Android's Dialog.show() runs onCreate on first showing, so the picker exists only after
        // this call.
        super.show();
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    public static class Builder extends BoxAlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public BoxAlertDialog createDialog(Context context) {
            // Makes the inherited builder create this subclass instead of a plain alert dialog.
            return new TimePickerDialog(context);
        }
    }
}
