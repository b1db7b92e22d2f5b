/*
 * Visibility callback that makes its ad view reload the image on every change, whatever the
 * visible flag is.
 */
package novel.ad.inner.widget;

import app.callback.AdViewCallback;

public class AdWindowListener implements AdViewCallback {
    public final BaseAdView adView;

    public AdWindowListener(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onChanged(boolean visible) {
        this.adView.loadImage();
    }
}
