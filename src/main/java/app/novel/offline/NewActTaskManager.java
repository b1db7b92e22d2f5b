/*
 * Holds the reading-reward activity state shared by the reader. parseResponse fills it from a
 * server JSON response, and calCountDownTime compares the parsed day and week goals with read
 * time. scheduleRefresh posts a BottomRefreshTask to the main thread, which turns the result into
 * bottom-bar text. While paused, parseResponse and scheduleRefresh do nothing, so the last parsed
 * state stays in place. pendingTask and currentTask are written by calCountDownTime and read later
 * by parseResponse and BottomRefreshTask.
 */
package app.novel.offline;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.data.bean.ReaderActTaskData;
import ad.data.bean.ReaderBottomAnimData;
import app.data.model.TaskRegistry;
import app.novel.detail.NovelLog;
import app.novel.readflow.ReadFlowManager;
import app.novel.readflow.ReadFlowStore;
import app.novel.reader.NovelUtility;
import novel.shelf.guide.NovelHelper;

public class NewActTaskManager {
    public boolean online;
    /**
     * Number of rewards earned but not yet claimed; a non-zero value switches the bottom bar to
     * the bonus message.
     */
    public int taskUngetCount;
    public long dayReadTime;
    public long weekReadTime;
    public String bonusIcon;
    public String bonusIconGray;
    public String color;
    public String colorNight;
    public String actUrl;
    public List<ReaderActTaskData> tasks = new ArrayList<>();
    public JSONObject response;
    public static NewActTaskManager instance;
    public boolean paused;
    /**
     * Value of taskUngetCount at the previous bottom-bar refresh, used to detect a rise.
     */
    public int lastUngetCount = 0;
    /**
     * Last task with status 2 or crossed during the session; its id goes to the bottom bar on the
     * next parse.
     */
    public ReaderActTaskData pendingTask;
    /**
     * First goal not yet reached at the last countdown calculation; its type picks the day or week
     * wording.
     */
    public ReaderActTaskData currentTask;

    public static NewActTaskManager getInstance() {
        if (instance == null) {
            synchronized (NewActTaskManager.class) {
                if (instance == null) {
                    instance = new NewActTaskManager();
                }
            }
        }
        return instance;
    }

    public synchronized void parseResponse(JSONObject response) {
        if (paused) {
            return;
        }
        // State is cleared before the reader check, so an inactive reader or an unusable response
        // leaves no stale tasks behind.
        this.response = null;
        online = false;
        tasks.clear();
        bonusIcon = null;
        bonusIconGray = null;
        actUrl = null;
        dayReadTime = 0;
        weekReadTime = 0;
        taskUngetCount = 0;
        if (!NovelCoreReaderManagerCallbackImpl.isReaderActive) {
            return;
        }
        if (response == null) {
            resetBottomBar();
            return;
        }
        this.response = response;
        final JSONObject act2018 = this.response.optJSONObject("act2018");
        if (act2018 == null) {
            online = false;
            resetBottomBar();
            return;
        }
        NovelLog.logDebugWithTag("NovelNewActUtils", new StringBuilder("bookfree, response =  ").append(act2018.toString()).toString());
        // Only actStatus 1 counts as online; a missing field reads as 0.
        online = act2018.optInt("actStatus") == 1;
        NovelLog.logDebugWithTag("NovelNewActUtils", new StringBuilder("bookfree, is2018actOnline =  ").append(online).toString());
        if (!online) {
            resetBottomBar();
            return;
        }
        final JSONObject rewardWidget = act2018.optJSONObject("readerWidget");
        NovelLog.logDebugWithTag("NovelNewActUtils", new StringBuilder("bookfree-act2108-rewardwidget, response =  ").append(rewardWidget.toString()).toString());
        bonusIcon = rewardWidget.optString("bonusIcon");
        bonusIconGray = rewardWidget.optString("bonusIconGray");
        color = rewardWidget.optString("color");
        colorNight = rewardWidget.optString("colorNight");
        actUrl = rewardWidget.optString("url");
        actUrl = TaskRegistry.normalizeUrl(actUrl);
        dayReadTime = rewardWidget.optLong("dayReadTime");
        weekReadTime = rewardWidget.optLong("weekReadTime");
        taskUngetCount = rewardWidget.optInt("taskUngetCount");
        JSONArray tasksArray = rewardWidget.optJSONArray("tasks");
        // With no unclaimed rewards and no tasks there is nothing to show, so the bar is reset
        // instead.
        if (taskUngetCount == 0 && (tasksArray == null || tasksArray.length() == 0)) {
            resetBottomBar();
            return;
        }
        // Entries that are not JSON objects are skipped. Tasks keep server order, which decides
        // which one calCountDownTime picks as the next goal.
        for (int i = 0; tasksArray != null && i < tasksArray.length(); i++) {
            JSONObject taskObject = tasksArray.optJSONObject(i);
            if (taskObject == null) continue;
            String type = taskObject.optString("type");
            int status = taskObject.optInt("status");
            long needReadTime = taskObject.optLong("needReadTime");
            String taskId = taskObject.optString("taskId");
            ReaderActTaskData task = new ReaderActTaskData(taskId, status, type, needReadTime);
            tasks.add(task);
        }
        ReaderBottomAnimData animData = new ReaderBottomAnimData(bonusIcon, bonusIconGray, color, colorNight, actUrl);
        ReaderBottomBar.getInstance().bindData(animData);
        // When no pendingTask has been recorded yet, the bar gets an empty id.
        ReaderBottomBar.getInstance().taskId = pendingTask != null ? pendingTask.getTaskId() : "";

        long totalSum = ReadFlowManager.getInstance().accumulatedTime.longValue();
        scheduleRefresh(totalSum);
    }

    /**
     * Adds the session total to the day and week history, then walks the tasks in order. A task
     * with status 2 becomes pendingTask, and so does a goal passed during this session (history <
     * need < current). The first goal still above its current total sets the returned gap and
     * becomes currentTask. Example: day history 600, session 300 and day goals 800 and 1200 give a
     * current total of 900. Goal 800 was passed, so the read flow is saved, and 1200 - 900 = 300
     * is returned. A result of -1 means every goal is met or an error occurred.
     */
    public final long calCountDownTime(long totalNewReadSum, long weekReadHistory, long dayReadHistory) {
        NovelLog.logDebugWithTag("NovelNewActUtils", "calCountDownTime totalNewReadSum = " + totalNewReadSum + ", dayReadHistory = " + dayReadHistory + ", weekReadHistory =" + weekReadHistory);
        long currentDayReadTime = totalNewReadSum + dayReadHistory;
        long currentWeekReadTime = totalNewReadSum + weekReadHistory;
        long countDownTime = -1;
        boolean taskCompleted = false;
        try {
            for (int i = 0; i < tasks.size(); i++) {
                ReaderActTaskData task = tasks.get(i);
                if (task == null) continue;
                if (task.getStatus() == 2) {
                    pendingTask = task;
                }
                long needReadTime = task.getNeedReadTime();
                if (TextUtils.equals(task.getType(), "day")) {
                    if (dayReadHistory < needReadTime && needReadTime < currentDayReadTime) {
                        taskCompleted = true;
                        pendingTask = task;
                    }
                    // Because the comparisons are strict, a goal exactly equal to the current
                    // total is neither counted as passed nor counted down.
                    if (needReadTime > currentDayReadTime) {
                        countDownTime = needReadTime - currentDayReadTime;
                        currentTask = task;
                        break;
                    }
                }
                if (TextUtils.equals(task.getType(), "week")) {
                    if (weekReadHistory < needReadTime && needReadTime < currentWeekReadTime) {
                        taskCompleted = true;
                        pendingTask = task;
                    }
                    if (needReadTime > currentWeekReadTime) {
                        countDownTime = needReadTime - currentWeekReadTime;
                        currentTask = task;
                        break;
                    }
                }
            }
            if (taskCompleted) {
                NovelLog.logDebugWithTag("NovelNewActUtils", new StringBuilder().append("task reached, upload readflow, currentDayReadTime = ").append(currentDayReadTime).append("week: ").append(currentWeekReadTime).toString());
                // Upload the read flow once a task is reached
                ReadFlowStore.getInstance().saveReadFlow(totalNewReadSum, NovelUtility.getLatestCacheId());
                ReadFlowStore.getInstance().saveFlowState(false, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            countDownTime = -1;
        }
        return countDownTime;
    }

    public synchronized void scheduleRefresh(long totalNewReadSum) {
        if (paused) {
            return;
        }
        BottomRefreshTask command = new BottomRefreshTask(this, totalNewReadSum);
        NovelHelper.postToMainThread(command);
    }

    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void resetBottomBar() {
        ReaderBottomBar.getInstance().postBottomTask(0, false, "");
    }
}
