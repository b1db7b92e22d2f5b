package novel.reader.core.ad.ui.download.builder;

/**
 * What a video ad's bottom bar needs for its download button, gathered before the data is built.
 */
public class AdBottomViewDataBuilder {
    public String titleText;
    public String iconUrl;
    public String downloadUrl;
    public String packageName;
    public String appId;
    /** The ad's own report text (its source id). */
    public String refer;
}
