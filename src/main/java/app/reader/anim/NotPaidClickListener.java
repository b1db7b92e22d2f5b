/*
 * Passes clicks to a delegate, first preparing the host's page info only when the pay status given
 * at construction is NOT_PAY; a null delegate ignores the click.
 */
package app.reader.anim;

import android.view.View;

import app.reader.manager.PayStatus;

public class NotPaidClickListener implements View.OnClickListener {

    public final PageLoadTask host;
    public final View.OnClickListener delegate;
    public final PayStatus payState;

    public NotPaidClickListener(PageLoadTask host, View.OnClickListener delegate, PayStatus payState) {
        this.host = host;
        this.delegate = delegate;
        this.payState = payState;
    }

    @Override
    public void onClick(View v) {
        if (delegate == null) return;

        if (payState == PayStatus.NOT_PAY) {
            host.pageInfo.prepareClick();
        }

        delegate.onClick(v);
    }
}
