package app.novel.ad;

public class AdRetryTask implements FailureCallback {
    public final boolean failed;
    public final int priority;
    public final int retries;

    @Override
    public void onFailure() {
        // The flag is cleared first so the preload is not blocked by the attempt that just
        // failed.
        NovelAdRepository.preloading = false;
        // Each failure lowers the remaining count by one, e.g. 3 becomes 2.
        NovelAdRepository.callPreloadAds(NovelAdRepository.INSTANCE, failed, priority, retries - 1);
    }

    public AdRetryTask(NovelAdRepository repository, boolean failed, int priority, int retries) {
        this.failed = failed;
        this.priority = priority;
        this.retries = retries;
    }
}
