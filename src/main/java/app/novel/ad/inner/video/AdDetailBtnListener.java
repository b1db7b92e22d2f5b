/*
 * Detail-button callback with no overridden methods; the controller passed to its constructor is
 * discarded.
 */
package app.novel.ad.inner.video;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;

public class AdDetailBtnListener implements NovelAdInnerDetailBtnView.Callback {
    public AdDetailBtnListener(AdVideoController controller) {}
}
