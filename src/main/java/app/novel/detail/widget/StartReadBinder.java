/*
 * Attaches the start-read click listener to the large start-read view when run. It keeps the view
 * and its ReadingProgress item for the listener.
 */
package app.novel.detail.widget;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLarge;

import app.shelf.model.ReadingProgress;

/**
 * 开始阅读按钮绑定
 */
public class StartReadBinder implements Runnable {

    public final NovelBookDetailStartReadViewLarge view;
    public final ReadingProgress item;

    public StartReadBinder(NovelBookDetailStartReadViewLarge view, ReadingProgress item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        // Each run replaces the view's previous listener with a new one.
        view.setOnClickListener(new StartReadClickListener(this));
    }
}
