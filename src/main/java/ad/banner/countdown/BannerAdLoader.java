/*
 * Loads banner ads through a request task and hands them out one at a time from the inherited ads
 * queue.
 */
package ad.banner.countdown;

import app.main.novel.ad.banner.model.AdLoadCallback;
import app.main.novel.ad.banner.model.AdRequestCallback;
import app.main.novel.ad.banner.model.BaseAdLoader;
import app.novel.task.PiratedBannerTask;
import novel.util.AdRequest;

public class BannerAdLoader extends BaseAdLoader {

    public String posId = "";

    @Override
    public void load(AdLoadCallback loadCallback) {
        AdRequest bannerTask = new PiratedBannerTask(posId);
        bannerTask.listener = new AdRequestCallback(this, loadCallback,false);
        bannerTask.execute();
    }


    /**
     * Delivers the head of the queue to callback, dropping null entries and retrying by recursion.
     * An empty queue triggers load, and this call then delivers nothing. Example: the queue [null,
     * A] drops null, then passes A to onAdLoaded. A non-null head with a null callback stays
     * queued.
     */
    public void showNextAd(AdLoadCallback callback){
        try {
            boolean readyToShow = true;
            if (ads == null || ads.size() == 0) {
                load(callback);
                readyToShow = false;
            }

            if (!readyToShow) {
                return;
            }
            if (ads != null && ads.size() > 0) {
                if (ads.get(0) != null && callback != null) {
                    callback.onAdLoaded(ads.remove(0));
                } else if (ads.get(0) == null) {
                    ads.remove(0);
                    showNextAd(callback);
                }
            } else {
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
