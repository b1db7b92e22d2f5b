/*
 * A lazily created singleton for the new-user read and TTS tasks, whose done and sync flags live
 * in AdSettings under "pref_new_user". syncReadTask reports at most one pending task per call,
 * read before tts. handleTaskInfo acts on an adopted server result. If neither the home page nor
 * the reader is active, it saves the raw result. Otherwise it opens the completion guide and saves
 * null. The report overloads and reportEmpty forward to these methods for other callers.
 */
package app.promo.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;
import app.novel.guide.listeners.NewUserTaskData;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;
import novel.sdk.app.report.AdConfig;

public class ReadTaskReporter {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    public static volatile ReadTaskReporter instance;
    /**
     * Captured once from the app context when the singleton is built.
     */
    public Context context = AppEnv.getAppContext();

    public static synchronized ReadTaskReporter getInstance() {
        if (instance == null) {
            synchronized (ReadTaskReporter.class) {
                if (instance == null) {
                    instance = new ReadTaskReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Missing flags read as false. For example, read done and not synced reports "read" and
     * returns without looking at tts; read done and synced falls through to the tts check.
     */
    public void syncReadTask() {
        JSONObject readTask = AdSettings.loadTaskResult("pref_new_user", "read");
        if (readTask != null) {
            boolean readDone = readTask.optBoolean("pref_json_read_task_done");
            boolean readSync = readTask.optBoolean("pref_json_read_task_sync");
            if (readDone && !readSync) {
                reportTask("read");
                return;
            }
        }

        JSONObject ttsTask = AdSettings.loadTaskResult("pref_new_user", "tts");
        if (ttsTask != null) {
            boolean ttsDone = ttsTask.optBoolean("pref_json_tts_task_done");
            boolean ttsSync = ttsTask.optBoolean("pref_json_tts_task_sync");
            if (ttsDone && !ttsSync) {
                reportTask("tts");
            }
        }
    }

    /**
     * Acts only when adopted is 1 and the title, bonus description, both images and left command
     * are all non-empty; the other copied texts may be empty.
     */
    public void handleTaskInfo(NewUserTaskInfo userInfo) {
        if (userInfo == null) return;

        if (userInfo.adopted == 1 && !TextUtils.isEmpty(userInfo.title)
                && !TextUtils.isEmpty(userInfo.bonusDescription)
                && !TextUtils.isEmpty(userInfo.bonusImgDay)
                && !TextUtils.isEmpty(userInfo.bonusImgNight)
                && !TextUtils.isEmpty(userInfo.leftBtnCmd)) {

            NewUserTaskData data = new NewUserTaskData();
            data.title = userInfo.title;
            data.bonusDescription = userInfo.bonusDescription;
            data.bonusImgDay = userInfo.bonusImgDay;
            data.bonusImgNight = userInfo.bonusImgNight;
            data.nextTaskDescription = userInfo.nextTaskDescription;
            data.leftBtnDescription = userInfo.leftBtnDescription;
            data.rightBtnDescription = userInfo.rightBtnDescription;
            data.leftBtnCmd = userInfo.leftBtnCmd;
            data.taskType = userInfo.taskType;

            boolean homeActivityActive = NovelHomeActivity.isActive;
            boolean readerActive = NovelCoreReaderManagerCallbackImpl.isReaderActive;
            JSONObject resultToSave = null;

            // 首页和阅读器都不在前台时先保存数据，否则直接弹出引导
            if (!homeActivityActive && !readerActive) {
                resultToSave = userInfo.rawJson;
            } else {
                Intent guideIntent = new Intent(AppEnv.getAppContext(), NovelFloatGuideActivity.class);

                guideIntent.putExtra("guide_type", "complete_new_user_task");
                guideIntent.putExtra("is_fullscreen", false);
                guideIntent.putExtra("extra", data);

                // NEW_TASK is needed because the guide is started from the application context.
                guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                AppEnv.getAppContext().startActivity(guideIntent);
            }

            // Runs in both branches: it saves the raw JSON when the guide is deferred, and null
            // when the guide was just shown.
            AdSettings.saveSyncResult(resultToSave);
        }
    }

    public void reportTask(String taskType) {
        // taskType
        // 1) tts
        // 2) read

        Context context = ReadTaskReporter.getInstance().context;

        AdConfig.isLoggedIn();
    }


    /**
     * With an account, a missing tts entry is first created as not done and not synced, then
     * marked done with sync false, saved and reported. A second call reads done as true and does
     * nothing. With no account id, localDone stays false but the guard below skips saving and
     * reporting.
     */
    public void syncTtsTask() {
        boolean localDone = false;
        String accountId = NovelUtility.getCurrentAccountId();
        // Called before any task flag is read.
        AdSettings.prepareNovel();

        if (!TextUtils.isEmpty(accountId)) {
            JSONObject ttsTask = AdSettings.loadTaskResult("pref_new_user", "tts");
            try {
                if (ttsTask == null) {
                    ttsTask = new JSONObject();
                    ttsTask.put("pref_json_tts_task_done", false);
                    ttsTask.put("pref_json_tts_task_sync", false);
                    AdSettings.saveTaskResult("pref_new_user", "tts", ttsTask, true);
                }
                localDone = ttsTask.optBoolean("pref_json_tts_task_done", false);
            } catch (Exception e) {
                NovelLog.logErrorWithTag("NovelNewUserManager", "get speak task status error:"+e.getMessage());
            }
        }

        if (!localDone) {
            try {
                // Reloaded here because the first block runs only when there is an account.
                JSONObject ttsTask = AdSettings.loadTaskResult("pref_new_user", "tts");
                if (!TextUtils.isEmpty(accountId) && ttsTask != null) {
                    ttsTask.put("pref_json_tts_task_done", true);
                    ttsTask.put("pref_json_tts_task_sync", false);
                    AdSettings.saveTaskResult("pref_new_user", "tts", ttsTask, true);
                    ReadTaskReporter.getInstance().reportTask("tts");
                }
            } catch (Exception e) {
                NovelLog.logErrorWithTag("NovelNewUserManager",e.getMessage());
            }
        }
    }

    // ---- the same calls under the names the shelf tab and read flow use ----

    public void report(NewUserTaskInfo userInfo) {
        // Same behaviour as handleTaskInfo.
        handleTaskInfo(userInfo);
    }

    public void report(String taskType) {
        // Same behaviour as reportTask.
        reportTask(taskType);
    }

    /** An empty or unreadable sync result: there is no task to show. */
    public void reportEmpty() {
        // handleTaskInfo returns at once on null, so nothing is shown or saved.
        handleTaskInfo(null);
    }
}
