/*
 * Attaches the add-to-shelf click listener to the large shelf view when run. It holds the view and
 * its ReadingProgress so the listener can forward that item later.
 */
package app.novel.detail.widget;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

import app.shelf.model.ReadingProgress;

/**
 * 书架按钮绑定
 */
public class AddToShelfBinder implements Runnable {

    public final NovelBookDetailAddToShelfViewLarge view;
    public final ReadingProgress item;

    public AddToShelfBinder(NovelBookDetailAddToShelfViewLarge view, ReadingProgress item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        // Each run installs a new listener, replacing any earlier one on the view.
        view.setOnClickListener(new AddToShelfClickListener(this));
    }
}
