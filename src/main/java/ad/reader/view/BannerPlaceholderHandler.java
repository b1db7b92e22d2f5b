/*
 * Bridge callback that schedules the banner's delayed show when a download placeholder result
 * arrives; the placeholder value itself is not read.
 */
package ad.reader.view;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

import app.bridge.TypedBridgeHandler;
import app.novel.reader.DownloadPlaceholder;

public class BannerPlaceholderHandler implements TypedBridgeHandler<DownloadPlaceholder> {
    public final ReaderOperateBannerView banner;

    @Override
    public void onResult(DownloadPlaceholder downloadPlaceholder) {
        ReaderOperateBannerView.scheduleDelayedShow(banner);
    }

    public BannerPlaceholderHandler(ReaderOperateBannerView banner) {
        this.banner = banner;
    }
}
