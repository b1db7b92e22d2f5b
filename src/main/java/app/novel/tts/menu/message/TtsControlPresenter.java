/*
 * Drives the speech-playback player screen for novels: it keeps the player view in step with the
 * shared ReaderState and VoicePlayerController singletons and turns user taps into playback, menu,
 * shelf and navigation actions. handleIntent is the main entry: it takes the book from the intent,
 * fills the view with book details and timer text, then chooses whether to load a shelf book,
 * queue a delayed message, start playback or refresh the title. togglePlayPause moves
 * ReaderState.playState between states and calls the controller to match. Menus are created
 * lazily, and releaseViews drops the view references the singletons keep.
 */
package app.novel.tts.menu.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;

import java.util.List;

import org.json.JSONObject;

import app.bridge.player.PlayerBridge;
import app.browser.bridge.AppEnv;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import app.reader.model.ChapterInfo;
import app.reader.novel.core.menu.BookInfoHelper;
import app.novel.reader.NovelManager;
import app.novel.core.reader.bookshelf.guide.action.codec.BookIdCodec;
import app.novel.reader.player.PlaybackState;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.UploadChapterTask;
import app.novel.reader.player.VoicePlayerController;
import app.voice.message.ReaderGetMessageHandler;
import app.main.core.novel.tts.player.message.ReaderMsgSender;
import reader.tts.player.TtsPlayer;
import app.novel.tts.dialog.TtsDialogs;
import app.novel.tts.dialog.TtsHelper;
import app.tts.flags.Flags;
import app.tts.base.TtsCallback;
import tts.dialog.DialogActions;
import reader.tts.catalog.CatalogMenuHolder;
import app.novel.tts.countdown.CountdownState;
import app.novel.tts.countdown.TickCountdownTimer;
import reader.tts.speedmenu.SpeedMenuHolder;
import reader.tts.tonemenu.ToneMenuHolder;
import app.novel.reader.download.BookTaskManager;
import app.novel.tts.reward.TtsTrialManager;
import app.novel.tts.reward.stats.TtsFlowStat;
import app.novel.tts.reward.stats.TtsReaderStats;
import app.novel.reader.player.callback.PlayerView;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import app.util.text.builder.TextBuilder;
import app.novel.detail.ReaderMenuManager;

/**
 * Keeps no state of its own beyond the fields below; playback state lives in ReaderState and the
 * controller singletons.
 */
public class TtsControlPresenter implements TtsCallback {

    /**
     * Created on first use by getMessageHandler, not by a constructor.
     */
    public Handler messageHandler;
    /**
     * The intent "type" values that handleIntent hands to the delayed handler; it must be set
     * before handleIntent runs, as contains on a null list throws.
     */
    public List<Integer> messageTypes;
    /**
     * The catalog menu, built on the first onInit and reused after that.
     */
    public DialogActions bookPlayer;
    public DialogActions nextBookPlayer;
    /**
     * The countdown menu, built on the first showCountdownMenu and also published in
     * CountdownState.menuView.
     */
    public DialogActions countdownMenu;
    /**
     * The player screen; every method checks it for null, and view updates are skipped while it is
     * absent.
     */
    public PlayerView readerView;

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    /**
     * Builds the catalog menu only once and then confirms it each time, with one stat reported
     * before and one after.
     */
    public void onInit() {
        TtsReaderStats.getInstance().reportCatalogOpenClick();
        if (bookPlayer == null) {
            bookPlayer = CatalogMenuHolder.getInstance().createCatalogMenuView();
        }
        bookPlayer.onConfirm();
        TtsReaderStats.getInstance().reportMuluPanelShow();
    }

    public void onCancel() {
    }

    /**
     * Reloads the last book in the controller, then redraws the book details without the
     * different-book flag.
     */
    public void onReturnToReader() {
        VoicePlayerController.getInstance().loadLastBook();
        updateBookView(false);
    }

    public void onSettingsChanged() {
        TtsReaderStats.getInstance().reportSettingShow();
    }

    /**
     * Despite its name, this moves the controller to the next page and reports a next-chapter
     * click.
     */
    public void onPausePlayback() {
        TtsReaderStats.getInstance().reportNextChapterClick();
        VoicePlayerController.getInstance().nextPage();
    }

    /**
     * Moves the controller to the previous page and reports a previous-chapter click.
     */
    public void onStopPlayback() {
        TtsReaderStats.getInstance().reportPrevChapterClick();
        VoicePlayerController.getInstance().prevPage();
    }

    /**
     * Decides how to refresh after a book switch. Books of type 4 are left alone. With isDiffBook
     * set and a different book, it stops the voice, shows refreshing, zeroes duration and
     * progress, then starts again. With the same book while paused, it refreshes the title unless
     * a jump target word is on the page. Without isDiffBook, a paused player refreshes the title
     * when the book differs or no jump word is on the page. Every other case does nothing.
     */
    public final void updateTtsState(boolean isDiffBook) {
        BookInfo info = ReaderState.getInstance().getBookInfo();

        boolean bAudioBook = null != info && info.type == 4;

        if (bAudioBook) {
            return;
        }

        if (isDiffBook) {
            if (!ReaderState.getInstance().isSameBook()) {
                VoicePlayerController.getInstance().stopVoice();
                setRefreshingState();
                TtsPlayer.getInstance().setDuration(0);
                TtsPlayer.getInstance().updateProgress(0);
                startPlaybackIfReady();
                return;
            }

            if (VoicePlayerController.getInstance().paused) {
                if (!ReaderState.getInstance().isWordInPageForJump()) {
                    updateTitle();
                }
                return;
            }
        } else {
            if (VoicePlayerController.getInstance().paused && (!ReaderState.getInstance().isSameBook()
                    || !ReaderState.getInstance().isWordInPageForJump())) {
                updateTitle();
                return;
            }
        }
    }

    /**
     * Only marks refreshing when nothing is playing, so a running session keeps its state; the
     * view is updated only if one is attached.
     */
    public final void setRefreshingState() {
        if (!ReaderState.getInstance().isPlaying()) {
            ReaderState.getInstance().playState = PlaybackState.REFRESHING;
            if (readerView != null) {
                readerView.updatePlayState(PlaybackState.REFRESHING);
            }
        }
    }

    /**
     * With the same book, only the chapter title is shown. Otherwise the book name comes before
     * the chapter title so the user can see the book has changed.
     */
    public final void updateTitle() {
        if (readerView == null) {
            return;
        }

        String title;
        if (ReaderState.getInstance().isSameBook()) {
            title = getBookTitle();
        } else {
            title = TextBuilder.start("")
                    .append(ReaderState.getInstance().getBookName())
                    .append("").append(getBookTitle()).toString();
        }

        readerView.setDescription(title);
    }

    /**
     * When the mobile-data reminder is due, the start goes through a network-check dialog with
     * UpdateHandler as its callback. Otherwise the voice starts at once.
     */
    public final void startPlaybackIfReady() {
        if (readerView == null) {
            return;
        }

        if (TtsHelper.isMobileRemindDue()) {
            TtsDialogs.runWithNetworkCheck(readerView.getActivity(), new UpdateHandler(this));
        } else {
            VoicePlayerController.getInstance().startVoice();
        }
    }

    /**
     * Returns an empty string when no chapter matches the reader's index, so callers never get
     * null.
     */
    public final String getBookTitle() {
        ReaderManager readerManager = ReaderManager.getInstance(AppEnv.getAppContext());
        // The title of the chapter the reader is on (getPageCount gives its index).
        ChapterInfo chapter = BookInfoHelper.getChapterByIndex(readerManager.getPageCount());
        return chapter != null ? chapter.chapterName : "";
    }

    /**
     * Reads author and cover from the book's extra JSON; optString gives an empty string for
     * missing keys. Malformed JSON is caught and printed, and the timer and play-state updates
     * below still run.
     */
    public final void updateBookView(boolean isDiffBook) {
        BookInfo tmpInfo = ReaderState.getInstance().bookInfo;
        if (null != tmpInfo && readerView != null) {
            String extJson = tmpInfo.extraJson;
            if (!TextUtils.isEmpty(extJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(extJson);
                    String tmpBookName = tmpInfo.bookName;
                    String tmpAuthor = jsonObject.optString("author");
                    String cover = jsonObject.optString("cover_image_url");

                    String statusText = tmpInfo.statusText;
                    if (!TextUtils.isEmpty(statusText)) {
                        readerView.setStatus(statusText);
                    }

                    if (!TextUtils.isEmpty(tmpAuthor) || !TextUtils.isEmpty(tmpBookName)) {
                        // Name and author are joined by two spaces and trimmed, so name "A" with
                        // no author gives "A".
                        readerView.setSubtitle(String.format("%s  %s", tmpBookName, tmpAuthor).trim());
                    }
                    if (!TextUtils.isEmpty(cover)) {
                        readerView.setError(cover);
                        readerView.setTitle(cover);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs even when there is no book info or view, so the progress display is always
        // refreshed.
        updateSleepTimer(isDiffBook);

        if (readerView != null) {
            readerView.updatePlayState(ReaderState.getInstance().playState);
        }
    }

    /**
     * A total time of zero or less is treated as unknown: the duration is not set, and
     * refreshProgressView gets true.
     */
    public final void updateSleepTimer(boolean isDiffBook) {
        VoicePlayerController.getInstance().updateTitle();

        int duration = ReaderState.getInstance().getTotalTime();
        if (duration > 0) {
            TtsPlayer.getInstance().setDuration(duration);
        }
        // For example, a total time of 90 sets duration 90 and passes false; 0 leaves the duration
        // as is and passes true.
        TtsPlayer.getInstance().refreshProgressView(duration <= 0);
    }

    public void closeReader() {
        TtsReaderStats.getInstance().reportGoBookstoreClick();

        AppEnv.getAppContext();
        NovelHelper.doNothing();

        // The paused flag is cleared before the close message is sent and the reader state is
        // closed.
        VoicePlayerController.getInstance().paused = false;
        ReaderMsgSender.getInstance().sendMessage("READER_MEG_CLOSE_READER", null);

        ReaderState.getInstance().close();
        TtsFlowStat.getInstance().onReaderDestroyed();
    }

    public void onEnterReader() {
        TtsReaderStats.getInstance().reportTtsVipClick();
        // The pending flag is set before the purchase page opens.
        Flags.vipPending = true;
        // Opens the member purchase for speech, as the tone menu's member item does.
        ReaderMenuManager.getInstance(AppEnv.getAppContext()).openOfflineSettings("memberReaderTTS");
    }

    /**
     * State machine for the play button. PLAYING goes to PAUSE; PAUSE, PAUSE_PLAYING, STOP and
     * STOP_WITH_CHAPTER_END go to PLAYING; any other state is ignored. The state field changes
     * before the view check, but the calls that drive the voice run only when a view is attached.
     */
    public void togglePlayPause() {
        PlaybackState playState = ReaderState.getInstance().playState;
        if (playState == PlaybackState.PLAYING) {
            TtsReaderStats.getInstance().reportPauseClick();
            ReaderState.getInstance().playState = PlaybackState.PAUSE;
            if (readerView != null) {
                readerView.setPlayState(PlaybackState.PAUSE);

                VoicePlayerController.getInstance().pauseVoice();
            }
        } else if (playState == PlaybackState.PAUSE) {
            TtsReaderStats.getInstance().reportPlayClick();
            ReaderState.getInstance().playState = PlaybackState.PLAYING;
            if (readerView != null) {
                readerView.setPlayState(PlaybackState.PLAYING);
                if (readerView != null) {
                    // A resume from pause may be held by the network-check dialog or by an expired
                    // trial, which launches the trial flow instead of playing.
                    if (TtsHelper.isMobileRemindDue()) {
                        TtsDialogs.runWithNetworkCheck(readerView.getActivity(), new NetworkCheckHandler(this));
                    } else {
                        if (TtsTrialManager.getInstance().checkTrialExpired(true)) {
                            TtsTrialManager.getInstance().launchTts(readerView.getActivity());
                        } else {
                            VoicePlayerController.getInstance().playAgain();
                        }
                    }
                }
            }
        } else if (playState == PlaybackState.PAUSE_PLAYING) {
            TtsReaderStats.getInstance().reportPlayClick();
            // Here the view shows refreshing while ReaderState already holds PLAYING, until the
            // resumed voice reports back.
            PlayerBridge.getInstance().startPlayback();
            ReaderState.getInstance().playState = PlaybackState.PLAYING;
            if (readerView != null) {
                VoicePlayerController.getInstance().resumeVoice();
                readerView.updatePlayState(PlaybackState.REFRESHING);
            }
        } else if (playState == PlaybackState.STOP) {
            TtsReaderStats.getInstance().reportPlayClick();
            ReaderState.getInstance().playState = PlaybackState.PLAYING;
            if (readerView != null) {
                readerView.setPlayState(PlaybackState.PLAYING);

                startPlaybackIfReady();

                TtsReaderStats.getInstance().reportPlayClick();
            }
        } else if (playState == PlaybackState.STOP_WITH_CHAPTER_END) {
            TtsReaderStats.getInstance().reportPlayClick();
            ReaderState.getInstance().playState = PlaybackState.PLAYING;
            if (readerView != null) {
                readerView.setPlayState(PlaybackState.PLAYING);

                VoicePlayerController.getInstance().nextPage();
            }
        }
    }

    /**
     * Branches on shelf membership: a shelved book opens the novel tab URL and closes the reader
     * state, while an unshelved book is saved and the view is muted.
     */
    public void onTtsButtonClick() {

        boolean isSuc = BookTaskManager.getInstance().isInShelf(ReaderState.getInstance().bookInfo);
        BookInfo info = ReaderState.getInstance().bookInfo;
        if (isSuc) {
            NovelUiUtils.openUrl("baiduboxapp://novel/openNovelTab?param=%7B%22fromaction%22%3A%22global_tts%22%2C%22tab%22%3A1000%7D");

            ReaderState.getInstance().close();

            TtsReaderStats.getInstance().reportRemoveFromShelfClick();
            TtsFlowStat.getInstance().onReaderDestroyed();
        } else {
            BookTaskManager.getInstance().saveTask(info);

            if (readerView != null) {
                readerView.setMuted(true);
            }

            TtsReaderStats.getInstance().reportAddToShelfClick();
        }
    }

    /**
     * Speed menu click handler
     */
    public void showSpeedMenu() {
        TtsReaderStats.getInstance().reportSpeedClick();
        ReaderMsgSender.getInstance().sendMessage("READER_MSG_SHOW_TTS_SPEED_MENU", null);
        TtsReaderStats.getInstance().reportSpeedPanelShow();
    }

    /**
     * Before leaving, the position is stored, and when there is text before the current point it
     * is copied with the chapter index into the book info for the popup. This happens only for a
     * different book or an unpaused player, and only when book info exists. The background task
     * and the state close run in every case.
     */
    public void loadNovelAndPlay() {
        if ((!ReaderState.getInstance().isSameBook() || !VoicePlayerController.getInstance().paused)
                && ReaderState.getInstance().bookInfo != null) {
            VoicePlayerController.getInstance().storePosition();
            BookInfo tmpInfo = ReaderState.getInstance().bookInfo;
            if (tmpInfo != null) {
                String textBefore = ReaderState.getInstance().getTextBefore();
                if (!TextUtils.isEmpty(textBefore)) {
                    tmpInfo.textBefore = textBefore;
                    tmpInfo.chapterIndex = ReaderState.getInstance().getChapterIndex();
                    NovelManager.getInstance().openPopup(AppEnv.getAppContext(), tmpInfo, false);
                }

            }
        }

        long startTime = System.currentTimeMillis();
        // The task gets the current time as its start time; the reader state is closed right after
        // it is started.
        new Thread(new WaitForPlayerTask(this, startTime)).start();

        ReaderState.getInstance().close();

        TtsReaderStats.getInstance().reportViewOriginalClick();
    }

    /**
     * Finishes the host activity first, if there is one, then stops the voice and reports stats.
     */
    public void finishReader() {
        PlayerView tmpView = ReaderState.getInstance().view;
        if (tmpView != null && tmpView.getActivity() != null) {
            tmpView.getActivity().finish();
        }
        VoicePlayerController.getInstance().stopVoice();
        TtsPlayer.getInstance().reportStats();
    }

    public void startSyncProgress() {
        VoicePlayerController playerController = VoicePlayerController.getInstance();
        // The position is stored before the upload task is queued, so the task works from the
        // latest position.
        playerController.storePosition();
        NovelHelper.executeTask(new UploadChapterTask(playerController), "TtsSyncProgress", 3);
    }

    public void showCountdownMenu() {
        TtsReaderStats.getInstance().reportTimingClick();
        if (countdownMenu == null) {
            // Stored in CountdownState as well so releaseViews can drop it; the field here keeps
            // its own reference.
            CountdownState.menuView = new CountdownMenuView(AppEnv.getAppContext());
            countdownMenu = CountdownState.menuView;
        }
        countdownMenu.onConfirm();
        TtsReaderStats.getInstance().reportTimingPanelShow();
    }

    public void showToneMenu() {
        TtsReaderStats.getInstance().reportVoiceClick();
        // Unlike the speed menu, this message carries "false" as its value.
        ReaderMsgSender.getInstance().sendMessage("READER_MSG_SHOW_TONE_MENU", "false");
        TtsReaderStats.getInstance().reportVoicePanelShow();
    }

    /**
     * Release view references held by the reader state and the menu holders.
     */
    public void releaseViews(PlayerView view) {
        // PlayerView
        if (view == ReaderState.getInstance().view) {
            ReaderState.getInstance().view = null;
        }

        app.novel.core.reader.page.menu.dialog.state.BookIdCodec.release();
        ToneMenuHolder.getInstance().toneMenuView = null;
        CountdownState.menuView = null;
        TickCountdownTimer tickTimer = CountdownState.timer;
        if (tickTimer != null) {
            // The timer may outlive this screen, so its listener is detached.
            tickTimer.listener = null;
        }

        SpeedMenuHolder.getInstance().speedMenuView = null;
        CatalogMenuHolder.getInstance().catalogMenuView = null;
    }

    /**
     * Order matters: the book from the intent must be stored before updateBookView and the shelf
     * checks read ReaderState. A missing key_open_new_book counts as false.
     */
    public void handleIntent(Intent intent) {
        boolean isDiffBook = intent.getBooleanExtra("key_open_new_book", false);
        String fromPage = intent.getStringExtra("key_from_page");
        boolean result = false;
        // The book the player is opened for (its starters put it in the intent).
        BookInfo openedBook = (BookInfo) intent.getSerializableExtra("book_info");
        if (openedBook != null) {
            ReaderState.getInstance().bookInfo = openedBook;
        }

        VoicePlayerController.getInstance().hideMainMenu();
        updateBookView(isDiffBook);

        if (readerView != null) {
            // The muted flag mirrors shelf membership, as onTtsButtonClick sets it after adding to
            // the shelf.
            boolean muted = BookTaskManager.getInstance().isInShelf(ReaderState.getInstance().bookInfo);
            readerView.setMuted(muted);
        }

        if (readerView != null) {
            Object timeText = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_TONE_TEXT", null);
            // Any result that is not a String, null included, clears the time text.
            if (timeText instanceof String) {
                readerView.setTimeText((String) timeText);
            } else {
                readerView.setTimeText("");
            }

        }
        VoicePlayerController.getInstance().reportPlayState(readerView);

        // A different book opened from the shelf is loaded asynchronously through ResultHandler
        // after the voice stops; result then skips all the branches below.
        if (!ReaderState.getInstance().isSameBook() && "value_from_book_shelf".equals(ReaderState.getInstance().getBookKey())
                && BookIdCodec.isBookInShelf(ReaderState.getInstance().getBookId())) {
            VoicePlayerController.getInstance().stopVoice();
            result = true;
            BookIdCodec.loadShelfBook(ReaderState.getInstance().getBookId(), new ResultHandler(this));
        }

        if (!result) {
            // A missing "type" extra reads as 0.
            int type = TtsHelper.getIntentExtra(intent, "type", 0).intValue();
            if (messageTypes.contains(type)) {
                // Queue the intent once and deliver it after a short delay.
                if (!getMessageHandler().hasMessages(type)) {
                    Message msg = getMessageHandler().obtainMessage();
                    msg.what = type;
                    msg.obj = intent;
                    getMessageHandler().sendMessageDelayed(msg, 100);
                }

                result = true;
            }

            if (!result) {
                // When nothing is playing, an entry from the float menu only refreshes the timer
                // and then falls through to updateTtsState. Any other source marks refreshing and
                // starts playback, then returns.
                if (!ReaderState.getInstance().isPlaying()) {
                    if ("value_from_tts_float_menu".equals(fromPage)) {
                        updateSleepTimer(isDiffBook);
                    } else {
                        setRefreshingState();
                        startPlaybackIfReady();
                        return;
                    }
                }

                updateTtsState(isDiffBook);
            }
        }
    }

    /**
     * Lazily built on the first call; Handler(Callback) binds to the calling thread's Looper, so
     * the first call must come from a thread that has one.
     */
    public final Handler getMessageHandler() {
        if (messageHandler == null) {
            messageHandler = new Handler(new MenuMessageHandler(this, null));
        }

        return messageHandler;
    }

}
