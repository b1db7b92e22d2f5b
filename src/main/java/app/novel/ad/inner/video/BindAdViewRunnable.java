/*
 * Defers a rebind like BindAdRunnable, but fetches the owner's root view through getRootView only
 * when run, not at construction.
 */
package app.novel.ad.inner.video;

import ad.data.bean.AdDetail;

public class BindAdViewRunnable implements Runnable {

    public final NovelAdDetailController owner;
    public final AdDetail ad;

    public BindAdViewRunnable(NovelAdDetailController owner, AdDetail ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void run() {
        NovelAdDetailController.rebindAd(owner, ad, NovelAdDetailController.getRootView(owner));
    }

}
