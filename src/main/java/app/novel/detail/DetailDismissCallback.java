/*
 * When a dialog is dismissed, calls onShow on the detail activity's static showListener, if one is
 * set.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.novel.core.common.dialog.callback.DismissCallback;

public final class DetailDismissCallback implements DismissCallback {
    @Override
    public void dismiss() {
        if (DiscoveryNovelDetailActivity.showListener != null) {
            DiscoveryNovelDetailActivity.showListener.onShow();
        }
    }
}
