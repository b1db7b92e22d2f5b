/*
 * Forwards any click to onHotAreaClick on the static NovelAdDetailController.detailAction, and
 * does nothing while that field is null.
 */
package app.novel.ad.inner.video;

import android.view.View;

/**
 * 主要区域点击监听器
 */
public class PrimaryClickListener implements View.OnClickListener {

    public PrimaryClickListener(NovelAdDetailController controller) {
    }

    @Override
    public void onClick(View v) {
        if (NovelAdDetailController.detailAction != null) {
            NovelAdDetailController.detailAction.onHotAreaClick();
        }
    }
}
