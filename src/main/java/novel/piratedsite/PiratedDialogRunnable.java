/*
 * Closes the pirated-site reading flow once scheduleExit's delay has passed. Without a stored JS
 * callback name, it clears the JS session and tells the reader engine to finish. Otherwise it
 * sends the exit or go-back result to the page through notifyExit, finishes the reader, and
 * finishes the dialog activity if it is still alive.
 */
package novel.piratedsite;

import android.text.TextUtils;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import java.lang.ref.WeakReference;

import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;

public class PiratedDialogRunnable implements Runnable {
    public final PiratedJsBridge bridge;
    public final String exitData;
    public final boolean exitOnSuccess;

    public PiratedDialogRunnable(PiratedJsBridge piratedJsBridge, boolean exitOnSuccess, String exitData) {
        this.bridge = piratedJsBridge;
        this.exitOnSuccess = exitOnSuccess;
        this.exitData = exitData;
    }

    @Override
    public void run() {
        NovelPiratedDialogActivity novelPiratedDialogActivity;
        // The activity is held weakly, so it may already be gone and read as null.
        WeakReference<NovelPiratedDialogActivity> weakReference = this.bridge.dialogRef;
        if (weakReference != null) {
            novelPiratedDialogActivity = weakReference.get();
        } else {
            novelPiratedDialogActivity = null;
        }
        String callbackName = this.bridge.getCallbackName();
        // In this branch the page gets no exit message and the dialog activity is not finished.
        if (TextUtils.isEmpty(callbackName)) {
            this.bridge.resetState();
            ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("finish_bdreader", (String) null);
            return;
        }
        this.bridge.notifyExit(this.exitOnSuccess, callbackName, this.exitData);
        ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("finish_bdreader", (String) null);
        if (novelPiratedDialogActivity != null) {
            novelPiratedDialogActivity.finish();
        }
    }
}
