/*
 * Adapts a ResultCallback event code into LoadResultListener calls. Code 0 means success, and
 * every other code becomes an error narrowed to 1, 2 or 0. The repository argument is not stored.
 */
package app.voice.listener.adapter;

import org.geometerplus.fbreader.fbreader.tts.repository.impl.VoiceBookRepositoryImpl;

import app.task.queue.ResultCallback;
import app.voice.listener.LoadResultListener;

/**
 * @ClassName: ReaderResultAdapter
 * @Description: 阅读器结果适配器 - 适配ResultCallback到LoadResultListener
 */
public class ReaderResultAdapter implements ResultCallback {
    public final LoadResultListener listener;

    public ReaderResultAdapter(VoiceBookRepositoryImpl repository, LoadResultListener listener) {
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
                // A null listener makes every event, success or failure, a no-op; for example,
                // event 3 becomes onError(0).
                listener.onError(eventCode == 6 ? 1 :
                        eventCode == 5 ? 2 : 0);}
            break;
        }
    }
}
