/*
 * On a result, schedules OpenVoicePlayerRunnable for this book through the reader bridge's runWhen
 * with true, rather than running it directly; autoStart decides whether the runnable renames the
 * current stat page.
 */
package app.novel.reader.player;

import app.reader.novel.core.menu.BookInfoHelper;
import app.novel.reader.NovelUtility;
import app.reader.manager.BookInfo;
import app.novel.tts.dialog.Callback;

public final class PlayerSwitchCallback extends Callback {
    public final boolean autoStart;
    public final BookInfo bookInfo;

    public PlayerSwitchCallback(boolean autoStart, BookInfo bookInfo) {
        this.autoStart = autoStart;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onResult(Object result) {
        Boolean bool = (Boolean) result;
        BookInfoHelper.getReaderBridge().runWhen(true, new OpenVoicePlayerRunnable(this));
    }
}
