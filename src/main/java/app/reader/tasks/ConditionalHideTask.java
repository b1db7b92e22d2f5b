/*
 * Hides the bridge's view only while it reports the page as locked; otherwise it leaves visibility
 * unchanged.
 */
package app.reader.tasks;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.manager.ReaderBridge;

public class ConditionalHideTask implements Runnable {
    public final ReaderBridge controller;

    public ConditionalHideTask(FBReader reader, ReaderBridge readerBridge) {
        this.controller = readerBridge;
    }

    public void run() {
        if (this.controller.isPageLocked()) {
            this.controller.setVisible(false);
        }
    }
}
