package app.novel.reader.ui.comment;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity.InputUserNameDialogFragment;

/**
 * The name dialog's cancel button: closes the dialog without a name (the page closes with it).
 */
public class UserNameCancelListener implements DialogInterface.OnClickListener {
    public final InputUserNameDialogFragment host;

    public UserNameCancelListener(InputUserNameDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
