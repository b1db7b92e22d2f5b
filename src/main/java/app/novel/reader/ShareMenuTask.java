/*
 * Runnable holding a share-menu activity, some content and a callback. When run, it creates empty
 * lists for channel names and ids and reads the content. A JSONException is written to the debug
 * log under the activity's tag.
 */
package app.novel.reader;

import com.baidu.searchbox.story.ReaderPluginInvokeShareMenuActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.novel.detail.NovelLog;

public class ShareMenuTask implements Runnable {
    public final ReaderPluginInvokeShareMenuActivity activity;
    public final String content;
    public final ShareMenuCallback callback;

    public ShareMenuTask(ReaderPluginInvokeShareMenuActivity activity, String content, ShareMenuCallback callback) {
        this.activity = activity;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // keeps the JSONException handler below reachable
            if (false) {
                throw (JSONException) null;
            }
            List<String> channelNames = new ArrayList<String>();
            List<String> channelIds = new ArrayList<String>();
            String text = content;
        } catch (JSONException e) {
            // Only the debug log records the failure, and the callback is not called.
            NovelLog.logDebugWithTag("ReaderPluginInvokeShareMenuActivity", e.toString());
        }
    }


}
