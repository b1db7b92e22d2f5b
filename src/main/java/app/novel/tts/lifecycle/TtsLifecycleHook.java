/*
 * Reader lifecycle listener. On onReaderPaused it attaches the given context to
 * VoicePlayerController, and on onReaderDestroyed it unbinds that context.
 */
package app.novel.tts.lifecycle;

import android.content.Context;

import app.novel.reader.player.VoicePlayerController;
import app.reader.state.AbstractReaderListener;

/**
 * 生命周期拦截器。
 */
public class TtsLifecycleHook extends AbstractReaderListener {

    @Override
    public void onReaderPaused(Context context) {
        VoicePlayerController.getInstance().attachContext(context);
    }

    @Override
    public void onReaderDestroyed(Context context) {
        VoicePlayerController.getInstance().unbindContext(context);
    }
}
