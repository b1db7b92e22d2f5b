/*
 * Handles the outcome of a reward-video request made for EncourageVideoLoader. While
 * adInfo.retryNum stays above zero, a failure repeats the same kind of request, and the Encourage
 * bridges wire each retry back here. When retries run out, the counter is reset and a
 * parse-failure toast is shown. A non-null response launches NovelAdJiliVideoActivity unless that
 * activity is already the current one.
 */
package novel.ad.encourage.video;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.example.novelaarmerge.R;

import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;
import app.browser.bridge.AppEnv;
import novel.util.AdListener;
import novel.util.NovelUtils;
import app.novel.ad.NovelAdRepository;
import novel.sdk.core.ad.video.reward.AdResponse;

public class EncourageVideoCallback implements AdListener<AdResponse> {
    public final EncourageVideoLoader controller;

    public EncourageVideoCallback(EncourageVideoLoader controller) {
        this.controller = controller;
    }

    @Override
    public void onError() {
        // 仍有重试次数时重新请求激励视频广告
        if (controller.adInfo != null && controller.adInfo.retryNum > 0) {
            // Example: with retries 2 and retryNum 2, two refetches are allowed, and the third
            // failure takes the else branch.
            controller.adInfo.retryNum--;

            if (controller.isEncourageVideo) {
                NovelAdRepository.INSTANCE.fetchChapterEndRewardAd(new EncourageSuccessBridge(this),
                        new EncourageFailBridge(this));
            } else {
                NovelAdRepository.INSTANCE.fetchAd(new EncourageSuccessBridgeAlt(this),
                        new EncourageFailBridgeAlt(this));
            }

        } else {
            if (controller.adInfo != null) {
                // Resetting to retries lets the next click start with a full retry budget.
                controller.adInfo.retryNum = controller.adInfo.retries;
            }
            ToastBuilder.make(AppEnv.getAppContext(), R.string.novel_ad_video_parse_fail).show(false);
        }
    }

    @Override
    public void onSuccess(AdResponse adParams) {
        Activity activity = NovelHelper.getCurrentActivity();
        // Skips the launch when the video activity is already current, so a late response does not
        // open a second one.
        if (activity != null && TextUtils.equals(activity.getClass().getName(), NovelAdJiliVideoActivity.class.getName())) {
            return;
        }
        if (adParams != null) {
            Intent intent = new Intent(AppEnv.getAppContext(), NovelAdJiliVideoActivity.class);
            // Needed because the activity is started from the application context rather than from
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info", adParams);
            intent.putExtra("source_invoke_encourage_video", 2000);
            NovelUtils.startActivity(AppEnv.getAppContext(), intent);
        } else {
            ToastBuilder.make(AppEnv.getAppContext(), R.string.novel_ad_video_parse_fail).show(false);
        }
    }
}
