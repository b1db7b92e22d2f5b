/*
 * Ad view holding two container layouts whose timers are paused and resumed together through
 * AdConfig; it has no image, attributes or listeners of its own, so those hooks are empty.
 */
package novel.ad.inner.widget.template;

import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import novel.sdk.app.report.AdConfig;

public class ComposeAdView extends TimedAdView {
    public RelativeLayout firstContainer;
    public RelativeLayout secondContainer;

    /**
     * Built with the application context and no attributes, so parseAttributes receives null.
     */
    public ComposeAdView(boolean fitImage) {
        super(AppEnv.getAppContext(), null, fitImage);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void setClickListeners() {
    }

    @Override
    public void findViews() {
        firstContainer = findViewById(R.id.ad_view_container_1);
        secondContainer = findViewById(R.id.ad_view_container_2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_compose;
    }

    @Override
    public void loadImage() {
    }

    @Override
    public void pauseTimer() {
        // Each container is paused only if findViews found it; the base timer fields are not
        // touched here.
        if (null != firstContainer) {
            AdConfig.pause(firstContainer);
        }
        if (null != secondContainer) {
            AdConfig.pause(secondContainer);
        }
    }

    @Override
    public void resumeTimer() {
        if (null != firstContainer) {
            AdConfig.resume(firstContainer);
        }
        if (null != secondContainer) {
            AdConfig.resume(secondContainer);
        }
    }
}
