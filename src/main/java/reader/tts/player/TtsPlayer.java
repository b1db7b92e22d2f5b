/*
 * Shared TTS player that tracks playback progress against duration, keeps the progress view in
 * ReaderState up to date, and relays play, pause, stop and chapter changes to PlayerBridge or
 * ReaderMsgSender. getInstance creates one instance lazily; its constructor registers with the
 * event bus and starts a network receiver. Play requests arrive through loadJson and loadAndPlay,
 * which post PlayIndexTask or PlaybackCheckTask to the main thread. Seek-bar drags post SeekTask,
 * which ends in updateProgress. The static fields inAdPlayback and lastPlayIndex carry ad-playback
 * state between startAdPlayback, stopAdPlayback, setInAdPlayback and checkPendingAd.
 */
package reader.tts.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.baidu.searchbox.novel.reader.tts.processor.NetworkProcessor;

import org.json.JSONObject;

import app.swipeback.PlayerSupport;
import app.eventbus.EventBusFactory;
import app.bridge.BridgeHandler;
import app.bridge.player.PlayerBridge;
import app.browser.bridge.AppEnv;
import app.novel.reader.player.AudioFocusListener;
import app.novel.reader.player.AudioFocusState;
import app.novel.reader.player.AudioSessionHolder;
import app.novel.reader.player.PlaybackState;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import app.novel.reader.player.callback.Marker;
import app.novel.reader.player.callback.PlayerView;
import app.reader.manager.BookInfo;
import app.util.text.builder.TextBuilder;
import ad.bookshelf.hypertext.time.BookIdCodec;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;
import novel.shelf.guide.NovelHelper;
import app.main.core.novel.tts.player.message.ReaderMsgSender;
import app.main.core.novel.tts.player.message.TtsGuideIds;

/**
 * 语音播放管理，主要对语音播放的进度控制、播放状态作处理
 */
public class TtsPlayer implements SeekBar.OnSeekBarChangeListener, Marker {
    /** 播放进度 */
    public int progress = 0;
    /** 音频时长 */
    public int duration = 0;

    /**
     * Cleared by onStartTrackingTouch when the user starts dragging the seek bar.
     */
    public boolean progressEnabled = true;
    /**
     * Time in milliseconds of the last accepted previous or next tap; both methods share it.
     */
    public long lastTapTime;
    /**
     * Static, so every instance sees it. startAdPlayback and setInAdPlayback set it, and
     * stopAdPlayback clears it.
     */
    public static boolean inAdPlayback;
    /**
     * Position recorded by startAdPlayback; it stays -1 until then.
     */
    public static int lastPlayIndex = -1;

    /**
     * Cleared by requestPlayback; it is passed to the TtsGuideIds checks and written into
     * reportStats.
     */
    public String sessionId = null;
    /**
     * checkPendingAd adds this to lastPlayIndex; for example, 12 gives 20.
     */
    public static int seekStep = 8;
    /**
     * 是否有待播广告
     */
    public boolean pendingAdPlay = false;

    /**
     * Lazily created by getInstance.
     */
    public static TtsPlayer instance;

    /**
     * Double-checked creation. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building a player and registering
     * it twice.
     */
    public static TtsPlayer getInstance() {
        if (instance == null){
            synchronized (TtsPlayer.class) {
                if (instance == null) instance = new TtsPlayer();
            }
        }return instance;
    }

    public NetworkProcessor networkProcessor;

    /**
     * Key under which reportStats stores the session id; the category pair is stored beside it.
     */
    public String statKey = "";
    public String statCategoryKey = "category";
    public String statCategoryValue = "novel";

    public boolean autoPlay = false;

    public TtsPlayer(){
        // The holder gives the BridgeHandler a reference back to this player for PlayerSupport
        // events.
        PlayerHolder holder = new PlayerHolder(this);
        EventBusFactory.getInstance().register(this, PlayerSupport.class, new BridgeHandler(holder));

        if (networkProcessor == null) {
            networkProcessor = new NetworkProcessor(AppEnv.getAppContext());
        }
        // Registered once per constructed player.
        networkProcessor.registerNetworkReceiver();
    }


    /**
     * 重置进度并申请音频焦点
     */
    public static void requestPlayback(TtsPlayer player) {
        // Marks an ad as pending and drops the old session before resetting the shown progress.
        player.pendingAdPlay = true;
        player.sessionId = null;
        // updateProgress(0) repaints only when progress was not already 0.
        player.updateProgress(0);

        AudioFocusState focusState = AudioSessionHolder.SESSION;
        // Focus is requested only while not yet granted. The AudioManager and listener are created
        // lazily on the shared session and reused afterwards.
        if (!focusState.focusGranted) {
            if (focusState.audioManager == null) {
                focusState.audioManager = (AudioManager) AppEnv.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if (focusState.focusListener == null) {
                focusState.focusListener = new AudioFocusListener(focusState, null);
            }
            // Stores whether the STREAM_MUSIC request with AUDIOFOCUS_GAIN was granted; a refusal
            // leaves the flag false, so the next call asks again.
            focusState.focusGranted = focusState.audioManager.requestAudioFocus(focusState.focusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    /**
     * Returns index unchanged; player is not read.
     */
    public static int passIndex(TtsPlayer player, int index){
        return index;
    }

    public static String getSessionId(TtsPlayer player){
        return player.sessionId;
    }

    /**
     * Integer division: 23 gives 4, and anything below 5 gives 0.
     */
    public int toStep(int time){
        return time / 5;
    }

    public void stopAdPlayback(){

        // The flag is cleared before the special-book check, so it resets even when the engine is
        // not restarted.
        TtsPlayer.inAdPlayback = false;
        if (ReaderState.getInstance().isSpecialBook()) return;
        // The TTS engine is started again only when NovelUiUtils.isFbReader returns true.
        if (NovelUiUtils.isFbReader()) {
            BookIdCodec.startTtsEngine();
        }

    }

    /**
     * 开始播放
     */
    public void play(){
        ReaderState gInstance = ReaderState.getInstance();
        // pause and stop follow the same pattern: set ReaderState.playState first, then tell
        // PlayerBridge.
        gInstance.playState = PlaybackState.PLAYING;
        PlayerBridge.getInstance().startPlayback();
    }

    //播放上一章
    public void playPrevious() {
        long currClickTime = System.currentTimeMillis();
        // Debounce with a strict comparison. After a tap at 4500 ms, a tap at 5000 ms (500 ms
        // later) is dropped and one at 5600 ms (1100 ms later) passes; a gap of exactly 1000 ms is
        // dropped.
        if (currClickTime - lastTapTime > 1000) {
            lastTapTime = System.currentTimeMillis();
            ReaderMsgSender readerMsgSender = ReaderMsgSender.getInstance();
            readerMsgSender.sendMessage("READER_MSG_PLAY_PREVIOUS", null);
        }
    }

    /**
     * 播放下一章
     */
    public void playNext() {
        long currClickTime = System.currentTimeMillis();
        // Shares lastTapTime with playPrevious, so a next tap within a second of a previous tap is
        // dropped too.
        if (currClickTime - lastTapTime > 1000) {
            lastTapTime = System.currentTimeMillis();
            ReaderMsgSender readerMsgSender = ReaderMsgSender.getInstance();
            readerMsgSender.sendMessage("READER_MSG_PLAY_NEXT", null);
        }
    }

    /**
     * 暂停 语音
     */
    public void pause(){
        ReaderState gInstance = ReaderState.getInstance();
        gInstance.playState = PlaybackState.PAUSE;
        PlayerBridge.getInstance().pausePlayback();
    }

    /**
     * 停止播放语音
     */
    public void stop(){
        ReaderState gInstance = ReaderState.getInstance();
        gInstance.playState = PlaybackState.STOP;
        PlayerBridge.getInstance().stopPlayback();
    }

    /**
     * 设置音频总时长
     * @param arg 时长（秒），-1 时忽略
     */
    public void setDuration(int arg) {
        // -1 means no value. Any other number, including 0, becomes the duration.
        if (arg == -1) return;

        PlayerView pTextView = ReaderState.getInstance().view;
        duration = arg;
        if (pTextView != null) {
            pTextView.setMaxProgress(arg);
            // arg is in seconds; formatTime receives milliseconds.
            pTextView.setHint(BookIdCodec.formatTime(arg * 1000));
        }
    }

    /**
     * Same effect as setDuration with the parsed number.
     */
    public void setDurationFromString(String payload){
        int arg = -1;
        try {
            arg = Integer.parseInt(payload);
        }
        catch (Exception e) { /* 无法解析时保持 -1 */ }

        if (arg == -1) return;

        PlayerView pTextView = ReaderState.getInstance().view;
        duration = arg;
        if (pTextView != null) {
            pTextView.setMaxProgress(arg);
            pTextView.setHint(BookIdCodec.formatTime(arg * 1000));
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user drags (b true) act; progress changes made by code are ignored.
        if (b){
            // The position is applied later on the main thread through SeekTask, while the label
            // updates at once with the dragged value i and the current duration.
            NovelHelper.postToMainThread(new SeekTask(this,i));
            PlayerView pTextView = ReaderState.getInstance().view;
            if (pTextView != null) {
                String hour2 = "";
                String current = BookIdCodec.formatTime(i*1000);
                String total = BookIdCodec.formatTime(duration*1000);
                String displayText = TextBuilder.buildProgressText(current, hour2, total);
                pTextView.showMessage(i, duration, displayText);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {progressEnabled = false;}

    /**
     * 进度变更
     */
    public void updateProgress(int progress) {

        PlayerView pTextView = ReaderState.getInstance().view;
        // 更新progress，不超过总时长
        int p = (progress > duration) ? duration : progress;
        // Clamp example: with duration 300, progress 320 becomes 300. Negative values are not
        // clamped, and an unchanged value skips all view work.
        if (this.progress != p){
            this.progress  = p;
            if (pTextView != null){
                pTextView.setVolume(p);
                pTextView.setFooter(BookIdCodec.formatTime(p*1000));
            }
            // TtsGuideIds is consulted on every change, before the end test. When it returns false
            // and p has reached duration, the view switches to PAUSE.
            if (!TtsGuideIds.checkGuideAndPause(sessionId) && p >= duration){
                if (pTextView != null){
                    pTextView.updatePlayState(PlaybackState.PAUSE);
                }
            }
        }
    }

    /**
     * 刷新进度显示
     * @param withDuration 是否同时刷新总时长
     */
    public void refreshProgressView(boolean withDuration) {
        PlayerView pTextView = ReaderState.getInstance().view;
        // Same clamp as updateProgress, but it always repaints and never changes the play state.
        int p = (progress > duration) ? duration : progress;
        if (pTextView != null) {
            pTextView.setVolume(p);
            pTextView.setFooter(BookIdCodec.formatTime(p * 1000));
            if (withDuration) {
                pTextView.setMaxProgress(duration);
                pTextView.setHint(BookIdCodec.formatTime(duration * 1000));
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 检查是否有待播的引导广告
     * @param act activity
     */
    public void checkPendingAd(Activity act) {
        // The engine reset comes before every early return, so each call resets it.
        BookIdCodec.resetTtsEngine();
        VoicePlayerController mVoice = VoicePlayerController.getInstance();
        // 是否准备完毕
        if (!mVoice.voiceStarted) return;
        // Outside ad playback, the method continues only for a book of type 4 with speaking
        // enabled. Null book info counts as not type 4.
        if (!inAdPlayback) {
            BookInfo bookInfo = ReaderState.getInstance().getBookInfo();
            boolean special = false;
            if (bookInfo != null) {
                special = bookInfo.bookType == 4;
            }
            if (!special || !BookIdCodec.isSpeakingEnabled()) return;
        }
        // 是否有待播广告
        if (!pendingAdPlay) return;
        Context context = AppEnv.getAppContext();
        int bottomMargin = ScreenUtils.dpToPx(20.0F);
        int nextPlayIndex = lastPlayIndex + seekStep;
        BookInfo bookInfo = ReaderState.getInstance().getBookInfo();
        if (bookInfo != null) {
            int bookType = bookInfo.bookType;
        }
    }

    /**
     * 记录播放位置并进入广告播放状态
     * @param start 记录的播放位置
     */
    public void startAdPlayback(int time, int start, int duration, int index, Activity act) {
        BookInfo bookInfo = ReaderState.getInstance().getBookInfo();
        // A type-4 book returns before any state changes. Otherwise start becomes lastPlayIndex,
        // the ad flag is set and the engine is started.
        if (bookInfo != null && bookInfo.bookType == 4) return;
        TtsPlayer.lastPlayIndex = start;
        TtsPlayer.inAdPlayback = true;
        BookIdCodec.startTtsEngine();
    }

    public void setInAdPlayback(boolean inAd){
        TtsPlayer.inAdPlayback = inAd;
    }

    public void reportStats() {
        JSONObject obj = new JSONObject();
        // Any exception while filling the object is printed, not rethrown.
        try {
            obj.put(statKey,sessionId);
            obj.put(statCategoryKey,statCategoryValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ReaderActivity的生命周期
     */
    public void onContextAttach(Context c){

    }

    public void onActivityStart(Activity act){

    }

    public void onStateChange(boolean speakableId, boolean showState){

    }

    public void onContextStart(Context c) {
        // Resets the TTS engine each time the context starts, as checkPendingAd does.
        BookIdCodec.resetTtsEngine();
    }

    public void onActivityAttach(Activity act){}

    public void onActivityStop(Activity c){}

    public void init(){}

    public void loadJson(String d){
        // Parsing, the focus request and speaking all run later on the main thread through
        // PlayIndexTask.
        NovelHelper.postToMainThread(new PlayIndexTask(this,d));
    }

    public void loadAndPlay(String d){
        // PlaybackCheckTask either resumes through VoicePlayerController or sends the JSON
        // straight to the engine, depending on the session check.
        NovelHelper.postToMainThread(new PlaybackCheckTask(this,d));
    }

}
