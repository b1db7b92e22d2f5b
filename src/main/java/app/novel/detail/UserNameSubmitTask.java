package app.novel.detail;

import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity.InputUserNameDialogFragment;

import app.novel.offline.FastClickGuard;

public class UserNameSubmitTask implements Runnable {
    public final InputUserNameDialogFragment holder;

    /**
     * Hands the dialog's context and input view to FastClickGuard.apply.
     */
    @Override
    public void run() {
        FastClickGuard.apply(InputUserNameDialogFragment.getContext(holder), InputUserNameDialogFragment.getInputView(holder));
    }

    public UserNameSubmitTask(InputUserNameDialogFragment fragment) {
        holder = fragment;
    }
}
