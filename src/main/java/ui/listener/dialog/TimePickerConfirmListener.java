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
        // Time is stored as milliseconds since midnight, for example 7:30 gives 7*3600000 +
        // 30*60000, which is 27000000.
        String value = String.valueOf((long) (TimePickerPreference.a(listener.preference).c.getHour() * 3600000)
                + (long) (TimePickerPreference.a(listener.preference).c.getMinute() * 60000));
        // The value is saved and the summary refreshed only if the check accepts it. The dialog
        // closes either way.
        if (TimePickerPreference.a(listener.preference, value)) {
            listener.preference.d(value);
            listener.preference.a(listener.preference.k());
            TimePickerPreference.b(listener.preference);
        }
        dialog.dismiss();
    }
}
