package app.reader.anim;

import android.view.View;

/**
 * Forwards the click to the host widget's reloadFailedPage().
 */
public class ReaderPrimaryClickListener implements View.OnClickListener {

    public final PageLoadTask host;

    public ReaderPrimaryClickListener(PageLoadTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.widget.reloadFailedPage();
    }
}
