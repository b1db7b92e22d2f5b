package novel.sdk.reader.core.widget;

/**
 * Holds the guide tip being set up; the GuidePopup setters fill it in and the caller shows it.
 */
public class GuidePopupBuilder {
    public final GuidePopup popup = new GuidePopup();
}
