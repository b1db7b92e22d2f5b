// Stand-in for the reward-ad service that pays out a watched reward video (free chapters): "no ad", so no reward is granted.
package novel.lib.core.base.service.ad;

public final class AdRequestManager {

    private static final AdRequestManager INSTANCE = new AdRequestManager();

    private AdRequestManager() {
    }

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    /** Claims the reward of a watched video for the book's chapter; answered as failed. */
    public void requestAd(int reward, int timestamp, String bookId, String chapterId, AdResponseListener listener) {
        if (listener != null) {
            listener.onFailure("no ad");
        }
    }
}
