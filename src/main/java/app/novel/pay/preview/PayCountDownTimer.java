/*
 * A countdown for the pay preview. Each tick posts a LoadingEvent to the main thread, and the
 * finish posts a PayPreviewResetTask, so both reach the manager's views from the main thread.
 */
package app.novel.pay.preview;

import android.os.CountDownTimer;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.shelf.guide.NovelHelper;

public class PayCountDownTimer extends CountDownTimer {
    public final PayPreviewManager manager;

    public PayCountDownTimer(PayPreviewManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NovelHelper.postToMainThread(new LoadingEvent(this));
    }

    @Override
    public void onFinish() {
        NovelHelper.postToMainThread(new PayPreviewResetTask(this));
    }
}
