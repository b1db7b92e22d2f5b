package app.main.novel.ad.banner.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the banner entries still to show and fetches a new batch when they run out.
 */
public abstract class BaseAdLoader {
    public List<AdData> ads = new ArrayList<>();

    public abstract void load(AdLoadCallback loadCallback);

    /** Shows the next entry of a fresh batch; overridden by loaders that rotate their own way. */
    public void showNextAd(AdLoadCallback callback) {
        if (ads != null && !ads.isEmpty()) {
            callback.onAdLoaded(ads.remove(0));
        } else {
            callback.onLoadFailed();
        }
    }
}
