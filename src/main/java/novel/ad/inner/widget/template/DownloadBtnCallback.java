/*
 * Button Callback that declares no members and keeps nothing from its view argument.
 */
package novel.ad.inner.widget.template;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class DownloadBtnCallback implements NovelAdInnerDownloadBtnView.Callback {

    public DownloadBtnCallback(AdInnerDownloadView view){

    }
}
