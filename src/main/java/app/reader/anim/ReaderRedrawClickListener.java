package app.reader.anim;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Passes the click to ZLAndroidWidget.reloadCatalog with the host widget; it holds no state of its own.
 */
public class ReaderRedrawClickListener implements View.OnClickListener {

    public final PageLoadTask host;

    public ReaderRedrawClickListener(PageLoadTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ZLAndroidWidget.reloadCatalog(host.widget);
    }
}
