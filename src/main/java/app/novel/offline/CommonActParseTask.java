/*
 * Background job that turns a JSON array of bottom-bar activities into CommonActItem objects in
 * the manager's list and starts the countdown chain. It holds the class lock on CommonActManager
 * for the whole run, so two parses cannot interleave. It exits early when the shared running flag
 * is already set or the reader is not active.
 */
package app.novel.offline;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.detail.NovelLog;

public class CommonActParseTask implements Runnable {

    public final CommonActManager manager;

    public final JSONArray array;

    public CommonActParseTask(CommonActManager manager, JSONArray array) {
        this.manager = manager;
        this.array = array;
    }

    @Override
    public void run() {
        synchronized (CommonActManager.class) {
            if (CommonActManager.running.get()) {
                return;
            }
            // The list is cleared before the reader check, so an inactive reader leaves the list
            // empty.
            CommonActManager.getItems(this.manager).clear();
            if (!NovelCoreReaderManagerCallbackImpl.isReaderActive) {
                return;
            }

            // The flag is set before the array is checked, so a null or empty array still blocks
            // later parses.
            CommonActManager.running.set(true);
            if (this.array == null || this.array.length() == 0) {
                return;
            }

            for (int i = 0; i < this.array.length(); i++) {
                try {
                    JSONObject readerBottom = this.array.getJSONObject(i);
                    if (readerBottom != null) {
                        NovelLog.logDebugWithTag("NovelCommonActUtils", "bookfree, readerBottom =  " + readerBottom.toString());
                        CommonActItem item = new CommonActItem(this.manager, null);
                        long timer = readerBottom.optLong("timer");
                        item.taskId = readerBottom.optString("taskId");
                        // Due time is relative to parse time: timer 3000 gives now plus 3000 ms,
                        // and a missing or zero timer falls back to one second.
                        item.time = System.currentTimeMillis() + (timer == 0 ? 1000 : timer);
                        item.icon = readerBottom.optString("icon");
                        readerBottom.optString("iconGray");
                        item.text = readerBottom.optString("text");
                        item.color = readerBottom.optString("color");
                        item.colorNight = readerBottom.optString("colorNight");
                        CommonActManager.getItems(this.manager).add(item);
                        NovelLog.logDebugWithTag("NovelCommonActUtils", "readerBottom data.size =  " + CommonActManager.getItems(manager).size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (CommonActManager.getItems(this.manager).size() > 0) {
                this.manager.scheduleCountDown();
            }
        }
    }
}
