/*
 * Handles the confirm button of the user-name dialog. It reads the typed name and checks it with
 * the dialog's checkName, then either submits the name or reports it as illegal. Both branches
 * mark the dialog to finish when it is dismissed.
 */
package app.novel.detail;

import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity;
import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity.InputUserNameDialogFragment;

public class UserNameConfirmListener implements DialogInterface.OnClickListener {
    public final InputUserNameDialogFragment host;
    
    public UserNameConfirmListener(InputUserNameDialogFragment host) {
        this.host = host;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = InputUserNameDialogFragment.getInputView(host).getText().toString();
        boolean legal = InputUserNameDialogFragment.checkName(host, name);
        
        // A legal name is passed on and submitted. The button then moves to state 2 and the input
        // is disabled, so the name cannot be edited while the submit runs.
        if (legal) {
            InputUserNameDialogFragment.passName(host, name);
            InputUserNameDialogFragment.startSubmit(host, name);
            InputUserNameDialogFragment.updateButtonState(host, 2);
            InputUserNameDialogFragment.getInputView(host).setEnabled(false);
            InputUserNameDialogFragment.setFinishOnDismiss(host, true);
            
        } else {
            if (NovelInputUserNameActivity.DEBUG) {
                Log.d("InputUserNameActivity", "user name is illegal");
            }
            // Sends what 5 with the rejected name as obj to the dialog's handler.
            // UserNameResultListener sends the same code, without an obj, for a result count of 5.
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = name;
            InputUserNameDialogFragment.getHandler(host).sendMessage(msg);
            InputUserNameDialogFragment.setFinishOnDismiss(host, true);
        }
    }
}
