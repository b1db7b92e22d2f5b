/*
 * Reacts to edits in the chapter-count input. It parses the text, checks it against the pay info's
 * totalChapters, then either resets the panel or stores the count and asks the listener to
 * recompute the price. Each path clears the displayed total to "--" first.
 */
package app.novel.pay.preview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 章节数量输入文本变化监听器。
 */
public class ChapterInputWatcher implements TextWatcher {
    public final PayPreviewView owner;

    public ChapterInputWatcher(PayPreviewView owner) {
        this.owner = owner;
    }

    /**
     * Only onTextChanged reacts; the two other TextWatcher callbacks do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The catch below also covers Integer.parseInt failures. For example, "abc", or
        // "99999999999", which overflows int, leads to a full reset.
        try {
            // The old total is replaced by "--" before any branch, so a stale price never stays
            // beside a new count.
            PayPreviewView.invokeUpdateTotalPrice(this.owner, "--");
            
            // With no pay info, or totalChapters of 0 or less, no count can be valid. The panel is
            // reset: index 0, empty hint, coupon tips hidden, pay button disabled.
            if (s == null || PayPreviewView.getPayInfo(this.owner) == null || PayPreviewView.getPayInfo(this.owner).totalChapters <= 0) {
                // 没有输入或支付信息无效：重置状态
                PayPreviewView.setSelectedChapterIndex(this.owner, 0);
                PayPreviewView.invokeSetTotalPrice(this.owner, PayPreviewView.getSelectedChapterIndex(this.owner));
                PayPreviewView.invokeSetHint(this.owner, "");
                PayPreviewView.invokeHideCouponDetailTip(this.owner);
                // The half-panel cells and coupon tip are hidden only when a pay button exists.
                if (PayPreviewView.getPayButton(this.owner) != null) {
                    PayPreviewView.hideHalfCell(this.owner);
                    PayPreviewView.getPayButton(this.owner).setEnabled(false);
                    PayPreviewView.invokeHideCouponTip(this.owner);
                }
            } else {
                // totalChapters is the upper bound for a typed count.
                int flatChapterCount = PayPreviewView.getPayInfo(this.owner).totalChapters;
                
                if (!TextUtils.isEmpty(s.toString())) {
                    int switcher = Integer.parseInt(s.toString());
                    
                    // With totalChapters 50, an input of "0" or "51" resets the panel, while "20"
                    // takes the valid branch. Unlike the branches above, this reset hides the
                    // half-panel cells even without a pay button.
                    if (switcher <= 0 || switcher > flatChapterCount) {
                        // 输入无效或超出总章数
                        PayPreviewView.setSelectedChapterIndex(this.owner, 0);
                        PayPreviewView.invokeSetTotalPrice(this.owner, PayPreviewView.getSelectedChapterIndex(this.owner));
                        PayPreviewView.invokeSetHint(this.owner, "");
                        PayPreviewView.invokeHideCouponDetailTip(this.owner);
                        PayPreviewView.hideHalfCell(this.owner);
                        if (PayPreviewView.getPayButton(this.owner) != null) {
                            PayPreviewView.getPayButton(this.owner).setEnabled(false);
                            PayPreviewView.invokeHideCouponTip(this.owner);
                        }
                    } else {
                        // 输入有效：计算价格
                        if (PayPreviewView.getListener(this.owner) != null) {
                            PayPreviewView.setSelectedChapterIndex(this.owner, switcher);
                            // The index is stored before onPriceChanged is called. The pay button
                            // stays disabled here and is not re-enabled in this class.
                            PayPreviewView.getListener(this.owner).onPriceChanged(switcher);
                            if (PayPreviewView.getPayButton(this.owner) != null) {
                                PayPreviewView.getPayButton(this.owner).setEnabled(false);
                                PayPreviewView.invokeHideCouponTip(this.owner);
                            }
                            // The same count is also recorded as pending.
                            PayPreviewView.setPendingChapterIndex(this.owner, PayPreviewView.getSelectedChapterIndex(this.owner));
                        }
                    }
                    
                    // After the reset above, a count that is too large is replaced by the maximum.
                    // For example, "51" with 50 chapters ends in selectChapter(50).
                    if (switcher > flatChapterCount) {
                        // 输入超出：自动选择最大可用章数
                        this.owner.selectChapter(flatChapterCount);
                    }
                } else {
                    // 输入被清空
                    PayPreviewView.setSelectedChapterIndex(this.owner, 0);
                    PayPreviewView.invokeSetTotalPrice(this.owner, PayPreviewView.getSelectedChapterIndex(this.owner));
                    PayPreviewView.invokeSetHint(this.owner, "");
                    PayPreviewView.invokeHideCouponDetailTip(this.owner);
                    if (PayPreviewView.getPayButton(this.owner) != null) {
                        PayPreviewView.hideHalfCell(this.owner);
                        PayPreviewView.getPayButton(this.owner).setEnabled(false);
                        PayPreviewView.invokeHideCouponTip(this.owner);
                    }
                    
                    if (PayPreviewView.getSelfCharge(this.owner) != null) {
                        PayPreviewView.getSelfCharge(this.owner).setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            // 异常处理：全部重置状态
            PayPreviewView.setSelectedChapterIndex(this.owner, 0);
            PayPreviewView.invokeSetTotalPrice(this.owner, PayPreviewView.getSelectedChapterIndex(this.owner));
            PayPreviewView.invokeSetHint(this.owner, "");
            PayPreviewView.invokeHideCouponDetailTip(this.owner);
            if (PayPreviewView.getPayButton(this.owner) != null) {
                PayPreviewView.hideHalfCell(this.owner);
                PayPreviewView.getPayButton(this.owner).setEnabled(false);
                PayPreviewView.invokeHideCouponTip(this.owner);
            }
        }
    }
}
