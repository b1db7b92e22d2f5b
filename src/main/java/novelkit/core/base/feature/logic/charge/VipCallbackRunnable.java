/*
 * Runnable that asks the charge view's web view to call a page script function named by
 * callbackName with no arguments; for example, a name of onPaid loads javascript:onPaid().
 */
package novelkit.core.base.feature.logic.charge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

/**
 * Calls the charge page's script callback once the VIP purchase came back.
 */
public class VipCallbackRunnable implements Runnable {
    public final NovelVipChargeView chargeView;
    public final String callbackName;

    public VipCallbackRunnable(NovelVipChargeView chargeView, String callbackName) {
        this.chargeView = chargeView;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        WebView webView = NovelVipChargeView.getWebViewWrapper(chargeView).getActivityController().webView;
        // Nothing is loaded when the web view is null or the name is null or empty.
        if (webView != null && !TextUtils.isEmpty(callbackName)) {
            webView.loadUrl("javascript:" + callbackName + "()");
        }
    }
}
