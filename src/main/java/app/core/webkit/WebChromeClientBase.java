/*
 * Abstract base over the platform WebChromeClient that adds no behavior of its own.
 */
package app.core.webkit;

import android.webkit.WebChromeClient;

public abstract class WebChromeClientBase extends WebChromeClient {
}
