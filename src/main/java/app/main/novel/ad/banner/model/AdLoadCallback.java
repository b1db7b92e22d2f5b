package app.main.novel.ad.banner.model;

/**
 * Told the next banner entry to show, or that none could be had.
 */
public interface AdLoadCallback {
    void onAdLoaded(AdData ad);

    void onLoadFailed();
}
