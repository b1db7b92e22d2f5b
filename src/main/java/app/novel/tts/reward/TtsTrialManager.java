/*
 * Decides whether the free listening trial for the current book has run out, pausing playback when
 * it has; launchTts then shows the trial dialog for that book. checkTrialExpired reloads the
 * TrialEntity from PluginRegistry and the stored expiry time only when the id from ReaderState
 * changes. It caches them in lastBookId, currentBook and expireTime, which launchTts reads.
 * Clearing lastBookId after an expiry forces the next check to reload both. One lazily created
 * instance is shared through getInstance.
 */
package app.novel.tts.reward;

import android.app.Activity;
import android.text.TextUtils;

import app.novel.reader.NovelUtility;
import app.novel.reader.ReaderHolder;
import novel.util.NovelUtils;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import app.novel.tts.dialog.TtsDialogs;
import app.shelf.model.TrialEntity;
import app.shelf.update.PluginRegistry;
import app.shelf.prefs.PrefsStore;

/**
 * 听书免费试听处理类
 */
public class TtsTrialManager {

    /**
     * 已缓存的书和试听信息
     */
    public String lastBookId = "";

    /**
     * 当前书试听信息
     */
    public TrialEntity currentBook;

    /**
     * 缓存当前书试听结束时间
     */
    public long expireTime;

    /**
     * 跳过计数
     */
    public int skipCount;

    public static TtsTrialManager instance;

    public static TtsTrialManager getInstance() {
        if (instance == null) {
            synchronized (TtsTrialManager.class) {
                if (instance == null) {
                    instance = new TtsTrialManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查是否试听过期
     *
     * @param force 是否强制检查
     */
    public boolean checkTrialExpired(boolean force) {
        // An unforced call bumps skipCount and, unless it has gone negative, resets it to zero and
        // runs the full check. A forced call skips the counter.
        if (!force) {
            skipCount++;
            if (skipCount < 0) {
                return false;
            } else {
                skipCount = 0;
            }
        }
        String bid = ReaderState.getInstance().getChapterId();
        // An empty id clears currentBook. On the first call, lastBookId is also empty, so nothing
        // reloads it and the method returns false below.
        if (TextUtils.isEmpty(bid)) {
            currentBook = null;
        }
        if (!lastBookId.equals(bid)) {
            lastBookId = bid;
            currentBook = PluginRegistry.find(bid);
            // A missing stored expiry reads as -1, so any current time is past it and the trial
            // counts as over once the other conditions hold.
            expireTime = PrefsStore
                    .getInstance("NOVEL_SP_READER").prefs.getLong("key_legal_tts_reward_play_expire_time", -1L);
        }
        if (null == currentBook) {
            return false;
        }

        // Expiry needs all four conditions: readerState not ready, a positive rewardNum, a network
        // connection, and the clock past expireTime. While offline, this never reports expiry.
        if (!ReaderHolder.readerState.isReady() && currentBook.rewardNum > 0 && NovelUtils.isConnected() && System.currentTimeMillis() > expireTime) {
            // 试听过期后暂停
            if (VoicePlayerController.getInstance().isPlaying()) {
                // State is saved and voice paused only when audio is playing; a player that is
                // already stopped is left as is.
                VoicePlayerController.getInstance().saveState();
                VoicePlayerController.getInstance().pauseVoice();
            }
            // 已缓存的书和试听信息
            lastBookId = "";
            // Because lastBookId was cleared, the next check rereads the entity and the stored
            // expiry even for the same book.
            return true;
        }
        return false;
    }

    /**
     * 触发试听激励分支
     *
     * @param activity 触发阅读页
     */
    public void launchTts(Activity activity) {
        // Does nothing until checkTrialExpired has cached a trial entity for the current id.
        if (currentBook == null) {
            return;
        }
        // Sets the reward state and installs a PlaybackEventListener, whose event 1 resumes voice,
        // before showing the dialog with the book's vipSchema.
        NovelUtility.rewardState = 1;
        NovelUtility.rewardListener = new PlaybackEventListener(this);
        TtsDialogs.showTrialDialog(activity, currentBook, currentBook.vipSchema);
    }

}
