/*
 * Receives the result of the bridge action that AddToShelfClickListener starts for an online book
 * that has no id yet. A non-empty result becomes the novel id on both the book and the book info,
 * and then the shelf add runs. The bridge is asked to show its success toast or dialog with gid
 * and cid, and then the shelf flag and both menus are refreshed. A null or empty result does
 * nothing, and onTextChanged is ignored.
 */
package app.ixletia.adapter;

import android.text.TextUtils;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import org.json.JSONObject;

import app.reader.manager.ReaderBridge;
import app.reader.state.TextListener;

public class AddToShelfCallback implements TextListener {
    public final AddToShelfClickListener holder;
    public final ReaderBridge callback;

    public AddToShelfCallback(AddToShelfClickListener holder, ReaderBridge callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onTextCleared(String result) {
        if (!TextUtils.isEmpty(result)) {
            // The id is written to the book and the book info, and announced, before
            // handleAddToShelf runs.
            IxleTiaActivity.accessBook(holder.activity).setNovelId(result);
            holder.activity.getBookInfo().bookId = result;
            IxleTiaActivity.onNovelIdAssigned(holder.activity);
            holder.activity.handleAddToShelf();
            if (this.callback != null) {
                JSONObject params = new JSONObject();
                try {
                    // If the book info is gone, params stays an empty object and the toast request
                    // is still sent.
                    if (holder.activity.getBookInfo() != null) {
                        params.put("gid", holder.activity.getBookInfo().bookId);
                        params.put("cid", holder.activity.getBookInfo().chapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.callback.putValue("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", params);
            }
            IxleTiaActivity.accessSetInShelf(holder.activity, true);
            IxleTiaActivity.accessUpdateBottomMenu(holder.activity);
            IxleTiaActivity.accessApplyTopMenuTheme(holder.activity);
        }
    }

    @Override
    public void onTextChanged(String result) {
    }
}
