package novel.sdk.app.stat.ad.model;

/**
 * The page an ad statistics record comes from.
 */
public enum AdPageType {
    NAVIDEO("NAVIDEO");

    public final String value;

    AdPageType(String value) {
        this.value = value;
    }
}
