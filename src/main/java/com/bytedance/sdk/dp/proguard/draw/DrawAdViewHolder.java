/*
 * Runs one ad page in a vertical video feed: it takes an AdItem, fills a small card, a big card
 * and an end overlay from it, and plays the ad video. Playback uses one of two paths. When
 * canUseSdkPlayer passes, the video plays in DPPlayerView. Otherwise the ad's own view is placed
 * inside playerFrame. Both paths feed events into shared flags (paused, playerPaused, visible,
 * hidden, replaying, playReady), which decide which stats reports and IDPAdListener callbacks
 * fire, and progress updates reveal the cards at fixed times. The host's lifecycle calls
 * (rebindItem, onSelected, onResume, onPause, onDetach, onRecycle) start, stop and release
 * playback. rebindItem must run before the play methods, because bindAd fills adModel and the card
 * views those methods touch.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.core.vod.VideoListener;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.adcore.AdStats;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.event.DrawVisibilityEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawAdViewHolder extends BaseItemHolder<DrawNativeAdItem> {
    /**
     * Host callback; supplies the currently selected position (checked before auto-starting or
     * reporting) and the optional ad play listener that mirrors every playback event.
     */
    private DrawAdapter.DrawCallback callback;
    /**
     * Request parameters for this ad slot; passed to every AdStats report and used as the key to
     * look up the IDPAdListener.
     */
    private AdParams adInfo;
    /**
     * The bound ad. It stays across rebinds until onRecycle destroys it and sets it to null, so
     * bindAd fetches a new one from AdManager only when this is null.
     */
    private AdItem adModel;
    private DPPlayerView player;
    private FrameLayout playerFrame;
    private ImageView playIcon;
    private DrawNativeAdItem item;
    private int position;
    /**
     * Slot index passed to DrawFragment.resolveFlingDistance when computing the cards' bottom
     * offset.
     */
    private int adPosition;
    /**
     * True after a pause has been reported and before the matching continue; continue reports are
     * sent only while it is set.
     */
    private boolean paused;
    private boolean finished;
    /**
     * Furthest playback position in ms seen so far. It only grows in onProgress, jumps to the
     * duration on completion, returns to 0 on each bind, and is the position sent with pause,
     * continue, error and break reports.
     */
    private long lastProgress;
    private DPWidgetDrawParams drawParams;
    private ViewGroup smallCard;
    private ViewGroup bigCard;
    private Button smallBtn;
    private Button bigBtn;
    private RelativeLayout btnLayout;
    private LinearLayout sourceLayout;
    private Button overlayBtn;
    private TextView overlayTitle;
    private TextView overlayDesc;
    private ImageView overlayIcon;
    private ImageView coverImage;
    private FrameLayout overlayLayout;
    /**
     * Set when the user closes the big card, which keeps updateCardsByProgress from showing it
     * again; cleared by rebind and by an overlay replay.
     */
    private boolean cardClosed;
    private DPDrawAdCommLayout commLayout;
    private DPCircleImage avatarView;
    /**
     * One-shot reveal flags for the three progress steps, cleared together by resetFlags so each
     * step runs once per play-through.
     */
    private boolean bigCardShown;
    private boolean blueBtnShown;
    private boolean smallBtnShown;
    /**
     * Counts completions and retries on the ad-view path; reaching 2 hides the cards and the comm
     * layout and starts the count again from 0.
     */
    private int replayCount;
    /**
     * True when playback stopped at the end (see updateOverlay and onVideoComplete) rather than
     * through a user pause. While set, pause reports are suppressed and a tap on the frame replays
     * through the overlay.
     */
    private boolean playerPaused;
    private View adView;
    /**
     * Set by stopAd so that resumeAd restarts playback only after a matching host pause; consumed
     * on first use.
     */
    private volatile boolean pendingResume;
    /**
     * Becomes true once the player is prepared or starts rendering; taps on playerFrame are
     * ignored until then.
     */
    private volatile boolean playReady;
    /**
     * True from render start until pauseAd; decides whether a player error counts as a mid-play
     * error or a start error.
     */
    private boolean replaying;
    private Animation alphaAnimation;
    private Animation scaleAnimation;
    /**
     * The first descendant of adView whose class simple name is "EmptyView", with its parent; kept
     * by removeEmptyView so restoreEmptyView can attach it again.
     */
    private View emptyView;
    private ViewGroup emptyParent;
    /**
     * True between startAd and pauseAd/stopAd. A render start that arrives while this is false
     * stops the player instead of reporting a start.
     */
    private boolean visible;
    /**
     * Set when the page is paused off-screen and cleared on render start; while set, the player's
     * resume notification is not reported as a continue.
     */
    private boolean hidden;
    /**
     * Timer behind the end overlay. updateOverlay starts it, stopAd and resumeAd pause and resume
     * it, pauseAd cancels it, and onRecycle releases it.
     */
    private final CountdownTimer countdown = new CountdownTimer();

    /**
     * Reacts to the overlay countdown. A replay taps the overlay, which rewinds and restarts the
     * video through its click handler; a finish tells the host the video is complete.
     */
    private final CountdownTimer.Listener overlayListener = new CountdownTimer.Listener() {
        @Override
        public void onReplay() {
            if (overlayLayout != null) {
                overlayLayout.performClick();
            }
        }

        @Override
        public void onFinish() {
            if (callback != null) {
                callback.onVideoComplete(true);
            }
        }
    };

    /**
     * Listener for the SDK player path only. The overlay-view path reports through the
     * AdItem.VideoListener in bindAdCallbacks.
     */
    private VideoListener videoListener = new VideoListener() {

        // Only marks the player ready so frame taps start working; stats wait for the first
        // rendered frame.
        @Override
        public void onPrepared() {
            playReady = true;
        }

        // The host hears of the start first, even if the page has already been left. In that case
        // the player is stopped and no ad stats are sent.
        @Override
        public void onRenderStart() {
            if (callback != null) {
                callback.onVideoStart();
            }

            if (!visible) {
                player.stop();
                return;
            }

            // Auto-start goes to the ad's own video tracker and the start goes to AdStats and the
            // IDPAdListener, but only when the ad carries a custom video.
            if (adModel != null && adModel.getCustomVideo() != null) {
                adModel.getCustomVideo().reportVideoAutoStart();
                reportPlayStart();
            }
            // A fresh render clears every pause and off-screen flag, so a later pause notification
            // is reported again.
            paused = false;
            hidden = false;
            playerPaused = false;
            playReady = true;
            replaying = true;

            if (callback != null && callback.getAdPlayListener() != null) {
                callback.getAdPlayListener().onPlayStart();
            }
        }

        // When the ad has a cover URL, it is shown in coverImage as a fallback, requested at half
        // the screen width and height converted to dp.
        @Override
        public void onError(int code, String msg, Throwable e) {
            if (adModel != null && !TextUtils.isEmpty(adModel.getCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                ImageLoader.with(AppContext.getContext())
                        .load(adModel.getCoverUrl())
                        .centerCrop()
                        .size(DensityUtils.pxToDp(DensityUtils.getScreenWidth(AppContext.getContext()) / 2f),
                                DensityUtils.pxToDp(DensityUtils.getScreenHeight(AppContext.getContext()) / 2f))
                        .into(coverImage);
            }

            if (adModel != null && adModel.getCustomVideo() != null) {
                // An error after rendering began is reported as a playback error at lastProgress;
                // an earlier one is reported as a start error. The same code is passed for both
                // code arguments.
                if (replaying) {
                    adModel.getCustomVideo().reportVideoError(lastProgress, code, code);
                } else {
                    adModel.getCustomVideo().reportVideoStartError(code, code);
                }
            }

            if (callback != null && callback.getAdPlayListener() != null) {
                callback.getAdPlayListener().onPlayError();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        // At the end, updateOverlay may show the overlay, set playerPaused and start the
        // countdown; the cards are hidden only when the overlay feature is enabled.
        @Override
        public void onCompletion() {
            paused = false;

            updateOverlay();

            if (FeedConfig.getInstance().isAdOverlayEnabled()) {
                hideCardsLayouts();
            }

            if (adModel != null) {
                // Setting lastProgress to the full duration means any later report carries the
                // complete length.
                lastProgress = adModel.getDuration();

                if (adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportVideoFinish();
                    reportPlayComplete();
                }
            }

            if (callback != null && callback.getAdPlayListener() != null) {
                callback.getAdPlayListener().onPlayComplete();
            }
        }

        // A pause is skipped while playerPaused is set, so stopping at the end is not counted as a
        // user pause. A resume is reported only after a reported pause and while the page is not
        // hidden; paused is cleared only when the custom video exists.
        @Override
        public void onInfo(int extra, int what) {
            // -42 and -41 are the player's pause and resume notifications
            if (extra == -42 && !playerPaused) {
                if (adModel != null && adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportVideoPause(lastProgress);
                    reportPlayPause();
                }
                paused = true;
                if (callback != null && callback.getAdPlayListener() != null) {
                    callback.getAdPlayListener().onPlayPause();
                }
            } else if (extra == -41 && paused && !hidden) {
                if (adModel != null && adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportVideoContinue(lastProgress);
                    reportPlayContinue();
                    paused = false;
                }
                if (callback != null && callback.getAdPlayListener() != null) {
                    callback.getAdPlayListener().onPlayContinue();
                }
            }
        }

        // Progress drives the card reveals. lastProgress keeps the maximum, so after 8000 a later
        // 3000 from a seek back still leaves 8000.
        @Override
        public void onProgress(long progress) {
            if (adModel != null) {
                updateCardsByProgress(progress, adModel.getDuration());
            }

            if (lastProgress < progress) {
                lastProgress = progress;
            }
        }
    };

    /**
     * Registered only on the ad-view path. It hides or shows playerFrame when a
     * DrawVisibilityEvent names this page's position, and it ignores any exception thrown while
     * handling the event.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(BusEvent event) {
            try {
                if (event instanceof DrawVisibilityEvent) {
                    DrawVisibilityEvent progressEvent = (DrawVisibilityEvent) event;
                    if (position == progressEvent.getPosition()) {
                        playerFrame.setVisibility(progressEvent.shouldHide() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
            }
        }
    };

    /**
     * Stores the slot and host objects only; views and the ad are resolved later in bindItem and
     * rebindItem.
     */
    DrawAdViewHolder(int adPosition, AdParams adInfo, DrawAdapter.DrawCallback callback, DPWidgetDrawParams params) {
        this.adPosition = adPosition;
        this.adInfo = adInfo;
        this.callback = callback;
        this.drawParams = params;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    /**
     * Looks up the view references that stay fixed for this holder. The card child views and the
     * ad itself are bound later in rebindItem, which every play method depends on.
     */
    @Override
    protected void bindItem(DrawNativeAdItem item, int position, View itemView) {
        this.item = item;
        this.position = position;
        this.replayCount = 0;
        this.lastProgress = 0;
        this.visible = false;
        this.playReady = false;

        this.playIcon = itemView.findViewById(R.id.ttdp_draw_item_video_ad_play);
        this.coverImage = itemView.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        this.player = itemView.findViewById(R.id.ttdp_draw_item_ad_player);
        this.playerFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        this.commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        this.smallCard = itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        this.bigCard = itemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        this.overlayLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    /**
     * A recycled holder resets its player first so the previous video does not carry over.
     * Per-item state is then cleared before bindAd attaches the ad for the new position.
     */
    @Override
    protected void rebindItem(boolean recycled, DrawNativeAdItem item, int position, View itemView) {
        if (recycled) {
            player.reset();
        }
        this.item = item;
        this.position = position;
        this.replayCount = 0;
        this.lastProgress = 0;
        this.visible = false;
        this.playReady = false;
        this.cardClosed = false;

        // Clearing the reveal flags here lets the 5s/7s/12s sequence run again for the new item.
        resetFlags();
        updateBottomMargin();
        commLayout.setClickDrawListener(callback);
        bindAd(position);
    }

    @Override
    public void showDislike(Activity activity, AdItem.DislikeCallback activityCallback) {
        AdItem adModel = this.adModel;
        if (adModel != null) {
            adModel.showDislikeDialog(activity, activityCallback);
        }
    }

    /**
     * Positions both cards above the host's bottom offset. The offset is converted to px and
     * clamped to between 0 and half the screen height, e.g. 200 px on a 1920 px screen stays 200
     * (limit 960). The small card then gets dpToPx(36)+200 and the big card 200+dpToPx(12).
     */
    private void updateBottomMargin() {
        int bottomDistance = DrawFragment.resolveFlingDistance(adPosition,
                drawParams == null ? 0 : drawParams.mBottomOffset);
        commLayout.setBottomOffset(bottomDistance);

        // clamp the offset to [0, half the screen height]
        int marginBottom = DensityUtils.dpToPx(bottomDistance);
        if (marginBottom < 0) {
            marginBottom = 0;
        }
        int maxMargin = DensityUtils.getScreenHeight(AppContext.getContext()) / 2;
        if (marginBottom > maxMargin) {
            marginBottom = maxMargin;
        }

        ViewGroup.MarginLayoutParams smallCardLayoutParams = (ViewGroup.MarginLayoutParams) smallCard.getLayoutParams();
        smallCardLayoutParams.bottomMargin = DensityUtils.dpToPx(36f) + marginBottom;
        smallCard.setLayoutParams(smallCardLayoutParams);

        ViewGroup.MarginLayoutParams bigCardLayoutParams = (ViewGroup.MarginLayoutParams) bigCard.getLayoutParams();
        bigCardLayoutParams.bottomMargin = marginBottom + DensityUtils.dpToPx(12f);
        bigCard.setLayoutParams(bigCardLayoutParams);
    }

    /**
     * Loads the ad avatar into the comm layout's avatar view when it has one, using a default head
     * image until the load finishes; the music avatar is refreshed regardless.
     */
    private void bindAvatar(final AdItem adModel) {
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageLoader.with(AppContext.getContext())
                    .load(adModel.getAvatarUrl())
                    .placeholder(R.drawable.ttdp_head)
                    .centerCrop()
                    .size(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30))
                    .into(avatarView);
        }
        bindMusicAvatar(adModel);
    }

    /**
     * Returns with nothing bound if AdManager has no ad to give. The order matters: the card binds
     * set smallBtn, btnLayout and sourceLayout, which startAd/showAdCards use inside bindVideo.
     * The overlay views set by bindNativeView must also exist before bindInteraction registers
     * them as clickable.
     */
    private void bindAd(int position) {
        AdItem adModel = this.adModel;
        if (adModel == null) {
            adModel = AdManager.getInstance().obtainAd(adInfo);
            if (adModel == null) {
                return;
            }
        }
        this.adModel = adModel;

        bindAvatar(adModel);

        bindSmallCard(adModel);
        bindSmallCardInfo(adModel);
        bindBigCard(adModel);
        bindNativeView(adModel, position);
        bindVideo(false, adModel, position);
        bindInteraction(adModel, position);
    }

    /**
     * Chooses the DPPlayerView path only when the ad has a custom video with a non-empty URL and
     * the feed setting enables the SDK player. It is checked on every call rather than stored, and
     * each refusal is logged with its reason.
     */
    private boolean canUseSdkPlayer(AdItem adModel) {
        if (adModel == null) {
            LogUtils.debug("DrawHolderAdNative", "ad not support tt sdk player, ad is null");
            return false;
        }
        if (adModel.getCustomVideo() == null) {
            LogUtils.debug("DrawHolderAdNative", "ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(adModel.getCustomVideo().getVideoUrl())) {
            LogUtils.debug("DrawHolderAdNative", "ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!FeedConfig.getInstance().isAdSdkPlayerEnabled()) {
            LogUtils.debug("DrawHolderAdNative", "ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        LogUtils.debug("DrawHolderAdNative", "ad support tt sdk player");
        return true;
    }

    /**
     * On the player path this loads the URL and auto-starts only when this page is the selected
     * one; otherwise the ad-view path is bound. reset=true, used by an overlay replay, rewinds to
     * 0 before reloading.
     */
    private void bindVideo(boolean reset, AdItem adModel, int position) {
        if (adModel == null) {
            return;
        }

        if (canUseSdkPlayer(adModel)) {
            player.setVisibility(View.VISIBLE);

            if (reset) {
                player.seekTo(0);
                player.setLooping(false);
            }

            setupVideo(adModel);

            if (callback.getCurrentPosition() == position) {
                startAd();
            }
        } else {
            bindOverlay(adModel, position);
        }
    }

    /**
     * Subscribes to visibility events, hooks the ad's video callbacks, and swaps the ad's own view
     * into playerFrame, replacing any earlier child.
     */
    private void bindOverlay(AdItem adModel, int position) {
        if (adModel == null) {
            return;
        }

        VideoCacheInitializer.getInstance().register(eventListener);

        bindAdCallbacks(adModel, position);
        adView = adModel.getView();
        if (adView != null) {
            playerFrame.removeAllViews();
            playerFrame.addView(adView);
        }
    }

    /**
     * Attaches the tap handler and video listener, then hands the player the custom video URL; the
     * listener is set before setUrl so that it receives the player's events.
     */
    private void setupVideo(final AdItem adModel) {
        if (adModel == null) {
            return;
        }

        playerFrame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!playReady) {
                    return;
                }
                // After the end, with the player stopped, a tap goes to the overlay's click
                // handler, which rewinds and restarts; otherwise the tap toggles play and pause.
                if (playerPaused && !player.isPlaying()) {
                    if (overlayLayout != null) {
                        overlayLayout.performClick();
                        return;
                    }
                } else {
                    player.togglePlay();
                }

                // The play icon follows the resulting state: hidden with the comm animation
                // running while playing, or shown with the scale pop and animation stopped while
                // paused.
                playIcon.clearAnimation();
                if (player.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    startCommAnim();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnimation());
                    commLayout.stopAnim();
                    bindMusicAvatar(adModel);
                }
            }
        });

        player.setVideoListener(videoListener);
        player.setLooping(false);
        player.setUrl(adModel.getCustomVideo().getVideoUrl());
    }

    private void startCommAnim() {
        commLayout.startAnim();
        if (adModel != null) {
            bindMusicAvatar(adModel);
        }
    }

    private void bindMusicAvatar(AdItem adModel) {
        if (commLayout.getMusicImgView() != null) {
            ImageLoader.with(AppContext.getContext())
                    .load(adModel.getAvatarUrl())
                    .placeholder(R.drawable.ttdp_music_avatar_default)
                    .centerCrop()
                    .size(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30))
                    .into(commLayout.getMusicImgView());
        }
    }

    /**
     * Sets visible before player.start so that the render-start callback does not stop the player
     * again. It also hides the overlay and shows the base cards for the ad.
     */
    public void startAd() {
        visible = true;
        playerPaused = false;

        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
        startCommAnim();
        if (adModel != null) {
            showAdCards(adModel);
        }

        player.setLooping(false);
        player.start();
    }

    /**
     * Leaves the page for good, called from onDetach on the player path. It stops the player and
     * countdown, clears animations and hides the overlay. A pause is reported only if one was not
     * already reported and playback had not ended.
     */
    public void pauseAd() {
        visible = false;
        hidden = true;
        replaying = false;

        player.stop();

        countdown.cancel();
        playIcon.clearAnimation();
        smallBtn.clearAnimation();
        btnLayout.clearAnimation();
        bigCard.clearAnimation();
        overlayLayout.setVisibility(View.GONE);

        if (canUseSdkPlayer(adModel)) {
            resetFlags();
            hideCardsLayouts();

            if (adModel != null && adModel.getCustomVideo() != null && !paused && !playerPaused) {
                adModel.getCustomVideo().reportVideoPause(lastProgress);
                reportPlayPause();
            }
        }

        // After pauseAd, paused stays true unless the video had ended, so a later resume
        // notification can report a continue.
        if (!playerPaused) {
            paused = true;
        }
    }

    /**
     * Host pause: the countdown is frozen and the player paused if it is playing. pendingResume
     * tells resumeAd to restart later.
     */
    public void stopAd() {
        countdown.pause();
        visible = false;
        pendingResume = true;
        if (player != null && player.isPlaying()) {
            player.pause();
            playIcon.clearAnimation();
        }
    }

    /**
     * Restarts once after stopAd. While the overlay countdown is still running the video is left
     * stopped, and after the end (playerPaused) it is not restarted; the countdown itself resumes
     * on every call on the player path.
     */
    public void resumeAd() {
        if (pendingResume && player != null) {
            pendingResume = false;
            if (countdown.isCounting()) {
                // do nothing.
            } else if (canUseSdkPlayer(adModel)) {
                if (!playerPaused) {
                    startAd();
                }
            }
        }

        if (canUseSdkPlayer(adModel)) {
            countdown.resume();
        }
    }

    /**
     * Besides filling text and icon, this stores smallBtn, btnLayout and sourceLayout, which the
     * reveal and visibility methods use directly.
     */
    private void bindSmallCard(AdItem adModel) {
        smallBtn = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        btnLayout = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);

        ImageView icon = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallBtn.setText(adModel.getButtonText());
        TextView adTitle = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_title);
        adTitle.setText(adModel.getTitle());
        TextView desc = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        desc.setText(adModel.getDescription());

        ImageLoader.with(icon.getContext())
                .load(adModel.getAvatarUrl())
                .centerCrop()
                .size(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30))
                .into(icon);
    }

    private void bindSmallCardInfo(AdItem adModel) {
        TextView source = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_source);
        // The source line is the ad title prefixed with "@", e.g. title "Foo" shows "@Foo".
        source.setText("@" + adModel.getTitle());
        TextView desc = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView logo = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        desc.setText(adModel.getDescription());
        logo.setImageBitmap(adModel.getLogo());
    }

    /**
     * Fills the big card. The close button's touch area is enlarged by 10 dp, and closing sets
     * cardClosed and brings back the small button row, source line and marquee in its place.
     */
    private void bindBigCard(AdItem adModel) {
        bigBtn = bigCard.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView title = bigCard.findViewById(R.id.ttdp_draw_item_video_ad_title);
        title.setText(adModel.getTitle());
        TextView desc = bigCard.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        desc.setText(adModel.getDescription());

        ImageView icon = bigCard.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView close = bigCard.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageLoader.with(icon.getContext())
                .load(adModel.getAvatarUrl())
                .centerCrop()
                .size(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30))
                .into(icon);
        DensityUtils.expandTouchArea(close, DensityUtils.dpToPx(10));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClosed = true;

                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCard.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigBtn.setText(adModel.getButtonText());
    }

    /**
     * Fills the end overlay and stores its views for bindInteraction. Tapping the overlay is the
     * replay path: it clears cardClosed and the reveal flags, shows the base cards, and rebinds
     * the video with a rewind.
     */
    private void bindNativeView(final AdItem adModel, final int position) {
        overlayTitle = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overlayDesc = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        overlayBtn = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overlayIcon = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);

        TextView lTitle = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        lTitle.setText(adModel.getTitle());

        TextView desc = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        desc.setText(adModel.getDescription());

        ImageLoader.with(overlayIcon.getContext())
                .load(adModel.getAvatarUrl())
                .centerCrop()
                .size(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30))
                .into(overlayIcon);

        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClosed = false;

                overlayLayout.setVisibility(View.GONE);
                hideCardsLayouts();
                resetFlags();
                showAdCards(adModel);
                bindVideo(true, adModel, position);
            }
        });

        overlayBtn.setText(adModel.getButtonText());
    }

    /**
     * The overlay is shown only when the feature is enabled with a positive delay; when disabled
     * the delay counts as 0, so it stays hidden, but the mode is still applied. Mode 0 sets
     * playerPaused with no countdown, mode 1 counts down and leaves playerPaused false, and mode 2
     * does both; any other mode leaves playerPaused unchanged.
     */
    private void updateOverlay() {
        if (overlayLayout == null) {
            return;
        }
        boolean enable = FeedConfig.getInstance().isAdOverlayEnabled();
        int mode = FeedConfig.getInstance().getAdOverlayMode();
        int delayTime = enable ? FeedConfig.getInstance().getAdOverlayDelay() : 0;
        overlayLayout.setVisibility(enable && delayTime > 0 ? View.VISIBLE : View.GONE);

        if (mode == 0) {
            playerPaused = true;
        } else if (mode == 1) {
            playerPaused = false;
            countdown.start(overlayListener, mode, delayTime);
        } else if (mode == 2) {
            playerPaused = true;
            countdown.start(overlayListener, mode, delayTime);
        }
    }

    /**
     * Registers the two cards as creative views and the buttons and overlay parts as clickable
     * views with the ad; the avatar joins them only when the setting allows. Both kinds of click
     * report the same click stat and listener call.
     */
    private void bindInteraction(AdItem adModel, int position) {
        if (adModel == null) {
            return;
        }
        showAdCards(adModel);

        List<View> creative = new ArrayList<>();
        creative.add(smallCard);
        creative.add(bigCard);

        List<View> clickable = new ArrayList<>();
        clickable.add(smallBtn);
        clickable.add(bigBtn);
        clickable.add(overlayBtn);
        clickable.add(overlayIcon);
        clickable.add(overlayTitle);
        clickable.add(overlayDesc);

        if (avatarView != null && FeedConfig.getInstance().isAdAvatarEnabled()) {
            clickable.add(avatarView);
        }

        adModel.registerViewForInteraction(playerFrame, creative, clickable, new AdItem.InteractionListener() {
            @Override
            public void onAdClicked(View view, AdItem ad) {
                AdStats.getInstance().reportClick(adInfo);
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdParams());
                }
            }

            @Override
            public void onAdCreativeClick(View view, AdItem ad) {
                AdStats.getInstance().reportClick(adInfo);
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdParams());
                }
            }

            @Override
            public void onAdShow(AdItem ad) {
                AdStats.getInstance().reportShow(adInfo);
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdShow(buildAdParams());
                }
            }
        });
    }

    /**
     * Ad-view path only: mirrors the ad's own video events into the same flags, stats and host
     * listener that videoListener uses on the player path.
     */
    private void bindAdCallbacks(final AdItem adModel, final int position) {
        if (adModel == null) {
            return;
        }

        adModel.setVideoListener(new AdItem.VideoListener() {
            @Override
            public void onVideoError(int errorCode, int extraCode) {
                if (callback != null && callback.getAdPlayListener() != null) {
                    callback.getAdPlayListener().onPlayError();
                }
            }

            @Override
            public void onVideoStartPlay() {
                finished = true;
                startCommAnim();
                if (callback != null && callback.getCurrentPosition() == position) {
                    reportPlayStart();
                }
                if (callback != null && callback.getAdPlayListener() != null) {
                    callback.getAdPlayListener().onPlayStart();
                }
            }

            // A pause that follows the end (playerPaused) is not reported, and paused is cleared
            // again so the next play is reported as a start instead of a continue.
            @Override
            public void onVideoPaused() {
                paused = true;

                if (commLayout != null) {
                    commLayout.stopAnim();
                    bindMusicAvatar(adModel);
                }
                if (!playerPaused) {
                    reportPlayPause();
                } else {
                    paused = false;
                }
                if (callback != null && callback.getAdPlayListener() != null) {
                    callback.getAdPlayListener().onPlayPause();
                }
            }

            // Reports happen only for the selected page: a continue when a pause was reported,
            // otherwise a start.
            @Override
            public void onVideoContinuePlay() {
                startCommAnim();
                if (DrawAdViewHolder.this.adModel != null) {
                    showAdCards(DrawAdViewHolder.this.adModel);
                }
                if (callback != null && callback.getCurrentPosition() == position) {
                    if (paused) {
                        reportPlayContinue();
                        paused = false;
                    } else {
                        reportPlayStart();
                    }
                }
                if (callback != null && callback.getAdPlayListener() != null) {
                    callback.getAdPlayListener().onPlayContinue();
                }
            }

            // Marks the end so onSelected rebinds the ad view on return. The first completion
            // keeps the cards; the second hides them and the comm layout and resets the count. A
            // retry also counts, so a retry plus one completion reaches 2.
            @Override
            public void onVideoComplete() {
                playerPaused = true;

                replayCount++;
                if (replayCount >= 2) {
                    replayCount = 0;
                    hideCardsLayouts();
                    commLayout.setVisibility(View.GONE);
                }

                // The stats report is limited to the selected page, but the host play listener is
                // told for any page.
                if (callback != null && callback.getCurrentPosition() == position) {
                    reportPlayComplete();
                }

                if (callback != null && callback.getAdPlayListener() != null) {
                    callback.getAdPlayListener().onPlayComplete();
                }
            }

            @Override
            public void onProgressUpdate(long position, long duration) {
                updateCardsByProgress(position, duration);
            }

            @Override
            public void onVideoLoad() {
                // nothing.
            }
        });

        // A retry restarts the reveal sequence from the base cards. On the ad-view path it also
        // clears the pause flags and reports a fresh start.
        adModel.setDrawVideoListener(new AdItem.DrawVideoListener() {
            @Override
            public void onClickRetry() {
                replayCount++;
                hideCardsLayouts();
                resetFlags();
                if (DrawAdViewHolder.this.adModel != null) {
                    showAdCards(DrawAdViewHolder.this.adModel);
                }

                if (!canUseSdkPlayer(DrawAdViewHolder.this.adModel)) {
                    paused = false;
                    playerPaused = false;
                    reportPlayStart();
                }
            }

            @Override
            public void onClick() {
            }
        });
    }

    // Shows the small button, then the blue button, then the big card as playback passes 5s, 7s and 12s.
    private void updateCardsByProgress(long progress, long duration) {
        // Ads shorter than 12 s never reveal anything here; showAdCards already shows their button
        // at once. The windows are 5000–6999 ms, 7000–11999 ms and 12000 ms on. Each window is
        // tested on its own, so a jump past one skips its step.
        if (duration < 12 * 1000) {
            return;
        }
        if (progress >= 5 * 1000 && progress < 7 * 1000) {
            if (smallBtnShown) {
                return;
            }
            smallBtnShown = true;

            smallBtn.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            btnLayout.startAnimation(getFadeInAnimation());
            btnLayout.setVisibility(View.VISIBLE);
        } else if (progress >= 7 * 1000 && progress < 12 * 1000) {
            if (blueBtnShown) {
                return;
            }
            blueBtnShown = true;

            smallBtn.startAnimation(getFadeInAnimation());
            smallBtn.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (progress >= 12 * 1000) {
            if (cardClosed) {
                return;
            }
            if (bigCardShown) {
                return;
            }
            bigCardShown = true;

            bigCard.startAnimation(getFadeInAnimation());
            bigCard.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }

    /**
     * One lazily built 500 ms fade-in, shared by btnLayout, smallBtn and bigCard.
     */
    private Animation getFadeInAnimation() {
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return alphaAnimation;
    }

    /**
     * One lazily built 150 ms pop from 1.5x to 1x around the view's centre; fillAfter keeps the
     * final scale once it ends.
     */
    private Animation getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    /**
     * re-attach the previously removed empty view to its parent
     */
    public void restoreEmptyView() {
        try {
            if (emptyParent != null && emptyView != null) {
                emptyParent.removeView(emptyView);
                emptyParent.addView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * remove feed player container view
     */
    public void removeEmptyView() {
        if (adModel == null) {
            return;
        }

        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }

            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                emptyParent = (ViewGroup) parent;
            }

            if (emptyParent != null && emptyView != null) {
                emptyParent.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Depth-first search in child order that matches by class simple name; returns the first hit,
     * or null for a non-ViewGroup or when nothing matches.
     */
    private View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                } else {
                    View found = findEmptyView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each view is null-checked because this also runs from onRecycle and from player callbacks,
     * possibly before the cards are bound.
     */
    private void hideCardsLayouts() {
        if (bigCard != null) {
            bigCard.setVisibility(View.GONE);
        }
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the small card views from bindSmallCard. Ads under 12 s show the button row at once
     * in the blue style; longer ads show only the source line and leave the rest to
     * updateCardsByProgress.
     */
    private void showAdCards(AdItem adModel) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);
        if (adModel.getDuration() < 12 * 1000) {
            btnLayout.setVisibility(View.VISIBLE);
            sourceLayout.setVisibility(View.VISIBLE);
            smallBtn.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    private void resetFlags() {
        smallBtnShown = false;
        blueBtnShown = false;
        bigCardShown = false;
    }

    /**
     * The player path simply starts playing. The ad-view path, if the last play ended, restores
     * cards and animation and rebinds the ad's view, then attaches the EmptyView removed in
     * onDetach again.
     */
    @Override
    public void onSelected() {
        super.onSelected();

        if (canUseSdkPlayer(adModel)) {
            startAd();
        } else {
            if (playerPaused) {
                startCommAnim();
                if (adModel != null) {
                    showAdCards(adModel);
                }
                bindOverlay(adModel, position);
                playerPaused = false;
            }

            restoreEmptyView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeAd();
    }

    @Override
    public void onPause() {
        super.onPause();

        stopAd();
    }

    /**
     * The ad-view path only detaches the EmptyView; the player path runs the full pauseAd with its
     * pause report.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (!canUseSdkPlayer(adModel)) {
            removeEmptyView();
        } else {
            pauseAd();
        }
    }

    /**
     * Each of the four report helpers sends the event to AdStats for this slot, then forwards it,
     * with the parameters from buildAdParams, to the registered IDPAdListener if there is one.
     */
    private void reportPlayStart() {
        AdStats.getInstance().reportPlayStart(adInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayStart(buildAdParams());
        }
    }

    private void reportPlayPause() {
        AdStats.getInstance().reportPlayPause(adInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayPause(buildAdParams());
        }
    }

    private void reportPlayContinue() {
        AdStats.getInstance().reportPlayContinue(adInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayContinue(buildAdParams());
        }
    }

    private void reportPlayComplete() {
        AdStats.getInstance().reportPlayComplete(adInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayComplete(buildAdParams());
        }
    }

    /**
     * Returns an empty map unless both adInfo and adModel are set. The ad's extra info is added
     * last, so an extra key equal to "ad_id" or "request_id" replaces the value put before it.
     */
    private Map<String, Object> buildAdParams() {
        Map<String, Object> params = new HashMap<>();
        if (adInfo != null && adModel != null) {
            params.put("ad_id", adInfo.getCodeId());
            params.put("request_id", adModel.getRequestId());
            // adn extras
            Map<String, Object> extras = adModel.getExtraInfo();
            if (extras != null) {
                params.putAll(extras);
            }
        }
        return params;
    }

    /**
     * Looks up the publisher listener registered under this slot's listener key; returns null when
     * the map or adInfo is missing.
     */
    private IDPAdListener getAdListener() {
        if (AdManager.getInstance().listenerMap != null && adInfo != null) {
            return AdManager.getInstance().listenerMap.get(adInfo.getListenerKey());
        }
        return null;
    }

    /**
     * Frees all per-item resources: child views, countdown, event subscription, cover, overlay and
     * cards.
     */
    @Override
    protected void onRecycle() {
        paused = false;
        replayCount = 0;
        if (playerFrame != null) {
            playerFrame.removeAllViews();
        }
        countdown.release();
        VideoCacheInitializer.getInstance().unregister(eventListener);
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.GONE);
        }
        hideCardsLayouts();

        // A break is reported, at lastProgress, only when playback had become ready and had not
        // ended, and only on the player path. This runs before the player is released and before
        // adModel is cleared.
        if (playReady && !playerPaused && canUseSdkPlayer(adModel)) {
            if (adModel != null && adModel.getCustomVideo() != null) {
                adModel.getCustomVideo().reportVideoBreak(lastProgress);
            }
        }

        if (player != null) {
            // The listener is detached before release, so callbacks from the released player do
            // not reach this holder.
            player.setVideoListener(null);
            player.release();
        }

        // Destroying the ad and setting it to null makes the next bindAd obtain a fresh ad from
        // AdManager.
        if (adModel != null) {
            adModel.destroy();
            adModel = null;
        }

        if (commLayout != null) {
            commLayout.stopAnim();
        }
    }
}
