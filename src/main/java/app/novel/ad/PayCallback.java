/*
 * Takes the result of a purchase request as an AdListener and reports it to a LoadCallback. A null
 * result becomes error 0, and a "-1" status becomes error -1, which BuyCallback handles
 * separately. Any other result clears ad state in the repository, the reader and the shelf,
 * reloads the default ad and switches the shelf mode, and only then reports success.
 */
package app.novel.ad;

import java.util.Stack;

import ad.bookshelf.hypertext.BookShelfAdRepository;
import app.novel.detail.AdShelfItem;
import app.novel.shelf.tab.callback.ShelfModeMessage;
import ad.data.bean.NovelBuyResult;
import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;
import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;

public class PayCallback implements AdListener {
    public final NovelAdManager owner;
    public final LoadCallback callback;

    @Override
    public void onSuccess(Object result) {
        // A null result counts as a generic failure with code 0. Each report is skipped when no
        // callback was given.
        NovelBuyResult buyResult = (NovelBuyResult) result;
        if (buyResult == null) {
            if (this.callback == null) {
                return;
            }
            this.callback.onError(0);
            return;
        }
        if ("-1".equals(buyResult.status)) {
            LoadCallback loadCallback = this.callback;
            if (loadCallback == null) {
                return;
            }
            loadCallback.onError(-1);
            return;
        }
        // The purchase has taken effect, so cached chapter ads are dropped, the chapter tail ad is
        // reset, and the reader engine is told to clear its banner before the default ad reloads.
        NovelAdRepository.INSTANCE.clearAll();
        NovelAdHelper.resetChapterTailAd();
        ReaderManager readerManager = ReaderManager.getInstance(AppEnv.getAppContext());
        readerManager.sendEngineMessage("clear_banner_ad", "");
        NovelAdManager.loadDefaultAd(this.owner);
        Stack<AdShelfItem> adStack = BookShelfAdRepository.instance.adStack;
        if (adStack != null) {
            adStack.clear();
        }
        BookShelfAdRepository.instance.removeVip();
        // The caller hears of success only after the shelf mode event is posted.
        NovelHelper.postEvent(new ShelfModeMessage(2));
        LoadCallback loadCallback2 = this.callback;
        if (loadCallback2 != null) {
            loadCallback2.onSuccess();
        }
    }

    public PayCallback(NovelAdManager owner, LoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError() {
        LoadCallback callback = this.callback;
        if (callback != null) {
            callback.onError(0);
        }
    }
}
