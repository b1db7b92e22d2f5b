/*
 * Checks the custom chapter count the user types into the pay view and keeps the price, hint, tip
 * and submit state in step with it. Each text change first blanks the price. It then either resets
 * the custom count to 0 and restores the price of the selected cell, or stores a valid count and
 * asks the buy controller to price it. Only text-change events are handled; the before and after
 * hooks do nothing.
 */
package app.novel.pay.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class BeansInputWatcher implements TextWatcher {
    
    public final PayMultiView view;

    public BeansInputWatcher(PayMultiView view) {
        this.view = view;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The price shows a placeholder until a branch below sets a real one; the valid-count
            // branch leaves the placeholder in place here.
            PayMultiView.setPriceTextOf(this.view, "--");
            // Without a buy info with a positive chapter total no count can be checked, so the input
            // is reset.
            if (s != null && PayMultiView.getBuyInfo(this.view) != null && PayMultiView.getBuyInfo(this.view).totalChapters > 0) {
                int maxChapters = PayMultiView.getBuyInfo(this.view).totalChapters;
                if (!TextUtils.isEmpty(s.toString())) {
                    // Non-digit text, or a number beyond int range such as 99999999999, makes
                    // parseInt throw NumberFormatException, which the catch below turns into the
                    // same reset.
                    int value = Integer.parseInt(s.toString());
                    // With totalChapters 50, an input of 0 or 51 lands here and clears the custom
                    // count, while 1 to 50 goes on to the pricing branch.
                    if (value <= 0 || value > maxChapters) {
                        PayMultiView.setCustomChapterCount(this.view, 0);
                        PayMultiView.setPriceTextOf(this.view, PayMultiView.getSelectedCellIndex(this.view));
                        PayMultiView.hideTipView(this.view);
                        PayMultiView.setVipHintTextOf(this.view, "");
                        if (PayMultiView.getSubmitButton(this.view) != null) {
                            PayMultiView.getSubmitButton(this.view).setEnabled(false);
                        }
                    } else if (PayMultiView.getBuyController(this.view) != null) {
                        PayMultiView.setCustomChapterCount(this.view, value);
                        PayMultiView.getBuyController(this.view).onPriceChanged(value);
                        if (PayMultiView.getSubmitButton(this.view) != null) {
                            PayMultiView.getSubmitButton(this.view).setEnabled(false);
                        }
                        // Copies the currently selected cell index into the saved chapter index.
                        PayMultiView.setSavedChapterIndex(this.view, PayMultiView.getSelectedCellIndex(this.view));
                    }
                    // This runs after the reset for counts above the limit, so 51 with a limit of
                    // 50 also passes 50 to the view; zero or negative input skips it.
                    if (value > maxChapters) {
                        PayMultiView.setMaxChaptersOf(this.view, maxChapters);
                    }
                } else {
                    // Empty text gets the same reset as an invalid count, and also hides the
                    // self-charge text and the coupon tip.
                    PayMultiView.setCustomChapterCount(this.view, 0);
                    PayMultiView.setPriceTextOf(this.view, PayMultiView.getSelectedCellIndex(this.view));
                    PayMultiView.setVipHintTextOf(this.view, "");
                    if (PayMultiView.getSubmitButton(this.view) != null) {
                        PayMultiView.hideTipView(this.view);
                        PayMultiView.getSubmitButton(this.view).setEnabled(false);
                    }
                    if (PayMultiView.getSelfChargeText(this.view) != null) {
                        PayMultiView.getSelfChargeText(this.view).setVisibility(4);
                    }
                    PayMultiView.hideCouponTipOf(this.view);
                }
                
            } else {
                // Unlike the empty-input branch, the self-charge text and the coupon tip are left
                // as they are.
                PayMultiView.setCustomChapterCount(this.view, 0);
                PayMultiView.setPriceTextOf(this.view, PayMultiView.getSelectedCellIndex(this.view));
                PayMultiView.setVipHintTextOf(this.view, "");
                if (PayMultiView.getSubmitButton(this.view) != null) {
                    PayMultiView.hideTipView(this.view);
                    PayMultiView.getSubmitButton(this.view).setEnabled(false);
                }
            }
        } catch (Exception e) {
            // Any exception in the checks above, including a failed parse, falls back to this
            // reset; here the tip is hidden only when a submit button exists.
            PayMultiView.setCustomChapterCount(this.view, 0);
            PayMultiView.setPriceTextOf(this.view, PayMultiView.getSelectedCellIndex(this.view));
            PayMultiView.setVipHintTextOf(this.view, "");
            if (PayMultiView.getSubmitButton(this.view) != null) {
                PayMultiView.hideTipView(this.view);
                PayMultiView.getSubmitButton(this.view).setEnabled(false);
            }
        }
    }

    @Override public void afterTextChanged(Editable s) {
    }
}
