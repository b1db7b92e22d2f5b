/*
 * Callbacks that PicBannerView forwards for taps on its close view and its body.
 */
package novel.ad.banner.view;

public interface BannerActionListener {
    void onCloseClick();
    void onBannerClick();
}
