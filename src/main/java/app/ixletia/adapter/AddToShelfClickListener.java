/*
 * Click handler for the add-to-shelf button. It logs the click, then branches on the book. An
 * online book with no id yet goes through the reader bridge, and AddToShelfCallback finishes the
 * add once an id comes back. Any other book is added at once, with the same success-toast request,
 * shelf flag and menu refresh that the callback performs.
 */
package app.ixletia.adapter;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import org.json.JSONObject;

import app.reader.manager.ReaderBridge;
import app.data.model.TaskRegistry;

public class AddToShelfClickListener implements View.OnClickListener {
    // Outer activity reference
    public final IxleTiaActivity activity;

    // Initialize with activity context
    public AddToShelfClickListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TaskRegistry.statSettingEncode(this.activity.getBookInfo(), "addshelf");

        // Null book info fails this test and falls to the else branch, which adds the book and
        // sends an empty params object with no gid or cid.
        if (this.activity.getBookInfo() != null && this.activity.getBookInfo().isOnlineMode() && TextUtils.isEmpty(this.activity.getBookInfo().bookId)) {
            final ReaderBridge appCallback = this.activity.getReaderBridge();
            // With no bridge the online case stops here, so nothing is added and the menus stay as
            // they are.
            if (appCallback != null) {
                appCallback.dispatchAction(
                        this.activity.getBookInfo(),
                        new AddToShelfCallback(this, appCallback));
            }
        } else {
            // Books that already have an id, or are not online, are put on the shelf at once.
            activity.handleAddToShelf();
            ReaderBridge appCallback = this.activity.getReaderBridge();
            if (appCallback != null) {
                JSONObject params = new JSONObject();
                try {
                    if (this.activity.getBookInfo() != null) {
                        params.put("gid", this.activity.getBookInfo().bookId);
                        params.put("cid", this.activity.getBookInfo().chapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                appCallback.putValue("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", params);
            }
            IxleTiaActivity.accessSetInShelf(this.activity, true);
            IxleTiaActivity.accessUpdateBottomMenu(this.activity);
            IxleTiaActivity.accessApplyTopMenuTheme(this.activity);
        }
    }
}
