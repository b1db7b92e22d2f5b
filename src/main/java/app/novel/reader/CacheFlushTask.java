package app.novel.reader;


/**
 * Posted as the event that the reward's ad-free time ran out; the host argument is not kept.
 */
public class CacheFlushTask implements Runnable {
	@Override
	public void run() {
	}

	public CacheFlushTask(RewardManager host) {
	}
}
