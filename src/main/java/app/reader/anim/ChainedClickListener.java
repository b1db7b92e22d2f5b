/*
 * Wraps another click listener so the host's page info is prepared before the delegate runs; a
 * null delegate makes the click do nothing.
 */
package app.reader.anim;

import android.view.View;

public class ChainedClickListener implements View.OnClickListener {

    public final PageLoadTask host;
    public final View.OnClickListener delegate;

    public ChainedClickListener(PageLoadTask host, View.OnClickListener delegate) {
        this.host = host;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (delegate == null) return;
        host.pageInfo.prepareClick();
        delegate.onClick(v);
    }
}
