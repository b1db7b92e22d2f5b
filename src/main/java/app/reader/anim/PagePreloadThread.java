/*
 * Runs a background loop that builds page lists for chapter positions queued against a page list
 * adapter, which it holds weakly. Other threads add positions with addTask, and the loop takes
 * them one at a time with pollTask. Both methods lock this object, which also guards the queue.
 * When no task is waiting, the loop may ask the adapter's callback to load adjacent pages. It
 * sleeps 500 ms whenever the queue is empty or no task ran. quit clears the queue and sets a flag
 * that ends the loop on its next pass.
 */
package app.reader.anim;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import app.reader.model.LoadState;
import app.reader.manager.ReaderBridge;

public class PagePreloadThread extends Thread {
	public LinkedList<PendingPage> taskQueue;
	public LinkedList<PendingPage> tempQueue;

	public PendingPage currentTask;

	public WeakReference<PageListAdapter> pageRef;

	public boolean stopRequested;

	public PagePreloadThread(PageListAdapter pageListAdapter) {

		pageRef = new WeakReference<PageListAdapter>(pageListAdapter);

		setPriority(Thread.MAX_PRIORITY);

		taskQueue = new LinkedList<PendingPage>();
		tempQueue = new LinkedList<PendingPage>();
	}

	public synchronized void quit() {

		if (taskQueue != null) {
			taskQueue.clear();
		}

		stopRequested = true;
	}

	public synchronized void addTask(PendingPage task) {
		// Outside scroll mode, addTask returns at once and queues nothing.
		if (!ShiftPageViewController.isScrollPageMode()) {
			return;
		}

		if (pageRef == null) {
			return;
		}
		final PageListAdapter pageListAdapter = pageRef.get();
		if (pageListAdapter == null) {
			return;
		}

		// Null tasks and positions outside the chapter range are not queued, but waiting threads
		// are still notified.
		if (task != null && pageListAdapter.isChapterInRange(task.position)) {

			// The queue is copied before scanning. A position that is already queued makes the
			// method return early, without notifying.
			tempQueue.clear();
			tempQueue.addAll(taskQueue);

			for (PendingPage pg : tempQueue) {
				// already in pending list
				if (pg.position == task.position) {
					return;
				}
			}

			taskQueue.add(task);
		}

		// The run loop sleeps rather than waits, so a new task is picked up only after its current
		// sleep ends.
		notifyAll();
	}

	public synchronized void clearTasks() {
		if (taskQueue != null) {
			taskQueue.clear();
		}
	}

	@Override
	public void run() {
		if (pageRef == null) {
			return;
		}
		final PageListAdapter pageListAdapter = pageRef.get();
		if (pageListAdapter == null) {
			return;
		}

		while (true) {
			// The adapter's lastJumpTime is stamped on every pass, before the stop flag is
			// checked.
			pageListAdapter.lastJumpTime = System.currentTimeMillis();

			if (stopRequested) {
				break;
			}
			currentTask = pollTask();

			try {

				if (currentTask != null) {
					currentTask.adapter.generatePageList(currentTask.position,
							ChapterCache.joinKey(0,0,0));

					Log.d("pagescroll", "current task running:"
							+ currentTask.position);
				} else {
					Log.d("pagescroll", "thread idle,preload next");

					preloadNextPage();
				}

			} catch (Exception err) {
				err.printStackTrace();
			}

			boolean queueEmpty;
			synchronized (this) {
				queueEmpty = taskQueue == null || taskQueue.size() == 0;
			}
			// An interrupt during the sleep sets the stop flag, so the loop ends on its next pass.
			if (currentTask == null || queueEmpty) {
				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
					stopRequested = true;
				}
			}
		}
	}

	public final void preloadNextPage() {
		boolean flag = false;

		final PageListAdapter pageListAdapter = pageRef != null ? pageRef.get() : null;
		if (pageListAdapter != null
				&& pageListAdapter.callback != null) {
			// The callback must be non-null, because a true flag dereferences it.
			flag = shouldPreloadNextPage();
		}
		if (flag) {
			pageListAdapter.callback.loadAdjacentPages(true);
		}
	}

	private boolean shouldPreloadNextPage() {
		boolean flag = false;
		if (pageRef == null) {
			return false;
		}
		PageListAdapter pageListAdapter = pageRef.get();
		if (pageListAdapter == null) {
			return false;
		}

		ReaderBridge bridge = BookInfoHelper.getReaderBridge();
		ChapterCache builder = PageListAdapter.getChapterBuilder();

		if (bridge != null && builder != null) {
			// all conditions are read, preload only when every one allows it
			boolean hasTitle = !TextUtils.isEmpty(bridge.getPageTitle());
			boolean autoBuy = TextUtils.equals(BookInfoHelper.getBridgeValue("auto_buy"), "1");
			boolean ready = builder.getStyleAt(pageListAdapter.callback
					.getCurrentPageIndex()) == LoadState.READY;
			boolean adMode = "1".equals(bridge.lookupName("ad_mode"));
			boolean nightMode = BookInfoHelper.isNightModeEnabled();

			// Preloading needs all of these at once: an empty page title, auto_buy not "1", the
			// current page's state READY, ad_mode not "1" and night mode on. Missing either the
			// bridge or the builder yields false.
			flag = !hasTitle && !autoBuy && ready && !adMode && nightMode;
		}

		return flag;
	}

	public final synchronized PendingPage pollTask() {
		PendingPage task = null;
		// An empty queue returns null, which run treats as idle.
		if (taskQueue.size() > 0) {
			task = taskQueue.removeFirst();
		}

		return task;
	}
}
