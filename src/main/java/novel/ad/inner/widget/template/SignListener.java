/*
 * Routes sign-line clicks of a LargeAdView to its AdModel: a sign click counts as a hot-area click
 * and a name click as a username click. The listener is read at click time, and a null one drops
 * the click.
 */
package novel.ad.inner.widget.template;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;

import novel.ad.encourage.video.AdModel;

public class SignListener implements NovelAdInnerSignView.ClickListener {
    public final LargeAdView owner;

    public SignListener(LargeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onSignClick() {
        AdModel listener = owner.listener;
        if (null != listener) {
            listener.onHotAreaClick();
        }
    }

    @Override
    public void onNameClick() {
        AdModel listener = owner.listener;
        if (null != listener) {
            listener.onUsernameClick();
        }
    }
}
