/*
 * Countdown started by CountDownStarter that publishes the whole seconds left into the manager's
 * leftSeconds and asks for a new ad when it reaches zero.
 */
package ad.banner.countdown;

import android.os.CountDownTimer;

import app.novel.detail.NovelLog;

public class BannerTimer extends CountDownTimer {

    public final CountDownStarter starter;

    /**
     * @param millisInFuture    countdown length in milliseconds
     * @param countDownInterval tick interval in milliseconds
     */
    public BannerTimer(CountDownStarter starter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.starter = starter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A remainder under one second counts as zero so the refresh happens on the last tick: 999
        // ms gives 0 and refreshes, while 4500 ms gives 4 by integer division.
        if(millisUntilFinished<1000){
            millisUntilFinished=0;
        }
        starter.manager.leftSeconds.set(millisUntilFinished / 1000);
        if(millisUntilFinished==0){
            BannerController.getInstance().refresh(true);
            NovelLog.logDebugWithTag("bannerCountDown","count down end, update ad ——>");
        }
        NovelLog.logDebugWithTag("bannerCountDown","count downStart，left："+starter.manager.leftSeconds.get());
    }

    @Override
    public void onFinish() {
        // Clearing leftSeconds lets the next CountDownStarter start a timer.
        starter.manager.leftSeconds.set(0);
        BannerController.getInstance().refresh(true);
    }
}
