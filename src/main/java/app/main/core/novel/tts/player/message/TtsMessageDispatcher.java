/*
 * Routes named string messages from the reader to the voice controller, TTS player, reader state,
 * trial manager and statistics. handleMessage is one switch. Most branches act and then return
 * their own key as the reply. Query branches instead reply with a computed value such as "true",
 * "false" or an activity class name. Branches share state only through singletons, chiefly
 * ReaderState's view, playState, autoPlay and enabled.
 */
package app.main.core.novel.tts.player.message;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.main.core.novel.shelf.voice.bridge.api.BookIdCodec;
import app.shelf.model.MultiRoleEntity;
import app.shelf.update.MultiRoleRegistry;
import app.novel.reader.player.PlaybackState;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import reader.tts.player.TtsPlayer;
import app.novel.tts.reward.PlaybackEventListener;
import app.novel.tts.reward.TtsTrialManager;
import app.novel.tts.reward.stats.TtsFlowStat;
import app.novel.tts.reward.stats.TtsReaderStats;
import app.novel.reader.player.callback.PlayerView;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;
import app.novel.reader.NovelUtility;

public class TtsMessageDispatcher {
    public static TtsMessageDispatcher instance;

    public static TtsMessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (TtsMessageDispatcher.class) {
                if (instance == null) {
                    instance = new TtsMessageDispatcher();
                }
            }
        }
        return instance;
    }

    public String handleMessage(String key, String value) {
        // The view is read once here. Every branch that uses it checks for null first.
        PlayerView view = ReaderState.getInstance().view;
        boolean res = false;
        switch (key) {
            case "NOVEL_MSG_LOAD_CHAPTER_FAIL":
                // A load failure ends the voice session. Playback stops, the started flag is
                // cleared, the service stops if needed, the reader jumps to the chapter, and a
                // failure toast is shown.
                VoicePlayerController.getInstance().stopVoice();
                VoicePlayerController.getInstance().voiceStarted = false;
                VoicePlayerController.getInstance().updateTitle();
                VoicePlayerController.getInstance().stopServiceIfNeeded();
                VoicePlayerController.getInstance().jumpToChapter();
                ToastBuilder.makeText(AppEnv.getAppContext(), "内容获取失败").show(false);
                return "NOVEL_MSG_LOAD_CHAPTER_FAIL";
            case "NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE":
                try {
                    // parseBoolean never throws. Any text other than a case-insensitive "true",
                    // null included, gives false. The new value is passed together with the stored
                    // enabled flag, so the player always receives both flags.
                    res = Boolean.parseBoolean(value);
                    ReaderState.getInstance().autoPlay = res;
                    boolean isLoop = ReaderState.getInstance().enabled;
                    TtsPlayer.getInstance().onStateChange(res, isLoop);
                    if (view != null) {
                        view.setLoading(res);
                    }
                } catch (Exception ignore) {
                }
                return "NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE";
            case "NOVEL_MSG_TYPE_IS_NEXT_ENABLE":
                try {
                    // Mirrors the branch above. Here the value updates enabled and is paired with
                    // the stored autoPlay, so changing one flag never resets the other.
                    res = Boolean.parseBoolean(value);
                    ReaderState.getInstance().enabled = res;
                    boolean isAutoPlay = ReaderState.getInstance().autoPlay;
                    TtsPlayer.getInstance().onStateChange(isAutoPlay, res);
                    if (view != null) {
                        view.setRepeat(res);
                    }
                } catch (Exception ignore) {
                }
                return "NOVEL_MSG_TYPE_IS_NEXT_ENABLE";
            case "NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED":
                TtsPlayer.getInstance().setDurationFromString(value);
                return "NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED";
            case "NOVEL_MSG_TYPE_IS_PLAYING":
                // Query branch: the reply is "true" or "false", not the key.
                return Boolean.valueOf(ReaderState.getInstance().isPlaying()).toString();
            case "NOVEL_MSG_IS_VOICE_PLAYING":
                return String.valueOf(app.reader.novel.core.menu.BookInfoHelper.isVoicePlaying());
            case "NOVEL_MSG_TYPE_START_VOICE_TO_TTS":
                // When the trial is over and a book is known, the player page shows the free-trial
                // dialog (1000) instead of playing. With no book, nothing plays.
                if (TtsTrialManager.getInstance().checkTrialExpired(true)) {
                    TtsTrialManager trialManager = TtsTrialManager.getInstance();
                    if (trialManager.currentBook != null) {
                        // The reward state and a listener bound to the trial manager are set
                        // before the page opens. The book goes into the Bundle under "entity".
                        NovelUtility.rewardState = 1;
                        NovelUtility.rewardListener = new PlaybackEventListener(trialManager);
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("entity", trialManager.currentBook);
                        BookIdCodec.openPage(1000, arguments);
                    }
                } else {
                    VoicePlayerController.getInstance().refreshView();
                    TtsPlayer.getInstance().loadJson(value);
                    VoicePlayerController.getInstance().refreshView();
                }
                // Runs after both outcomes of the trial check, so the page source is applied even
                // when the dialog opens instead of playback.
                TtsFlowStat.getInstance().applyPageSource();
                return "NOVEL_MSG_TYPE_START_VOICE_TO_TTS";
            case "NOVEL_MSG_EXIT_VOICE":
                VoicePlayerController.getInstance().voiceStarted = false;
                VoicePlayerController.getInstance().stopServiceIfNeeded();
                return "NOVEL_MSG_EXIT_VOICE";
            case "NOVEL_MSG_TYPE_START_VOICE_TO_TOAST":
                // Loads the JSON, records its letter count and forces the paused state. After 500
                // ms, ResumePlayTask shows the view as playing. Only the view changes, because
                // that task does not touch ReaderState.playState.
                TtsPlayer.getInstance().loadJson(value);
                TtsGuideIds.updateLetterCount(value);
                ReaderState.getInstance().playState = PlaybackState.PAUSE_PLAYING;
                NovelHelper.postDelayed2(new ResumePlayTask(this), 500L);
                return "NOVEL_MSG_TYPE_START_VOICE_TO_TOAST";
            case "NOVEL_MSG_DISSMIS_HOVER":
                VoicePlayerController.getInstance().stopServiceIfNeeded();
                return "NOVEL_MSG_DISSMIS_HOVER";
            case "NOVEL_MSG_GET_TOP_ACTIVITY":
                // The reply is the foreground activity's class name, or the key itself when there
                // is no activity.
                Activity activity = NovelHelper.getCurrentActivity();
                if (activity != null) {
                    return activity.getClass().getName();
                }
                return "NOVEL_MSG_GET_TOP_ACTIVITY";
            case "NOVEL_MSG_START_TO_OPEN_PLAYER":
                VoicePlayerController.getInstance().reloadChapter();
                return "NOVEL_MSG_START_TO_OPEN_PLAYER";
            case "NOVEL_MSG_IS_OPEN":
                // Replies "true" only while the service is enabled.
                if (VoicePlayerController.getInstance().isServiceEnabled()) {
                    res = true;
                }
                return String.valueOf(res);
            case "NOVEL_MSG_IS_IN_BACK":
                // Replies with the controller's speaking flag as "true" or "false".
                return String.valueOf(VoicePlayerController.getInstance().speaking);
            case "NOVEL_MSG_VOICE_SETTINGS_CHANGE":
                TtsPlayer.getInstance().loadAndPlay(value);
                VoicePlayerController.getInstance().refreshView();
                return "NOVEL_MSG_VOICE_SETTINGS_CHANGE";
            case "NOVEL_MSG_UPDATE_TONE_TEXT":
                if (view != null) {
                    view.setTimeText(value);
                }
                return "NOVEL_MSG_UPDATE_TONE_TEXT";
            case "NOVEL_MSG_SELECTED_SPEED":
                // Acknowledged with its key and no other effect.
                return "NOVEL_MSG_SELECTED_SPEED";
            case "NOVEL_MSG_TYPE_PROGRESS_CHANGED":
                TtsPlayer player = TtsPlayer.getInstance();
                // Updates are ignored while progress is disabled. Text that is not an integer
                // leaves toneId at -1, the skip marker, so "-1" is ignored just as "abc" is.
                if (player.progressEnabled) {
                    int toneId = -1;
                    try {
                        toneId = Integer.parseInt(value);
                    } catch (Exception ignore2) {

                    }
                    if (toneId != -1) {
                        player.updateProgress(toneId);
                    }
                }
                return "NOVEL_MSG_TYPE_PROGRESS_CHANGED";
            case "NOVEL_MSG_CLICK_MULTI_ROLES":
                TtsReaderStats.getInstance().reportMultiRoleClick(value);
                TtsFlowStat.getInstance().updateToneFlow();
                return "NOVEL_MSG_CLICK_MULTI_ROLES";
            case "NOVEL_MSG_SELECTED_MULTI_ROLES":
                try {
                    // Missing "quality" or "choose" fields become empty strings. Invalid JSON
                    // skips both the report and the flow update.
                    JSONObject roleInfo = new JSONObject(value);
                    String quality = roleInfo.optString("quality");
                    String chooseId = roleInfo.optString("choose");
                    NovelHelper.reportStat("753", "click", "reader_setting", TtsReaderStats.getInstance().getVoiceRoleKey(quality, chooseId), "novel", null, null);
                    TtsFlowStat.getInstance().updateToneFlow();
                } catch (Exception ignored) {
                }
                return "NOVEL_MSG_SELECTED_MULTI_ROLES";
            case "NOVEL_MSG_SHOW_TING_FLOAT_MENU":
                try {
                    // left, top, right and bottom carry the start chapter, start offset, speed and
                    // volume. The new values are stored only when top is positive. Otherwise the
                    // stored values are reused if their offset is positive. Example: top 0 with a
                    // stored offset of 120 starts playback with the old values.
                    JSONObject offsetInfo = new JSONObject(value);
                    int startChapter = offsetInfo.optInt("left");
                    int startOffset = offsetInfo.optInt("top");
                    int speed = offsetInfo.optInt("right");
                    int volume = offsetInfo.optInt("bottom");
                    VoicePlayerController voicePlayerController = VoicePlayerController.getInstance();
                    if (startOffset > 0) {
                        voicePlayerController.startChapter = startChapter;
                        voicePlayerController.startOffset = startOffset;
                        voicePlayerController.speed = speed;
                        voicePlayerController.volume = volume;
                    }
                    if (voicePlayerController.startOffset > 0) {
                        TtsPlayer.getInstance().startAdPlayback(voicePlayerController.startChapter, voicePlayerController.startOffset, voicePlayerController.speed, voicePlayerController.volume, voicePlayerController.hostActivity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "NOVEL_MSG_SHOW_TING_FLOAT_MENU";
            case "NOVEL_MSG_DISMISS_TING_FLOAT_MENU":
                VoicePlayerController.getInstance().onDestroy();
                return "NOVEL_MSG_DISMISS_TING_FLOAT_MENU";
            case "NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES":
                MultiRoleEntity multiRoleEntity = MultiRoleRegistry.find(value);
                // An unknown id or an entity without multi-role support replies "false".
                if (multiRoleEntity != null && multiRoleEntity.supportMultiRoles) {
                    res = true;
                }
                return String.valueOf(res);
            case "NOVEL_MSG_SHOW_CHARGE_MENU":
                BookIdCodec.showChargeMenu();
                return "NOVEL_MSG_SHOW_CHARGE_MENU";
            default:
                // Unknown keys reply null. Every handled key replies with a non-null string.
                return null;
        }
    }
}
