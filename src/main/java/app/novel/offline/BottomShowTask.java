/*
 * Runs on the main thread to put one scheduled activity item onto the shared reader bottom bar: it
 * posts the item's text when non-empty, binds its icon and day and night colors, and posts a
 * bottom task in mode 2.
 */
package app.novel.offline;

import android.text.TextUtils;

import app.novel.detail.NovelLog;
import ad.data.bean.ReaderBottomAnimData;

public class BottomShowTask implements Runnable {
    public final CommonActItem item;

    public BottomShowTask(CommonActManager manager, CommonActItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        if (item == null) {
            return;
        }
        String bottomStr = item.text;
        NovelLog.logDebugWithTag("NovelCommonActUtils", "handleReaderBottom, bottomStr =  " + bottomStr);
        ReaderBottomBar bottomBar = ReaderBottomBar.getInstance();
        if (!TextUtils.isEmpty(bottomStr)) {
            bottomBar.postText(bottomStr);
        }
        ReaderBottomAnimData readerBottomAnimData = new ReaderBottomAnimData(
                item.icon,
                item.icon,
                item.color,
                item.colorNight,
                null);
        ReaderBottomBar.getInstance().bindData(readerBottomAnimData);
        // Set before postBottomTask because a click in mode 2 sends this taskId with the reward
        // task.
        bottomBar.taskId = this.item.taskId;
        bottomBar.postBottomTask(2, true, "");
    }

}
