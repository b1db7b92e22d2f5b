/*
 * Sends named messages to the novel side through BookInfoHelper.queryBridgeString and returns the
 * bridge's string reply, with one method per message type. Payloads go as strings: booleans
 * through String.valueOf, the multi-role choice as a JSON object, and null where a message takes
 * none. sendShowChargeMenu, sendStartOpenPlayer and sendUpdateToneText discard the reply. The
 * object is a lazily created singleton that resetInstance clears.
 */
package app.voice.message;


import app.reader.novel.core.menu.BookInfoHelper;
import org.json.JSONObject;


public class NovelMessageSender {
    public static NovelMessageSender instance;

    /**
     * The second null check inside the class lock means two threads that both see null here still
     * create only one instance between resets.
     */
    public static NovelMessageSender getInstance() {
        if (instance == null) {
            synchronized (NovelMessageSender.class) {
                if (instance == null) {
                    instance = new NovelMessageSender();
                }
            }
        }
        return instance;
    }

    public String sendVoiceSettingsChange(String param) {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_VOICE_SETTINGS_CHANGE", param);
    }

    public String sendClickMultiRoles(String param) {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_CLICK_MULTI_ROLES", param);
    }

    public String sendExitVoice() {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_EXIT_VOICE", null);
    }

    public String sendStartVoiceToTts(String param) {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_TYPE_START_VOICE_TO_TTS", param);
    }

    public String sendIsInBack() {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_IS_IN_BACK", null);
    }

    public String sendIsPlaying() {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_TYPE_IS_PLAYING", null);
    }

    public String sendIsVoicePlaying() {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_IS_VOICE_PLAYING", null);
    }

    public String sendLoadChapterFail() {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_LOAD_CHAPTER_FAIL", null);
    }

    public void sendShowChargeMenu() {
        BookInfoHelper.queryBridgeString("NOVEL_MSG_SHOW_CHARGE_MENU", null);
    }

    public void sendStartOpenPlayer() {
        BookInfoHelper.queryBridgeString("NOVEL_MSG_START_TO_OPEN_PLAYER", null);
    }

    /**
     * Builds an object with "quality" and "choose" keys; a null value leaves its key out, because
     * JSONObject.put with null removes the mapping.
     */
    public String sendSelectedMultiRoles(String quality, String choose) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("quality", quality);
            jsonObject.put("choose", choose);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_SELECTED_MULTI_ROLES", jsonObject.toString());
    }

    public String sendDismissTingFloatMenu() {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_DISMISS_TING_FLOAT_MENU", null);
    }

    /**
     * ChapterPlayCallback reads this reply as a boolean string, so anything other than "true"
     * counts as no multi-role support.
     */
    public String sendIsSupportTtsMultiRoles(String param) {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES", param);
    }

    public String sendStartVoiceToToast(String param) {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_TYPE_START_VOICE_TO_TOAST", param);
    }

    public String sendMaxProgressChanged(String param) {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED", param);
    }

    public String sendProgressChanged(String param) {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_TYPE_PROGRESS_CHANGED", param);
    }

    public void sendUpdateToneText(String param) {
        BookInfoHelper.queryBridgeString("NOVEL_MSG_UPDATE_TONE_TEXT", param);
    }

    public String sendDismissHover() {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_DISSMIS_HOVER", null);
    }

    /**
     * The payload is the literal string "true" or "false".
     */
    public String sendIsPreviousEnable(boolean result) {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE", String.valueOf(result));
    }

    public String sendIsNextEnable(boolean result) {
        return BookInfoHelper.queryBridgeString("NOVEL_MSG_TYPE_IS_NEXT_ENABLE", String.valueOf(result));
    }

    /**
     * The next getInstance call builds a fresh object, while callers that still hold the old one
     * can keep using it.
     */
    public void resetInstance() {
        instance = null;
    }

}
