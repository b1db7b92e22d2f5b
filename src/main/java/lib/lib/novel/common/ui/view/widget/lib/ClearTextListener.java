/*
 * Empties the wrapped edit text when the wrapper's clear button is tapped.
 */
package lib.lib.novel.common.ui.view.widget.lib;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.EditTextWrapper;

/**
 * The wrapper's clear button: empties the edit text.
 */
public class ClearTextListener implements View.OnClickListener {
    public final EditTextWrapper wrapper;

    public ClearTextListener(EditTextWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        // setText fires the edit text's TextWatchers, so listeners see the clearing as a normal
        // change.
        EditTextWrapper.getEditText(wrapper).setText("");
    }
}
