/*
 * Bridge callback that updates the shelf button after a reply. It asks the reader launcher whether
 * the book in item.startPoint is purchased, sets the label and inShelf flag from the answer, then
 * rebinds the view. Items without a startPoint gid are left alone and the view is not rebound.
 */
package app.novel.detail.widget;

import android.text.TextUtils;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

import ad.source.AdSourceOne;
import app.browser.bridge.AppEnv;
import app.bridge.TypedBridgeHandler;
import app.novel.reader.NovelUtility;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.shelf.model.ReadingProgress;

/**
 * 书架状态查询回调
 */
public class ShelfStatusCallback implements TypedBridgeHandler {

    public final NovelBookDetailAddToShelfViewLarge view;
    public final ReadingProgress item;

    public ShelfStatusCallback(NovelBookDetailAddToShelfViewLarge view, ReadingProgress item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onResult(Object result) {
        AdSourceOne progress = (AdSourceOne) result;
        if (item == null || item.startPoint == null || TextUtils.isEmpty(item.startPoint.gid)) {
            return;
        }

        // Defaults to true, so when the reader launcher is null the button shows the in-shelf
        // state.
        boolean purchased = true;
        String bookId = item.startPoint.gid;
        if (!TextUtils.isEmpty(bookId)) {
            ReaderBridge launcher = ReaderManager.getInstance(AppEnv.getAppContext()).launcher;
            if (launcher != null) {
                // The string gid is converted with parseLongOrDefault, so a non-numeric id is
                // handled inside that helper.
                purchased = launcher.isPurchased(NovelUtility.parseLongOrDefault(bookId));
            }
        }

        // true gives the "去书架" (go to shelf) label with inShelf true; false gives "加入书架" (add to
        // shelf) with inShelf false.
        if (purchased) {
            item.startPoint.content = "去书架";
            item.startPoint.inShelf = true;
        } else {
            item.startPoint.content = "加入书架";
            item.startPoint.inShelf = false;
        }

        // Rebinding after the fields change makes the view show the new label and state.
        view.bindData(item);
    }
}
