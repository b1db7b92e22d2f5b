package novel.core.reader.lite.engine.listener;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

/**
 * The lite reader came back while speech plays: the page being read is marked again.
 */
public class VoiceResumeRunnable implements Runnable {
    public final IxleTiaActivity activity;

    public VoiceResumeRunnable(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshTtsPage();
    }
}
