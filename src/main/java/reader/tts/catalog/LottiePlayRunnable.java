package reader.tts.catalog;

import novel.sdk.app.report.AdConfig;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogItemLottieView;

/**
 * Runnable for playing lottie animations in the catalog menu.
 */
public class LottiePlayRunnable implements Runnable {
    /**
     * The night mode value is captured when the runnable is built, so a later mode change does not
     * affect an already posted run.
     */
    public final CatalogItemLottieView view;
    public final int nightMode;

    /**
     * Constructor for the LottiePlayRunnable.
     * @param view The CatalogItemLottieView instance.
     * @param nightMode The night mode flag.
     */
    public LottiePlayRunnable(CatalogItemLottieView view, int nightMode) {
        this.view = view;
        this.nightMode = nightMode;
    }

    /**
     * Plays the appropriate lottie animation based on the night mode.
     */
    @Override
    public void run() {
        // Only 0 picks the light animation; any other value, not just 1, picks the night one. Both
        // share the same images folder.
        if (nightMode == 0) {
            AdConfig.playLottie(view, "lottie/tts/catalog_playing_light.zip", "lottie/tts/images", 0);
        } else {
            AdConfig.playLottie(view, "lottie/tts/catalog_playing_night.zip", "lottie/tts/images", 0);
        }
    }
}
