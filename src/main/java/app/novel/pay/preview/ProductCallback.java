/*
 * Receives the product-list request result for one panel position. Success posts PayShowTask
 * through NovelHelper.runOnUi, and failure hides loading and shows a toast.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import app.toast.ToastBuilder;
import novel.util.AdListener;
import novel.shelf.guide.NovelHelper;
import ad.data.bean.BeanProduct;

public class ProductCallback implements AdListener {
    public final PayPreviewManager manager;
    public final int position;

    public ProductCallback(PayPreviewManager manager, int position) {
        this.manager = manager;
        // The position is kept so PayShowTask can bind the products at the position the request
        // was made for.
        this.position = position;
    }

    @Override
    public void onSuccess(Object obj) {
        BeanProduct product = (BeanProduct) obj;
        NovelHelper.runOnUi(new PayShowTask(this, product));
    }

    /**
     * Unlike onSuccess, the error path does its view work directly instead of posting it through
     * runOnUi.
     */
    @Override
    public void onError() {
        if (PayPreviewManager.getLoadingView(manager) != null) {
            PayPreviewManager.getLoadingView(manager).hide();
        }
        ToastBuilder.make(PayPreviewManager.getContext(manager), "网络异常，请稍后再试").showToast();
    }
}
