/*
 * Handles a tap on a recommended book: it opens that book's detail page, then reports a "click"
 * statistic with the stored cid and hijack flag. Taps that FastClickGuard treats as rapid within
 * 1000 ms do neither.
 */
package app.novel.detail;

import android.view.View;

import app.novel.detail.model.RecommendBook;
import app.novel.offline.FastClickGuard;

/**
 * 推荐列表项点击监听
 */
public class RecommendItemClickListener implements View.OnClickListener {

    public final NovelDetailLauncher launcher;
    public final RecommendBook book;
    public final String cid;
    public final boolean hijack;

    public RecommendItemClickListener(NovelDetailLauncher launcher, RecommendBook book, String cid, boolean hijack) {
        this.launcher = launcher;
        this.book = book;
        this.cid = cid;
        this.hijack = hijack;
    }

    @Override
    public void onClick(View v) {
        // 防快速点击
        if (FastClickGuard.isRapidClick(1000L)) {
            return;
        }
        // The detail page is opened first and the click statistic is sent after it, both through
        // the same launcher.
        NovelDetailLauncher.openDetailFor(launcher, book);
        NovelDetailLauncher.sendStatisticFor(launcher, "click", cid, hijack);
    }
}
