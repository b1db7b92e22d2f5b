/*
 * Singleton holding the banner rotation timer and its state: the running timer, the whole seconds
 * left and a paused flag set when the reader pauses. Starting goes through CountDownStarter on the
 * main thread; resuming restarts a ResumeTimer for the seconds left.
 */
package ad.banner.countdown;

import android.os.CountDownTimer;

import java.util.concurrent.atomic.AtomicLong;

import novel.shelf.guide.NovelHelper;
import app.novel.detail.NovelLog;

public class CountDownManager {

    public static CountDownManager instance;

    public CountDownTimer timer;
    public AtomicLong leftSeconds = new AtomicLong(0);
    public boolean paused;

    public static CountDownManager getInstance() {
        if (instance == null) {
            synchronized (CountDownManager.class) {
                if (instance == null) {
                    instance = new CountDownManager();
                }
            }
        }
        return instance;
    }

    public synchronized void startCountDown(final long seconds) {
        NovelHelper.postToMainThread(new CountDownStarter(this,seconds));
    }


    /**
     * Resumes only when paused with time left; for example, paused at 7 seconds gives a 7000 ms
     * timer ticking each second. Otherwise returns false and changes nothing.
     */
    public synchronized boolean resumeIfPaused() {
        if(paused&&leftSeconds!=null&&leftSeconds.get()!=0){
            paused = false;
            long currentSecond = leftSeconds.get();
            if (timer != null) {
                timer.cancel();
            }
            timer = new ResumeTimer(this, currentSecond * 1000, 1000).start();
            NovelLog.logDebugWithTag("bannerCountDown","resume count down = "+leftSeconds.get());
            return true;
        }

        return false;
    }

}
