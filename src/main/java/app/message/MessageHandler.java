/*
 * Handler bound to the looper it is given, which MessageTask sets to the main looper. A message
 * with what 0 carries a MessageTask, whose key and tag are logged at info level. Any exception
 * while reading them, such as from a null key, is dropped, and other what values are ignored.
 */
package app.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import android.util.Log;

public class MessageHandler extends Handler {

    public MessageHandler(Looper mainLooper) {
        super(mainLooper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                MessageTask task = (MessageTask)msg.obj;
                try {
                    // Records which page (the key) called which JS interface method (the tag).
                    String page = task.key.key();
                    String tag = task.tag;
                    Log.i("JsInterfaceCall", page + " " + tag);

                } catch (Exception ex) {}
                break;
            default:
                break;
        }
    }
}
