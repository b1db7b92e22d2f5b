/*
 * Bridge result handler that reads the book model from a ModelHolder and asks the detail activity
 * to jump to a chapter by the book's groupId. A null holder or null model does nothing. A result
 * of any other type fails the cast.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.bridge.TypedBridgeHandler;
import app.model.BaseBookInfo;
import app.novel.sdk.shelf.home.event.ModelHolder;

public class ChapterJumpListener implements TypedBridgeHandler {
    public final DiscoveryNovelDetailActivity activity;

    @Override
    public void onResult(Object data) {
        ModelHolder h = (ModelHolder) data;
        if (h != null) {
            BaseBookInfo b = h.model;
            if (b != null) {
                long groupId = b.groupId;
                DiscoveryNovelDetailActivity.jumpToChapter(activity, groupId, true, true, null);
            }
        }
    }

    public ChapterJumpListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

}
