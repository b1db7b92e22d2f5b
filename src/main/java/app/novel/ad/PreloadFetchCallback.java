/*
 * Success step of a non-pirated preload round. It clears the preloading flag, warms the image
 * cache for the fetched ad, then asks for another round with depth lowered by one, so a chain of
 * successes started at depth 3 runs three rounds.
 */
package app.novel.ad;

import ad.data.bean.AdResponse;

public class PreloadFetchCallback implements ResultCallback {
    public final boolean reloadFirst;
    public final int minSize;
    public final int depth;

    public PreloadFetchCallback(NovelAdRepository repository, boolean reloadFirst, int minSize, int depth) {
        this.reloadFirst = reloadFirst;
        this.minSize = minSize;
        this.depth = depth;
    }

    @Override
    public void onResult(Object it) {
        AdResponse adResponse = (AdResponse) it;
        NovelAdRepository.preloading = false;
        NovelAdRepository.callPrefetchAdAssets(NovelAdRepository.INSTANCE, adResponse);
        NovelAdRepository.callPreloadAds(NovelAdRepository.INSTANCE, this.reloadFirst, this.minSize, this.depth - 1);
    }
}
