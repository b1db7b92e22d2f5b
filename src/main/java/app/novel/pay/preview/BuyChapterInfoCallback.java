/*
 * Receives the chapter-purchase info request result and passes it to PreviewSuccessTask or
 * PreviewFailTask, posted through NovelHelper.runOnUi. Those tasks reach the loading view and
 * dialog through the manager held here.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import novel.util.AdListener;
import novel.shelf.guide.NovelHelper;
import ad.data.bean.BuyChapterInfo;

public class BuyChapterInfoCallback implements AdListener {
    public final PayPreviewManager manager;

    public BuyChapterInfoCallback(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the listener delivers a BuyChapterInfo; a null result passes through
        // and PreviewSuccessTask then skips binding.
        BuyChapterInfo info = (BuyChapterInfo) obj;
        NovelHelper.runOnUi(new PreviewSuccessTask(this, info));
    }

    @Override
    public void onError() {
        NovelHelper.runOnUi(new PreviewFailTask(this));
    }
}
