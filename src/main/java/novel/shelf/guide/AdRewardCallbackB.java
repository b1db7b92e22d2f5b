package novel.shelf.guide;

import app.novel.ad.ResultCallback;
import app.novel.detail.response.AdResponse;

public final class AdRewardCallbackB implements ResultCallback {

    @Override
    public void onResult(Object obj) {
        AdResponse response = (AdResponse)obj;
        // success
        RewardVideoState.rewardCallback.onSuccess(response);
    }
}
