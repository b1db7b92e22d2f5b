/*
 * Runs one countdown step on the scheduler's Timer thread. If the reader is no longer active, it
 * ends the countdown; otherwise it reports the remaining time through the bound FreeResult and
 * schedules the next step.
 */
package app.novel.offline;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.TimerTask;

import app.browser.bridge.AppEnv;
import app.novel.freeread.FreeInfoHandler;
import app.novel.freeread.FreeResult;

public class CountDownTimerTask extends TimerTask {
    public final CountDownScheduler scheduler;

    public CountDownTimerTask(CountDownScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        if (!NovelCoreReaderManagerCallbackImpl.isReaderActive) {
            scheduler.stop();
            return;
        }
        AppEnv.getAppContext();
        // Without a binding no further step is scheduled, so the countdown ends here.
        if (scheduler.binding != null) {
            long remainingMillis = scheduler.remainingMillis;
            FreeResult result = scheduler.binding;
            FreeInfoHandler handler = result.handler;
            handler.manager.notifyUpdate(handler.context, result.freeInfo, remainingMillis);
            scheduler.scheduleNext();
        }
    }
}
