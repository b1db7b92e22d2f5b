package app.reader.action;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Starts speech on the lite reader's page and schedules a {@link IxleTiaStopTask} after 500 ms.
 */
public class IxleTiaStartTask implements Runnable {
    public final VoicePlayManager manager;
    public final IxleTiaActivity activity;

    public IxleTiaStartTask(VoicePlayManager manager, IxleTiaActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Preparation runs immediately; F on the manager is deferred until the delayed task fires.
        activity.playTtsPage();
        // Same 500 ms gap as the full reader path.
        activity.postDelayed(new IxleTiaStopTask(this), 500L);
    }
}
