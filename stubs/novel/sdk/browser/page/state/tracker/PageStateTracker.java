// Stand-in for the host app's page state tracker (novel.sdk.browser.page.state.tracker): the host counts its open
// web pages; here there is nothing to update.
package novel.sdk.browser.page.state.tracker;

public final class PageStateTracker {

    private static final PageStateTracker INSTANCE = new PageStateTracker();

    public static PageStateTracker getInstance() {
        return INSTANCE;
    }

    public void update() {
    }
}
