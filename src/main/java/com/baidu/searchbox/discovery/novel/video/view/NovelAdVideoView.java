/*
 * Runs a rewarded ad video page: a player drawn into a container, a background image, a bottom
 * card with icon, title, rating, comment count and an action button, and a confirm-to-close
 * dialog. The host calls setNovelAdDataInfo, which stores the AdResponse, starts the video through
 * setupPlayer, fills and wires the card through bindAdData, then hands the data and this view to
 * the player. onAdVisible resumes a paused player and sends the impression reports at most once
 * per instance. handleBackPressed shows the close dialog while closeConfirmed is false; when it is
 * true, it releases the player, posts an event or stores reward values by ad type, and finishes
 * the hosting Activity. Static accessors return a given view's context, dialog, callback id, ad
 * data, player and ubcValue.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.novel.detail.NovelLog;
import novel.sdk.core.ad.video.reward.AdDataHolder;
import novel.sdk.core.ad.video.reward.AdResponse;
import core.core.novel.ad.base.video.AdVideoPlayer;
import novel.video.ad.listeners.AdDownloadClickListener;
import novel.video.ad.listeners.AdDownloadStateListener;
import novel.video.ad.listeners.AdEndClickListener;
import novel.video.ad.listeners.AdHotAreaClickListener;
import novel.video.ad.listeners.AdHotAreaLongPressListener;
import novel.video.ad.listeners.AdHotAreaPressListener;
import novel.video.ad.listeners.AdHotAreaTapListener;
import novel.video.ad.listeners.AdIconClickListener;
import novel.video.ad.listeners.AdUsernameClickListener;
import novel.video.ad.listeners.DownloadStateListener;
import novel.video.ad.listeners.NoOpAdVideoListener;
import novel.video.ad.listeners.RewardIncompleteClickListener;
import app.shelf.model.MultiRoleEntity;
import app.shelf.model.TrialEntity;
import app.shelf.update.PluginRegistry;
import app.shelf.update.MultiRoleRegistry;
import app.shelf.prefs.PrefsStore;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.player.VoicePlayerController;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.ad.util.NovelUiUtils;
import novel.sdk.app.stat.ad.model.AdEventType;
import core.core.novel.novel.NovelAdStatistic;
import novel.sdk.app.stat.ad.model.AdPageType;
import app.image.ImageLoader;
import app.novel.reader.NovelUtility;
import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import app.util.text.builder.TextBuilder;

public class NovelAdVideoView extends RelativeLayout {
    /**
     * Ad payload set by setNovelAdDataInfo. It is null until then, and most methods here return
     * early or skip their reports while it is null.
     */
    public AdResponse adData;

    /**
     * Shows adData.backgroundUrl behind the video; the image is loaded in setupPlayer.
     */
    public NovelContainerImageView bgImage;
    /** Where the player's video view is put. */
    public ViewGroup videoContainer;
    /**
     * Looked up in bindAdData, so it stays null until ad data is bound; onAdVisible and
     * clickDownload check for that.
     */
    public NovelDownloadButton downloadButton;
    /**
     * The bottom card; whether it is visible when onAdVisible first runs decides if a banner show
     * is reported.
     */
    public ConstraintLayout bottomDialogView;
    /**
     * Built anew by each showCloseDialog and set to null when closeAd or a confirmed back press
     * dismisses it. While it is showing, onAdVisible does not resume the player.
     */
    public Dialog closeDialog;
    /**
     * Tip text for ad types 2000 and 3000 in the close dialog. init loads the default from a
     * string resource, and setNovelAdExitDialogTitle can replace it.
     */
    public String closeTips;
    public Context context;
    /**
     * Set by setCallback and forwarded to the player; the type 3000 exit event is built with it.
     */
    public String callbackId;
    public String ubcValue;
    /**
     * Created in init. It becomes null after releasePlayer, closeAd or a confirmed back press, and
     * from then on every player call in this class is skipped.
     */
    public AdVideoPlayer player;
    /**
     * Gate for back presses: while false, handleBackPressed ignores them entirely.
     */
    public boolean remainTimeVisible;
    public NovelNetworkErrorView errorView;
    /**
     * Keeps the impression reports in onAdVisible to one pass; only init resets it.
     */
    public boolean impressionSent;
    /**
     * While false, a back press shows the close dialog; when true, the back press leaves the page.
     */
    public boolean closeConfirmed = false;

    public abstract static class BaseEvent {}

    /**
     * Posted through NovelHelper when a type 2000 ad is left by a confirmed back press; it carries
     * no data.
     */
    public static class EncourageEvent {}

    public static class CloseEvent {}

    /**
     * Posted for type 3000 ads on a confirmed back press, built with the callback id and true.
     */
    public static class ExitEvent {
        public ExitEvent(String callback, boolean isRewardIncomplete) {
        }
    }

    /**
     * Resumes the player only if it is paused and no close dialog is showing. This keeps the video
     * from playing behind the confirm dialog when the page becomes visible again.
     */
    public void onAdVisible() {
        if (player != null) {
            if (player.isPaused() && (closeDialog == null || !closeDialog.isShowing())) {
                player.resume();
            }
        }

        if (adData == null) {
            return;
        }

        // The flag is set before any report goes out, so a second call never repeats these
        // reports, even if the first call found no matching ad type.
        if (!impressionSent) {
            impressionSent = true;
            // Type 3000 reports without checking rewardExt. Types 1000 and 2000 report only when
            // rewardExt is non-empty, and other types send nothing here.
            if (adData.adType == 3000) {
                AdReport.reportAdEvent(getOrientation(adData), ubcValue, "adjili", -1, "", "qiandao");
            }
            if (!TextUtils.isEmpty(adData.rewardExt)) {
                switch (adData.adType) {
                    case 1000:
                        AdReport.reportAdEvent(getOrientation(adData), "pay", "payjili", 1, this.adData.rewardExt, "encouragead");
                        break;
                    case 2000:
                        AdReport.reportAdEvent(getOrientation(adData), "ad", "adjili", 0, this.adData.rewardExt, "encouragead");
                        break;
                }
                // The banner show counts only if the card is visible right now. If it appears
                // later, nothing is reported, because impressionSent is already true.
                boolean isDialogShow = bottomDialogView != null && bottomDialogView.getVisibility() == View.VISIBLE;

                if (isDialogShow) {
                    String orientation = getOrientation(adData);
                    switch (adData.adType) {
                        case 1000:
                            AdReport.reportLastPageClick("adbanner", "show",
                                    orientation, "pay", "payjili", 1,
                                    adData.rewardExt, "encouragead");
                            break;
                        case 2000:
                            AdReport.reportLastPageClick("adbanner", "show",
                                    orientation, "ad", "adjili", 0,
                                    adData.rewardExt, "encouragead");
                            break;
                        case 3000:
                            AdReport.reportLastPageClick("adbanner", "show",
                                    orientation, "ad", "adjili", -1,
                                    "", "qiandao");
                            break;
                    }
                }
            }

        }

        // Unlike the reports, this runs on every call whenever a download url exists and
        // bindAdData has found the button.
        if (downloadButton != null && !TextUtils.isEmpty(adData.downloadUrl)) {
            downloadButton.startDownload(adData.downloadUrl, adData.packageName);
        }
    }

    /**
     * Needs both adData and the player. It attaches the player to the container, reports the SHOW
     * event, sets the player listener, loads the background, then sets and starts the video.
     * setNovelAdDataInfo calls it before bindAdData, so the card is not yet filled while the video
     * starts.
     */
    public final void setupPlayer(AdResponse adResponse) {
        if (adData == null || player == null) {
            return;
        }
        if (videoContainer != null) {
            videoContainer.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_transparent_mask));
            player.attachToContainer(videoContainer);
        }
        NovelAdStatistic.reportAdEvent(this.context, AdEventType.SHOW, AdPageType.NAVIDEO,
                adResponse.extraInfo);
        player.setPlayerListener(new NoOpAdVideoListener(this));

        String backgroundUrl = adData.backgroundUrl;
        if (!TextUtils.isEmpty(backgroundUrl)) {
            NovelContainerImageView novelContainerImageView = bgImage;

            // Parse or load failures are printed and swallowed, so a bad background url does not
            // stop the video from being set up.
            try {
                Uri uri = Uri.parse(backgroundUrl);
                ImageLoader.getInstance().showImageAt(novelContainerImageView, uri, 5, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AdDataHolder.VideoInfo videoInfo = adData.videoInfo;
        if (videoInfo == null) {
            return;
        }
        if (player != null) {
            // Orientation 2 is the value getOrientation reports as "vertical"; for it, scale type
            // 1 is set before the video is handed over.
            if (videoInfo.orientation == 2) {
                player.setVideoScaleType(1);
            }
            // No video address means no video to play, so start and the end-url pass are skipped.
            player.setVideo(adData.videoInfo);
            if (player.getVideoInfo() == null) {
                return;
            }
            player.start();

            // the video start values are read here but not reported
            if (this.adData != null && this.adData.videoInfo != null) {
                AdEntrance entrance = AdEntrance.NAVIDEO;
                String videoUrl = this.adData.videoInfo.videoUrl;
                String extraInfo = this.adData.extraInfo;
                if (entrance != null) {
                    String entranceValue = entrance.value;
                }
                AdEventType eventType = AdEventType.VIDEO_START;
                String.valueOf(0);
            }

            // The end urls are walked right after the video starts, not when it finishes.
            reportEndUrls();
        }
    }

    /** The ad is left from its end card or download button: the player is released and the page closes. */
    public void closeAd() {
        // Stop comes before release, and the field is nulled so later player calls are skipped.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // The dialog is dismissed before the Activity finishes, so its window is not left attached
        // to a finished Activity.
        if (closeDialog != null) {
            closeDialog.dismiss();
            closeDialog = null;
        }
        // Only an Activity context can be finished; with any other context the view simply stays.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * With no player left there is nothing to confirm, so the page finishes at once. Otherwise
     * closeConfirmed chooses between asking and leaving.
     */
    public void handleBackPressed() {
        if (!remainTimeVisible) {
            return;
        }

        if (player == null) {
            if (context instanceof Activity) {
                ((Activity)context).finish();
            }
            return;
        }

        if (!closeConfirmed) {
            showCloseDialog();
        } else {
            player.stop();
            player.release();
            player = null;
            if (closeDialog != null) {
                closeDialog.dismiss();
                closeDialog = null;
            }

            // Each type is tested separately, but adType holds one value, so at most one of these
            // branches runs.
            if (adData != null && adData.adType == 2000) {
                NovelHelper.postEvent(new EncourageEvent());
            }

            if (adData != null && adData.adType == 4000) {
                // Type 4000 looks up the trial entry by the current cid, and type 6000 by the
                // voice tone. Both write the same expiry key.
                TrialEntity trialInfo = PluginRegistry.find(NovelUtility.getCurrentCid());
                if (trialInfo != null) {
                    // The expiry time is an absolute wall-clock value. For example,
                    // rewardNum 30 stores now + 30000 ms. The 1000L keeps the multiplication
                    // in long arithmetic so large durations do not overflow int.
                    TextBuilder.putLong(PrefsStore.getInstance("NOVEL_SP_READER").prefs,
                            "key_legal_tts_reward_play_expire_time", trialInfo.rewardNum * 1000L + System.currentTimeMillis());
                }
            }

            if (adData != null && adData.adType == 6000) {
                TrialEntity trialInfo = PluginRegistry.find(VoicePlayerController.getInstance().voiceTone);
                if (trialInfo != null) {
                    TextBuilder.putLong(PrefsStore.getInstance("NOVEL_SP_READER").prefs,
                            "key_legal_tts_reward_play_expire_time", trialInfo.rewardNum * 1000L + System.currentTimeMillis());
                }
            }

            // Types 5000 and 7000 store rewardTotalLeftTime as given. Unlike the expiry key, no
            // current time is added.
            if (adData != null && adData.adType == 5000) {
                MultiRoleEntity multiRoleEntity = MultiRoleRegistry.find(NovelUtility.getCurrentCid());
                if (multiRoleEntity != null) {
                    TextBuilder.putLong(PrefsStore.getInstance("NOVEL_SP_READER").prefs,
                            "key_tts_multi_reward_total_left_time", multiRoleEntity.rewardTotalLeftTime);
                }
            }

            if (adData != null && adData.adType == 7000) {
                MultiRoleEntity multiRoleEntity = MultiRoleRegistry.find(VoicePlayerController.getInstance().voiceTone);
                if (multiRoleEntity != null) {
                    TextBuilder.putLong(PrefsStore.getInstance("NOVEL_SP_READER").prefs,
                            "key_tts_multi_reward_total_left_time", multiRoleEntity.rewardTotalLeftTime);
                }
            }

            if (adData != null && adData.adType == 3000) {
                NovelHelper.postEvent(new ExitEvent(callbackId, true));
            }

            // Finishing comes last, so every event and preference write above is done before the
            // page goes.
            if (context instanceof Activity) {
                ((Activity)context).finish();
            }
        }
    }

    /**
     * Finds the card views by id in the layout inflated by init, which must hold every id used
     * here. It applies colors and drawables, fills the views from adData, and wires click
     * listeners.
     */
    public final void bindAdData() {
        if (adData == null) {
            return;
        }

        String downloadUrl;
        bottomDialogView = (ConstraintLayout) findViewById(R.id.ad_bottom_dialog_view);
        NovelContainerImageView novelContainerImageView = (NovelContainerImageView) findViewById(R.id.ad_icon);
        TextView titleView = (TextView) findViewById(R.id.ad_title);
        TextView ratingView = (TextView) findViewById(R.id.ad_rating);
        TextView commentNumView = (TextView) findViewById(R.id.ad_comment_num);
        NovelRatingStarView novelRatingStarView = (NovelRatingStarView) findViewById(R.id.ad_rating_star);
        downloadButton = (NovelDownloadButton) findViewById(R.id.ad_go_download);

        downloadButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_FFFFFF_progress));
        float minRating = 0;
        titleView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_000000_bookname));
        ratingView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_969696));
        novelRatingStarView.setStarColorDrawable(context.getResources().getDrawable(R.drawable.novel_video_rate_star_color));
        novelRatingStarView.setStarGrayDrawable(context.getResources().getDrawable(R.drawable.novel_video_rate_star_gray));
        commentNumView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_969696));
        bottomDialogView.setBackground(context.getResources().getDrawable(R.drawable.novel_private_ad_download_view));

        String iconUrl = adData.iconUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            novelContainerImageView.setImageURI(iconUrl);
        }

        float rating = adData.rating;
        // Only ratings in (0, 5] are shown. For 0, a negative value, a value above 5 or NaN, the
        // comparison fails, so the label and stars become invisible but keep their space.
        if (!(rating > minRating && rating <= 5.0f)) {
            ratingView.setVisibility(View.INVISIBLE);
            novelRatingStarView.setVisibility(View.INVISIBLE);
        } else {
            ratingView.setVisibility(View.VISIBLE);
            novelRatingStarView.setVisibility(View.VISIBLE);
            // The label uses the default locale and may print a comma. The star value is formatted
            // with Locale.US so that Float.parseFloat can read the dot.
            String formattedRating = new DecimalFormat("0.0").format((double) rating);
            ratingView.setText(formattedRating);
            // The stars use the value rounded by the same pattern as the label, so they always
            // match it. For example, 4.26 shows "4.3" and 4.3 stars.
            novelRatingStarView.setRate(Float.parseFloat(new DecimalFormat("0.0",
                    DecimalFormatSymbols.getInstance(Locale.US)).format((double) rating)));
        }

        int commentCount = adData.commentCount;
        // A count of zero or less hides the view; formatCommentCount handles the rest.
        if (commentCount > 0) {
            commentNumView.setVisibility(View.VISIBLE);
            commentNumView.setText(formatCommentCount(commentCount));
        } else {
            commentNumView.setVisibility(View.INVISIBLE);
        }

        String title = adData.title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        AdResponse data = adData;
        downloadUrl = data.downloadUrl;
        if (!TextUtils.isEmpty(data.buttonText)) {
            downloadButton.setText(adData.buttonText);
        }

        // "check" gets a click listener. "download" needs both a url and a package name, and then
        // gets download info and state listeners. Any other action type leaves the button without
        // a listener from here.
        if ("check".equals(adData.actionType)) {
            downloadButton.setOnClickListener(new AdDownloadClickListener(this));
        } else if ("download".equals(adData.actionType)
                && !TextUtils.isEmpty(downloadUrl)
                && !TextUtils.isEmpty(adData.packageName)) {
            downloadButton.setDownloadInfo(downloadUrl, adData.packageName);
            this.bindDownloadButton(downloadButton, false);
        }

        // Each area of the card gets its own listener class, all holding this view.
        novelContainerImageView.setOnClickListener(new AdIconClickListener(this));
        titleView.setOnClickListener(new AdUsernameClickListener(this));
        ratingView.setOnClickListener(new AdHotAreaClickListener(this));
        novelRatingStarView.setOnClickListener(new AdHotAreaTapListener(this));
        commentNumView.setOnClickListener(new AdHotAreaPressListener(this));
        bottomDialogView.setOnClickListener(new AdHotAreaLongPressListener(this));
    }

    /**
     * Builds the comment label from the count range. For 1..999 it gives the symbol, the count and
     * a suffix, so 523 yields "523" between them. For 1000..9999 it divides by 1000 with one
     * decimal, so 4567 gives "4.6" with the K suffix, and 9999 gives "10.0". For 10000..99999 it
     * divides by 10000, so 23456 gives "2.3" with the W suffix.
     */
    public String formatCommentCount(int count) {
        if (count <= 0 || count > 999) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            if (count >= 1000 && count <= 9999) {
                StringBuilder sb = new StringBuilder();
                sb.append(getResources().getString(R.string.novel_ad_comment_symbol));
                sb.append(decimalFormat.format(count / 1000.0f));
                sb.append(getResources().getString(R.string.novel_ad_comment_num_K));
                return sb.toString();
            } else if (count < 10000 || count > 99999) {
                return getResources().getString(R.string.novel_ad_comment_num_10W);
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(getResources().getString(R.string.novel_ad_comment_symbol));
                sb2.append(decimalFormat.format(count / 10000.0f));
                sb2.append(getResources().getString(R.string.novel_ad_comment_num_W));
                return sb2.toString();
            }
        } else {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(getResources().getString(R.string.novel_ad_comment_symbol));
            sb3.append(count);
            sb3.append(getResources().getString(R.string.novel_ad_comment_num));
            return sb3.toString();
        }
    }

    /**
     * Fires the download button's click as if tapped; this does nothing before bindAdData has
     * found the button.
     */
    public static void clickDownload(NovelAdVideoView novelAdVideoView) {
        if (novelAdVideoView.downloadButton != null) {
            novelAdVideoView.downloadButton.performClick();
        }
    }

    /**
     * Orientation 1 maps to "horizontal" and 2 to "vertical". Any other value, missing video info
     * or null data give null, which is passed on into the reports.
     */
    public String getOrientation(AdResponse adResponse) {
        if (adResponse != null && adResponse.videoInfo != null) {
            int orientation = adResponse.videoInfo.orientation;
            if (orientation != 1) {
                return orientation == 2 ? "vertical" : null;
            } else {
                return "horizontal";
            }
        }
        return null;
    }

    public void reportStartUrls() {
        AdResponse data = this.adData;
        if (data != null && data.startUrls != null && adData.startUrls.size() > 0) {
            for (String url : adData.startUrls) {
                // the urls are walked but no request is sent
            }
        }
    }

    public void reportEndUrls() {
        AdResponse data = this.adData;
        if (data != null && data.endUrls != null && adData.endUrls.size() > 0) {
            for (String url : adData.endUrls) {
                // the urls are walked but no request is sent
            }
        }
    }

    /**
     * Shared by all three constructors. The context is cast to Activity to build the player, so a
     * non-Activity context throws here.
     */
    public final void init(Context ctx) {
        context = ctx;
        RelativeLayout.inflate(context, R.layout.novel_ad_video_layout, this);
        player = new AdVideoPlayer((Activity) context);
        bgImage = findViewById(R.id.video_bg);
        videoContainer = findViewById(R.id.video_container);
        errorView = findViewById(R.id.no_data_error_view);
        // Hidden until showLoadError makes it visible.
        errorView.setVisibility(View.GONE);
        Resources resources = context.getResources();
        // Default tip for the close dialog, used until setNovelAdExitDialogTitle supplies a
        // non-empty title.
        closeTips = resources.getString(R.string.novel_no_ad_encourage_video_close_tips);
        impressionSent = false;
    }

    /**
     * Pauses the player and reports the close with its current position, then builds a new dialog
     * on every call. That dialog replaces any earlier reference in closeDialog.
     */
    public void showCloseDialog() {
        if (player != null) {
            player.pause(true);

            if (adData != null) {
                NovelAdStatistic.reportAdClose(this.context, AdPageType.NAVIDEO, String.valueOf(this.player.getCurrentPosition()), adData.extraInfo);
            }
        }
        closeDialog = new Dialog(context, R.style.AdCloseTipsDialog);
        View dialogView = View.inflate(context, R.layout.novel_close_ad_tips_dialog, null);
        TextView closeView = dialogView.findViewById(R.id.close_ad);
        TextView tipsView = dialogView.findViewById(R.id.tips_content);
        TextView continueView = dialogView.findViewById(R.id.continue_ad);
        LinearLayout linearLayout = dialogView.findViewById(R.id.ad_tips_dialog);
        View divider = dialogView.findViewById(R.id.divider);
        View buttonDivider = dialogView.findViewById(R.id.buttonDivider1);
        linearLayout.setBackground(context.getResources().getDrawable(R.drawable.novel_private_bg_ad_close_tip_dialog));
        continueView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_EE6420_download));
        tipsView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_9B9B9B));
        closeView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_9B9B9B));
        divider.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_DDDDDD_divider));
        buttonDivider.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_DDDDDD_divider));

        // Types 1000, 2000 and 3000 use resource or closeTips text. Types 4000 to 7000 share one
        // fixed string. Any other type keeps the layout's own text.
        if (adData != null) {
            switch (adData.adType) {
                case 1000:
                    tipsView.setText(this.context.getResources().getString(R.string.novel_ad_close_tips));
                    break;
                case 2000:
                    tipsView.setText(closeTips);
                    break;
                case 3000:
                    tipsView.setText(closeTips);
                    break;
                case 4000:
                case 5000:
                case 6000:
                case 7000:
                    tipsView.setText("\u73b0\u5728\u9000\u51fa\u65e0\u6cd5\u6717\u8bfb\u672c\u7ae0\u54e6");
                    break;
            }
        }

        closeDialog.setContentView(dialogView);
        Window window = closeDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Both -2 values are WRAP_CONTENT, so the dialog sizes to its content and sits
            // centered.
            window.setLayout(-2, -2);
        }

        // Back presses and outside taps cannot dismiss it, so only its two buttons can leave it.
        closeDialog.setCancelable(false);

        // show can throw when the window cannot be added. The failure is only logged, and the
        // button listeners below are still attached.
        try {
            closeDialog.show();
        } catch (Exception e) {
            NovelLog.logErrorMessage("#NovelLog");
        }

        // Close goes to RewardIncompleteClickListener and continue goes to AdEndClickListener;
        // both hold this view.
        closeView.setOnClickListener(new RewardIncompleteClickListener(this));
        continueView.setOnClickListener(new AdEndClickListener(this));
    }

    /**
     * Attaches the button click listener, which receives the flag, and a download state listener;
     * bindAdData passes false.
     */
    public void bindDownloadButton(NovelDownloadButton downloadButton, boolean enabled) {
        if (downloadButton == null) {
            return;
        }
        downloadButton.setDownloadBtnOnClickListener(new AdDownloadStateListener(this, enabled));
        downloadButton.setStateChangeListener(new DownloadStateListener(this));
    }

    // ---- what the ad video activity calls from its lifecycle

    /** Starts the video set by setNovelAdDataInfo. */
    public void play() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * Same as pausePlayer; it exists for the activity lifecycle.
     */
    public void pause() {
        pausePlayer();
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Same as releasePlayer; after it, play, resume and stop do nothing.
     */
    public void release() {
        releasePlayer();
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause(true);
        }
    }

    /**
     * Uses the same stop, release and null order as closeAd, but leaves the dialog and the
     * Activity alone.
     */
    public void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Acts only on a player that is not paused: it pauses it and turns autoplay off. An already
     * paused player is left as it is.
     */
    public void resumePlayer() {
        if (player != null && !player.isPaused()) {
            player.pause(true);
            player.setAutoPlay(false);
        }
    }

    /**
     * An empty value is ignored and the previous id kept. A new id is forwarded to the player if
     * one exists.
     */
    public void setCallback(String callback) {
        if (!TextUtils.isEmpty(callback)) {
            callbackId = callback;
            if (player != null) {
                player.setCallback(callbackId);
            }
        }
    }

    /**
     * The order matters: the video is set up and started first, the card is bound next, and only
     * then does the player receive the data and this view.
     */
    public void setNovelAdDataInfo(AdResponse adResponse) {
        adData = adResponse;
        setupPlayer(adResponse);
        bindAdData();
        if (player != null) {
            player.setAdData(adData);
            player.setAdVideoView(this);
            player.setAdVideoView(this);
        }
    }

    /**
     * An empty title keeps the current tip.
     */
    public void setNovelAdExitDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            closeTips = title;
        }
    }

    public void setRemainTimeViewState(boolean visible) {
        remainTimeVisible = visible;
    }

    /**
     * An empty value is ignored. Otherwise it is stored for onAdVisible's type 3000 report and
     * forwarded to the player.
     */
    public void setUbcValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            ubcValue = value;
            if (player != null) {
                player.setUbcValue(ubcValue);
            }
        }
    }

    /**
     * Stops the player without releasing it, then shows the error view as white text on black with
     * its buttons and bottom layout hidden.
     */
    public void showLoadError() {
        if (player != null) {
            player.stop();
        }
        NovelNetworkErrorView relativeLayout = errorView;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
            errorView.setTitle(context.getResources().getString(R.string.novel_ad_video_fail));
            errorView.setTitleColor(NovelUiUtils.getColorById(R.color.white));
            errorView.setBackgroundColor(NovelUiUtils.getColorById(R.color.black));
            errorView.setEmptyButtonVisiblity(View.GONE);
            errorView.setNetworkButtonShow(false);
            errorView.getBottomLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Every constructor runs init, so each instance has its layout, views and a player from the
     * start.
     */
    public NovelAdVideoView(Context ctx) {
        super(ctx);
        init(ctx);
    }

    public NovelAdVideoView(Context ctx, AttributeSet attributeSet) {
        super(ctx, attributeSet);
        init(ctx);
    }

    public NovelAdVideoView(Context ctx, AttributeSet attributeSet, int defStyleAttr) {
        super(ctx, attributeSet, defStyleAttr);
        init(ctx);
    }

    /**
     * These static accessors return the fields as they are, so each may be null depending on how
     * far setup has gone.
     */
    public static Context getContext(NovelAdVideoView novelAdVideoView) {
        return novelAdVideoView.context;
    }

    public static Dialog getDialog(NovelAdVideoView novelAdVideoView) {
        return novelAdVideoView.closeDialog;
    }

    public static String getCallbackTarget(NovelAdVideoView novelAdVideoView) {
        return novelAdVideoView.callbackId;
    }

    public static AdResponse getAdData(NovelAdVideoView novelAdVideoView) {
        return novelAdVideoView.adData;
    }

    public static AdVideoPlayer getPlayer(NovelAdVideoView novelAdVideoView) { return novelAdVideoView.player; }

    public static String ubcValueOf(NovelAdVideoView novelAdVideoView) { return novelAdVideoView.ubcValue; }



}
