/*
 * Detail button Callback handed to the card's bind call; it declares no methods and keeps nothing
 * from the task it receives.
 */
package app.novel.ad.video.buttons.large;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;

public class DetailBtnListenerStub implements NovelAdInnerDetailBtnView.Callback {

    public DetailBtnListenerStub(LargeMaskAnimTask task) {
        super();
    }

}
