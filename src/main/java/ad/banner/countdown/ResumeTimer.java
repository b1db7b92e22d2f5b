/*
 * Countdown used after a pause: it mirrors the seconds left into the manager and refreshes the
 * banner when it finishes.
 */
package ad.banner.countdown;

import android.os.CountDownTimer;

import app.novel.detail.NovelLog;

public class ResumeTimer extends CountDownTimer {

    public final CountDownManager manager;


    /**
     * @param millisInFuture    countdown length in milliseconds
     * @param countDownInterval tick interval in milliseconds
     */
    public ResumeTimer(CountDownManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Unlike BannerTimer there is no sub-second rounding, so 999 ms stores 0 and the refresh
        // waits for onFinish.
        manager.leftSeconds.set(millisUntilFinished / 1000);
        NovelLog.logDebugWithTag("bannerCountDown","resume count down，left："+manager.leftSeconds.get());
    }

    @Override
    public void onFinish() {
        manager.leftSeconds.set(0);
        BannerController.getInstance().refresh(true);
    }
}
