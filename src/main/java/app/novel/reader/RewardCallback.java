/*
 * Forwards an ad request's result to the reading activity's handler. Success posts message 4
 * carrying the TimedCounter, and error posts message 2 with no payload.
 */
package app.novel.reader;

import android.os.Message;

import novel.util.AdListener;
import ad.data.bean.TimedCounter;
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

public class RewardCallback implements AdListener {
    public final PayDownloadCoreStoryActivity activity;

    public RewardCallback(PayDownloadCoreStoryActivity reader) {
        this.activity = reader;
    }

    @Override
    public void onSuccess(Object obj) {
        // Any result other than a TimedCounter throws ClassCastException here.
        TimedCounter counter = (TimedCounter) obj;
        Message message = Message.obtain();
        message.what = 4;
        message.obj = counter;
        PayDownloadCoreStoryActivity.getHandler(activity).sendMessage(message);
    }

    @Override
    public void onError() {
        Message message = Message.obtain();
        message.what = 2;
        PayDownloadCoreStoryActivity.getHandler(activity).sendMessage(message);
    }
}
