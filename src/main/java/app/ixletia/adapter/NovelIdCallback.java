/*
 * Handles a novel id delivered through onTextCleared. A non-empty id is stored on the owner's book
 * and book info, and then the chapter list is refreshed. onTextChanged ignores its input.
 */
package app.ixletia.adapter;

import android.text.TextUtils;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import app.reader.state.TextListener;

public class NovelIdCallback implements TextListener {

    public final NovelIdTextListener owner;

    public NovelIdCallback(NovelIdTextListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(String reason) {
    }

    @Override
    public void onTextCleared(String novelId) {
        // A null or empty id leaves the book and chapters unchanged.
        if (!TextUtils.isEmpty(novelId)) {
            IxleTiaActivity.accessBook(owner.activity).setNovelId(novelId);
            owner.activity.getBookInfo().bookId = novelId;
            IxleTiaActivity.refreshChapters(owner.activity);
        }
    }
}
