/*
 * Hosts a full-screen rewarded video ad: it plays the ad's video, fills a bottom card with the
 * app's icon, title, rating, comments or description, and turns taps and upward swipes into ad
 * clicks. init builds the views and the player when the view is constructed, and
 * setNovelAdDataInfo later supplies the ad data that initVideo and initBottomView read. The host
 * forwards lifecycle calls to onResume, onPause and destroy. Closing goes through handleClose,
 * which may first show a confirmation dialog. When the close goes ahead, it stores or posts the
 * reward for the ad's adType and then finishes the hosting Activity.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import app.novel.reader.NovelAdUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.airbnb.lottie.LottieAnimationView;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import app.browser.bridge.AppEnv;
import app.util.text.builder.TextBuilder;
import app.novel.detail.NovelLog;
import core.core.novel.ad.base.video.AdVideoPlayer;
import novel.sdk.core.ad.video.reward.AdResponse;
import novel.sdk.core.ad.video.reward.AdDataHolder;
import novel.sdk.app.stat.ad.model.AdEventType;
import core.core.novel.lib.player.core.VideoSeries;
import app.image.ImageLoader;
import app.theme.NightMode;
import core.core.novel.novel.NovelAdStatistic;
import core.core.novel.ui.base.jili.core.base.CheckClickListener;
import core.core.novel.ui.base.jili.core.base.CloseAdClickListener;
import core.core.novel.ui.base.jili.core.base.CommentClickListener;
import core.core.novel.ui.base.jili.core.base.ContinueAdClickListener;
import core.core.novel.ui.base.jili.core.base.DescClickListener;
import core.core.novel.ui.base.jili.core.base.DialogClickListener;
import core.core.novel.ui.base.jili.core.base.DownloadListener;
import novel.video.ad.listeners.DownloadStateListener;
import core.core.novel.ui.base.jili.core.base.ImageClickListener;
import core.core.novel.ui.base.jili.core.base.PlayerCallback;
import core.core.novel.ui.base.jili.core.base.RatingClickListener;
import core.core.novel.ui.base.jili.core.base.StarClickListener;
import core.core.novel.ui.base.jili.core.base.TitleClickListener;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdPageType;
import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import novel.ad.util.NovelUiUtils;
import app.novel.reader.player.VoicePlayerController;
import novel.shelf.guide.NovelHelper;
import app.shelf.model.MultiRoleEntity;
import app.shelf.model.TrialEntity;
import app.shelf.update.PluginRegistry;
import app.shelf.update.MultiRoleRegistry;
import app.shelf.prefs.PrefsStore;
import app.novel.reader.NovelUtility;

public class NovelAdJiliVideoView extends RelativeLayout {

    /**
     * Created in init and set to null by releasePlayer or destroy, so most callers check it for
     * null before use.
     */
    public AdVideoPlayer videoPlayer;
    public FrameLayout videoContainer;
    public Context context;
    public NovelContainerImageView backgroundImage;
    public ConstraintLayout bottomDialogView;
    public NovelAdJiliVideoDownloadBtnView downloadButton;
    public Dialog closeTipsDialog;
    /**
     * Stays null until setNovelAdDataInfo runs; initVideo, initBottomView and the reward logic in
     * handleClose all return early or skip work while it is null.
     */
    public AdResponse adData;
    public NovelNetworkErrorView errorView;
    /**
     * Starts with the default close-tips resource string from init; setNovelAdExitDialogTitle can
     * replace it with a non-empty title, and showCloseTipsDialog shows it for adType 2000 and
     * 3000.
     */
    public String closeTips;
    public String callback;
    public String ubcValue;
    /**
     * Makes onResume send its show statistics at most once for each instance of the view.
     */
    public boolean impressionRecorded;
    /**
     * Gate for handleClose: a close that is not forced is ignored until this is true;
     * showVideoError sets it.
     */
    public boolean remainTimeEnabled;
    public LottieAnimationView guideView;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, which dispatchTouchEvent compares against
     * the release point.
     */
    public int touchDownRawX;
    public int touchDownRawY;
    /**
     * Read by handleClose: while false, a close that is not forced shows the tips dialog instead
     * of leaving.
     */
    public boolean closeTipsShown = false;

    /**
     * Simulates a tap on the bound download button, so it runs whatever click listener
     * initBottomView installed; does nothing before the button is found.
     */
    public static void performDownloadClick(NovelAdJiliVideoView novelAdJiliVideoView) {
        View button = novelAdJiliVideoView.downloadButton;
        if (button != null) {
            button.performClick();
        }
    }

    /**
     * Installs both the click listener and the state-change listener on the button; startDownload
     * is passed on to DownloadListener, and initBottomView passes false.
     */
    public void bindDownloadListener(NovelAdJiliVideoDownloadBtnView btnView, boolean startDownload) {
        if (btnView == null) {
            return;
        }
        btnView.setListener(new DownloadListener(this, startDownload));
        btnView.setStateChangeListener(new DownloadStateListener(this));
    }

    /**
     * Does nothing unless both adData and the player exist; the show event uses info.extraInfo,
     * so info must be non-null whenever adData is set.
     */
    public final void initVideo(AdResponse info) {
        // Both the ad data and a live player are needed, so this does nothing if it is called
        // before setNovelAdDataInfo or after the player is released.
        if (adData != null && this.videoPlayer != null) {
            FrameLayout container = this.videoContainer;
            if (container != null) {
                // Tints the container with a transparent mask colour before the player's view is
                // attached to it.
                container.setBackgroundColor(NovelUiUtils.getColor(R.color.novel_color_transparent_mask));
                this.videoPlayer.attachToContainer(this.videoContainer);
            }
            // The SHOW event is reported before playback starts and is sent even when the ad has
            // no video info.
            NovelAdStatistic.reportAdEvent(context, AdEventType.SHOW, AdPageType.NAVIDEO, info.extraInfo);
            this.videoPlayer.setPlayerListener(new PlayerCallback(this));
            String coverUrl = adData.backgroundUrl;
            // A malformed cover URL only prints a stack trace; the background stays empty and
            // setup continues.
            if (!TextUtils.isEmpty(coverUrl)) {
                NovelContainerImageView bgView = backgroundImage;
                try {
                    Uri uri = Uri.parse(coverUrl);
                    ImageLoader.getInstance().loadBlurImage(uri, bgView, 5);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            AdDataHolder.VideoInfo videoInfo = adData.videoInfo;
            if (videoInfo != null) {
                NovelBaseVideoPlayer player = this.videoPlayer;
                if (player != null) {
                    // Orientation 2, which getVideoDirection reports as "vertical", switches the
                    // player to display mode 1; other orientations keep the player's default mode.
                    if (videoInfo.orientation == 2) {
                        player.setDisplayMode(1);
                    }
                    VideoSeries series = NovelAdStatistic.createVideoSeries(adData.videoInfo);
                    // If no series can be built from the video info, playback never starts and the
                    // start URLs are not handled.
                    if (series != null) {
                        this.videoPlayer.setVideoSeries(series);
                        this.videoPlayer.start();
                        AdResponse data = adData;
                        if (data != null) {
                            AdDataHolder.VideoInfo startInfo = data.videoInfo;
                            if (startInfo != null) {
                                AdPageType pageType = AdPageType.NAVIDEO;
                                String videoUrl = startInfo.videoUrl;
                                String extraParam = data.extraInfo;
                                if (pageType != null) {
                                    String pageValue = pageType.value;
                                }
                                AdEventType actionType = AdEventType.VIDEO_START;
                                String.valueOf(0);
                            }
                        }
                        handleShowUrls();
                    }
                }
            }
        }
    }

    /**
     * Exits at once while adData is null, which is always the case when a constructor calls it;
     * setNovelAdDataInfo calls it again once data is set. Views are looked up on each call, so
     * running it twice is harmless.
     */
    public final void initBottomView() {
        if (this.adData == null) {
            return;
        }
        boolean isNight = NightMode.isNightMode();
        this.bottomDialogView = (ConstraintLayout) findViewById(R.id.ad_bottom_dialog_view);
        NovelContainerImageView imageView = (NovelContainerImageView) findViewById(R.id.ad_icon);
        TextView titleView = (TextView) findViewById(R.id.ad_title);
        TextView descView = (TextView) findViewById(R.id.ad_content);
        TextView ratingView = (TextView) findViewById(R.id.ad_rating);
        TextView commentCountView = (TextView) findViewById(R.id.jili_ad_comment_num);
        NovelRatingStarView novelRatingStarView = (NovelRatingStarView) findViewById(R.id.ad_rating_star);
        this.downloadButton = (NovelAdJiliVideoDownloadBtnView) findViewById(R.id.ad_go_download);
        // Colours are picked from the night-mode flag at the time of the call, so a later theme
        // change is not applied to these views.
        titleView.setTextColor(NovelUiUtils.getColor(isNight ? R.color.novel_color_ffffffff : R.color.novel_color_000000_bookname));
        descView.setTextColor(NovelUiUtils.getColor(isNight ? R.color.novel_color_a6ffffff : R.color.novel_color_666666));
        ratingView.setTextColor(NovelUiUtils.getColor(isNight ? R.color.novel_color_a6ffffff : R.color.novel_color_969696));
        novelRatingStarView.setStarColorDrawable(this.context.getResources().getDrawable(R.drawable.novel_jili_video_rate_star_color_d20));
        novelRatingStarView.setStarGrayDrawable(this.context.getResources().getDrawable(R.drawable.novel_jili_video_rate_star_gray_d20));
        commentCountView.setTextColor(NovelUiUtils.getColor(isNight ? R.color.novel_color_a6ffffff : R.color.novel_color_969696));
        this.bottomDialogView.setBackground(this.context.getResources().getDrawable(isNight ? R.drawable.novel_ad_jili_download_view_night : R.drawable.novel_ad_jili_download_view_day));
        String iconUrl = this.adData.iconUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            imageView.setImageURI(iconUrl);
        }
        // Set when rating or comment count is not shown; the description is shown instead
        boolean showDescription;
        float rating = this.adData.rating;
        // Rating and stars appear only for "download" ads with a rating in (0, 5]. For example,
        // rating 4.25 with actionType "check" hides both and turns on the description path.
        if (rating > 0.0f && rating <= 5.0f && "download".equals(this.adData.actionType)) {
            ratingView.setVisibility(View.VISIBLE);
            novelRatingStarView.setVisibility(View.VISIBLE);
            // The visible text uses the default locale. The star value is formatted with US
            // symbols, so Float.parseFloat always sees a '.' decimal separator even in locales
            // that use a comma.
            String format = new DecimalFormat("0.0").format(rating);
            ratingView.setText(format);
            novelRatingStarView.setRate(Float.parseFloat(new DecimalFormat("0.0",
                    DecimalFormatSymbols.getInstance(Locale.US)).format(rating)));
            showDescription = false;
        } else {
            ratingView.setVisibility(View.GONE);
            novelRatingStarView.setVisibility(View.GONE);
            showDescription = true;
        }
        int commentCount = this.adData.commentCount;
        // Comments need a shown rating as well. With rating 4.5 and commentCount 0, this branch
        // sets showDescription, and the download branch below then hides the rating and stars
        // again, leaving only the description.
        if (commentCount > 0 && "download".equals(this.adData.actionType) && !showDescription) {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(formatCommentCount(commentCount));
        } else {
            commentCountView.setVisibility(View.GONE);
            showDescription = true;
        }
        String title = this.adData.title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        String downloadUrl = this.adData.downloadUrl;
        if (!TextUtils.isEmpty(this.adData.buttonText)) {
            this.downloadButton.setText(this.adData.buttonText);
        }
        // A "check" ad always uses the description path and opens its landing page through
        // CheckClickListener. "download" ads instead get download info and listeners bound to the
        // button.
        if ("check".equals(this.adData.actionType)) {
            this.downloadButton.setOnClickListener(new CheckClickListener(this));
            showDescription = true;
        } else if ("download".equals(this.adData.actionType)) {
            // The Lottie guide animation is hidden only for "download" ads; "check" ads keep it as
            // set by the layout.
            this.guideView.setVisibility(View.GONE);
            // The button is bound only when both the URL and the package name are present;
            // otherwise it keeps its text but has no download listener from here.
            if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(this.adData.packageName)) {
                this.downloadButton.bindDownloadInfo(downloadUrl, this.adData.packageName);
                bindDownloadListener(this.downloadButton, false);
            }
            if (showDescription) {
                ratingView.setVisibility(View.GONE);
                novelRatingStarView.setVisibility(View.GONE);
                commentCountView.setVisibility(View.GONE);
            }
        }
        String desc = this.adData.desc;
        // The description is shown only when it is non-empty; otherwise descView keeps its layout
        // visibility.
        if (showDescription && !TextUtils.isEmpty(desc)) {
            descView.setText(desc);
            descView.setVisibility(View.VISIBLE);
            descView.setOnClickListener(new DescClickListener(this));
        }
        // When the binder gets app info, the app-info block replaces the description, rating,
        // stars and comment count, whatever the earlier steps decided.
        NovelInfoViewBinder novelInfoViewBinder = new NovelInfoViewBinder(this.adData.appInfo, this.adData.extraInfo);
        if (novelInfoViewBinder.appInfo != null) {
            descView.setVisibility(View.GONE);
            ratingView.setVisibility(View.GONE);
            novelRatingStarView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
            findViewById(R.id.rl_app_info).setVisibility(View.VISIBLE);
            bindAppInfo(novelInfoViewBinder);
        } else {
            findViewById(R.id.rl_app_info).setVisibility(View.GONE);
        }
        // Each area of the card gets its own listener, and the whole card gets one too.
        imageView.setOnClickListener(new ImageClickListener(this));
        titleView.setOnClickListener(new TitleClickListener(this));
        ratingView.setOnClickListener(new RatingClickListener(this));
        novelRatingStarView.setOnClickListener(new StarClickListener(this));
        commentCountView.setOnClickListener(new CommentClickListener(this));
        this.bottomDialogView.setOnClickListener(new DialogClickListener(this));
    }

    /**
     * Steps, in order: ignore unless enabled or forced. With no player, finish directly. Without
     * force and before the tips were shown, ask with the dialog. Otherwise release the player,
     * dismiss the dialog, grant the reward for adType, and finish the Activity.
     */
    public void handleClose(boolean force) {
        if (!this.remainTimeEnabled && !force) {
            return;
        }
        // A null player means releasePlayer or destroy already ran, so leaving needs no dialog and
        // grants no reward here.
        if (this.videoPlayer == null) {
            Context current = this.context;
            if (current instanceof Activity) {
                ((Activity) current).finish();
            }
            return;
        }
        if (!this.closeTipsShown && !force) {
            showCloseTipsDialog();
        } else {
            // releasePlayer sets the player to null, so any later call to handleClose takes the
            // direct-finish branch above.
            releasePlayer();
            Dialog dialog = this.closeTipsDialog;
            if (dialog != null) {
                dialog.dismiss();
                this.closeTipsDialog = null;
            }
            AdResponse aVar = this.adData;
            if (aVar != null && aVar.adType == 2000) {
                NovelHelper.postEvent(new RewardFinishEvent());
            }
            AdResponse aVar2 = this.adData;
            if (aVar2 != null && aVar2.adType == 4000) {
                // The reward record is looked up by the current chapter id (adType 4000) or, in
                // the next block, by the current voice tone (adType 6000).
                TrialEntity rewardInfo = PluginRegistry.find(NovelUtility.getCurrentCid());
                if (rewardInfo != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Expiry is now plus rewardNum seconds in milliseconds. For example, rewardNum
                    // 600 at time T stores T + 600000, ten minutes ahead.
                    long expireTime = rewardInfo.rewardNum * 1000L + currentTimeMillis;
                    TextBuilder.putLong(PrefsStore.getInstance("NOVEL_SP_READER").prefs,
                            "key_legal_tts_reward_play_expire_time", expireTime);
                }
            }
            AdResponse aVar3 = this.adData;
            if (aVar3 != null && aVar3.adType == 6000) {
                TrialEntity rewardInfo = PluginRegistry.find(VoicePlayerController.getInstance().voiceTone);
                if (rewardInfo != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long expireTime = rewardInfo.rewardNum * 1000L + currentTimeMillis;
                    TextBuilder.putLong(PrefsStore.getInstance("NOVEL_SP_READER").prefs,
                            "key_legal_tts_reward_play_expire_time", expireTime);
                }
            }
            AdResponse aVar4 = this.adData;
            if (aVar4 != null && aVar4.adType == 5000) {
                // adType 5000 and 7000 copy the record's rewardTotalLeftTime as is, instead of
                // computing an expiry time; the two differ only in the lookup key, chapter id or
                // voice tone.
                MultiRoleEntity rewardInfo = MultiRoleRegistry.find(NovelUtility.getCurrentCid());
                if (rewardInfo != null) {
                    PrefsStore prefHelper = PrefsStore.getInstance("NOVEL_SP_READER");
                    long leftTime = rewardInfo.rewardTotalLeftTime;
                    TextBuilder.putLong(prefHelper.prefs, "key_tts_multi_reward_total_left_time", leftTime);
                }
            }
            AdResponse aVar5 = this.adData;
            if (aVar5 != null && aVar5.adType == 7000) {
                MultiRoleEntity rewardInfo = MultiRoleRegistry.find(VoicePlayerController.getInstance().voiceTone);
                if (rewardInfo != null) {
                    PrefsStore prefHelper = PrefsStore.getInstance("NOVEL_SP_READER");
                    long leftTime = rewardInfo.rewardTotalLeftTime;
                    TextBuilder.putLong(prefHelper.prefs, "key_tts_multi_reward_total_left_time", leftTime);
                }
            }
            AdResponse aVar6 = this.adData;
            if (aVar6 != null && aVar6.adType == 3000) {
                // Only adType 3000 reports back through the stored callback string, always with
                // success set to true; callback may still be null if setCallback was never given a
                // non-empty value.
                NovelHelper.postEvent(new RewardCallbackEvent(this.callback, true));
            }
            Context current = this.context;
            if (current instanceof Activity) {
                ((Activity) current).finish();
            }
        }
    }

    /**
     * Handles clicks only for "check" ads. It reads adData.actionType before any null check, so it
     * must not run before the ad data is set.
     */
    public void onAdClick(AdClickArea area) {
        if (!"check".equals(this.adData.actionType)) {
            return;
        }
        NovelBaseVideoPlayer player = this.videoPlayer;
        if (player != null && player.isPlaying()) {
            this.videoPlayer.pause(true);
        }
        // A deeplink command takes priority over the download URL; if both are empty, nothing
        // opens, but the click is still reported.
        if (!TextUtils.isEmpty(this.adData.deeplinkCmd)) {
            AppEnv.createHost().invokeCommand(this.context, this.adData.deeplinkCmd);
        } else if (!TextUtils.isEmpty(this.adData.downloadUrl)) {
            NovelUtility.openUrlCompat(this.context, this.adData.downloadUrl);
        }
        AdResponse ad = this.adData;
        if (ad != null) {
            NovelAdStatistic.reportAdClick(this.context, AdPageType.NAVIDEO, area, ad.extraInfo);
            NovelHelper.ubcEvent(NovelAdStatistic.getUbcFrom(true), "click", "afd", NovelAdStatistic.getUbcPage(this.adData.adType), "addetailurl", null,
                    "encourage");
        }
        handleClickUrls();
    }

    /**
     * Each constructor runs init and then initBottomView, which has no effect until
     * setNovelAdDataInfo provides data.
     */
    public NovelAdJiliVideoView(Context context) {
        super(context);
        init(context);
        initBottomView();
    }

    public NovelAdJiliVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
        initBottomView();
    }

    public NovelAdJiliVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
        initBottomView();
    }

    /**
     * Static accessors that return one field of the given view; they do not check the argument for
     * null.
     */
    public static Context accessContext(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.context;
    }

    public static String accessUbcValue(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.ubcValue;
    }

    public static Dialog accessCloseTipsDialog(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.closeTipsDialog;
    }

    public static String accessCallback(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.callback;
    }

    public static AdVideoPlayer accessVideoPlayer(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.videoPlayer;
    }

    public static AdResponse accessAdData(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.adData;
    }

    /**
     * Returns a new state listener of the same type that bindDownloadListener installs.
     */
    private NovelAdJiliVideoDownloadBtnView.StateChangeListener getAlsStateChangeListener() {
        return new DownloadStateListener(this);
    }

    /**
     * Count bands: 1–999 gives the count plus a suffix (e.g. 250). 1000–9999 gives thousands to
     * one decimal plus the K string (1500 gives "1.5"). 10000–99999 gives ten-thousands plus the W
     * string (23000 gives "2.3"). Any other value, including 0, negatives and 100000 or more,
     * returns the fixed 10W string.
     */
    public String formatCommentCount(int count) {
        String text;
        if (count <= 0 || count > 999) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            if (count >= 1000 && count <= 9999) {
                text = decimalFormat.format((double) (((float) count) / 1000.0f)) + getResources().getString(R.string.novel_ad_jili_comment_num_K);
            } else if (count < 10000 || count > 99999) {
                return getResources().getString(R.string.novel_ad_jili_comment_num_10W);
            } else {
                text = decimalFormat.format((double) (((float) count) / 10000.0f)) + getResources().getString(R.string.novel_ad_jili_comment_num_W);
            }
        } else {
            text = count + getResources().getString(R.string.novel_ad_jili_comment_num);
        }
        return text;
    }

    /**
     * Maps orientation 1 to "horizontal" and 2 to "vertical"; a null response, missing video info
     * or any other value gives null.
     */
    public String getVideoDirection(AdResponse adResponse) {
        if (adResponse != null) {
            AdDataHolder.VideoInfo videoInfo = adResponse.videoInfo;
            if (videoInfo != null) {
                int orientation = videoInfo.orientation;
                if (orientation == 1) {
                    return "horizontal";
                }
                if (orientation == 2) {
                    return "vertical";
                }
            }
        }
        return null;
    }

    /**
     * Iterates the ad's end URLs after a click; null or empty lists are skipped.
     */
    public void handleClickUrls() {
        List<String> list;
        AdResponse ad = this.adData;
        if (ad != null && (list = ad.endUrls) != null && list.size() > 0) {
            for (String url : this.adData.endUrls) {
            }
        }
    }

    /**
     * The context must be an Activity, since the player is built with a cast to Activity; any
     * other context throws a ClassCastException here. The layout is inflated into this view
     * itself, so the findViewById calls below search the inflated children.
     */
    public final void init(Context context) {
        this.context = context;
        View.inflate(this.context, R.layout.novel_ad_jili_video_layout, this);
        this.videoPlayer = new AdVideoPlayer((Activity) this.context);
        this.backgroundImage = (NovelContainerImageView) findViewById(R.id.video_bg);
        this.videoContainer = (FrameLayout) findViewById(R.id.video_container);
        this.errorView = (NovelNetworkErrorView) findViewById(R.id.no_data_error_view);
        this.errorView.setVisibility(View.GONE);
        this.guideView = (LottieAnimationView) findViewById(R.id.novel_ad_jili_video_guide_view);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.video_seekbar);
        // The bar only shows progress: disabling it stops touches from seeking, and it is handed
        // to the player to be updated.
        progressBar.setClickable(false);
        progressBar.setEnabled(false);
        progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.novel_bg_jili_video_progressbar));
        this.videoPlayer.setProgressBar(progressBar);
        this.closeTips = this.context.getResources().getString(R.string.novel_no_ad_encourage_video_close_tips);
        this.impressionRecorded = false;
    }

    /**
     * The four detail labels are null-checked before tinting, but every view is still passed to
     * the binder. bindTitle writes into the same ad_title view that initBottomView filled earlier,
     * so the binder's title wins.
     */
    public final void bindAppInfo(NovelInfoViewBinder novelInfoViewBinder) {
        TextView titleView = (TextView) findViewById(R.id.ad_title);
        TextView versionView = (TextView) findViewById(R.id.ad_jili_download_tv_version);
        TextView privacyView = (TextView) findViewById(R.id.ad_jili_download_tv_privacy);
        TextView permissionView = (TextView) findViewById(R.id.ad_jili_download_tv_permission);
        TextView developerNameView = (TextView) findViewById(R.id.ad_jili_download_tv_developer_name);
        if (versionView != null) {
            versionView.setTextColor(NovelUiUtils.getColor(R.color.NC51));
        }
        if (privacyView != null) {
            privacyView.setTextColor(NovelUiUtils.getColor(R.color.NC51));
        }
        if (permissionView != null) {
            permissionView.setTextColor(NovelUiUtils.getColor(R.color.NC51));
        }
        if (developerNameView != null) {
            developerNameView.setTextColor(NovelUiUtils.getColor(R.color.NC51));
        }
        novelInfoViewBinder.bindTitle(titleView);
        novelInfoViewBinder.bindDescription(versionView);
        novelInfoViewBinder.bindPrivacyLink(privacyView);
        novelInfoViewBinder.bindPermissionLink(permissionView);
        novelInfoViewBinder.bindSubtitle(developerNameView);
    }

    /**
     * Iterates the ad's start URLs once playback has begun in initVideo; null or empty lists are
     * skipped.
     */
    public void handleShowUrls() {
        List<String> list;
        AdResponse ad = this.adData;
        if (ad != null && (list = ad.startUrls) != null && list.size() > 0) {
            for (String url : this.adData.startUrls) {
            }
        }
    }

    /**
     * Unlike destroy, it assumes a non-null player. handleClose calls it only after checking that,
     * and it sets the field to null so later calls see no player.
     */
    public void releasePlayer() {
        this.videoPlayer.stop();
        this.videoPlayer.release();
        this.videoPlayer = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int action = event.getAction();
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP. For example, a press at raw (500,
        // 1200) released at (520, 900) rose 300 px with 20 px of drift, so it counts as a slide; a
        // release at (800, 1100) drifted 300 px for a 100 px rise, so it does not.
        if (action != 0) {
            // An upward swipe released inside the view counts as a slide click
            if (action == 1 && getLeft() + x < getRight() && getTop() + y < getBottom() && rawY < touchDownRawY
                    && Math.abs(rawX - touchDownRawX) < touchDownRawY - rawY) {
                onAdClick(AdClickArea.SLIDE);
            }
        } else {
            touchDownRawX = rawX;
            touchDownRawY = rawY;
        }
        // The event is always passed on, so child views still get every touch even when a slide
        // click fired.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Safe to call more than once, because the player is checked and then set to null.
     */
    public void destroy() {
        NovelBaseVideoPlayer player = this.videoPlayer;
        if (player != null) {
            player.stop();
            this.videoPlayer.release();
            this.videoPlayer = null;
        }
    }

    public void pausePlayer() {
        NovelBaseVideoPlayer player = this.videoPlayer;
        if (player != null) {
            player.pause(true);
        }
    }

    /**
     * Playback resumes only when the player is paused and the close dialog is not on screen, so
     * returning to the app does not restart the video behind the question.
     */
    public void onResume() {
        NovelBaseVideoPlayer player = this.videoPlayer;
        if (player != null && player.isPaused()) {
            Dialog dialog = this.closeTipsDialog;
            if (dialog == null || !dialog.isShowing()) {
                this.videoPlayer.resume();
            }
        }
        AdResponse ad = this.adData;
        if (ad == null) {
            return;
        }
        // Show statistics are sent once: a page event for adType 3000, 1000 or 2000, and a
        // separate card event only if the bottom card is visible at that moment.
        if (!this.impressionRecorded) {
            this.impressionRecorded = true;
            if (ad.adType == 3000) {
                NovelHelper.ubcEvent(NovelAdStatistic.getUbcFrom(true), "show", "afd", "1313", "addetailurl", null, "encourage");
            }
            int adType = this.adData.adType;
            if (adType != 1000) {
                if (adType == 2000) {
                    NovelHelper.ubcEvent(NovelAdStatistic.getUbcFrom(true), "show", "afd", "1086", null, null, "encourage");
                }
            } else {
                NovelHelper.ubcEvent(NovelAdStatistic.getUbcFrom(true), "show", "afd", "913", null, null, "encourage");
            }
            ViewGroup viewGroup = this.bottomDialogView;
            if (viewGroup != null && viewGroup.getVisibility() == View.VISIBLE) {
                NovelHelper.ubcEvent(NovelAdStatistic.getUbcFrom(true), "show", "afd", NovelAdStatistic.getUbcPage(this.adData.adType), null, null,
                        "encourage");
            }
        }
        // This runs on every resume, not only the first, so the download button is bound again
        // each time the view comes back to the front.
        if ("download".equals(this.adData.actionType) && this.downloadButton != null && !TextUtils.isEmpty(this.adData.downloadUrl)) {
            this.downloadButton.bindDownloadInfo(this.adData.downloadUrl, this.adData.packageName);
        }
    }

    /**
     * Pauses only a player that is not already paused, and marks it so it cannot resume.
     */
    public void onPause() {
        NovelBaseVideoPlayer player = this.videoPlayer;
        if (player != null && !player.isPaused()) {
            this.videoPlayer.pause(true);
            this.videoPlayer.setCanResume(false);
        }
    }

    /**
     * Pauses the video and reports the close with the current playback position before building
     * the dialog. A new Dialog is created on each call and stored in closeTipsDialog, which
     * handleClose and onResume read.
     */
    public void showCloseTipsDialog() {
        NovelBaseVideoPlayer player = this.videoPlayer;
        if (player != null) {
            player.pause(true);
            if (this.adData != null) {
                NovelAdStatistic.reportAdClose(this.context, AdPageType.NAVIDEO, String.valueOf(this.videoPlayer.getPosition()),
                        this.adData.extraInfo);
            }
        }
        this.closeTipsDialog = new Dialog(this.context, R.style.AdCloseTipsDialog);
        View contentView = View.inflate(this.context, R.layout.novel_close_ad_tips_dialog, null);
        TextView closeButton = (TextView) contentView.findViewById(R.id.close_ad);
        TextView tipsView = (TextView) contentView.findViewById(R.id.tips_content);
        TextView continueButton = (TextView) contentView.findViewById(R.id.continue_ad);
        LinearLayout dialogLayout = (LinearLayout) contentView.findViewById(R.id.ad_tips_dialog);
        View divider = contentView.findViewById(R.id.divider);
        View buttonDivider = contentView.findViewById(R.id.buttonDivider1);
        dialogLayout.setBackground(this.context.getResources().getDrawable(R.drawable.novel_private_bg_ad_close_tip_dialog));
        continueButton.setTextColor(NovelUiUtils.getColor(R.color.novel_color_EE6420_download));
        tipsView.setTextColor(NovelUiUtils.getColor(R.color.novel_color_9B9B9B));
        closeButton.setTextColor(NovelUiUtils.getColor(R.color.novel_color_9B9B9B));
        divider.setBackgroundColor(NovelUiUtils.getColor(R.color.novel_color_DDDDDD_divider));
        buttonDivider.setBackgroundColor(NovelUiUtils.getColor(R.color.novel_color_DDDDDD_divider));
        AdResponse ad = this.adData;
        if (ad != null) {
            int adType = ad.adType;
            if (adType == 1000) {
                tipsView.setText(this.context.getResources().getString(R.string.novel_ad_close_tips));
            } else if (adType == 2000) {
                tipsView.setText(this.closeTips);
            } else if (adType == 4000 || adType == 6000 || adType == 5000 || adType == 7000) {
                tipsView.setText("现在退出无法朗读本章哦");
            } else if (adType == 3000) {
                tipsView.setText(this.closeTips);
            }
        }
        this.closeTipsDialog.setContentView(contentView);
        Window window = this.closeTipsDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With cancelable off, back presses and outside taps cannot dismiss it, so only the two
        // buttons close the dialog.
        this.closeTipsDialog.setCancelable(false);
        try {
            this.closeTipsDialog.show();
        } catch (Exception ex) {
            NovelLog.logErrorMessage("#NovelLog");
        }
        closeButton.setOnClickListener(new CloseAdClickListener(this));
        continueButton.setOnClickListener(new ContinueAdClickListener(this));
    }

    /**
     * Stops playback and turns the error view into a plain black failure screen with no retry or
     * network button; the screen can then be closed (back asks, then leaves without a reward).
     */
    public void showVideoError() {
        View relativeLayout;
        NovelBaseVideoPlayer player = this.videoPlayer;
        if (player != null) {
            player.stopPlayback();
        }
        // Enables the close path so the user can leave a failed ad.
        setRemainTimeViewState(true);
        if (this.errorView != null) {
            relativeLayout = this.errorView;
        } else {
            return;
        }
        relativeLayout.setVisibility(View.VISIBLE);
        this.errorView.setTitle(this.context.getResources().getString(R.string.novel_ad_video_fail));
        this.errorView.setTitleColor(NovelUiUtils.getColor(R.color.white));
        this.errorView.setBackgroundColor(NovelUiUtils.getColor(R.color.black));
        this.errorView.setEmptyButtonVisiblity(8);
        this.errorView.setNetworkButtonShow(false);
        this.errorView.getBottomLayout().setVisibility(View.GONE);
    }

    /**
     * Empty values are ignored, so the last non-empty callback stays; the value is also passed to
     * the player if one exists.
     */
    public void setCallback(String callback) {
        if (!TextUtils.isEmpty(callback)) {
            this.callback = callback;
            AdVideoPlayer adVideoPlayer = this.videoPlayer;
            if (adVideoPlayer != null) {
                adVideoPlayer.setCallback(callback);
            }
        }
    }

    /**
     * adData must be set before initVideo and initBottomView, because both read the field and
     * return early while it is null. Video setup runs before the bottom card is built.
     */
    public void setNovelAdDataInfo(AdResponse info) {
        adData = info;
        initVideo(info);
        initBottomView();
        AdVideoPlayer adVideoPlayer = this.videoPlayer;
        if (adVideoPlayer != null) {
            adVideoPlayer.setAdData(adData);
            this.videoPlayer.bindView(this);
            this.videoPlayer.bindView(this);
        }
    }

    /**
     * An empty title keeps the current tips text.
     */
    public void setNovelAdExitDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.closeTips = title;
        }
    }

    /**
     * The only setter for the flag that handleClose checks.
     */
    public void setRemainTimeViewState(boolean enabled) {
        this.remainTimeEnabled = enabled;
    }

    /**
     * Like setCallback, it ignores empty values and forwards the value to the player when there is
     * one.
     */
    public void setUbcValue(String ubcValue) {
        if (!TextUtils.isEmpty(ubcValue)) {
            this.ubcValue = ubcValue;
            AdVideoPlayer adVideoPlayer = this.videoPlayer;
            if (adVideoPlayer != null) {
                adVideoPlayer.setUbcValue(ubcValue);
            }
        }
    }

    /**
     * Posted by handleClose for adType 3000, carrying the stored callback string and a success
     * flag.
     */
    public static class RewardCallbackEvent {
        public String callback;
        public boolean success;

        public RewardCallbackEvent(String str, boolean z) {
            this.callback = str;
            this.success = z;
        }

        public String getCallback() {
            return this.callback;
        }

        public boolean isSuccess() {
            return this.success;
        }
    }

    public static class AdStateEvent {}

    /**
     * Posted without data by handleClose when a 2000-type ad is closed with the reward granted.
     */
    public static class RewardFinishEvent {}

    public abstract static class BaseAdEvent {}
}
