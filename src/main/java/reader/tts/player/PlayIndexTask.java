/*
 * Runnable posted by TtsPlayer.loadJson. It parses the play request and marks it with playReason
 * NEW_BEGINNING. It then resets progress and takes audio focus through requestPlayback, and sends
 * the amended JSON to the speech engine.
 */
package reader.tts.player;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.player.PlayerBridge;

/**
 * 按索引开始新一轮播放
 */
public class PlayIndexTask implements Runnable {

    public final TtsPlayer actor;

    public final String json;

    public PlayIndexTask(TtsPlayer player, String playJson){
        actor = player;
        json = playJson;
    }

    @Override
    public void run() {
        JSONObject request;
        try {
            request = new JSONObject(json);
            request.put("playReason", "NEW_BEGINNING");
            // optInt yields 0 when index is missing or not numeric.
            int index = request.optInt("index");
            TtsPlayer.passIndex(actor, index);
        }
        catch (JSONException e){
            return;
        }
        // requestPlayback runs after parsing succeeds and before speaking, so progress is at 0
        // when the engine starts.
        TtsPlayer.requestPlayback(actor);
        // 交给语音引擎朗读
        PlayerBridge.getInstance().speak(request.toString());
    }
}
