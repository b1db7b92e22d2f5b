package app.novel.ad;

/**
 * Answer of the free-ad check: when it passes, the free-ad purchase is made and its result goes
 * through BuyCallback to the listener; otherwise the listener gets error 0.
 */
public class RewardAdFreeCheck implements BoolCallback {
    public final NovelAdManager owner;
    public final LoadCallback listener;

    public RewardAdFreeCheck(NovelAdManager owner, LoadCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            NovelAdManager.loadRewardAdFor(owner, new BuyCallback(owner, listener));
        } else if (listener != null) {
            listener.onError(0);
        }
    }
}
