/*
 * Holds one ad's display data in public mutable fields and records its impression. reportShow
 * passes a show statistic to NovelHelper.reportAdStat, using the default source and the stat key
 * and id that AdConfig derives from adId and adType. It then records the show in AdConfig against
 * index and trackTag.
 */
package app.novel.shelf.view.ad;

import android.text.TextUtils;

import novel.sdk.app.report.AdConfig;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.sdk.app.stat.ad.model.AdEventType;
import novel.shelf.guide.NovelHelper;

public class AdItemInfo {
    public String adId;
    public int adType;
    public int position;
    public String title;
    public String source;
    public String url;
    public String imageUrl;
    public String description;
    public String subtitle;
    public String linkUrl;
    public String extra;
    /**
     * index and trackTag are the values given to AdConfig.recordAdShow; position is kept
     * separately.
     */
    public int index;
    public String trackTag;

    /**
     * Stores every argument as given, with no checks, so null strings stay null.
     */
    public AdItemInfo(String adId, int adType, int position, String title,
                      String source, String url, String imageUrl,
                      String description, String subtitle, String linkUrl, String extra, int index, String trackTag
    ) {
        this.adId = adId;
        this.adType = adType;
        this.position = position;
        this.title = title;
        this.source = source;
        this.url = url;
        this.imageUrl = imageUrl;
        this.description = description;
        this.subtitle = subtitle;
        this.linkUrl = linkUrl;
        this.extra = extra;
        this.index = index;
        this.trackTag = trackTag;
    }

    public void reportShow() {
        // The default source is requested with true and becomes the first argument of the stat
        // report.
        String srcStr = AdConfig.getDefaultFrom(true);
        // The event name, a tag and an id are fixed literals here, and the fifth argument is
        // always null.
        NovelHelper.reportAdStat(
                srcStr, "show", "afd", "1349",
                null, AdConfig.getStatAdKey(adId, adType), AdConfig.getStatAdId(adId));
        AdEntrance adEntrance = AdEntrance.NOVELDETAIL;
        AdClickArea adClickArea = AdClickArea.IMAGE;
        // The values below are computed but not reported further
        String positionStr = "" + position;
        String subtitleText = subtitle;
        AdEventType eventType = AdEventType.SHOW;
        if (eventType != null) {
            String eventName = eventType.type;
        }
        if (adEntrance != null) {
            String entranceName = adEntrance.value;
        }
        if (adClickArea != null) {
            String areaName = adClickArea.areaName;
        }
        TextUtils.isEmpty(linkUrl);
        // Runs after the stat report on every call, since no earlier step returns or branches
        // around it.
        AdConfig.recordAdShow(index, trackTag);
    }
}
