/*
 * Pairs each ad event that a statistics record can report with the short text sent for it.
 */
package novel.sdk.app.stat.ad.model;

/**
 * The ad event a statistics record reports.
 */
public enum AdEventType {
    SHOW("show"),
    CLICK("click"),
    FAIL("fail"),
    DISCARD("discard"),
    VIDEO_START("vstart"),
    VIDEO_PAUSE("vpause"),
    VIDEO_COMPLETED("vcomplete"),
    DOWNLOAD_START("download_start"),
    DOWNLOAD_PAUSE("download_pause"),
    DOWNLOAD_CONTINUE("download_continue"),
    DOWNLOAD_RETRY("download_retry"),
    DOWNLOAD_FAILED("download_failed"),
    DOWNLOAD_COMPLETE("download_complete"),
    DOWNLOAD_INSTALL("download_install"),
    INSTALL_COMPLETE("install_complete");

    /**
     * This text differs from name(); for example, VIDEO_COMPLETED gives vcomplete and VIDEO_START
     * gives vstart.
     */
    public final String type;

    AdEventType(String type) {
        this.type = type;
    }
}
