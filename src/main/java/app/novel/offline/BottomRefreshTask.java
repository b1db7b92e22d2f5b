/*
 * Builds the reader bottom bar's activity prompt on the main thread from NewActTaskManager state
 * and the given session read total. A non-zero unclaimed-reward count takes priority and shows a
 * bonus message. Otherwise calCountDownTime gives the remaining read time to the next day or week
 * goal, shown as a short count or an hour count. Each run stores taskUngetCount as lastUngetCount,
 * so the next run can tell whether new rewards appeared.
 */
package app.novel.offline;

import android.text.TextUtils;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;

public class BottomRefreshTask implements Runnable {
    public final NewActTaskManager manager;
    public final long totalReadSum;

    public BottomRefreshTask(NewActTaskManager manager, long totalReadSum) {
        this.manager = manager;
        this.totalReadSum = totalReadSum;
    }

    @Override
    public void run() {
        boolean hasBonus = manager.taskUngetCount != 0;

        // Compute countdown display text
        long countDownTime = manager.calCountDownTime(totalReadSum, manager.weekReadTime, manager.dayReadTime);
        NovelLog.logDebugWithTag("NovelNewActUtils", new StringBuilder("handReaderBottom, taskUngetCount =  ").append(manager.taskUngetCount).append("totalNewReadSum").append(totalReadSum).append(", countDownTime = ").append(countDownTime).toString());
        String countdownStr = "";
        if (hasBonus) {
            countdownStr = String.format(AppEnv.getAppContext().getResources().getString(R.string.novel_new_act_adopt_bonus), manager.taskUngetCount);
        } else if (countDownTime != -1) {
            // currentTask was set by the calCountDownTime call above whenever it returned
            // something other than -1.
            boolean isDayTask = TextUtils.equals(manager.currentTask.getType(), "day");
            // The remaining time is divided by 60 twice. For example, 7500 gives 125 and then 2,
            // so the hour string shows 2, while 3000 gives 50 and then 0, so the short string
            // shows 50.
            long totalSeconds = countDownTime / 60;
            long totalHours = totalSeconds / 60;
            if (totalHours == 0) {
                int resId = isDayTask ? R.string.novel_new_act_countdown_day : R.string.novel_new_act_countdown_week;
                long minutesLeft = totalSeconds % 60;
                // A first quotient of zero is shown as 1, so a remaining time of 30 still reads 1
                // and the prompt never shows zero.
                if (minutesLeft == 0) {
                    minutesLeft++;
                }
                countdownStr = String.format(AppEnv.getAppContext().getResources().getString(resId), minutesLeft);
            } else {
                int resId = isDayTask ? R.string.novel_new_act_countdown_day_hour : R.string.novel_new_act_countdown_week_hour;
                countdownStr = String.format(AppEnv.getAppContext().getResources().getString(resId), totalHours);
            }
        } else if (!manager.paused) {
            ReaderBottomBar.getInstance().mode = 0;
        }

        // Handle bottom bar
        ReaderBottomBar bottomBar = ReaderBottomBar.getInstance();
        boolean hasNewBonus = manager.lastUngetCount < manager.taskUngetCount;
        NovelLog.logDebugWithTag("NovelNewActUtils", new StringBuilder("handleReaderBottom, mLastTaskUngetCount =  ").append(manager.lastUngetCount).append("mTaskUngetCount").append(manager.taskUngetCount).toString());
        if (!TextUtils.isEmpty(countdownStr)) {
            bottomBar.postText(countdownStr);
            // Type 2 marks a reward to claim and type 1 a countdown; the flag is true only on the
            // first run after the unclaimed count rises.
            int bottomTaskType = hasBonus ? 2 : 1;
            bottomBar.postBottomTask(bottomTaskType, hasNewBonus, "");
        } else if (!manager.paused) {
            bottomBar.postBottomTask(0, false, "");
        }
        manager.lastUngetCount = manager.taskUngetCount;
    }
}
