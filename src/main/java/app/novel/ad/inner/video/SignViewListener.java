/*
 * Routes the sign view's two events to NovelAdDetailController.detailAction, each skipped while
 * that field is null. A name click counts as a hot-area click, as in PrimaryClickListener, and a
 * sign click becomes onUserNameTap.
 */
package app.novel.ad.inner.video;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;

/**
 * 签名视图监听器
 */
public class SignViewListener implements NovelAdInnerSignView.ClickListener {

    public SignViewListener(NovelAdDetailController controller) {
    }

    @Override
    public void onNameClick() {
        if (NovelAdDetailController.detailAction != null) {
            NovelAdDetailController.detailAction.onHotAreaClick();
        }
    }

    @Override
    public void onSignClick() {
        if (NovelAdDetailController.detailAction != null) {
            NovelAdDetailController.detailAction.onUserNameTap();
        }
    }
}
