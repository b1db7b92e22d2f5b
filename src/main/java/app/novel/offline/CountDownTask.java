/*
 * Timer callback fired at the current item's due time: it reports completion for that item's task,
 * hands the item to the bottom bar and schedules the next one.
 */
package app.novel.offline;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.TimerTask;

import app.novel.detail.NovelLog;
import app.promo.model.TaskRewardTask;

public class CountDownTask extends TimerTask {

    public final CommonActManager manager;

    public CountDownTask(CommonActManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // Leaving the reader cancels and clears the timer, so scheduleCountDown builds a fresh
            // Timer next time.
            if (!NovelCoreReaderManagerCallbackImpl.isReaderActive) {
                CommonActManager.getTimer(this.manager).cancel();
                CommonActManager.setTimer(this.manager, null);
                return;
            }

            NovelLog.logDebugWithTag("NovelCommonActUtils", "count down complete, show act ");
            // getAndIncrement reads the current item and advances index before scheduleCountDown,
            // which then looks at the following item.
            CommonActItem item = CommonActManager.getItems(this.manager).get(CommonActManager.getIndex(this.manager).getAndIncrement());
            new TaskRewardTask("afterComplete", item.taskId).execute();

            this.manager.postBottomShow(item);
            this.manager.scheduleCountDown();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
