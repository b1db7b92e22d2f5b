/*
 * Holds the single banner state shared by the rotation classes: the current ad, the view built for
 * it and the loader queue. refresh asks the loader for the next ad; the ad comes back through
 * BannerLoadCallback and AdUpdateTask, which set currentAd and call bindAd. bindAd picks a view
 * class from the ad's type and style, or an install reminder when one is pending, and attaches an
 * AttachListener so the countdown follows the view. The helper methods turn ad data into the
 * download and click objects the views take.
 */
package ad.banner.countdown;

import android.text.TextUtils;
import android.view.View;

import app.main.novel.ad.banner.model.AdData;
import app.main.novel.ad.banner.model.AdSourceInfo;
import app.main.novel.ad.banner.model.BaiduAdData;
import app.main.novel.ad.banner.model.BannerAdData;
import app.main.novel.ad.banner.model.ImageAdData;
import app.main.novel.ad.banner.model.ImageTextAdData;
import novel.sdk.app.report.AdConfig;
import novel.ad.inner.widget.BaseAdView;
import app.novel.reader.ad.card.BannerAd;
import app.novel.reader.ad.card.DetailAdCard;
import app.novel.reader.ad.card.InstallAdCard;
import app.novel.reader.ad.card.OperatingBannerAd;
import app.novel.reader.ad.card.OperatingMobannerAd;
import app.novel.reader.ad.card.SchemeAdCard;
import novel.ad.banner.view.AdBannerView;
import novel.ad.banner.view.Pic11AppendBannerView;
import novel.ad.banner.view.Pic169TextBannerView;
import novel.ad.banner.view.Pic169TextDownloadBannerView;
import novel.ad.banner.view.Pic32TextBannerView;
import novel.ad.banner.view.Pic32TextBtnBannerView;
import novel.ad.banner.view.Pic32TextDownloadBannerView;
import novel.ad.banner.view.PicBannerView;
import novel.ad.banner.view.Video169TextBannerView;
import novel.ad.banner.view.Video169TextDownloadBannerView;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import app.info.AdBottomViewData;
import app.shelf.model.InstallRequest;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdEntrance;
import app.novel.detail.NovelLog;

public class BannerController {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built controller.
     */
    public static volatile BannerController instance;
    /**
     * Set by AdUpdateTask just before bindAd; bindAd reads the type and fields it switches on from
     * this field.
     */
    public AdData currentAd;
    public BannerAdLoader adQueue = new BannerAdLoader();
    /**
     * Static, so it is shared by every instance; refresh sets it and skips a request that is not
     * immediate while it is true.
     */
    public static boolean loading;       // 正在加载更新

    /**
     * The view built by the last bindAd; null when no type or style produced one.
     */
    public View bannerView;
    /**
     * True after bindAd built an install reminder; AdUpdateTask then uses the ad's retargetDelay.
     */
    public boolean retargetShown;
    public String slot;

    public static BannerController getInstance() {
        if (instance == null) {
            synchronized (BannerController.class) {
                if (instance == null) {
                    instance = new BannerController();
                }
            }
        }
        return instance;
    }

    /**
     * Requests the next ad from adQueue. With rightNow false a request is skipped while loading is
     * set; with true it always proceeds, which is what BannerTimer, ResumeTimer and
     * CountDownStarter pass.
     */
    public void refresh(boolean rightNow) {
        NovelLog.logDebugWithTag("bannerCountDown", "update bannerview :" + bannerView);
        if (!rightNow && loading) {
            return;
        }
        loading = true;

        //处理广告位调度
        BannerLoadCallback callback=new BannerLoadCallback(this);

        // Delivers a queued ad to the callback, or starts a load when the queue is empty.
        adQueue.showNextAd(callback);
    }



    /**
     * Builds bannerView for currentAd. A null ad or empty type returns without touching
     * bannerView; a matching type whose style is empty, unknown or fails its checks sets
     * bannerView to null, and so does an unknown type.
     */
    public final void bindAd(AdData ad) {
        if (ad == null || TextUtils.isEmpty(ad.type)) {
            return;
        }

        BaseAdView view = null;
        // a type whose data class does not match leaves the current banner view in place
        switch (currentAd.type) {

            // afd ads carry a style that selects among six view classes; download styles need
            // isDownloadable, and video styles need video data.
            case "afd":{
                if (currentAd instanceof BannerAdData) {
                    BannerAdData rawAd = (BannerAdData) currentAd;
                    String style = rawAd.style;
                    if (TextUtils.isEmpty(style)) {
                        // This break leaves the outer type switch, so the listener step at the end
                        // is skipped because view is still null.
                        bannerView = null;
                        break;
                    }
                    AdSourceInfo sourceInfo = rawAd.sourceInfo;
                    // binder stays null when the ad has no source info; only the download views
                    // receive it.
                    NovelInfoViewBinder binder = sourceInfo != null ? new NovelInfoViewBinder(sourceInfo.infoData, rawAd.adExtra) : null;
                    switch (style) {
                        case "ad_small_image": {
                            view = new Pic32TextBtnBannerView(false)
                                    .setImage(rawAd.imageUrl, false)
                                    .setAdName(rawAd.title)
                                    .setDesc(rawAd.desc)
                                    .bindDownloadButton((AdDownloadTask) null)
                                    .setListener(createPicAdData(rawAd, "small"));
                            break;
                        }
                        case "ad_small_image_download": {
                            // When source info is present but invalid, the style is reported
                            // through ActionTracker and no view is built, so bannerView ends up
                            // null.
                            if (!isDownloadable(rawAd)) {
                                ActionTracker. track(rawAd.adExtra, rawAd.style);
                                break;
                            }
                            // toDisplayAd returns null when sourceInfo is null, so an ad without
                            // source info still gets this view, with a null download task.
                            AdBannerView downloadView = new Pic32TextDownloadBannerView(false)
                                    .setImage(rawAd.imageUrl, false)
                                    .setAdName(rawAd.title)
                                    .setDesc(rawAd.desc)
                                    .bindDownloadButton(toDisplayAd(rawAd))
                                    .setListener(createPicAdData(rawAd, "smallDownload"));
                            view = downloadView;
                            downloadView.setNovelAdDownloadViewManager(binder);
                            break;
                        }
                        case "ad_big_image": {
                            view = new Pic169TextBannerView(false)
                                    .setImage(rawAd.imageUrl, false)
                                    .setAdName(rawAd.title)
                                    .setDesc(rawAd.desc)
                                    .bindDownloadButton((AdDownloadTask) null)
                                    .setListener(createPicAdData(rawAd, "large"));
                            break;
                        }
                        case "ad_big_image_download": {
                            if (!isDownloadable(rawAd)) {
                                ActionTracker. track(rawAd.adExtra, rawAd.style);
                                break;
                            }
                            AdBannerView downloadView = new Pic169TextDownloadBannerView(false)
                                    .setImage(rawAd.imageUrl, false)
                                    .setAdName(rawAd.title)
                                    .setDesc(rawAd.desc)
                                    .bindDownloadButton(toDisplayAd(rawAd))
                                    .setListener(createPicAdData(rawAd, "largeDownload"));
                            view = downloadView;
                            downloadView.setNovelAdDownloadViewManager(binder);
                            break;
                        }
                        // Without video data no view is built and nothing is tracked, unlike the
                        // video download style.
                        case "ad_video_check": {
                            if (rawAd.video != null) {
                                // Video styles use the poster image and a SchemeAdCard from
                                // createAdData, whose scheme URL comes from the video.
                                view = new Video169TextBannerView(false)
                                        .setImage(rawAd.video.posterImage, false)
                                        .setAdName(rawAd.title)
                                        .setDesc(rawAd.desc)
                                        .bindDownloadButton((AdDownloadTask) null)
                                        .setListener(createAdData(rawAd, "largeVideo"));
                            }
                            break;
                        }
                        case "ad_video_download": {
                            if (!isDownloadable(rawAd) || rawAd.video == null) {
                                ActionTracker. track(rawAd.adExtra, rawAd.style);
                                break;
                            }
                            AdBannerView downloadView = new Video169TextDownloadBannerView(false)
                                    .setImage(rawAd.video.posterImage, false)
                                    .setAdName(rawAd.title)
                                    .setDesc(rawAd.desc)
                                    .bindDownloadButton(toDisplayAd(rawAd))
                                    .setListener(createAdData(rawAd, "largeVideoDownload"));
                            view = downloadView;
                            downloadView.setNovelAdDownloadViewManager(binder);
                            break;
                        }
                        default:
                            break;
                    }
                    // Reached after each style case, so a style that built nothing clears the
                    // previous banner.
                    bannerView = view;
                }
                break;
            }
            case "banner_pic":{
                if (currentAd instanceof ImageAdData) {
                    // An install request pending in AdConfig takes the slot unless the ad is
                    // forced; getInstallRequest is read again in the else branch.
                    if (currentAd.forceAd || AdConfig.getInstallRequest(false) == null) {
                        ImageAdData rawAd = (ImageAdData) currentAd;
                        view = new PicBannerView(false, rawAd.imageUrl,
                                new OperatingBannerAd(false, rawAd.targetUrl));
                    } else {
                        InstallRequest request = AdConfig.getInstallRequest(false);
                        view = new Pic11AppendBannerView(false)
                                .setImage(request.image, false)
                                .setAdName(request.name)
                                .setDesc("应用下载已完成，记得点击安装哟")
                                .bindDownloadButton(toRetargetAd(request))
                                .setListener(new InstallAdCard(false, request.downloadUrl));
                        // Records one more display of this install request and marks retargetShown
                        // so the next countdown uses retargetDelay.
                        AdConfig.increaseShowCount(request.id, request.showCount + 1);
                        retargetShown = true;
                    }
                    bannerView = view;
                }
                break;
            }
            case "banner_pic_text":{
                if (currentAd instanceof ImageTextAdData) {
                    // Same choice as banner_pic, but the normal case is a picture-with-text view
                    // using BannerAd as its listener.
                    if (currentAd.forceAd || AdConfig.getInstallRequest(false) == null) {
                        ImageTextAdData rawAd = (ImageTextAdData) currentAd;
                        view = new Pic32TextBannerView(false)
                                .setImage(rawAd.imageUrl, false)
                                .setDesc(rawAd.desc)
                                .setListener(new BannerAd(false, rawAd.targetUrl));
                    } else {
                        InstallRequest request = AdConfig.getInstallRequest(false);
                        view = new Pic11AppendBannerView(false)
                                .setImage(request.image, false)
                                .setAdName(request.name)
                                .setDesc("应用下载已完成，记得点击安装哟")
                                .bindDownloadButton(toRetargetAd(request))
                                .setListener(new InstallAdCard(false, request.downloadUrl));
                        AdConfig.increaseShowCount(request.id, request.showCount + 1);
                        retargetShown = true;
                    }
                    bannerView = view;
                }

                break;
            }
            case "banner_baidu":{
                if (currentAd instanceof BaiduAdData) {
                    BaiduAdData rawAd = (BaiduAdData) currentAd;
                    // Baidu ads use the plain picture view; no install reminder replaces them.
                    view = new PicBannerView(false, rawAd.imageUrl,
                            new OperatingMobannerAd(false, rawAd.targetUrl));
                    bannerView = view;
                }
                break;
            }

            default:
                // view is still null here, so an unrecognised type clears the banner and adds no
                // listener.
                bannerView = view;
                break;
        }
        // Only a newly built view gets a listener; BannerLifecycle is the reader listener that
        // AttachListener registers for reader pause and resume.
        if (view != null) {
            BannerLifecycle lifecycle = new BannerLifecycle(this);
            bannerView.addOnAttachStateChangeListener(new AttachListener(BannerController.this, lifecycle));
        }
    }


    /**
     * Wraps the ad's title, image, source name and extra data in a download task for the view's
     * button; returns null when the ad or its source info is null. Both title and subtitle take
     * the source id.
     */
    public final AdDownloadTask toDisplayAd(BannerAdData rawAd) {
        if (rawAd == null) {
            return null;
        }
        AdSourceInfo sourceInfo = rawAd.sourceInfo;
        if (sourceInfo == null) {
            return null;
        }
        AdBottomViewData displayAd = new AdBottomViewData();
        displayAd.name = rawAd.title;
        displayAd.image = rawAd.image;
        displayAd.source = sourceInfo.sourceName;
        displayAd.title = displayAd.subtitle = sourceInfo.sourceId;
        displayAd.extra = rawAd.adExtra;
        return new AdDownloadTask(displayAd);
    }






    /**
     * Click handler for the picture styles; type is the label given by bindAd, such as "small" or
     * "largeDownload".
     */
    public final DetailAdCard createPicAdData(BannerAdData rawAd, String type) {
        if (rawAd == null ) {
            return null;
        }
        return new DetailAdCard(false, type, rawAd.adId, rawAd.adName, rawAd.adExtra, rawAd.title,
                rawAd.image, rawAd.clickUrl, rawAd.slotIndex, rawAd.slotKey, rawAd.altSchemeUrl);
    }




    /**
     * Like createPicAdData, but builds a SchemeAdCard with true as its first argument, and when
     * video data exists the alternate scheme URL is replaced by the video command.
     */
    public final SchemeAdCard createAdData(BannerAdData rawAd, String type) {
        if (rawAd == null ) {
            return null;
        }
        SchemeAdCard result = new SchemeAdCard(true, type, rawAd.adId, rawAd.adName, rawAd.adExtra, rawAd.title,
                rawAd.image, rawAd.clickUrl, rawAd.slotIndex, rawAd.slotKey, rawAd.altSchemeUrl);
        if (rawAd.video != null) {
            result.mAltSchemeUrl = rawAd.video.videoCmd;
        }
        return result;
    }

    /**
     * Builds the download task for the install reminder: subtitle falls back to title when empty,
     * extra holds the download URL and the type marks a retarget entrance.
     */
    public final AdDownloadTask toRetargetAd(InstallRequest request) {
        if (request == null) {
            return null;
        }

        AdBottomViewData displayAd = new AdBottomViewData();
        displayAd.name = request.name;
        displayAd.image = request.image;
        displayAd.source = request.brand;
        displayAd.subtitle = TextUtils.isEmpty(request.subtitle) ? request.title : request.subtitle;
        displayAd.title = request.title;
        displayAd.extra = request.downloadUrl;
        displayAd.rating = request.rating;
        displayAd.type = AdEntrance.RETARGET.value;

        return new AdDownloadTask(displayAd);
    }

    /**
     * No source info counts as downloadable; otherwise infoData must pass NovelInfoViewBinder's
     * check. adData must not be null, because sourceInfo is read without a check.
     */
    public final boolean isDownloadable(BannerAdData adData) {
        AdSourceInfo sourceInfo = adData.sourceInfo;
        if (sourceInfo == null) {
            return true;
        }

        return NovelInfoViewBinder.isDataValid(sourceInfo.infoData);
    }

}
