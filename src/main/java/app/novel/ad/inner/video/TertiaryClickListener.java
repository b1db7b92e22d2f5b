/*
 * Forwards any click to onTitleClick on the static NovelAdDetailController.detailAction, and does
 * nothing while that field is null.
 */
package app.novel.ad.inner.video;

import android.view.View;

/**
 * 第三级别点击监听器
 */
public class TertiaryClickListener implements View.OnClickListener {

    public TertiaryClickListener(NovelAdDetailController controller) {
    }

    @Override
    public void onClick(View v) {
        if (NovelAdDetailController.detailAction != null) {
            NovelAdDetailController.detailAction.onTitleClick();
        }
    }
}
