package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/**
 * One tick of the buy-more countdown: the remaining time shown in the pay preview is redrawn.
 */
public class LoadingEvent implements Runnable {
    public final PayCountDownTimer timer;

    public LoadingEvent(PayCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        PayPreviewManager.refreshCountdownText(timer.manager);
    }
}
