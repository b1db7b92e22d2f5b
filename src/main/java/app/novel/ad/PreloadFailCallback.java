/*
 * Failure step of a pirated preload round: it clears the preloading flag first, since preloadAds
 * returns at once while it is set, then retries with depth lowered by one.
 */
package app.novel.ad;

public class PreloadFailCallback implements FailureCallback {
    public final boolean reloadFirst;
    public final int minSize;
    public final int depth;

    public PreloadFailCallback(NovelAdRepository repository, boolean reloadFirst, int minSize, int depth) {
        this.reloadFirst = reloadFirst;
        this.minSize = minSize;
        this.depth = depth;
    }

    @Override
    public void onFailure() {
        NovelAdRepository.preloading = false;
        NovelAdRepository.callPreloadAds(NovelAdRepository.INSTANCE, this.reloadFirst, this.minSize, this.depth - 1);
    }
}
