/*
 * Saves the picked time of day as a millisecond string through requestChange and
 * notifyPreferenceChanged when the change is accepted, then dismisses the dialog.
 */
package ui.listener.dialog;

import android.content.DialogInterface;
import android.text.format.DateUtils;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;

//保存
public class TimePickerSaveListener implements
        DialogInterface.OnClickListener {
    public final TimePickerPreference preference;

    public TimePickerSaveListener(TimePickerPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int paramInt) {
        // DateUtils constants are long, so the math runs in long: 23:59 gives 82800000 + 3540000 =
        // 86340000.
        long mVal = TimePickerPreference.getDialog(preference).picker.getHour() * DateUtils.HOUR_IN_MILLIS;
        mVal += TimePickerPreference.getDialog(preference).picker.getMinute() * DateUtils.MINUTE_IN_MILLIS;
        // The string is built twice, once for the check and once to store, and both carry the same
        // value.
        if (TimePickerPreference.requestChange(preference, String.valueOf(mVal))) {
            preference.setValue(String.valueOf(mVal));
            preference.setSummary(preference.getSummary());
            TimePickerPreference.notifyPreferenceChanged(preference);
        }
        dialog.dismiss();
    }
}
