/*
 * Shows a book recommendation row for a chapter. Binding builds a key from the item's book id and
 * chapter index and asks the ReaderBridge for the matching view. It detaches that view from any
 * old parent and hands it to AttachViewTask, which swaps it into the row's FrameLayout on the UI
 * thread.
 */
package app.reader.ixletia.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.page.PageItem;

/**
 * 书籍推荐ViewHolder
 */
public class BookRecommendViewHolder extends BaseViewHolder {
    public BookRecommendViewHolder(View parent) {
        super(new FrameLayout(parent.getContext()));
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(param);
    }

    @Override
    public void bindData(Object data, int position) {
        PageItem adData = (PageItem) data;
        // A null item, a missing bridge or no view found leaves the row as it was.
        if (adData != null) {
            String useBookTypeTag = adData.bookId;
            int chapterIndex = adData.chapterIndex;
            Context context = itemView.getContext();
            // Book id "b1" and chapter 4 give "b1--4".
            String key = useBookTypeTag + "--" + chapterIndex;
            View view = null;
            ReaderBridge bridge = ReaderManager.getInstance(context).launcher;
            if (bridge != null) {
                view = bridge.findViewByTag("get_book_recommend_view", key);
                if (view != null) {
                    // A View can have only one parent, so it must leave its old one before
                    // AttachViewTask adds it.
                    ViewParent parent = view.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
            }
            if (view != null) {
                View finalView = view;
                MainThreadExecutor.runOnUiThread(new AttachViewTask(this, finalView));
            }
        }
    }
}
