/*
 * Deferred form of SearchBoxJsBridge.doSchemeDispatch that passes the bridge's logger key as the
 * scheme type, so the bridge's logger must already be initialized.
 */
package app.jsbridge.impl;

public class SchemeDispatchRunnable implements Runnable {
    public final SearchBoxJsBridge bridge;

    public final String url;

    public SchemeDispatchRunnable(SearchBoxJsBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        SearchBoxJsBridge.dispatchSchemeOn(bridge, bridge.logger.key(), url);
    }
}
