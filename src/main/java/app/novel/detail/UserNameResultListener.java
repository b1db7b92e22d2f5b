/*
 * Turns the result of a name request into a message for the dialog's handler. onSuccess maps count
 * 0 to what 0 with the name as obj, turning a null name into an empty string. Counts 1 to 5 map to
 * the same what value, and onError sends what 6.
 */
package app.novel.detail;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity.InputUserNameDialogFragment;

import ad.data.bean.NameCount;
import novel.util.AdListener;

public class UserNameResultListener implements AdListener {
    public final InputUserNameDialogFragment host;
    
    public UserNameResultListener(InputUserNameDialogFragment dialog) {
        this.host = dialog;
    }
    
    @Override
    public void onSuccess(Object result) {
        // The result is cast to NameCount, so a null result throws at getCount.
        NameCount nameCount = (NameCount)result;
        int code = nameCount.getCount();
        int what = 0;
        Message msg = new Message();
        // Any other count leaves msg.what at its default of 0 with no obj; count 7, for example,
        // reaches the handler as what 0 with a null obj.
        switch (code) {
            case 0:
                String name = nameCount.getName();
                if (name == null) {
                    name = "";
                }
                msg.what = 0;
                msg.obj = name;
                break;
            case 1:
                what = 1;
                msg.what = what;
                break;
            case 2:
                what = 2;
                msg.what = what;
                break; 
            case 3:
                what = 3;
                msg.what = what;
                break;
            case 4:
                what = 4;
                msg.what = what;
                break;
            case 5:
                what = 5;
                msg.what = what;
                break;
        }
        InputUserNameDialogFragment.getHandler(host).sendMessage(msg);
    }
    
    @Override
    public void onError() {
        // Obtaining the message with its target lets sendToTarget deliver it without naming the
        // handler again.
        Message msg = Message.obtain(InputUserNameDialogFragment.getHandler(host), 6);
        msg.sendToTarget();
    }
}
