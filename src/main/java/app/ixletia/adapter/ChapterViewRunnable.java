/*
 * Runnable that asks the reader view, reached through the holder's callback and its scroll
 * listener, to load the chapter at a fixed index.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ChapterViewRunnable implements Runnable {
    public final ChapterLoadHolder holder;
    public final int chapterIndex;

    public ChapterViewRunnable(ChapterLoadHolder holder, int chapterIndex) {
        this.holder = holder;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        IxleTiaView.loadChapterAt(holder.owner.scrollListener.readerView, chapterIndex);
    }
}
