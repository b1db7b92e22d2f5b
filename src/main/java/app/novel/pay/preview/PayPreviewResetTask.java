/*
 * A main-thread task that runs when the countdown ends. On the timer's manager it refreshes the
 * countdown, hides the buy-more section, and then refreshes the buy-more view, in that order.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PayPreviewResetTask implements Runnable {
    public final PayCountDownTimer timer;

    public PayPreviewResetTask(PayCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        PayPreviewManager.refreshCountdown(timer.manager);
        PayPreviewManager.hideBuyMore(timer.manager);
        PayPreviewManager.refreshBuyMoreView(timer.manager);
    }
}
