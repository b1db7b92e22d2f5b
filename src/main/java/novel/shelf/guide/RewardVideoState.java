/*
 * Static state shared by AdRewardCallback, AdCloseCallback and EncourageVideoLauncher: the
 * listener results go to and the retries left. Retries start at zero, so the first failure shows
 * the toast without refetching.
 */
package novel.shelf.guide;

import novel.sdk.core.ad.video.reward.AdResponse;
import novel.util.AdListener;

/**
 * 激励视频的剩余重试次数与回调
 */
public abstract class RewardVideoState {
    public static AdListener<AdResponse> rewardCallback = new EncourageVideoLauncher();

    public static int rewardCount = 0;

}
