/*
 * Writes the same string into the bar's looming and normal text views, logging both the requested
 * text and the bar's bottom tag. A null or empty text falls back to the bottom tag, and nothing is
 * written unless both views exist.
 */
package app.novel.offline;

import android.text.TextUtils;

import app.novel.detail.NovelLog;

public class SetBottomTextRunnable implements Runnable {

    public final String text;

    public final ReaderBottomBar owner;

    public SetBottomTextRunnable(ReaderBottomBar owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        if (ReaderBottomBar.getLoomingText(owner) == null || ReaderBottomBar.getNormalText(owner) == null) {
            return;
        }
        NovelLog.logDebugWithTag("NovelNewActUtils", "setBottomText, bottonStr =  " +
                text + ",  defaultStr = " + ReaderBottomBar.getBottomTag(owner));
        // Both views get the identical string, so switching between them shows the same words.
        ReaderBottomBar.getLoomingText(owner).setText(TextUtils.isEmpty(text) ? ReaderBottomBar.getBottomTag(owner) : text);
        ReaderBottomBar.getNormalText(owner).setText(TextUtils.isEmpty(text) ? ReaderBottomBar.getBottomTag(owner) : text);
    }

}
