/*
 * Click handler for the loading view's close button, which cancels loading through that view's
 * cancel listener.
 */
package app.reader.menu;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final CancelableLoadingView holder;

    public CancelClickListener(CancelableLoadingView dialog) {
        holder = dialog;
    }

    @Override
    public void onClick(View v) {
        CancelableLoadingView holder = this.holder;
        if (holder.cancelListener != null) {
            // Drops the queued timeout message first, so onCancel is not called a second time.
            holder.handler.removeMessages(1);
            holder.cancelListener.onCancel();
        }
    }
}
