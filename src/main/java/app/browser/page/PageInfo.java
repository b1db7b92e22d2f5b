package app.browser.page;

/**
 * What a light-browser host asks of the page it shows: its current URL and title (null when it
 * has none).
 */
public class PageInfo {

    public String getPageUrl() {
        return null;
    }

    public String getPageTitle() {
        return null;
    }
}
