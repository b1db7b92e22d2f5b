package ad.banner.countdown;

import android.content.Context;

import app.reader.state.AbstractReaderListener;
import app.novel.detail.NovelLog;

/**
 * Pauses the rotation timer when the reader pauses and resumes it when the reader resumes. The
 * controller argument is not kept.
 */
public class BannerLifecycle extends AbstractReaderListener {

    public BannerLifecycle(BannerController controller) {
    }

    @Override
    public void onReaderPaused(Context context) {
        CountDownManager manager = CountDownManager.getInstance();
        if(manager.timer!=null){
            manager.timer.cancel();
            // paused is set only when a timer existed, so resumeIfPaused has something to restart.
            manager.paused=true;
            NovelLog.logDebugWithTag("bannerCountDown","pause, leftTime ="+manager.leftSeconds.get());
        }
    }

    @Override
    public void onReaderResumed(Context context) {
        CountDownManager manager = CountDownManager.getInstance();
        manager.resumeIfPaused();
    }

}
