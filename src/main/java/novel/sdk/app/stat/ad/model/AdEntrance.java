package novel.sdk.app.stat.ad.model;

/**
 * Where an ad was shown, as sent in the ad statistics.
 */
public enum AdEntrance {
    NOVELDETAIL("novel_detail"),
    NAVIDEO("navideo"),
    ENTRANCE("entrance"),
    FEEDPAGE_TAIL("feedpage_tail"),
    RETARGET("retarget");

    public final String value;

    AdEntrance(String value) {
        this.value = value;
    }
}
