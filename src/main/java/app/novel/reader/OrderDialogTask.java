/*
 * Shows a toast with the string passed to the constructor (stored as bookId) on the app context.
 * The callback argument is dropped.
 */
package app.novel.reader;

import app.browser.bridge.AppEnv;
import app.toast.ToastBuilder;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class OrderDialogTask implements Runnable {

    public final String bookId;
    public OrderDialogTask(NovelCoreReaderManagerCallbackImpl callbackImpl, String s) {
        bookId = s;
    }

    @Override public void run() {
        ToastBuilder.create(AppEnv.getAppContext(), bookId).show(false);
    }
}
