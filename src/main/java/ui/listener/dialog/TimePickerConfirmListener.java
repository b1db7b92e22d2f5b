/*
 * On the time picker dialog's positive button, turns the picked hour and minute into milliseconds
 * since midnight. That string goes to the preference's change check. If accepted, it is stored and
 * the summary refreshed; then the dialog closes.
 */
package ui.listener.dialog;

import android.content.DialogInterface;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;

/**
 * 时间选择器确认监听器
 */
public class TimePickerConfirmListener implements DialogInterface.OnClickListener {
    public final TimePickerShowListener listener;
    
    public TimePickerConfirmListener(TimePickerShowListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: 7:30 gives 7 * 3600000 + 30 * 60000 = 27000000. Each product is computed in int
        // before the cast, which holds for any hour up to 23.
        String value = String.valueOf((long) (TimePickerPreference.getDialog(listener.preference).picker.getHour() * 3600000)
                + (long) (TimePickerPreference.getDialog(listener.preference).picker.getMinute() * 60000));
        if (TimePickerPreference.callChangeListener(listener.preference, value)) {
            listener.preference.setValue(value);
            listener.preference.setSummary(listener.preference.getSummary());
            TimePickerPreference.updatePreference(listener.preference);
        }
        // Dismisses whether or not the value was accepted.
        dialog.dismiss();
    }
}
