/*
 * Attaches the click listener to the start-read view variant placed at the top when run. It keeps
 * the view and ReadingProgress item for forwarding.
 */
package app.novel.detail.widget;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLargeExitTop;

import app.shelf.model.ReadingProgress;

/**
 * 顶部开始阅读按钮绑定
 */
public class StartReadExitBinder implements Runnable {

    public final NovelBookDetailStartReadViewLargeExitTop view;
    public final ReadingProgress item;

    public StartReadExitBinder(NovelBookDetailStartReadViewLargeExitTop view, ReadingProgress item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        // Each run replaces any earlier listener on this view.
        view.setOnClickListener(new StartReadExitClickListener(this));
    }
}
