/*
 * Picks a clipboard implementation by SDK level, ClipData-based from 11 up, and stores the
 * application context that the subclass constructors read, so create must run before either
 * subclass is built.
 */
package app.reader.stats;

import android.content.Context;
import android.os.Build;

public abstract class Clipboard {
    public static Context appContext;

    public static Clipboard create(Context context) {
        appContext = context.getApplicationContext();
        return Build.VERSION.SDK_INT >= 11 ? new ClipboardApi11() : new ClipboardLegacy();
    }

    public abstract CharSequence getText2();

    public abstract void setText(CharSequence charSequence);
}
