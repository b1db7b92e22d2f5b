/*
 * Detail button callback that does nothing; the ad view passed in is not stored.
 */
package novel.ad.inner.widget.template;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;

public class DetailBtnNoopCallback implements NovelAdInnerDetailBtnView.Callback {
    public DetailBtnNoopCallback(LargeAdView largeAdView) {

    }
}
