package app.novel.ad;

/**
 * Only the raw content and date key are kept, as title and label.
 */
public class AdConfig {
    public String title;
    public String label;

    public AdConfig(String rawContent, String dateKey, Boolean useTitle, String params, AdRequestKey errorKey) {
        this.title = rawContent;
        this.label = dateKey;
    }
}
