/*
 * Wraps a short Toast so it can be posted and shown later; each run shows the same message in the
 * stored context.
 */
package app.reader.timing;

import android.widget.Toast;

import android.content.Context;

public final class ToastTask implements Runnable {
    public final Context context;
    public final String message;

    public ToastTask(Context readerContext, String message) {
        this.context = readerContext;
        this.message = message;
    }

    public void run() {
        Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
