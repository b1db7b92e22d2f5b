/*
 * Download listener that bindDownloadButton attaches to the download button when a task is bound;
 * it keeps the banner.
 */
package novel.ad.banner.view;

import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;

/** A listener for novel download */
public class BannerDownloadListener implements NovelDownloadBtnDefaultView.DownloadListener {

    public final AdBannerView banner;


    public BannerDownloadListener(AdBannerView banner) {
        
        this.banner = banner;
    }
}
