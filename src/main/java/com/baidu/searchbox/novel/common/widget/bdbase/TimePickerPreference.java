/*
 * Stores a time of day as a string of milliseconds and lets the user pick it in a TimePickerDialog
 * instead of DialogPreference's own dialog. initDialog runs from both constructors and builds the
 * dialog and the Calendar that every later step reads. setValue persists the string and copies its
 * hour and minute into that Calendar, showDialog seeds the dialog from it, and getSummary formats
 * it. When the preference is not persistent, the value survives state saving through SavedState.
 */
package com.baidu.searchbox.novel.common.widget.bdbase;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import ui.listener.dialog.TimePickerSaveListener;
import ui.listener.dialog.TimePickerShowListener;
import ui.listener.dialog.TimePickerStateCreator;
import novel.ad.util.NovelUiUtils;

import android.preference.DialogPreference;
import android.preference.Preference;
import com.baidu.searchbox.story.widget.setting.TimePickerDialog;
import com.example.novelaarmerge.R;

import java.util.Calendar;

/**
 * 描述 时间选择对话框Preference
 */
public class TimePickerPreference extends DialogPreference {
    /**
     * Built once in initDialog and reused by every showDialog call; replaced only through
     * setDialog.
     */
    public TimePickerDialog dialog=null;
    /** The row view last bound, for subclasses that restyle it. */
    public View itemView;
    public String value;
    /**
     * Created in initDialog, so it exists before any setValue call; until a value is set it holds
     * the current time, which getSummary then shows.
     */
    public Calendar calendar;

    public TimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDialog(context);

        // The two-argument constructor also binds a TimePickerShowListener; onActivityDestroy
        // releases that binding.
        NovelUiUtils.bindObject(this, new TimePickerShowListener(this));
    }

    public TimePickerPreference(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDialog(context);

    }

    // Accessors for code outside this class
    public static TimePickerDialog getDialog(TimePickerPreference preference) {
        return preference.dialog;
    }

    public static TimePickerDialog setDialog(TimePickerPreference preference, TimePickerDialog dialog) {
        preference.dialog = dialog;
        return dialog;
    }

    public static boolean callChangeListener(TimePickerPreference preference, Object newValue) {
        return preference.callChangeListener(newValue);
    }

    /**
     * Same call as callChangeListener; a false result means the new value should not be applied.
     */
    public static boolean requestChange(TimePickerPreference preference, Object newValue) {
        return preference.callChangeListener(newValue);
    }

    public static void notifyPreferenceChanged(TimePickerPreference preference) {
        preference.notifyChanged();
    }

    public static Context getPreferenceContext(TimePickerPreference preference) {
        return preference.getContext();
    }

    public static void updatePreference(TimePickerPreference preference) {
        preference.notifyChanged();
    }

    public void setValue(String value) {
        this.value = value;
        // The string is persisted before it is parsed, so a value that does not parse is still
        // saved.
        persistString(this.value);

        // Non-digit strings leave the Calendar unchanged; a digit string too long for a long makes
        // parseLong throw, so millions stays 0 and the time becomes 00:00.
        if (TextUtils.isDigitsOnly(this.value)) {
            long millions = 0;
            try {
                millions = Long.parseLong(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Integer division truncates: 30600000 gives hour 30600000 / 3600000 = 8 and minute
            // 30600000 / 60000 % 60 = 510 % 60 = 30, i.e. 08:30. Hours of 24 or more are not
            // wrapped here; the lenient Calendar rolls them into later days.
            int hour = (int) (millions / (1000 * 60 * 60));
            int minute = (int) (millions / (1000 * 60) % 60);

            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
        }
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public void notifyDependencyChange(boolean disableDependents) {

    }

    @Override
    public Object onGetDefaultValue(TypedArray array, int index) {
        return array.getString(index);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted string is read with the current value as fallback;
        // otherwise the XML default from onGetDefaultValue is used. The summary is refreshed here
        // because setValue does not do it.
        setValue(restoreValue ? getPersistedString(this.value) : (String) defaultValue);
        setSummary(getSummary());
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        itemView = view;
    }

    /**
     * Runs after super in both constructors, so getDialogTitle already reflects the XML
     * attributes; the negative button gets no listener, and saving goes only through the
     * TimePickerSaveListener on the positive button.
     */
    public final void initDialog(Context context) {
        dialog = (TimePickerDialog) new TimePickerDialog.Builder(context)
            .setTitle(getDialogTitle())
            .setNegativeButton(R.string.dialog_nagtive_button_text,
                    null)
            .setPositiveButton(R.string.dialog_positive_button_text,
                            new TimePickerSaveListener(this))
            .create();

        calendar = Calendar.getInstance();

    }

    @Override
    public void showDialog(Bundle state) {
        // Copies the stored hour and minute into the dialog before showing, so it opens at the
        // current value; the Bundle is not used.
        if (calendar != null) {
            dialog.hour = calendar.get(Calendar.HOUR_OF_DAY);
            dialog.minute = calendar.get(Calendar.MINUTE);
        }
        dialog.show();
    }

    @Override
    public CharSequence getSummary() {
        if (calendar == null) {
            return null;
        }

        // DateFormat.getTimeFormat follows the device's 12- or 24-hour setting, so 08:30 may read
        // as 8:30 AM.
        String format = DateFormat.getTimeFormat(getContext())
                .format(calendar.getTime());

        return format;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference can rebuild its value from storage, so only the superclass state
        // is saved.
        if (isPersistent()) {
            return superState;
        }

        final TimePickerPreference.SavedState myState = new TimePickerPreference.SavedState(
                superState);
        myState.value = getValue();
        return myState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The check is an exact class match: a subclass of SavedState or any other state type goes
        // whole to the superclass.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        setValue(myState.value);
    }

    public static class SavedState extends Preference.BaseSavedState {
        public String value;

        public SavedState(Parcel source) {
            super(source);
            // Reads the value at the same position where writeToParcel writes it, after the
            // superclass fields.
            value = source.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }

        public static final Parcelable.Creator<TimePickerPreference.SavedState> CREATOR = new TimePickerStateCreator();
    }

    @Override
    public View onCreateDialogView() {
        return null;
    }

    @Override
    public void onActivityDestroy() {
        // Dismisses a visible dialog so it does not outlive the activity window, then releases the
        // object binding.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        NovelUiUtils.releaseObject(this);

    }

}
