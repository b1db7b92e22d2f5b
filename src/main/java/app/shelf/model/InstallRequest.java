package app.shelf.model;

/**
 * An app that an ad downloaded and that waits to be installed: what the install reminders (the
 * reader banner, the install popup) show and hand to the download button.
 */
public class InstallRequest {
    public String id;
    public String adId;
    public String name;
    public String appName;
    public String title;
    public String subtitle;
    public String brand;
    public String image;
    public String iconUrl;
    public String packageName;
    public String versionName;
    public String downloadUrl;
    public String source;
    public String referrer;
    public String extra;
    public String extInfo;
    public float rating;
    /** How often the reminder was shown. */
    public int showCount;
}
