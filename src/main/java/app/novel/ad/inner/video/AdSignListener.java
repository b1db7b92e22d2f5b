/*
 * Maps the sign view's two taps onto the static AdVideoController.downloadHelper: a name tap goes
 * to onHotAreaClick and a sign tap to onUserNameTap, and both do nothing when the helper is null.
 */
package app.novel.ad.inner.video;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;

import novel.ad.detail.action.AdVideoAction;

public class AdSignListener implements NovelAdInnerSignView.ClickListener {
    public AdSignListener(AdVideoController controller) {}
    @Override
    public void onNameClick() {
        AdVideoAction h = AdVideoController.downloadHelper;
        if (h != null) h.onHotAreaClick();
    }
    @Override
    public void onSignClick() {
        AdVideoAction h = AdVideoController.downloadHelper;
        if (h != null) h.onUserNameTap();
    }
}
