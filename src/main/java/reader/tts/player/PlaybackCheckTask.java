/*
 * Runnable posted by TtsPlayer.loadAndPlay that checks the player's session id with TtsGuideIds.
 * When the check returns false, the voice controller saves its state and then resumes. Otherwise
 * the request JSON is re-serialized and sent to the speech engine.
 */
package reader.tts.player;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.player.PlayerBridge;
import app.main.core.novel.tts.player.message.TtsGuideIds;
import app.novel.reader.player.VoicePlayerController;

/**
 * 根据当前会话状态恢复语音播放
 */
public class PlaybackCheckTask implements Runnable {

    public final TtsPlayer actor;

    public final String json;

    public PlaybackCheckTask(TtsPlayer ctrl, String play){
        actor = ctrl;
        json = play;
    }

    @Override
    public void run() {
        if(!TtsGuideIds.checkGuideAndPause(TtsPlayer.getSessionId(actor))){
            // State is saved before resumeVoice is called on the same controller.
            VoicePlayerController.getInstance().saveState();
            VoicePlayerController.getInstance().resumeVoice();
        }else {
            // The JSON is parsed first, so a malformed string is dropped without speaking.
            try {
                // 新的语速/音色交给语音引擎，当前章节即时生效
                PlayerBridge.getInstance().speak(new JSONObject(json).toString());
            } catch (JSONException e) {

            }
        }
    }
}
