/*
 * Tracks reading sessions for a book and turns their durations into counted reading time that is
 * stored and synced. A caller opens a session with startFlow and closes it with endFlow. endFlow
 * caps the duration at maxCountableTime, adds it to accumulatedTime, writes it to ReadFlowStore,
 * then calls triggerUpload. triggerUpload syncs the store once the total passes a stage of the
 * current record by 120. requestReadTimeSync sends time through ReadTimeSyncRequest, at most once
 * every 5 seconds and guarded by the static requesting flag that ReadFlowCallback clears. Static
 * accessors let the callback and the request read and write the instance's fields.
 */
package app.novel.readflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import app.novel.detail.NovelLog;
import app.novel.sdk.shelf.home.event.DefaultEventListener;
import app.novel.freeread.BookShelfManager;
import app.promo.model.ReadTaskReporter;
import app.novel.offline.NewActTaskManager;
import app.browser.bridge.AppEnv;
import app.novel.reader.AdSettings;
import novel.util.AdRequest;
import novel.util.NovelUtils;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;
import app.util.text.builder.TextBuilder;

/**
 * 阅读流量时间管理器
 * 核心职责：管理阅读会话的时间追踪和同步
 */
public class ReadFlowManager {

    private static final String TAG = "ReadFlowManager";

    /** 本地累积读取时间 */
    public AtomicLong accumulatedTime = new AtomicLong(0L);
    /** 时间未知标志 */
    public boolean timeUnknown = false;
    /**
     * Floor that refreshRecord applies to the current record's count.
     */
    public int maxReadCount = 0;
    /** 是否正在请求中 */
    public static boolean requesting;
    /** 上次请求时间 */
    public long lastRequestTime = 0L;
    /** 是否显示过礼券重置 toast */
    public static boolean couteponResetShown = false;
    /** 是否显示礼券引导 */
    public static boolean showCouponGuide = false;
    public static long minCountableTime = 30L;
    /** 单次可计入的最长阅读时长 */
    public static long maxCountableTime = 1800L;
    /** 当前读流量记录 */
    public ReadFlowRecord currentRecord;
    /** 本周读流量信息 */
    public ReadTimeInfo weekReadInfo;
    /** 当前 session key */
    public String sessionKey;
    /** 当前书籍ID */
    public long currentBookId;
    /** 会话是否已开始 */
    public boolean flowStarted;
    /** 会话是否进行中 */
    public boolean flowActive;
    /** 尚未写入数据库的阅读时长 */
    public long pendingReadTime = 0L;
    public Map<Integer, Integer> countMap = new HashMap<>();
    /** 上下文 */
    public Context context;
    /** 日期格式 */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

    /** 单例实例 */
    public static volatile ReadFlowManager instance;
    /** 阅读任务是否已完成 */
    public boolean readTaskDone = false;
    /**
     * Combined in refreshRecord with the first weekday to decide the weekly coupon reset.
     */
    public boolean couponEligible = false;
    /**
     * startFlow and markReadTaskDone both set this back to true before they check it.
     */
    public boolean prefEnabled = true;
    /** 上次更新时间 */
    public String lastUpdateTime = "0";

    static {
        boolean debug = AppEnv.isDebug;
    }

    /**
     * 获取单例实例（DCL 线程安全）
     */
    public static synchronized ReadFlowManager getInstance() {
        // The method itself is synchronized, so only one thread at a time reaches this null check
        // and creates the instance.
        if (instance == null) {
            synchronized (ReadFlowManager.class) {
                if (instance == null) {
                    instance = new ReadFlowManager();
                }
            }
        }
        return instance;
    }

    public ReadFlowManager() {
        // The application context from AppEnv is kept here; ReadFlowCallback starts the coupon
        // guide activity from it.
        this.context = AppEnv.getAppContext();
    }

    /**
     * 启动阅读流量会话
     * @param currentBookId 当前书籍ID
     * @param timeUnknown 时间未知标志
     * @param source 来源类型（"4"、"5" 时不开始会话）
     */
    public synchronized void startFlow(long currentBookId, boolean timeUnknown, String source) {
        // When the reader is not active, it returns without touching any state, so no session
        // starts outside the reader.
        if (!NovelCoreReaderManagerCallbackImpl.isReaderActive) return;
        this.currentBookId = currentBookId;
        // The book id is recorded and pending time dropped for every source, including "4" and
        // "5", before the source check.
        this.pendingReadTime = 0L;
        // Sources "4" and "5" skip the session and fall through to clear flowStarted, so a later
        // endFlow counts nothing.
        if (!TextUtils.equals(source, "5") &&
            !TextUtils.equals(source, "4")) {
            if (!NovelCoreReaderManagerCallbackImpl.isReaderActive) return;
            // A session already running is kept as it is, so a repeated startFlow does not replace
            // its time-unknown flag.
            if (this.flowActive) return;

            this.sessionKey = null;
            AdSettings.prepareNovel();
            this.prefEnabled = true;

            if (this.prefEnabled && !TextUtils.isEmpty(this.sessionKey)) {
                JSONObject json = AdSettings.loadTaskResult("pref_new_user", "read");
                try {
                    // When nothing is stored yet, a record with both flags false is saved first,
                    // so readTaskDone starts as false.
                    if (json == null) {
                        json = new JSONObject();
                        json.put("pref_json_read_task_done", false);
                        json.put("pref_json_read_task_sync", false);
                        AdSettings.saveTaskResult("pref_new_user", "read", json, this.prefEnabled);
                    }
                    this.readTaskDone = json.optBoolean("pref_json_read_task_done", false);
                } catch (Exception e) {
                    Log.e(TAG, TextBuilder.of("get read task status error:").append(e.getMessage()).toString());
                }
            }

            System.currentTimeMillis();
            // Both flags are set together. endFlow clears flowActive and needs flowStarted to
            // count the time.
            this.flowStarted = true;
            this.flowActive = true;
            this.timeUnknown = timeUnknown;
            return;
        }
        flowStarted = false;
    }

    /**
     * 结束阅读流量会话
     * @param readTime 本次阅读时长
     * @param isUserAction 是否用户操作
     */
    public synchronized void endFlow(long readTime, boolean isUserAction) {
        // Snapshot of the pending time, taken before the checks; below it is replaced by the
        // capped readTime whenever readTime is positive.
        long accumulatedTime = this.pendingReadTime;
        if (!this.flowActive) return;
        // With the time-unknown flag set, a readTime of -1 returns here and leaves the session
        // active.
        if (timeUnknown && readTime == -1L) return;
        
        // Mark the current flow ends
        this.flowActive = false;
        if (!this.flowStarted) {
            NovelLog.logDebugWithTag(TAG, "endReadFlowmarked invalid in start flow\uff0creturn\uff01");
            return;
        }

        // 超过上限时按上限计入
        long countableTime = maxCountableTime;
        // Example: a readTime of 2500 against the cap of 1800 counts 1800 and clears timeUnknown;
        // a readTime of 600 counts 600.
        if (readTime > countableTime) {
            timeUnknown = false;
        } else {
            countableTime = readTime;
        }
        // A negative readTime adds 0 to the total. With zero or negative readTime, the pending
        // snapshot is what gets written below.
        this.accumulatedTime.addAndGet(countableTime > 0L ? countableTime : 0L);
        if (readTime > 0L) {
            accumulatedTime = countableTime;
        }
        // The store write clears pendingReadTime, so triggerUpload does not write the same time a
        // second time.
        if (accumulatedTime > 0) {
            NovelLog.logErrorWithTag(TAG, "endFlow新增时长写入数据库：" + accumulatedTime);
            ReadFlowStore.getInstance().insertReadTime(accumulatedTime, this.currentBookId);
            this.pendingReadTime = 0L;
        }
        if (isUserAction) {
            ReadFlowRecord record = this.currentRecord;
            if (record != null) {
                int type = record.type;
            }
        }
        // Runs after the local total is updated, so the stage check includes this session's time.
        triggerUpload();

        // Passes the running local total, which ReadFlowCallback resets to 0 after an accepted
        // sync.
        NewActTaskManager.getInstance().scheduleRefresh(this.accumulatedTime.longValue());
    }

    /**
     * 新增阅读流量
     */
    public synchronized void addReadFlow(long flowTime, long bookId) {
        // Hands the time and book id to an AddReadFlowTask that is run through
        // NovelHelper.execute.
        NovelHelper.execute(new AddReadFlowTask(this, flowTime, bookId), "addReadFlow");
    }

    /**
     * 刷新当前周期读流量记录
     */
    public ReadFlowRecord refreshRecord() {
        // Without a session key there is no record to return.
        if (sessionKey == null) {
            return null;
        }
        boolean needsReset;
        try {
            // The weekday comes from parsing NovelUtils' current timestamp with dateFormat. A
            // parse failure is logged and treated as no reset.
            boolean isFirstDay = NovelUtils.getIsoWeekday(dateFormat.parse(NovelUtils.getCurrentTimestamp())) == 1;
            needsReset = couponEligible && isFirstDay;
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            needsReset = false;
        }

        // Any non-null key clears the record, so every call with a key resets it.
        if (!TextUtils.equals(sessionKey, null) || needsReset) {
            currentRecord = null;
            // 礼券重置 toast 只显示一次
            if (needsReset && !couteponResetShown) {
                ToastBuilder.makeText(context, R.string.coupon_reset_reminder).show(false);
                // The flag is static and nothing in this class clears it, so the reset toast shows
                // once per process.
                couteponResetShown = true;
            }
        }

        ReadFlowRecord record = currentRecord;
        if (record != null) {
            try {
                // 总次数取 maxReadCount 与记录值中的较大者
                int count = record.count;
                // Example: a count of 3 with maxReadCount 5 becomes 5; a count of 7 stays 7.
                record.count = maxReadCount > count ? maxReadCount : count;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentRecord;
    }

    /**
     * 刷新本周读流量信息
     */
    public ReadTimeInfo refreshWeekInfo() {
        // A non-null session key drops the cached week info and returns null; with no key the
        // cached value is returned.
        if (!TextUtils.equals(sessionKey, null)) {
            weekReadInfo = null;
        }
        return weekReadInfo;
    }

    /**
     * 累计时长达到下一档位时写入数据库并同步
     */
    public final void triggerUpload() {
        // Checks whether the local time, added to the known total, passes a stage threshold that
        // the known total had not reached. Only then is pending time written and a store sync
        // started.
        boolean reached = false;
        try {
            if (currentRecord != null) {
                int timesReadInAns = currentRecord.readTime;
                // The known total is the larger of the week info's weekReadTime and the record's
                // readTime. Missing week info or a weekReadTime of 0 falls back to the record.
                long vUtcTime = weekReadInfo != null && weekReadInfo.weekReadTime != 0
                        && weekReadInfo.weekReadTime > timesReadInAns ? weekReadInfo.weekReadTime : timesReadInAns;
                long totalTime = accumulatedTime.longValue() + vUtcTime;
                JSONArray r = currentRecord.stages;
                // Stages are scanned from last to first, and the first match stops the loop.
                // Example: known total 500, stage 600, local 250 gives 750 >= 720, so the stage is
                // reached; local 200 gives 700 < 720, so it is not.
                for (int idx = r.length() - 1; idx >= 0; idx--) {
                    long readTimeUri = r.getJSONObject(idx).getLong("readtime");
                    if (vUtcTime < readTimeUri && totalTime >= readTimeUri + 120L) {
                        reached = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A stage without "readtime" or a null stages array ends the scan here, and reached
            // keeps the value it had.
            e.printStackTrace();
        }
        if (reached) {
            long pendingTime = this.pendingReadTime;
            if (pendingTime > 0) {
                NovelLog.logErrorWithTag(TAG, "uploadIfReachNext新增时长写入数据库：" + pendingTime);
                ReadFlowStore.getInstance().insertReadTime(pendingTime, this.currentBookId);
                this.pendingReadTime = 0L;
            }
            SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
            try {
                Date now = dateFm.parse(NovelUtils.getCurrentTimestamp());
                // The guide is only armed on day 7 of the week from noon onward, as numbered by
                // NovelUtils.getIsoWeekday.
                if (NovelUtils.getIsoWeekday(now) == 7 && now.getHours() >= 12) {
                    showCouponGuide = true;
                }
            } catch (Exception e) {
                NovelLog.logErrorWithTag(TAG, TextBuilder.of("parse error").append(e.getMessage()).toString());
            }
            
            // The sync runs whether or not the timestamp parsed or the guide was armed.
            ReadFlowStore.getInstance().sync(false, 0);
        }
    }

    /**
     * 同步阅读时长到服务器
     * @param readTime 阅读时长
     */
    public synchronized void requestReadTimeSync(long readTime) {
        // Calls within 5000 ms of the previous attempt are dropped, and so is any call while an
        // earlier request still awaits its callback.
        if (System.currentTimeMillis() - lastRequestTime < 5000L) {
            return;
        }
        if (requesting) {
            return;
        }
        // Both values are set before sending, so a failed request still blocks retries for 5
        // seconds. requesting is cleared only along ReadFlowCallback's paths.
        requesting = true;
        lastRequestTime = System.currentTimeMillis();
        long bookId = currentBookId;
        // The request holds only readTime; its parameters are built later from the singleton's
        // record, week info and lastUpdateTime.
        AdRequest<ReadTimeInfo> request = new ReadTimeSyncRequest(readTime, sessionKey);
        // The callback keeps this manager so it can write the response back onto it.
        request.listener = new ReadFlowCallback(this);
        request.execute();
    }

    /**
     * The static setters return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static long setPendingReadTime(ReadFlowManager manager, long pendingReadTime) {
        manager.pendingReadTime = pendingReadTime;
        return pendingReadTime;
    }

    public static String setLastUpdateTime(ReadFlowManager manager, String lastUpdateTime) {
        manager.lastUpdateTime = lastUpdateTime;
        return lastUpdateTime;
    }

    public static ReadFlowRecord getRecord(ReadFlowManager manager) {
        return manager.currentRecord;
    }

    public static ReadTimeInfo setWeekReadInfo(ReadFlowManager manager, ReadTimeInfo weekReadInfo) {
        manager.weekReadInfo = weekReadInfo;
        return weekReadInfo;
    }

    public static long getPendingReadTime(ReadFlowManager manager) {
        return manager.pendingReadTime;
    }

    public static long setCurrentBookId(ReadFlowManager manager, long currentBookId) {
        manager.currentBookId = currentBookId;
        return currentBookId;
    }

    public static AtomicLong getAccumulatedTime(ReadFlowManager manager) {
        return manager.accumulatedTime;
    }

    public static void runTriggerUpload(ReadFlowManager manager) {
        manager.triggerUpload();
    }

    public static String getSessionKey(ReadFlowManager manager) {
        return manager.sessionKey;
    }

    /**
     * 注册周任务
     */
    public static void registerWeekTask() {
        // Called by ReadFlowCallback after each accepted sync.
        NovelHelper.postEvent(new DefaultEventListener());
    }

    public static boolean isReadTaskDone(ReadFlowManager manager) {
        return manager.readTaskDone;
    }

    public static Context getContext(ReadFlowManager manager) {
        return manager.context;
    }

    public static boolean isFlowActive(ReadFlowManager manager) {
        return manager.flowActive;
    }

    public static boolean isFlowStarted(ReadFlowManager manager) {
        return manager.flowStarted;
    }

    public static boolean isTimeUnknown(ReadFlowManager manager) {
        return manager.timeUnknown;
    }

    /**
     * 通知阅读时长已更新
     */
    public void notifyReadTimeUpdated() {
        // Clears the in-flight flag before refreshing the current book's free-read state so a new
        // sync can begin.
        requesting = false;
        BookShelfManager.getInstance().refreshBookInfo(AppEnv.getAppContext(), this.currentBookId, false);
    }

    /**
     *  flag read task status as done
     */
    public void markReadTaskDone() {
        // Marks the new-user read task done at most once; when readTaskDone is already true,
        // nothing is loaded or saved.
        AdSettings.prepareNovel();
        prefEnabled = true;
        if (prefEnabled && !readTaskDone) {
            try {
                JSONObject json = AdSettings.loadTaskResult("pref_new_user", "read");
                // A missing stored record starts from an empty JSON object.
                json = json == null ? new JSONObject() : json;
                // Without a session key nothing is saved and readTaskDone stays false, so a later
                // call tries again.
                if (!TextUtils.isEmpty(sessionKey)) {
                    json.put("pref_json_read_task_done", true);
                    json.put("pref_json_read_task_sync", false);
                    AdSettings.saveTaskResult("pref_new_user", "read", json, prefEnabled);
                    // The flag is set only after the save, and the report follows it, so a save
                    // that throws skips both.
                    readTaskDone = true;
                    ReadTaskReporter.getInstance().report("read");
                }
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    public void resetAccumulatedTime() {
        // Called by ReadFlowCallback once the server has accepted a sync.
        this.accumulatedTime.set(0L);
    }

    /** The shelf shows, or the reader was left: the reading time not yet reported goes to the server. */
    public void onSyncChanged(boolean isViwed) {
        ReadFlowStore.getInstance().sync(isViwed, 0);
    }
}
