/*
 * Runnable that delivers one state and progress pair to every non-null listener of an
 * AdDownloadTask; AdDownloadTask.setState posts it through NovelHelper.postToMainThread.
 */
package novel.sdk.lib.biz.ui.download;

import java.util.Iterator;
import java.util.List;

import app.download.DownloadState;
import app.download.StateListener;

public class ListenerNotifier implements Runnable {
    public final AdDownloadTask task;

    public final int progress;

    public final DownloadState state;

    public ListenerNotifier(AdDownloadTask adDownloadTask, DownloadState downloadState, int i) {
        this.task = adDownloadTask;
        this.state = downloadState;
        this.progress = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        List<StateListener> list = this.task.listeners;
        // A null or empty list ends the run. The list is read when the run starts, so listeners
        // added after posting still receive this change.
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<StateListener> it = this.task.listeners.iterator();
        while (it.hasNext()) {
            StateListener next = it.next();
            if (next != null) {
                next.onStateChanged(this.state, this.progress);
            }
        }
    }
}
