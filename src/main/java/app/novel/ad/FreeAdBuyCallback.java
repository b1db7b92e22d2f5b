/*
 * After a successful no-ad purchase, shows the free-ad success toast and reports a buy-over click;
 * error codes are ignored, so a failure shows nothing.
 */
package app.novel.ad;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.novel.reader.NovelAdUtils;
import app.toast.ToastBuilder;

public final class FreeAdBuyCallback implements LoadCallback {
    @Override
    public void onSuccess() {
        ToastBuilder.make(AppEnv.getAppContext(), R.string.novel_buy_success_msg_for_free_ad).show(false);

        NovelAdUtils.reportNoAd("click", "adpage", "buyover");
    }

    @Override
    public void onError(int code) {
    }
}
