package app.info;

import android.net.Uri;

import novel.reader.core.ad.ui.download.builder.AdBottomViewDataBuilder;

/**
 * An app an ad offers for download, as the ad's download button shows and fetches it.
 */
public class AdBottomViewData {
    /** The app's name. */
    public String name;
    /** The app's icon. */
    public String image;
    public String logo;
    /** The brand or source shown beside the name. */
    public String source;
    public String title;
    public String subtitle;
    public String description;
    public String category;
    public String packageName;
    public String downloadUrl;
    public Uri uri;
    public String appId;
    /** The ad's own report text. */
    public String extra;
    public float rating;
    /** Where the ad was shown (an AdEntrance value). */
    public String type;

    public AdBottomViewData() {
    }

    public AdBottomViewData(AdBottomViewDataBuilder builder) {
        this.name = builder.titleText;
        this.title = builder.titleText;
        this.image = builder.iconUrl;
        this.logo = builder.iconUrl;
        this.downloadUrl = builder.downloadUrl;
        this.packageName = builder.packageName;
        this.appId = builder.appId;
        this.extra = builder.refer;
        if (builder.downloadUrl != null) {
            this.uri = Uri.parse(builder.downloadUrl);
        }
    }
}
