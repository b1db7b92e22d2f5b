/*
 * A Runnable that asks the adapter to recompute the group status for one chapter when run, so the
 * recalculation can be posted to another thread.
 */
package app.novel.download.list;

import novel.lib.core.feature.page.download.model.DownloadChapter;

public class ChapterDownloadTask implements Runnable {
    public final DownloadListAdapter presenter;
    public final DownloadChapter chapter;

    public ChapterDownloadTask(DownloadListAdapter presenter, DownloadChapter chapter) {
        this.presenter = presenter;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        presenter.recalcGroupStatus(chapter);
    }
}
