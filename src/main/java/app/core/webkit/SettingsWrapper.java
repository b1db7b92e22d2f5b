/*
 * Forwards three setters to a wrapped WebSettings; only the JavaScript setter checks settings for
 * null first, and the render-priority and JavaScript setters are synchronized on the wrapper.
 */
package app.core.webkit;

import android.webkit.WebSettings;

public class SettingsWrapper {
    public WebSettings settings;

    public SettingsWrapper(WebSettings settings) {
        this.settings = settings;
    }

    public synchronized void setRenderPriority(WebSettings.RenderPriority p) {
        settings.setRenderPriority(p);
    }

    public void setAllowFileAccess(boolean flag) {
        settings.setAllowFileAccess(flag);
    }

    public synchronized void setJavaScriptEnabled(boolean flag) {
        if (settings != null) {
            settings.setJavaScriptEnabled(flag);
        }
    }
}
