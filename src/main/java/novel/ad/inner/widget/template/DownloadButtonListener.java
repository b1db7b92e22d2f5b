/*
 * Forwards the download button's two actions to the owner's current AdModel: the primary action to
 * onButtonClickNoReport, the secondary to onSubTitleClick. The listener is read at event time, so
 * a null one drops the event.
 */
package novel.ad.inner.widget.template;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

import novel.ad.encourage.video.AdModel;

public class DownloadButtonListener implements NovelAdInnerDownloadBtnView.StateListener {
    public final LargeDownloadAdView owner;

    public DownloadButtonListener(LargeDownloadAdView downloadAdView) {
        this.owner = downloadAdView;
    }
    @Override
    public void onPrimaryAction() {
        AdModel listener = owner.listener;
        if (listener != null) {
            listener.onButtonClickNoReport();
        }
    }

    @Override
    public void onSecondaryAction() {
        AdModel listener = owner.listener;
        if (listener != null) {
            listener.onSubTitleClick();
        }
    }
}
