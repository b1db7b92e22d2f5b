package app.reader.anim;

import android.view.View;

/**
 * Forwards the click to the host widget's showChangeSourceMenu().
 */
public class ReaderSecondaryClickListener implements View.OnClickListener {

    public final PageLoadTask host;

    public ReaderSecondaryClickListener(PageLoadTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.widget.showChangeSourceMenu();
    }
}
