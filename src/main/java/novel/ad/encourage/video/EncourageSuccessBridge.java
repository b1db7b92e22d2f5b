/*
 * Success side of a chapter-end retry. It casts the result to AdResponse and passes it through
 * owner.controller to the loader's callback.onSuccess, the same place a first-attempt success
 * lands.
 */
package novel.ad.encourage.video;

import app.novel.ad.ResultCallback;
import novel.sdk.core.ad.video.reward.AdResponse;

public class EncourageSuccessBridge implements ResultCallback {
    public final EncourageVideoCallback owner;

    public EncourageSuccessBridge(EncourageVideoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object object) {
        AdResponse adParams = (AdResponse) object;
        owner.controller.callback.onSuccess(adParams);
    }
}
