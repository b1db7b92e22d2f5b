package app.novel.reader;

import android.content.Context;

/**
 * Opens the link a reader page asked for (a web page or an app scheme), on the main thread.
 */
public class TopLoadingAddRunnable implements Runnable {
    public final Context context;
    public final String url;

    public TopLoadingAddRunnable(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        NovelUtility.openUrlCompat(context, url);
    }
}
