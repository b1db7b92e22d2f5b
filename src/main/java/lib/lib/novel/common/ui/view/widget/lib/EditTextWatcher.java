package lib.lib.novel.common.ui.view.widget.lib;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.searchbox.novel.common.ui.bdview.customs.EditTextWrapper;

import java.util.List;

/**
 * The one watcher set on a wrapper's edit text: hands each change on to every watcher in the
 * wrapper's list, in order (the wrapper itself is the first).
 */
public class EditTextWatcher implements TextWatcher {
    public final EditTextWrapper wrapper;

    public EditTextWatcher(EditTextWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        for (Object watcher : (List<?>) EditTextWrapper.getTextWatchers(wrapper)) {
            ((TextWatcher) watcher).beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        for (Object watcher : (List<?>) EditTextWrapper.getTextWatchers(wrapper)) {
            ((TextWatcher) watcher).onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (Object watcher : (List<?>) EditTextWrapper.getTextWatchers(wrapper)) {
            ((TextWatcher) watcher).afterTextChanged(s);
        }
    }
}
