package app.novel.reader.config;

/**
 * The reader's ad switches and the ad server's report details. There is no ad server or remote
 * config here, so the answers are the neutral ones: nothing switched off, no extra report data,
 * no slot exposure to send.
 */
public final class AdConfig {

    private AdConfig() {
    }

    /** Whether the remote config switched the shelf feedback off; without remote config it is on. */
    public static boolean isDisabled() {
        return false;
    }

    /** The ad server's report parameter for the card's detail url; none without an ad server. */
    public static String buildReportParam(String detailUrl) {
        return "";
    }

    /** Tells the ad server the card's slot was seen; there is no ad server to tell. */
    public static void reportSlotExposure(int slotIndex, String slotKey) {
    }
}
