/*
 * Runnable that records one stat event. It wraps the entity's content in a JSON object under the
 * key content, so "abc" becomes {"content":"abc"}, and passes it to StatRecorder with the current
 * time and the tag.
 */
package union.novel.sdk.core.stat.task;

import org.json.JSONException;
import org.json.JSONObject;

import union.novel.sdk.browser.stat.StatRecorder;
import app.shelf.model.TrialEntity;
import app.novel.detail.NovelLog;

public final class StatUploadTask implements Runnable {
    public final TrialEntity data;
    public final String tag;

    public StatUploadTask(TrialEntity data, String tag) {
        this.data = data;
        this.tag = tag;
    }

    @Override
    public void run() {
        StatRecorder recorder = StatRecorder.getInstance();
        long now = System.currentTimeMillis();
        String content = data.content;
        // content is replaced only after toString succeeds, so a JSON failure records the raw
        // content instead.
        try {
            JSONObject object = new JSONObject();
            object.put("content", content);
            content = object.toString();
        } catch (JSONException e) {
            NovelLog.logErrorMessage(e.toString());
        }
        recorder.recordEvent(now, null, content, tag);
    }
}
