/*
 * Button state listener set by setDownloadMode that maps the primary action to
 * onButtonClickNoReport and the secondary action to onSubTitleClick on the owner's listener, doing
 * nothing while that listener is null.
 */
package novel.ad.inner.widget.template;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class DownloadBtnListener implements NovelAdInnerDownloadBtnView.StateListener  {
    public final AdInnerDownloadView owner;

    public DownloadBtnListener(AdInnerDownloadView view){
        this.owner = view;
    }

    @Override
    public void onPrimaryAction() {
        if (owner.listener != null) {
            owner.listener.onButtonClickNoReport();
        }
    }

    @Override
    public void onSecondaryAction() {
        if (owner.listener != null) {
            owner.listener.onSubTitleClick();
        }
    }
}
