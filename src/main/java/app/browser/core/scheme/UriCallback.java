package app.browser.core.scheme;

/**
 * Receives the JSON result of a scheme request, under the callback name the page gave.
 */
public interface UriCallback {
    void onResult(String callbackName, String result);
}
