/*
 * Adds shared display-timer state to BaseAdView, a running flag plus a handler and its pending
 * refresh task, that subclasses may use in pauseTimer and resumeTimer.
 */
package novel.ad.inner.widget.template;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import novel.ad.inner.widget.BaseAdView;

public abstract class TimedAdView extends BaseAdView {
    public boolean timerRunning;
    public Handler handler;
    public Runnable refreshTask;

    public abstract void pauseTimer();
    public abstract void resumeTimer();


    public TimedAdView(Context context, AttributeSet attrs, boolean fitImage) {
        super(context, attrs, fitImage);
    }
}
