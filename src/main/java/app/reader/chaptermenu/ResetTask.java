/*
 * Asks the chapter-tail ad holder to update its show state with 0, after AutoPlayCheckTask posts
 * it.
 */
package app.reader.chaptermenu;

import app.novel.reader.ad.ChapterTailAdHolder;

public class ResetTask implements Runnable {
    public ResetTask(AutoPlayCheckTask task) {
    }

    @Override
    public void run() {
        ChapterTailAdHolder.getInstance().requestUpdateAdShowState(0);
    }
}
