/*
 * Takes a chosen index for a single-choice preference and persists it. When the matching entry
 * value passes isSameValue, it also sets that value as the selected one; reset does nothing.
 */
package ui.listener;

import com.baidu.searchbox.novel.common.widget.NovelSingleChoicePreference;

/**
 * 单选偏好设置监听器
 */
public class SingleChoiceListener {
    public final NovelSingleChoicePreference preference;
    
    public SingleChoiceListener(NovelSingleChoicePreference preference) {
        this.preference = preference;
    }
    
    public void reset() {
    }
    
    public void onSelected(int index) {
        // Persisted even for a negative index, which the check below skips.
        preference.persistIndex(index);

        if (index >= 0 && preference.entryValues != null) {
            // The index must be below entryValues.length, or this throws.
            String value = preference.entryValues[index].toString();
            if (NovelSingleChoicePreference.isSameValue(preference, value)) {
                preference.setSelectedValue(value);
            }
        }
    }
}
