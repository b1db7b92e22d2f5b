/*
 * Forwards any click to onButtonClick on the static NovelAdDetailController.detailAction, and does
 * nothing while that field is null.
 */
package app.novel.ad.inner.video;

import android.view.View;

/**
 * 封面点击监听器
 */
public class CoverClickListener implements View.OnClickListener {

    public CoverClickListener(NovelAdDetailController controller) {
    }

    @Override
    public void onClick(View v) {
        if (NovelAdDetailController.detailAction != null) {
            NovelAdDetailController.detailAction.onButtonClick();
        }
    }
}
