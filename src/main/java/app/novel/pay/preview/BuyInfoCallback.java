/*
 * Receives the BuyInfo request result and posts BuyInfoApplyTask or BuyInfoFailTask through
 * NovelHelper.runOnUi, passing itself so the task can reach the manager.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import novel.util.AdListener;
import novel.shelf.guide.NovelHelper;
import ad.data.bean.BuyInfo;

public class BuyInfoCallback implements AdListener {
    public final PayPreviewManager manager;

    public BuyInfoCallback(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object obj) {
        BuyInfo info = (BuyInfo) obj;
        // The data may be null; BuyInfoApplyTask then only hides the loading view.
        NovelHelper.runOnUi(new BuyInfoApplyTask(this, info));
    }

    @Override
    public void onError() {
        NovelHelper.runOnUi(new BuyInfoFailTask(this));
    }
}
