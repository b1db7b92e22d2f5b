/*
 * Applies a fetched BuyInfo to the multi-buy dialog once BuyInfoCallback succeeds, after first
 * hiding the loading view.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import ad.data.bean.BuyInfo;

public class BuyInfoApplyTask implements Runnable {
    public final BuyInfoCallback holder;
    public final BuyInfo data;

    public BuyInfoApplyTask(BuyInfoCallback holder, BuyInfo data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void run() {
        // 8 is View.GONE. The loading view is hidden even when the data is null or no dialog
        // exists.
        PayPreviewManager.getLoadingView(holder.manager).setVisibility(8);
        if (this.data != null && PayPreviewManager.getMultiBuyDialog(holder.manager) != null) {
            PayPreviewView dialog = PayPreviewManager.getMultiBuyDialog(holder.manager);
            BuyInfo buyInfo = this.data;
            BuyType buyType = BuyType.MUTIBUY;
            dialog.buyInfo = buyInfo;
            // The type is fixed to MUTIBUY just above, so this branch runs whenever buyInfo was
            // set non-null.
            if (buyType == BuyType.MUTIBUY && dialog.buyInfo != null) {
                dialog.updateBuyInfo();
                // The saving hint is shown only while a chapter count is selected; index 0 means
                // none.
                if (dialog.selectedChapterIndex != 0) {
                    dialog.setHintText(buyInfo.saveText);
                }
            }
        }
    }
}
