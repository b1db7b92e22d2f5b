/*
 * Handler that shows a toast for each message it receives on behalf of a NovelDownloadTask. A
 * String in msg.obj is shown as the toast text. A missing or empty text shows the network-error
 * string instead.
 */
package app.novel.reader;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.toast.ToastBuilder;

public class ToastHandler extends Handler {

    /**
     * Held weakly so a pending message does not keep the task alive.
     */
    public WeakReference<NovelDownloadTask> ownerRef;

    public ToastHandler(NovelDownloadTask owner) {
        ownerRef = new WeakReference<NovelDownloadTask>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if(ownerRef != null) {
            NovelDownloadTask own = ownerRef.get();
            // Once the task has been garbage-collected, messages are dropped without any toast.
            if(own != null) {
                String toast = null;
                if(msg.obj instanceof String) {
                    toast = (String) msg.obj;
                }
                if(!TextUtils.isEmpty(toast)) {
                    ToastBuilder.makeText(NovelDownloadTask.getContext(own), toast).show(false);
                } else {
                    ToastBuilder.makeText(NovelDownloadTask.getContext(own), NovelDownloadTask.getContext(own).getString(R.string.novel_net_error)).show(false);
                }
            }
        }
    }
}
