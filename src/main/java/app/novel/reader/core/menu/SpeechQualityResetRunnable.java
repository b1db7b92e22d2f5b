package app.novel.reader.core.menu;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

/**
 * Posted after a quality switch of the speech menu: once the voice has restarted, tone clicks are
 * taken again.
 */
public class SpeechQualityResetRunnable implements Runnable {
    public final SpeechControlMenuView menuView;

    public SpeechQualityResetRunnable(SpeechControlMenuView speechControlMenuView) {
        this.menuView = speechControlMenuView;
    }

    @Override
    public void run() {
        SpeechControlMenuView.setToneSwitching(this.menuView, false);
    }
}
