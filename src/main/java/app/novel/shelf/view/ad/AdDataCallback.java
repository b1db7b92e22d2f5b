/*
 * Bridge callback that updates a shelf item view's play state once a non-null shelf item result
 * arrives.
 */
package app.novel.shelf.view.ad;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;

import app.bridge.TypedBridgeHandler;
import ad.source.ShelfItemInfo;

public class AdDataCallback implements TypedBridgeHandler {
    public final AbsNovelBookShelfItemView itemView;

    public AdDataCallback(AbsNovelBookShelfItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onResult(Object o) {
        // The cast is unchecked, so a result of another type throws ClassCastException; a null
        // result skips the update.
        ShelfItemInfo itemData = (ShelfItemInfo) o;
        if (itemData != null) {
            itemView.updatePlayState();
        }
    }
}
