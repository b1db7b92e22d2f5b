package app.novel.reader;

import app.core.action.router.ActionRouter;

/**
 * Runs a cache flush; the host argument is not kept.
 */
public class CacheFlushTask implements Runnable {
	@Override
	public void run() {
		ActionRouter.flushCache();
	}

	public CacheFlushTask(RewardManager host) {
	}
}
