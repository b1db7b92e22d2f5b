/*
 * Success step of a pirated preload round, passed by preloadAds to fetchPirateAds. It clears the
 * preloading flag, caches the ad's images, then starts the next round with depth minus one; a
 * result that is not an AdResponse throws ClassCastException.
 */
package app.novel.ad;

import ad.data.bean.AdResponse;

public class PreloadHitCallback implements ResultCallback {
    public final boolean reloadFirst;
    public final int minSize;
    public final int depth;

    public PreloadHitCallback(NovelAdRepository repository, boolean reloadFirst, int minSize, int depth) {
        this.reloadFirst = reloadFirst;
        this.minSize = minSize;
        this.depth = depth;
    }

    @Override
    public void onResult(Object obj) {
        AdResponse adResponse = (AdResponse) obj;
        NovelAdRepository.preloading = false;
        NovelAdRepository.callPrefetchAdAssets(NovelAdRepository.INSTANCE, adResponse);
        NovelAdRepository.callPreloadAds(NovelAdRepository.INSTANCE, this.reloadFirst, this.minSize, this.depth - 1);
    }
}
