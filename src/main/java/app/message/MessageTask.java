/*
 * Builds a message that carries a key, a tag and optional string parameters, and posts itself as
 * what 0 to one shared MessageHandler on the main looper. getHandler creates the handler lazily
 * under a class lock. putParam locks on the task while it fills the map, and returns this so calls
 * can be chained.
 */
package app.message;

import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public class MessageTask {
    public MessageKey key;
    public static MessageHandler handler;
    public HashMap<String,String> params;
    public String tag;
    public MessageTask(MessageKey key) {
        this.key = key;
    }

    public static MessageHandler getHandler() {
        if (handler == null) {
            synchronized(MessageTask.class) {
                if (handler == null) {
                    handler = new MessageHandler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public MessageTask putParam(String name, String value) {
        synchronized(this) {
            if (params == null) {
                params = new HashMap<String, String>();
            }
            params.put(name, value);
        }

        return this;
    }

    public void send() {
        // what 0 matches the one case MessageHandler handles. arg1 and arg2 are not read there.
        Message msg = MessageTask.getHandler().obtainMessage(0, 0 , 0, this);
        msg.sendToTarget();
    }
}
