/*
 * Turns ResultCallback event codes into LoadResultListener callbacks: 0 calls onSuccess, and any
 * other code calls onError with 1, 2 or 0. The repository passed in is ignored.
 */
package app.voice.listener.adapter;

import org.geometerplus.fbreader.fbreader.tts.repository.impl.VoiceBookRepositoryImpl;

import app.task.queue.ResultCallback;
import app.voice.listener.LoadResultListener;

/**
 * @ClassName: VoiceResultAdapter
 * @Description: 语音结果适配器 - 适配ResultCallback到LoadResultListener
 */
public class VoiceResultAdapter implements ResultCallback {
    public final LoadResultListener listener;

    public VoiceResultAdapter(VoiceBookRepositoryImpl repository, LoadResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int eventCode, Object... args) {
        switch (eventCode) {
        case 0:
            if (listener != null) {
                listener.onSuccess();
            }
            break;
        default:
            // 事件码 6 映射为 1，5 映射为 2，其余为 0
            if (listener != null) {
                // With no listener, every event is ignored; for example, event 9 would otherwise
                // give onError(0).
                listener.onError(eventCode == 6 ? 1 :
                        eventCode == 5 ? 2 : 0);}
            break;
        }
    }
}
