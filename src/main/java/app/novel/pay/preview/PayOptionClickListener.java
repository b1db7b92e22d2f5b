/*
 * Routes clicks on the recharge half panel. The six option cells select options 0 to 5. The bottom
 * container opens the recharge notes. The pay button starts a purchase for the selected item, with
 * PurchaseResultCallback receiving the outcome, and reports the click.
 */
package app.novel.pay.preview;

import app.novel.offline.FastClickGuard;
import android.view.View;

import app.util.text.builder.TextBuilder;

/**
 * 充值选项面板的点击处理：选项选择、充值说明与支付按钮。
 */
public class PayOptionClickListener implements View.OnClickListener {
    public final PayPreviewView owner;

    public PayOptionClickListener(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 选项选择处理
        if (v == PayPreviewView.getHalfCell0Container(owner)) {
            // Each container maps to its fixed option index; any other view falls through to the
            // bottom container and pay-button checks.
            PayPreviewView.invokeSelectHalfCell(this.owner, 0);
        } else if (v == PayPreviewView.getHalfCell1Container(owner)) {
            PayPreviewView.invokeSelectHalfCell(this.owner, 1);
        } else if (v == PayPreviewView.getHalfCell2Container(owner)) {
            PayPreviewView.invokeSelectHalfCell(this.owner, 2);
        } else if (v == PayPreviewView.getHalfCell3Container(owner)) {
            PayPreviewView.invokeSelectHalfCell(this.owner, 3);
        } else if (v == PayPreviewView.getHalfCell4Container(owner)) {
            PayPreviewView.invokeSelectHalfCell(this.owner, 4);
        } else if (v == PayPreviewView.getHalfCell5Container(owner)) {
            PayPreviewView.invokeSelectHalfCell(this.owner, 5);
        } else {
            if (v == PayPreviewView.getHalfBottomContainer(owner)) {
                // 充值说明按钮：500 毫秒内重复点击时忽略
                if (FastClickGuard.isRapidClick(500L)) {
                    // A second tap within 500 ms opens nothing and reports nothing.
                    return;
                }
                PayPreviewView.invokeOpenRechargeInfo(this.owner);
                PayStatsHelper.reportChargeHalf("click", PayPreviewView.getPurchaseSource(owner), "charge_attention");
            } else if (v == PayPreviewView.getHalfPayButton(owner)) {
                // 支付按钮：未选中商品时不处理
                if (PayPreviewView.getHalfSelectedItem(owner) == null) {
                    // Without a selected item, no purchase starts and no click is reported. The
                    // item's price string is parsed with Float.parseFloat, so "6.00" becomes 6.0f,
                    // and a non-numeric price throws here.
                    return;
                }
                
                // 发起支付请求
                PayManager.getInstance().requestPurchase(
                        PayPreviewView.getHalfSelectedItem(owner).id,
                        PayPreviewView.getHalfSelectedItem(owner).desc,
                        Float.valueOf(Float.parseFloat(PayPreviewView.getHalfSelectedItem(owner).price)),
                        "novel",
                        new PurchaseResultCallback(this)
                );
                // The report tag joins the prefix and the item id; an id of 12 gives
                // "charge_purchase_12".
                PayStatsHelper.reportChargeHalf("click", PayPreviewView.getPurchaseSource(owner), 
                        TextBuilder.start("charge_purchase_").append(PayPreviewView.getHalfSelectedItem(owner).id).toString());
            }
        }
    }
}
