/*
 * Opens the soft keyboard on the user name dialog's input field, getting the context and the input
 * view through the dialog fragment it holds.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity.InputUserNameDialogFragment;

import app.novel.offline.FastClickGuard;

public class UserNameSubmitTask implements Runnable {
    public final InputUserNameDialogFragment holder;

    /**
     * Opens the soft keyboard on the dialog's input view.
     */
    @Override
    public void run() {
        FastClickGuard.showKeyboard(InputUserNameDialogFragment.getContext(holder), InputUserNameDialogFragment.getInputView(holder));
    }

    public UserNameSubmitTask(InputUserNameDialogFragment fragment) {
        holder = fragment;
    }
}
