/*
 * Holds a BdTimePicker and implements BdAdapterView.OnItemSelectedListener; its onItemSelected
 * receives only the parent view, and its body is empty.
 */
package reader.preference;

import com.baidu.searchbox.story.widget.setting.BdAdapterView;
import com.baidu.searchbox.story.widget.setting.BdTimePicker;

public class TimePickerSelectionListener implements BdAdapterView.OnItemSelectedListener {

    public final BdTimePicker picker;

    public TimePickerSelectionListener(BdTimePicker picker) {
        this.picker = picker;
    }

    public void onItemSelected(BdAdapterView<?> parent) {
    }
}
