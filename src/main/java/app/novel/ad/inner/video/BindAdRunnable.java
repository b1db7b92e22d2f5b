/*
 * Defers a rebind: captures an owner, an ad and a view when constructed, and passes all three to
 * NovelAdDetailController.rebindAd when run.
 */
package app.novel.ad.inner.video;

import android.view.View;

import ad.data.bean.AdDetail;

public class BindAdRunnable implements Runnable {

    public final NovelAdDetailController owner;
    public final AdDetail ad;
    public final View view;

    public BindAdRunnable(NovelAdDetailController owner, AdDetail ad, View view) {
        this.owner = owner;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public void run() {
        NovelAdDetailController.rebindAd(owner, ad, view);
    }

}
