package novelkit.core.base.platform.web.client;

import android.graphics.Bitmap;

import app.webview.browser.view.ActivityController;

/**
 * Told about the pages of a novel web view: a page starts, asks to open a url (true when it was
 * handled here), finishes.
 */
public class NovelWebViewClient {
    public void onPageStarted(ActivityController controller, String url, Bitmap favicon) {
    }

    public boolean shouldOverrideUrlLoading(ActivityController controller, String url) {
        return false;
    }

    public void onPageFinished(ActivityController controller, String url) {
    }
}
