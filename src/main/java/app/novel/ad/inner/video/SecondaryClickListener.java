/*
 * Forwards any click to onDeepLinkClick on the static NovelAdDetailController.detailAction, and
 * does nothing while that field is null.
 */
package app.novel.ad.inner.video;

import android.view.View;

/**
 * 次要区域点击监听器
 */
public class SecondaryClickListener implements View.OnClickListener {

    public SecondaryClickListener(NovelAdDetailController controller) {
    }

    @Override
    public void onClick(View v) {
        if (NovelAdDetailController.detailAction != null) {
            NovelAdDetailController.detailAction.onDeepLinkClick();
        }
    }
}
