/*
 * Singleton that drives text-to-speech playback for the reader and keeps the player view in step.
 * Player commands (pause, play, next or previous page, refresh, reload, stop) are wrapped in task
 * objects and posted to the main thread. Those tasks call back into this controller for shared
 * steps such as markRefreshing, resetAndRepaint and gotoPosition. Exchanges with the reader go
 * through string-keyed messages sent by ReaderMsgSender and queries answered by
 * ReaderGetMessageHandler. A position captured by saveState is replayed once by resumeVoice.
 */
package app.novel.reader.player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import reader.data.pirated.AdViewRegistry;
import app.browser.bridge.AppEnv;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.player.callback.Marker;
import app.novel.reader.player.callback.PlayerView;
import app.novel.tts.lifecycle.TtsLifecycleHook;
import app.voice.message.ReaderGetMessageHandler;
import app.main.core.novel.tts.player.message.ReaderMsgSender;
import reader.tts.player.TtsPlayer;
import app.novel.reader.download.BookTaskManager;
import app.shelf.model.MultiRoleEntity;
import app.shelf.update.MultiRoleRegistry;
import app.toast.ToastBuilder;
import novel.ad.util.NovelUiUtils;
import app.novel.detail.NovelLog;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;

public class VoicePlayerController implements Marker {
    /**
     * Shared controller, created on the first getInstance call.
     */
    public static VoicePlayerController instance;
    public int startOffset;
    public int startChapter;
    public int speed;
    /**
     * saveState stores the text before the current word here, and resumeVoice writes it back as
     * the book's textBefore.
     */
    public String voiceId;
    /**
     * saveState stores the chapter index here, and resumeVoice restores it only when it is zero or
     * more.
     */
    public int voiceRate;
    /**
     * saveState stores the chapter id here, and resumeVoice restores it when it is not empty.
     */
    public String voiceTone;
    public int volume;
    /**
     * Set by saveState and cleared by resumeVoice, so a saved position is replayed once and is not
     * overwritten before that.
     */
    public boolean positionSaved;
    public Activity hostActivity;
    /**
     * Read by isServiceEnabled together with the debug flag.
     */
    public boolean serviceEnabled = true;
    /**
     * Cleared by ReloadTask and by onPause.
     */
    public boolean paused = false;
    public boolean forceFlag = false;
    /**
     * Set once speech is started by startVoice or playWithListener.
     */
    public boolean voiceStarted = false;
    public boolean speaking = false;
    /**
     * Lifecycle hook that the constructor adds to the ad view registry's listeners.
     */
    public TtsLifecycleHook focusHandler;

    /**
     * Adds this controller's lifecycle hook to the ad view registry's listener list, so each
     * controller built adds one more hook.
     */
    public VoicePlayerController() {
        if (focusHandler == null) {
            focusHandler = new TtsLifecycleHook();
        }
        AdViewRegistry registry = AdViewRegistry.getInstance();
        TtsLifecycleHook hook = focusHandler;
        registry.listeners.add(hook);
        NovelHelper.noop();
        NovelHelper.isSupported();
        NovelHelper.noop();
        NovelHelper.isSupported();
        serviceEnabled = true;
    }

    /**
     * Shows the chapter name as the view's status. An empty name or a missing view leaves the
     * status as it was.
     */
    public void updateTitle() {
        PlayerView view = ReaderState.getInstance().view;
        if (view != null) {
            String status = ReaderState.getInstance().getChapterName();
            if (!TextUtils.isEmpty(status)) {
                view.setStatus(status);
            }
        }
    }

    /**
     * Sets REFRESHING in both reader state and the view, but only while a view is attached. With
     * no view, the play state is left unchanged.
     */
    public void markRefreshing() {
        PlayerView view = ReaderState.getInstance().view;
        if (view != null) {
            ReaderState.getInstance().playState = PlaybackState.REFRESHING;
            view.updatePlayState(PlaybackState.REFRESHING);
        }
    }

    /**
     * Returns false only when the network is down and the reader has no data for the given index,
     * after showing a network-lost toast and pausing. Example: offline at chapter 4, nextPage
     * checks index 5; if the reader already holds it, the turn goes ahead.
     */
    public final boolean checkNetwork(int status) {
        if (!NovelHelper.isNetworkAvailable(AppEnv.getAppContext())) {
            if (!getInstance().hasNextData(status)) {
                ToastBuilder.make(AppEnv.getAppContext(), "网络已断开，请检查网络设置").show(false);
                getInstance().pauseVoice();
                return false;
            }
        }
        return true;
    }

    /**
     * Queries the reader by message. Any answer that is not a Boolean, including null, counts as
     * no data.
     */
    public boolean hasNextData(int packageIndex) {
        Object result = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_HAS_NEXT_DATA", String.valueOf(packageIndex));
        if (result instanceof Boolean) {
            return (Boolean) result;
        }
        return false;
    }

    /**
     * Returns the reader's pay-preview chapter, or null when the answer is missing or of another
     * type.
     */
    public BookDetail getPayPreviewChapter() {
        Object result = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_PAY_PREVIEW_CHAPTER", null);
        if (result == null || !(result instanceof BookDetail)) {
            return null;
        }
        return (BookDetail) result;
    }

    /**
     * Sends the go-to-position message only when ReaderState.isSameBook is true.
     */
    public void gotoPosition() {
        if (ReaderState.getInstance().isSameBook()) {
            ReaderMsgSender.getInstance().sendMessage("READER_MSG_GOTO_POSITION", null);
        }
    }

    /**
     * Hides the reader's main menu, then calls stopServiceIfNeeded, which runs the player's init
     * while the service is enabled.
     */
    public void hideMainMenu() {
        ReaderMsgSender.getInstance().sendMessage("READER_MSG_HIDE_MAIN_MENU_VIEW", null);
        stopServiceIfNeeded();
    }

    /**
     * Passes the reader's total time to the player as its duration, but only with a view attached
     * and a positive time; zero or negative values are skipped.
     */
    public void jumpToChapter() {
        if (ReaderState.getInstance().view != null) {
            int totalTime = ReaderState.getInstance().getTotalTime();
            if (totalTime > 0) {
                TtsPlayer.getInstance().setDuration(totalTime);
            }
        }
    }

    /**
     * Replays the position kept by saveState. It does nothing unless one was saved, and clears the
     * flag first so the replay happens once. It overwrites the book's chapter index, text before
     * and chapter id with the saved values, then sends the book as a start message. A negative
     * saved index or an empty saved string keeps the book's current value; for example, a saved
     * index of -1 leaves chapterIndex as it was.
     */
    public void resumeVoice() {
        if (!positionSaved) {
            return;
        }
        positionSaved = false;
        BookInfo bookInfo = ReaderState.getInstance().bookInfo;
        if (bookInfo != null) {
            // stopVoice only posts the stop to the main thread; it does not wait for it before the
            // start message is built.
            stopVoice();
            int rate = voiceRate;
            if (rate >= 0) {
                bookInfo.chapterIndex = rate;
            }
            if (!TextUtils.isEmpty(voiceId)) {
                bookInfo.textBefore = voiceId;
            }
            if (!TextUtils.isEmpty(voiceTone)) {
                bookInfo.chapterId = voiceTone;
            }
            ReaderMsgSender.getInstance().sendMessage("READER_MSG_TYPE_START_VOICE", bookInfo.toJson().toString());
        }
    }

    /**
     * Sends the current book as JSON to start speech, then marks speech as started and the view as
     * refreshing. Nothing happens when no book is set.
     */
    public void startVoice() {
        BookInfo bookInfo = ReaderState.getInstance().bookInfo;
        if (bookInfo != null) {
            ReaderMsgSender.getInstance().sendMessage("READER_MSG_TYPE_START_VOICE", bookInfo.toJson().toString());
            voiceStarted = true;
            markRefreshing();
        }
    }

    public void startOldVoice() {
        ReaderMsgSender.getInstance().sendMessage("READER_MSG_START_OLD_VOICE", null);
    }

    /**
     * Takes the book from ReaderState.getBookInfo, makes it the current book, upserts it in the
     * task manager, and starts speech.
     */
    public void loadLastBook() {
        BookInfo bookInfo = ReaderState.getInstance().getBookInfo();
        if (bookInfo != null) {
            ReaderState.getInstance().bookInfo = bookInfo;
            BookTaskManager.getInstance().upsertTask(bookInfo);
            startVoice();
        }
    }

    public void storePosition() {
        ReaderMsgSender.getInstance().sendMessage("READER_MSG_STORE_POSITION", null);
    }

    /**
     * Requests a reset and repaint only when the reader shows the same book and isWordInPage
     * holds.
     */
    public void resetAndRepaint() {
        if (ReaderState.getInstance().isSameBook() && ReaderState.getInstance().isWordInPage()) {
            ReaderMsgSender.getInstance().sendMessage("READER_MSG_RESET_AND_REPAINT", null);
        }
    }

    /**
     * Passes the view a role flag for the current chapter, together with the auto-play setting.
     * The flag is 0 when the registry entry supports multiple roles, 1 when an entry exists
     * without that support, and -1 when there is none. With no view or an empty chapter id, the
     * view is not updated.
     */
    public void reportPlayState(PlayerView view) {
        if (view != null) {
            int flag = -1;
            String chapterId = ReaderState.getInstance().getChapterId();
            if (TextUtils.isEmpty(chapterId)) {
                return;
            }
            MultiRoleEntity entity = MultiRoleRegistry.find(chapterId);
            boolean active = entity != null && entity.supportMultiRoles;
            MultiRoleEntity registered = MultiRoleRegistry.find(chapterId);
            if (active) {
                flag = 0;
            } else if (registered != null) {
                flag = 1;
            }
            view.setFlag(flag, ReaderState.getInstance().isAutoPlay());
        }
    }

    /**
     * Saves the position, sets PAUSE_PLAYING, and sends the reader a JSON object; for example, key
     * "k" and value "v" give {"id":"k","message":"v"}. If a put fails, the object is still sent
     * with the fields already added.
     */
    public void playMessage(String key, String value) {
        getInstance().saveState();
        ReaderState.getInstance().playState = PlaybackState.PAUSE_PLAYING;
        JSONObject data = new JSONObject();
        try {
            data.put("id", key);
            data.put("message", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReaderMsgSender.getInstance().sendMessage("READER_MSG_PLAY_MESSAGE", data.toString());
    }

    /**
     * Fills the view with the chapter name, a muted state taken from whether the book is on the
     * shelf, and PLAYING. The started flag and the PLAYING play state are set even when no view is
     * attached.
     */
    public void playWithListener(PlayerView view) {
        if (view != null) {
            String chapterName = ReaderState.getInstance().getChapterName();
            if (!TextUtils.isEmpty(chapterName)) {
                view.setStatus(chapterName);
            }
            view.setMuted(BookTaskManager.getInstance().isInShelf(ReaderState.getInstance().bookInfo));
            view.updatePlayState(PlaybackState.PLAYING);
        }
        getInstance().voiceStarted = true;
        ReaderState.getInstance().playState = PlaybackState.PLAYING;
        reportPlayState(view);
    }

    /**
     * Creates the controller on first use, checking again under the class lock.
     */
    public static VoicePlayerController getInstance() {
        if (instance == null) {
            synchronized (VoicePlayerController.class) {
                if (instance == null) {
                    instance = new VoicePlayerController();
                }
            }
        }

        return instance;
    }

    /**
     * Hands the activity to the TTS player. Any exception is logged, not thrown.
     */
    public void bindActivity(Activity activity) {
        try {
            TtsPlayer.getInstance().onActivityAttach(activity);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }

    }

    /**
     * Hands the context to the TTS player. Any exception is logged, not thrown.
     */
    public void attachContext(Context context) {
        try {
            TtsPlayer.getInstance().onContextAttach(context);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }

    }

    public void setFlag(boolean flag) {
        this.forceFlag = flag;
    }

    /**
     * Calls the player's init when isServiceEnabled is true.
     */
    public void stopServiceIfNeeded() {
        if (this.isServiceEnabled()) {
            TtsPlayer.getInstance().init();
        }

    }

    /**
     * Passes the context to the player's onContextStart. Any exception is logged, not thrown.
     */
    public void unbindContext(Context context) {
        try {
            TtsPlayer.getInstance().onContextStart(context);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }

    }

    /**
     * True when serviceEnabled is set or the app runs in debug mode.
     */
    public boolean isServiceEnabled() {
        return this.serviceEnabled || AppEnv.isDebug;
    }

    public boolean isPlaying() {
        return ReaderState.getInstance().isPlaying();
    }

    public void onResume() {
    }

    /**
     * Stops ad playback in the TTS player.
     */
    public void onDestroy() {
        TtsPlayer.getInstance().stopAdPlayback();
    }

    /**
     * Only when NovelUiUtils.isFbReader returns false: clears the paused flag, drops the host
     * activity, and turns off ad playback mode.
     */
    public void onPause() {
        if (!NovelUiUtils.isFbReader()) {
            this.paused = false;
            this.hostActivity = null;
            TtsPlayer.getInstance().setInAdPlayback(false);
        }

    }

    /**
     * Stores the reading position at once, then posts a PauseTask to the main thread.
     */
    public void pauseVoice() {
        this.storePosition();
        NovelHelper.postToMainThread(new PauseTask(this));
    }

    /**
     * Posts a PausePlayingTask, which stops the player and sets PAUSE_PLAYING.
     */
    public void playVoice() {
        NovelHelper.postToMainThread(new PausePlayingTask(this));
    }

    /**
     * Checks the network against the next chapter index before posting; for example, at chapter
     * index 7 it checks index 8.
     */
    public void nextPage() {
        if (this.checkNetwork(ReaderState.getInstance().getChapterIndex() + 1)) {
            NovelHelper.postToMainThread(new NextPageTask(this));
        }

    }

    /**
     * Checks the network against the previous chapter index; at index 0 this checks -1.
     */
    public void prevPage() {
        if (this.checkNetwork(ReaderState.getInstance().getChapterIndex() - 1)) {
            NovelHelper.postToMainThread(new PrevPageTask(this));
        }

    }

    public void refreshView() {
        NovelHelper.postToMainThread(new RefreshViewTask(this));
    }

    public void playAgain() {
        NovelHelper.postToMainThread(new PlayTask(this));
    }

    /**
     * Captures the text before, the chapter index and the chapter id once. Later calls are ignored
     * until resumeVoice clears positionSaved.
     */
    public void saveState() {
        if (!this.positionSaved) {
            this.positionSaved = true;
            this.voiceId = ReaderState.getInstance().getTextBefore();
            this.voiceRate = ReaderState.getInstance().getChapterIndex();
            this.voiceTone = ReaderState.getInstance().getChapterId();
        }

    }

    public void reloadChapter() {
        NovelHelper.postToMainThread(new ReloadTask(this));
    }

    public void stopVoice() {
        NovelHelper.postToMainThread(new StopTask(this));
    }
}
