/*
 * Routes sign-line clicks of an AdInnerSmallView to the listener from
 * AdInnerSmallView.getListener: sign clicks become hot-area clicks and name clicks username
 * clicks, and nothing happens while that listener is null.
 */
package novel.ad.inner.widget.template;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;

public class SignViewListener implements NovelAdInnerSignView.ClickListener {
    public final AdInnerSmallView owner;

    public SignViewListener(AdInnerSmallView owner) {
        this.owner = owner;
    }

    @Override
    public void onSignClick() {
        if (null != AdInnerSmallView.getListener(owner)) {
            AdInnerSmallView.getListener(owner).onHotAreaClick();
        }
    }

    @Override
    public void onNameClick() {
        if (null != AdInnerSmallView.getListener(owner)) {
            AdInnerSmallView.getListener(owner).onUsernameClick();
        }
    }
}
