/*
 * Routes clicks on the multi-buy panel. The five tier cells select tiers 0 to 4. The pay button
 * decides a chapter count and whether a recharge is needed, then calls the purchase listener and
 * reports the click.
 */
package app.novel.pay.preview;

import android.text.TextUtils;
import android.view.View;

import app.novel.offline.FastClickGuard;

/**
 * 多章购买面板的点击处理：章节档位选择与购买按钮。
 */
public class ChapterClickListener implements View.OnClickListener {
    public final PayPreviewView owner;

    public ChapterClickListener(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 章节选择处理
        if (v == PayPreviewView.getMuti0Cell(owner)) {
            // Each cell maps to its fixed tier index; a view matching none of the cells falls
            // through to the pay-button check.
            PayPreviewView.invokeSelectChapter(owner, 0);
        } else if (v == PayPreviewView.getMuti1Cell(owner)) {
            PayPreviewView.invokeSelectChapter(this.owner, 1);
        } else if (v == PayPreviewView.getMuti2Cell(owner)) {
            PayPreviewView.invokeSelectChapter(this.owner, 2);
        } else if (v == PayPreviewView.getMuti3Cell(owner)) {
            PayPreviewView.invokeSelectChapter(this.owner, 3);
        } else if (v == PayPreviewView.getMuti4Cell(owner)) {
            PayPreviewView.invokeSelectChapter(this.owner, 4);
        } else {
            // 支付按钮处理
            if (v == PayPreviewView.getPayButton(owner)) {
                // -1 stands for no purchasable count. Any value not above 0 skips the listener
                // calls below.
                int chapterNumber = -1;
                boolean isCharged = false;
                
                // A selected tier takes precedence over a count typed into the input. For example,
                // a tier with chapterInfo 10 and shortOfBeans 1 leads to onChargeSelected(10).
                if (PayPreviewView.getSelectedChapter(owner) != null) {
                    chapterNumber = PayPreviewView.getSelectedChapter(owner).chapterInfo;
                    if (PayPreviewView.getSelectedChapter(owner).shortOfBeans == 1) {
                        isCharged = true;
                    }
                } else if (PayPreviewView.getSelectedChapterIndex(owner) > 0) {
                    if (PayPreviewView.getBuyInfo(owner) != null) {
                        if (PayPreviewView.getBuyInfo(owner).chargeBeans == 1) {
                            isCharged = true;
                        }
                    }
                    chapterNumber = PayPreviewView.getSelectedChapterIndex(owner);
                }

                // The multi-buy view is detached before the listener is called, whatever the
                // chapter count.
                FastClickGuard.detachView(PayPreviewView.getMutiBuyView(owner));
                
                if (chapterNumber > 0) {
                    if (isCharged) {
                        PayPreviewView.getListener(owner).onChargeSelected(chapterNumber);
                    } else {
                        PayPreviewView.getListener(owner).onChaptersSelected(chapterNumber);
                    }
                }

                // The selection report and the click report both run even when no listener call
                // was made. The click tag comes from the button text: "购买所选章节" gives
                // "buy_chapters", "充值并购买" gives "charge_buy", and any other text gives "".
                PayPreviewView.reportSelectedChapters(owner);

                // 点击事件上报
                PayStatsHelper.reportMultiPurchase("click",
                        TextUtils.equals(PayPreviewView.getPayButton(owner).getText(), "购买所选章节") ? "buy_chapters" :
                                (TextUtils.equals(PayPreviewView.getPayButton(owner).getText(), "充值并购买") ? "charge_buy" : ""));
            }
        }
    }
}
