// Stand-in for the ad SDK's reward-video ("eva") material prefetch: there is no ad SDK here, so no material is ever prepared.
package app.novel.core.business.common.ad;

import app.novel.detail.ad.AdResponseListener;

public final class EvaMaterialManager {
    private static final EvaMaterialManager INSTANCE = new EvaMaterialManager();

    public static EvaMaterialManager getInstance() {
        return INSTANCE;
    }

    /** Answers at once with an empty ad answer: no material, no ad. */
    public void prepare(AdResponseListener listener, int count, String fromAction, String from, boolean force) {
        if (listener != null) {
            listener.onResponse("");
        }
    }
}
