/*
 * Process-wide singleton that holds the multi-role speech trial state. It picks a play-mode code
 * from the reader's TTS config, the stored hand-selection choice and the daily free and reward
 * seconds kept in the "NOVEL_SP_READER" preferences. It also runs a countdown whose ticks reach
 * the registered listeners through ProgressListener. startTimer cancels any running countdown
 * before posting StartTimerTask to the main thread, and that task builds the new countdown and
 * wires it to the shared listener.
 */
package app.reader.action;


import app.reader.novel.core.menu.BookInfoHelper;
import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.tts.VoiceSession;
import app.data.model.TaskRegistry;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.manager.ReaderState;
import app.reader.state.ReaderHost;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.stats.CountdownListener;
import app.reader.stats.ReaderCountdown;
import app.reader.stats.VoiceSettings;

public class AppConfig {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    public static volatile AppConfig instance = null;
    public Context context;
    public ReaderCountdown timer;
    public ReaderBridge config = null;
    public List<CountdownListener> listeners = null;
    public int progress = 0;
    public boolean aiRole = false;
    public boolean active = false;
    /**
     * Set by cancelTimer and cleared only by StartTimerTask; while it is true, ProgressListener
     * drops ticks.
     */
    public boolean cancelled = false;
    /**
     * One forwarder that is attached to each countdown StartTimerTask creates.
     */
    public CountdownListener listener = new ProgressListener(this);
    public BroadcastReceiver receiver = new NetworkChangeReceiver(this);
    /** Whether receiver is registered for connectivity changes (while speech plays). */
    public boolean receiverRegistered;

    /**
     * ReaderHost.instance must hold a BookReaderBridge. When it is null, the context stays null,
     * and every method that reads or writes preferences dereferences it.
     */
    public AppConfig() {
        BookReaderBridge presenter = (BookReaderBridge) ReaderHost.instance;
        if (presenter != null) {
            this.context = presenter.appContext;
        }
        this.config = ReaderManager.getInstance(this.context).launcher;
        this.listeners = new ArrayList<>();
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only on an existing, unfinished countdown. The listener is detached before cancel, so
     * the cancelled countdown keeps no reference back to this object.
     */
    public void cancelTimer() {
        ReaderCountdown readerCountdown = this.timer;
        if (readerCountdown != null && !readerCountdown.finished) {
            this.cancelled = true;
            readerCountdown.listener = null;
            readerCountdown.cancel();
        }
    }

    /** The multi-role trial no longer runs (the reader picked a voice by hand): its shown progress is forgotten. */
    public void resetTrialState() {
        this.progress = 0;
    }

    /**
     * The running countdown is cancelled first, so only one is wired at a time. StartTimerTask
     * multiplies baseMillis by 1000 before passing it to ReaderCountdown.
     */
    public void startTimer(long baseMillis, int timer) {
        cancelTimer();
        MainThreadExecutor.post(new StartTimerTask(this, baseMillis, timer));
    }

    /**
     * Duplicates are detected with equals, so the same listener object is added once.
     */
    public void addListener(CountdownListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Removes every listener whose runtime class name equals the given one exactly, so subclasses
     * are not matched. Removing through the iterator keeps the loop valid.
     */
    public void removeListener(Class<? extends CountdownListener> clazz) {
        if (clazz == null) {
            return;
        }
        Iterator<CountdownListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            CountdownListener next = it.next();
            if (clazz.getName().equals(next.getClass().getName())) {
                it.remove();
            }
        }
    }

    /**
     * Stores 1 for true and 0 for false; clearHandSelectType stores -1, and getPlayMode reads all
     * three values.
     */
    public void saveHandSelectType(boolean flag) {
        saveInt("key_tts_last_hand_select_type", flag ? 1 : 0);
    }

    public void clearHandSelectType() {
        saveInt("key_tts_last_hand_select_type", -1);
    }

    public boolean isAiCheckboxChecked() {
        return this.context.getSharedPreferences("NOVEL_SP_READER", 0).getBoolean("key_tts_ai_checkbox_checked", false);
    }

    /**
     * Choosing the AI role also calls VoiceSettings.setType(false); clearing it leaves the voice
     * type unchanged.
     */
    public void setAiRole(boolean selected) {
        this.aiRole = selected;
        if (this.aiRole) {
            VoiceSettings.setType(false);
        }
    }

    /**
     * Returns 0 for auto play with an online voice type, or when TTS is disabled or not allowed.
     * Otherwise it returns 101 when unlimited, 102 while free seconds remain, and then 1, 2 or 103
     * when the stored reward seconds are -1, 0 or positive. For auto play, the stored hand choice
     * can still force 0.
     */
    public int getPlayMode(boolean isAutoPlay) {
        if (isAutoPlay && VoiceSettings.isOnlineType()) {
            return 0;
        }
        ReaderState config = getTtsConfig();
        // allowed is refreshed from VoiceSession on every call, not taken from the stored config.
        config.allowed = VoiceSession.getInstance().isAllowed();
        if (!config.enabled || !config.allowed) {
            return 0;
        }

        // -1 when nothing was saved or after clearHandSelectType.
        int handSelectType = this.context.getSharedPreferences("NOVEL_SP_READER", 0).getInt("key_tts_last_hand_select_type", -1);
        int playMode;

        // For auto play, a stored choice of 1 gives 101, a choice of 0 gives 0, and with no choice
        // 101 is returned only when VoiceSettings.getSpeaker() is -1.
        if (config.unlimited) {
            if (isAutoPlay) {
                if (handSelectType == 1) {
                    return 101;
                }
                if (handSelectType == 0) {
                    return 0;
                }
                return VoiceSettings.getSpeaker() == -1 ? 101 : 0;
            }
            return 101;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long j3 = this.context.getSharedPreferences("NOVEL_SP_READER", 0).getLong("key_tts_multi_roles_free_last_date", 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j3);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(currentTimeMillis);
        // Calendar field 1 is YEAR and 6 is DAY_OF_YEAR, so this tests for the same local day. A
        // stored date of 0 (never saved) falls on a past day and takes the reset branch.
        if (calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6)) {
            int rewardLeft;
            // Example: free left 0 and reward -1 gives 1; free 0 and reward 0 gives 2; free 0 and
            // reward 45 gives 103; any free seconds left give 102.
            playMode = getFreeTimeLeft(true) > 0 ? 102 : (rewardLeft = getFreeTimeLeft(false)) == -1 ? 1 : rewardLeft == 0 ? 2 : 103;
        } else {
            // A new day resets the free and reward time left.
            this.context.getSharedPreferences("NOVEL_SP_READER", 0).edit().putLong("key_tts_multi_roles_free_last_date", currentTimeMillis).apply();
            // The free seconds go back to the configured total, which is stored as a long under
            // another key and defaults to 300. The reward resets to -1, so the day starts in mode
            // 102.
            saveInt("key_tts_multi_roles_free_total_left_time", (int) this.context.getSharedPreferences("NOVEL_SP_READER", 0).getLong("key_tts_multi_free_total_left_time", 300L));
            saveInt("key_tts_multi_roles_reward_total_left_time", -1);

            playMode = 102;
        }

        // Same auto-play filter as in the unlimited branch, applied to the computed mode.
        if (isAutoPlay) {
            if (handSelectType == 1) {
                return playMode;
            }
            if (handSelectType == 0) {
                return 0;
            }
            return VoiceSettings.getSpeaker() == -1 ? playMode : 0;
        }
        return playMode;
    }

    /**
     * Does nothing without a reader bridge. If a put throws JSONException, the trace is printed
     * and the partly filled object is still sent.
     */
    public void sendSpeakerInfo(boolean isAutoPlay) {
        ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
        if (readerBridge == null) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("ttsSpeaker", this.aiRole ? "AIrole" : TaskRegistry.getVoiceSelectKey(isAutoPlay, VoiceSettings.isOnlineType()));
            jSONObject.put("ttsSpeed", VoiceSettings.getSpeed());

            jSONObject.put("isLegal", isAutoPlay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        readerBridge.bindData(jSONObject);
    }

    /**
     * Never returns null: a fresh ReaderState stands in when the bridge or its state is missing.
     */
    public ReaderState getTtsConfig() {
        ReaderBridge readerBridge = this.config;
        ReaderState tTSConfig = readerBridge != null ? readerBridge.getState() : null;
        return tTSConfig == null ? new ReaderState() : tTSConfig;
    }

    /**
     * true reads the free seconds, falling back to the configured total (300 if unset); false
     * reads the reward seconds, -1 if unset.
     */
    public int getFreeTimeLeft(boolean isInitial) {
        if (isInitial) {
            int j = (int) this.context.getSharedPreferences("NOVEL_SP_READER", 0).getLong("key_tts_multi_free_total_left_time", 300L);
            return this.context.getSharedPreferences("NOVEL_SP_READER", 0).getInt("key_tts_multi_roles_free_total_left_time", j);
        }
        return this.context.getSharedPreferences("NOVEL_SP_READER", 0).getInt("key_tts_multi_roles_reward_total_left_time", -1);
    }

    public void saveLeftTime(boolean isInitial, int value) {
        saveInt(isInitial ? "key_tts_multi_roles_free_total_left_time" : "key_tts_multi_roles_reward_total_left_time", value);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background; mode 0
     * is MODE_PRIVATE.
     */
    public void saveInt(String key, int value) {
        this.context.getSharedPreferences("NOVEL_SP_READER", 0).edit().putInt(key, value).apply();
    }

    public void saveBoolean(String str, boolean z) {
        this.context.getSharedPreferences("NOVEL_SP_READER", 0).edit().putBoolean(str, z).apply();
    }
}
