/*
 * Touch listener that blocks a control while the book's getPiratedWebsiteReadExp flag is set and
 * the backup chapter list exists but has not loaded. In that state it consumes every touch and
 * shows a toast at most once per three seconds.
 */
package app.reader.menu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;
import com.example.novelaarmerge.R;

import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.model.ChapterList;
import app.reader.lib.core.res.ResourceText;
import app.util.CidUtils;
import reader.bookrepository.ReaderBookRepository;

public class PiratedTouchListener implements View.OnTouchListener {
    public final NADefaultMenuView menuView;

    public PiratedTouchListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ChapterList chapterList = BookInfoHelper.getBackupChapterList();
        if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp() && chapterList != null && !chapterList.loaded) {
            long now = System.currentTimeMillis();
            // Throttles the toast. With the stored time at 10000 ms, a touch at 12000 ms is
            // skipped, while one at 13001 ms shows the toast and stores 13001.
            if (now - NADefaultMenuView.getAnimationTime(menuView) > 3000L) {
                Context appCtx = BookInfoHelper.getActivity();
                String hint = menuView.getResources().getString(R.string.novel_seekbar_invalid);
                CidUtils.showToast(appCtx, ResourceText.of("toastType").with("normal").build(), hint);
                NADefaultMenuView.setClickTimestamp(menuView, now);
            }
            // Returning true consumes the touch, so the view's own handling does not run;
            // otherwise false lets it run.
            return true;
        }
        return false;
    }
}
