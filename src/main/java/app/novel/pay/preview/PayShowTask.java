/*
 * Applies a fetched product list to the multi-buy dialog once ProductCallback succeeds, then binds
 * it at the position the callback was created with.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import ad.data.bean.BeanProduct;

public class PayShowTask implements Runnable {
    public final ProductCallback holder;
    public final BeanProduct data;

    @Override
    public void run() {
        // 8 is View.GONE. The loading view is hidden even when the data is null or no dialog
        // exists.
        PayPreviewManager.getLoadingView(holder.manager).setVisibility(8);
        if (this.data != null && PayPreviewManager.getMultiBuyDialog(holder.manager) != null) {
            PayPreviewView dialog = PayPreviewManager.getMultiBuyDialog(holder.manager);
            BeanProduct product = this.data;
            // The position comes from ProductCallback, so it matches the request that produced
            // this data.
            int position = holder.position;
            dialog.halfBuyInfo = product;
            dialog.bindHalfBuyInfo(position);
        }
    }

    /**
     * The holder supplies both the manager and the position used in run.
     */
    public PayShowTask(ProductCallback holder, BeanProduct data) {
        this.holder = holder;
        this.data = data;
    }
}
