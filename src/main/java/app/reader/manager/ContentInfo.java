package app.reader.manager;

/**
 * A chapter's title-bar link: its text, the picture shown in night and in day mode, and the url a
 * tap opens.
 */
public class ContentInfo {
    public String title;
    public String darkImageUrl;
    public String lightImageUrl;
    public String clickUrl;

    public ContentInfo(String title, String darkImageUrl, String lightImageUrl, String clickUrl) {
        this(darkImageUrl, lightImageUrl, clickUrl);
        this.title = title;
    }

    public ContentInfo(String darkImageUrl, String lightImageUrl, String clickUrl) {
        this.darkImageUrl = darkImageUrl;
        this.lightImageUrl = lightImageUrl;
        this.clickUrl = clickUrl;
    }
}
