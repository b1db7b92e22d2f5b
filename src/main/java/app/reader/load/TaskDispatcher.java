/*
 * Holds the TaskWorker and the NotifyingOperation that chapter tasks use, and registers each new
 * dispatcher as the static instance. dispatch gives a CacheTask this worker and submits it, and
 * drops anything else, or every task while no runner is set.
 */
package app.reader.load;

import reader.settings.DownloadMode;
import app.reader.state.AbstractMarker;
import app.task.queue.CacheTask;
import app.task.queue.NotifyingOperation;
import app.task.queue.TaskWorker;

public class TaskDispatcher {
	public static TaskDispatcher instance = null;

	public TaskWorker runner;
	public NotifyingOperation loader;

	public TaskDispatcher() {
		this.runner = null;
		instance = this;
	}

	public void dispatch(int priority, String timestamp, DownloadMode channel,
                           AbstractMarker runnable, boolean id) {
		if(runner == null)
			return;
		if(runnable == null)
			return;
		if (!(runnable instanceof CacheTask))
			return;
		CacheTask task = (CacheTask) runnable;
		task.worker = runner;
		runner.submit(priority, timestamp, channel, task, id);
	}

	public void cancelAll() {
		if(runner != null)
			runner.cancel();
	}
}
