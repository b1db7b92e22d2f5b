/*
 * Exposes CONTENT_URI, the my_downloads provider URI for the running application's package, which
 * is built once when the class is initialised. AppContext.getApplication() must already return the
 * application at that point, because both the field and the static block call it. The URI matches
 * the one DownloadManagerHelper builds from the same package name.
 */
package app.provider.download;

import android.net.Uri;
import android.provider.BaseColumns;

import app.core.AppContext;
import app.util.text.builder.TextBuilder;

public abstract class DownloadsContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse(TextBuilder.of("content://").append(AppContext.getApplication().getPackageName()).append(".downloads/my_downloads").toString());

    static {
        Uri.parse(TextBuilder.of("content://").append(AppContext.getApplication().getPackageName()).append(".downloads/all_downloads").toString());
        String completedAction = AppContext.getApplication().getPackageName() + ".intent.action.DOWNLOAD_COMPLETED";
        String notificationClickedAction = AppContext.getApplication().getPackageName() + ".intent.action.DOWNLOAD_NOTIFICATION_CLICKED";
    }
}
