package novel.core.reader.lite.engine.listener;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.view.BMenuView;

/**
 * The speech sleep timer of the lite reader: when it runs out, speech stops.
 */
public class SpeechTimerListener implements BMenuView.SpeechTimerListener {
    public final IxleTiaActivity activity;

    public SpeechTimerListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimerStateChanged(boolean running) {
        if (running) {
            return;
        }
        activity.releasePresenter();
    }
}
