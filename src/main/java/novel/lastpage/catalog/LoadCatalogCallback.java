/*
 * Receives the server catalog for the last page and compares its entry count with the size known
 * before the load. A count above a known size shows an update toast instead of the last page. An
 * unknown size or an equal count shows the last page, and a failed load shows it as well.
 */
package novel.lastpage.catalog;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;
import app.reader.manager.BookChapters;
import app.toast.ToastBuilder;

public final class LoadCatalogCallback implements DataServiceCallbackImpl.CatalogCallback {
    public final int oldCatalogSize;

    public LoadCatalogCallback(int oldCatalogSize) {
        this.oldCatalogSize = oldCatalogSize;
    }

    @Override
    public void onCatalogReady(BookChapters bookChapters) {
        NovelLog.logDebugWithTag("lastPageInHost", "loadCatalogFromServer suc");
        // Example: old size 120 and 125 entries shows the toast and returns.
        if (this.oldCatalogSize != -1 && bookChapters.getEntryCount() > this.oldCatalogSize) {
            ToastBuilder.makeText(AppEnv.getAppContext(), 
                    R.string.novel_update_catalog).show(false);
            return;
        }
        int i = this.oldCatalogSize;
        // With old size -1, or 120 against 120, the last page opens. A count below a known old
        // size matches neither check and shows nothing.
        if (i == -1 || bookChapters.getEntryCount() == i) {
            LastPageHelper.showLastPage();
        }
    }

    @Override
    public void onCatalogUnavailable() {
        NovelLog.logDebugWithTag("lastPageInHost", "loadCatalogFromServer fail");
        LastPageHelper.showLastPage();
    }
}
