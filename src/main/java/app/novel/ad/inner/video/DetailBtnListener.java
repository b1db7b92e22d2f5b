/*
 * Detail-button Callback implementation that declares no members of its own and keeps no state.
 */
package app.novel.ad.inner.video;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;

public class DetailBtnListener implements NovelAdInnerDetailBtnView.Callback {

    public DetailBtnListener(NovelAdDetailController controller) {
    }
}
