/*
 * Action that is available only while its tag differs from the controller's profile name, and that
 * runs ThemeUpdateTask on the main thread when performed.
 */
package app.reader.action;

import android.os.Handler;
import android.os.Looper;

public class ActionTask extends Action {
    public String tag;

    public ActionTask(BookReaderBridge readerPresenter, String str) {
        super(readerPresenter);
        this.tag = str;
    }

    @Override
    public boolean isAvailable() {
        return !this.tag.equals(controller.getProfileName());
    }

    @Override
    public void perform(Object... objArr) {
        // Posting through a main-looper Handler puts the update on the UI thread whichever thread
        // calls perform; the arguments are ignored.
        new Handler(Looper.getMainLooper()).post(new ThemeUpdateTask(this));
    }
}
