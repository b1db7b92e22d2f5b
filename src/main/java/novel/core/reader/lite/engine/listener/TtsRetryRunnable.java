package novel.core.reader.lite.engine.listener;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

/**
 * Tries again to start speech from the lite reader's TTS page, once the page had time to load.
 */
public class TtsRetryRunnable implements Runnable {
    public final IxleTiaActivity activity;

    public TtsRetryRunnable(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IxleTiaActivity.accessPlayTtsPage(activity);
    }
}
