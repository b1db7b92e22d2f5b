/*
 * Clipboard for SDK 11 and later, backed by ClipboardManager and ClipData. The manager and the
 * last clip are static, so every instance shares them.
 */
package app.reader.stats;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardApi11 extends Clipboard {
    public static ClipboardManager clipboardManager;
    public static ClipData clip;

    public ClipboardApi11() {
        clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public CharSequence getText2() {
        try {
            clip = clipboardManager.getPrimaryClip();
        } catch (Exception e) {
        }
        // Returns an empty string when there is no clip or the clip has no items; otherwise it
        // returns the first item's text, which is null for a non-text item.
        if (clip == null || clip.getItemCount() <= 0) {
            return "";
        }
        return clip.getItemAt(0).getText();
    }

    @Override
    public void setText(CharSequence text) {
        // The first argument of newPlainText is the clip's label; the method itself sets the
        // plain-text MIME type.
        clip = ClipData.newPlainText("text/plain", text);
        clipboardManager.setPrimaryClip(clip);
    }
}
