/*
 * Attaches the remove-ad click listener to the small remove-ad view when run. It keeps the view
 * and ReadingProgress item for the listener to forward.
 */
package app.novel.detail.widget;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailRemoveAdViewSmall;

import app.shelf.model.ReadingProgress;

/**
 * 去广告按钮绑定
 */
public class RemoveAdBinder implements Runnable {

    public final NovelBookDetailRemoveAdViewSmall view;
    public final ReadingProgress item;

    public RemoveAdBinder(NovelBookDetailRemoveAdViewSmall view, ReadingProgress item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        // Each run replaces the view's previous click listener with a new one.
        view.setOnClickListener(new RemoveAdClickListener(this));
    }
}
