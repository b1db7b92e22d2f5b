package novel.sdk.reader.slide;

/**
 * Told when a page has been slid fully away, just before it closes.
 */
public interface SlideCallback {
    void onSlideFinished();
}
