/*
 * Holds a controller, an ad and a view so that posting this Runnable later hands all three to
 * AdVideoController.playAdFor.
 */
package app.novel.ad.inner.video;

import android.view.View;

import ad.data.bean.AdDetail;

public class AdBindRunnable implements Runnable {
    public final AdDetail adItem;
    public final View view;
    public final AdVideoController holder;

    public AdBindRunnable(AdVideoController holder, AdDetail adItem, View view) {
        this.holder = holder;
        this.adItem = adItem;
        this.view = view;
    }

    @Override
    public void run() {
        // A static call: the holder is passed in as an argument, not used as the receiver.
        AdVideoController.playAdFor(holder, adItem, view);
    }
}
