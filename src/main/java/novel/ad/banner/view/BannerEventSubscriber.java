/*
 * Handles each DownloadPlaceholder event by calling the banner's loadImage, which reapplies the
 * theme colors and reloads the picture.
 */
package novel.ad.banner.view;

import app.bridge.TypedBridgeHandler;
import app.novel.reader.DownloadPlaceholder;

/** Event subscriber to refresh ad images */
public class BannerEventSubscriber implements TypedBridgeHandler<DownloadPlaceholder> {

    public final AdBannerView banner;

    public BannerEventSubscriber(AdBannerView banner) {

        this.banner = banner;
    }

    @Override
    public void onResult(DownloadPlaceholder event) {
        banner.loadImage();
    }
}
