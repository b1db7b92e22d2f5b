/*
 * Routes a click on a shelf ad: in edit state the ad view handles it as a click on itself,
 * otherwise the item view handles it for the given area.
 */
package app.novel.shelf.view.ad;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelAdShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfADView;

import novel.sdk.app.stat.ad.model.AdClickArea;

public class AdShelfItemPresenter {

    public final AbsNovelBookShelfADView adView;

    public AdShelfItemPresenter(AbsNovelBookShelfADView adView) {
        this.adView = adView;
    }

    public void handleAdClick(AbsNovelAdShelfItemView mADItemView, AdClickArea area) {
        if (adView.inEditState) {
            adView.onClick(adView);
        } else {
            // A null item view makes a click outside edit state do nothing.
            if (mADItemView != null) {
                mADItemView.handleClick(area);
            }
        }

    }
}
