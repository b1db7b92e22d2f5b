/*
 * Closes the guide activity when the bridge delivers a result; the result must be a NovelEvent,
 * because it is cast before the activity is finished.
 */
package app.novel.guide.listeners;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import ad.source.NovelEvent;
import app.bridge.TypedBridgeHandler;

public class ActivityFinishCallback implements TypedBridgeHandler {
    public final NovelFloatGuideActivity activity;
    public ActivityFinishCallback(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object event) {
        NovelEvent novelEvent = (NovelEvent) event;
        activity.finish();
    }
}
