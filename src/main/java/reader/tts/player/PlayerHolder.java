package reader.tts.player;

import app.zenbezo.SchemeCallback;

/**
 * 播放器持有者，持有 TtsPlayer 并作为 SchemeCallback 注册
 */
public class PlayerHolder implements SchemeCallback {

    /** 底层播放器 */
    public final TtsPlayer player;

    public PlayerHolder(TtsPlayer tts){
        player = tts;
    }

}
