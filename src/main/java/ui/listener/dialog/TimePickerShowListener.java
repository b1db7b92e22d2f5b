/*
 * Rebuilds the preference's time picker dialog when onChanged fires. A dialog that is still
 * showing is dismissed first. A fresh one is then stored on the preference, with its title, a
 * negative button and a positive button wired to TimePickerConfirmListener. The passed flag is not
 * read, and the new dialog is created but not shown here.
 */
package ui.listener.dialog;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;
import com.baidu.searchbox.story.widget.setting.TimePickerDialog;
import com.example.novelaarmerge.R;

import app.callback.AdViewCallback;

/**
 * 时间选择器显示监听器
 */
public class TimePickerShowListener implements AdViewCallback {
    public final TimePickerPreference preference;
    
    public TimePickerShowListener(TimePickerPreference preference) {
        this.preference = preference;
    }
    
    @Override
    public void onChanged(boolean isNightMode) {
        // Dismissing first keeps the old dialog from staying on screen after its reference is
        // replaced.
        if (TimePickerPreference.getDialog(preference) != null && TimePickerPreference.getDialog(preference).isShowing()) {
            TimePickerPreference.getDialog(preference).dismiss();
        }
        // Passing this lets the confirm listener reach the preference through this object's field.
        TimePickerPreference.setDialog(preference, 
            (TimePickerDialog) new TimePickerDialog.Builder(TimePickerPreference.getPreferenceContext(preference))
                .setTitle(preference.getDialogTitle())
                .setNegativeButton(R.string.dialog_nagtive_button_text, null)
                .setPositiveButton(R.string.dialog_positive_button_text, new TimePickerConfirmListener(this))
                .create());
    }
}
