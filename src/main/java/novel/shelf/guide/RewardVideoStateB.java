/*
 * Static listener and retry count for the B set of callbacks and EncourageVideoLauncherB. At the
 * initial count of zero, an error shows the toast immediately.
 */
package novel.shelf.guide;

import novel.sdk.core.ad.video.reward.AdResponse;
import novel.util.AdListener;

/**
 * 激励视频的剩余重试次数与回调
 */
public abstract class RewardVideoStateB {
    public static AdListener<AdResponse> rewardCallback = new EncourageVideoLauncherB();
    public static int rewardCount = 0;
}
