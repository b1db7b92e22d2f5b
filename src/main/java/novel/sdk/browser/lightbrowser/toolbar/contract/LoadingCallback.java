package novel.sdk.browser.lightbrowser.toolbar.contract;

/**
 * Action the presenter runs once the page is loaded.
 */
public interface LoadingCallback {
    void onLoaded();
}
