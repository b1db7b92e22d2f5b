package novel.sdk.app.stat.ad.model;

/**
 * The part of an ad that was tapped, as sent in the ad click statistics.
 */
public enum AdClickArea {
    BUTTON("button"),
    VIDEO("video"),
    TITLE("title"),
    SUB_TITLE("subtitle"),
    HOT_AREA("hotarea"),
    IMAGE("image"),
    ICON("icon"),
    USERNAME("username"),
    SLIDE("slide"),
    TAIL_ICON("tail_icon"),
    TAIL_USERNAME("tail_username"),
    TAIL_HOTAREA("tail_hotarea"),
    TAIL_BUTTON("tail_button"),
    TAIL_REPLAY_BUTTON("tail_replaybtn"),
    APP_PRIVACY("privacy"),
    APP_PERMISSION("permission");

    public final String areaName;

    AdClickArea(String areaName) {
        this.areaName = areaName;
    }
}
