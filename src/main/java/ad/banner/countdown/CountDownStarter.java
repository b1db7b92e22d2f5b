/*
 * Main-thread step that starts a rotation countdown: zero seconds refreshes the banner at once, a
 * countdown with seconds left is kept, and otherwise any old timer is cancelled before a new
 * BannerTimer starts.
 */
package ad.banner.countdown;

import app.novel.detail.NovelLog;

public class CountDownStarter implements Runnable {
    public final CountDownManager manager;
    public final long seconds;

    public CountDownStarter(CountDownManager manager, long seconds) {
        this.manager = manager;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        if(seconds ==0){
            BannerController.getInstance().refresh(true);
            return;
        }
        // Also true while paused, because pausing keeps leftSeconds, so a start request made then
        // is ignored.
        if(manager.leftSeconds!=null&&manager.leftSeconds.get()!=0){
            NovelLog.logDebugWithTag("bannerCountDown","count down ing，return ");
            return;
        }
        if (manager.timer != null) {
            manager.timer.cancel();
        }
        NovelLog.logDebugWithTag("bannerCountDown","<——count downStart ＝ "+ seconds);
        manager.timer = new BannerTimer(this, seconds * 1000, 1000).start();
    }
}
