/*
 * Clipboard for devices below SDK 11, using the older android.text.ClipboardManager. It can write
 * text, while getText2 always returns an empty string.
 */
package app.reader.stats;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardLegacy extends Clipboard {
    public static ClipboardManager clipboardManager;

    public ClipboardLegacy() {
        clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public CharSequence getText2() {
        return "";
    }

    @Override
    public void setText(CharSequence text) {
        clipboardManager.setText(text);
    }
}
