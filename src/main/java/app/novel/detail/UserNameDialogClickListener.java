/*
 * A dialog click handler that marks the owning fragment to finish on dismiss and then saves an
 * empty user name using the fragment's context. The which argument is not read.
 */
package app.novel.detail;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity.InputUserNameDialogFragment;

import app.novel.reader.NovelUtility;

public class UserNameDialogClickListener implements DialogInterface.OnClickListener {
    public final InputUserNameDialogFragment owner;

    public UserNameDialogClickListener(InputUserNameDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int witch) {
        InputUserNameDialogFragment.setFinishOnDismiss(owner, true);
        NovelUtility.saveUserName(InputUserNameDialogFragment.getContext(owner), "");
    }
}
