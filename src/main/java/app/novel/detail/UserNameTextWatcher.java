/*
 * Watches the user name input in the dialog. Before every edit it restores the tip text and its
 * normal color. After the edit it updates the button state according to whether the input is
 * empty.
 */
package app.novel.detail;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity.InputUserNameDialogFragment;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class UserNameTextWatcher implements TextWatcher {
    public final InputUserNameDialogFragment holder;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each change, so any tip text set elsewhere is replaced as soon as the user
        // types.
        InputUserNameDialogFragment.getTipView(holder).setTextColor(NovelUiUtils.getColorById(R.color.novel_input_tip_normal_color));
        InputUserNameDialogFragment.getTipView(holder).setText(R.string.novel_comment_tip);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int btnState;
        // Checks the whole input text, not just the changed range: state 1 when the input is
        // empty, 0 otherwise.
        if (TextUtils.isEmpty(InputUserNameDialogFragment.getInputView(holder).getText())) {
            btnState = 1;
        } else {
            btnState = 0;
        }
        InputUserNameDialogFragment.updateButtonState(holder, btnState);
    }

    public UserNameTextWatcher(InputUserNameDialogFragment fragment) {
        holder = fragment;
    }
}
