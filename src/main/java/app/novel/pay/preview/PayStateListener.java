/*
 * The outcomes a pay flow reports: dismissal, numeric progress, or a result.
 */
package app.novel.pay.preview;

import ad.data.bean.ActivityInfo;

public interface PayStateListener {
    void onPayDismissed();

    void onPayProgress(int progress);

    void onPayResult(ActivityInfo info);
}
