/*
 * Binds one feed item to a full-screen video page: it shows the author, counters, music, ringtone
 * and search-word views, drives the player, and reports playback, pause, like and click events.
 * bindItem looks up the child views and attaches the seek listener, and rebindItem then fills
 * those views for a given item, so bindItem must run first. The page lifecycle calls (onSelected,
 * onUnselected, onPause, onResume) start, stop, pause and resume playback. Player callbacks in
 * videoListener update the shared fields active, playStarted, watchedPosition and retryCount. Each
 * playback event goes to the drawParams listener, the callback's video event listener and a luck
 * listener picked by sceneType; onRecycle detaches and releases everything.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.act.DPBrowserActivity;
import com.bytedance.sdk.dp.act.DPSearchActivity;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDrawCoverView;
import com.bytedance.sdk.dp.core.view.DPDrawLineBar;
import com.bytedance.sdk.dp.core.view.DPDrawRingtoneView;
import com.bytedance.sdk.dp.core.view.DPDrawSeekLayout;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.DPMarqueeView;
import com.bytedance.sdk.dp.core.view.DPMusicLayout;
import com.bytedance.sdk.dp.core.view.ViewClickListener;
import com.bytedance.sdk.dp.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.core.view.like.DPLikeButton;
import com.bytedance.sdk.dp.core.view.like.OnLikeListener;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.core.vod.VideoListener;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.net.TaskExecutor;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.global.LuckListeners;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.VideoModel;
import com.bytedance.sdk.dp.proguard.event.EventReporter;
import com.bytedance.sdk.dp.proguard.response.VideoModelResponse;
import com.bytedance.sdk.dp.proguard.util.ClipboardUtils;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;
import com.bytedance.sdk.dp.proguard.util.DigestUtils;
import com.bytedance.sdk.dp.proguard.util.NetworkUtils;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The holder is reused across items, so every per-item field below is reset in rebindItem before
 * the new item is shown.
 */
class DrawVideoHolder extends BaseItemHolder<FeedItem> {
    /**
     * Passed with sceneType to every stats call and category-name lookup, so events from different
     * feeds can be told apart.
     */
    private int index;
    private String scene;
    private String channel;
    private DPWidgetDrawParams drawParams;
    private DrawAdapter.DrawCallback callback;
    /**
     * 1 selects LuckListeners.typeOneListener over the default one, 2 makes author clicks finish
     * the hosting activity, and the value also feeds DrawFragment.resolveFlingDistance for the
     * bottom margins.
     */
    private int sceneType = 0;
    /**
     * Furthest player position reached, in player position units; it only grows, and
     * Integer.MAX_VALUE marks completion so reportOver later clamps the percent to 100.
     */
    private long watchedPosition = 0;
    /**
     * Player's cumulative watched duration at the last reportOver; -1 means nothing has been
     * reported since rebind, so the first report sends the full value.
     */
    private long lastWatchedDuration = -1;
    private int itemPosition;
    /**
     * Number of video-model refetches made after player errors; onError allows only one per
     * rebind.
     */
    private int retryCount = 0;

    /**
     * Both animations are built lazily on first use and then reused for every tap and render
     * start.
     */
    private Animation scaleAnim;
    private Animation fadeAnim;
    /**
     * Set by onPrepared and onRenderStart; it gates tap-to-toggle, seeking on release and the
     * delayed loading bar.
     */
    private volatile boolean playStarted = false; //是缓冲还是播放
    /**
     * Set by pausePlayerIfPlaying and consumed by resumePlayer, so onResume only restarts playback
     * after a matching onPause.
     */
    private volatile boolean resumePending = false;
    /**
     * True while this page should play; onRenderStart stops the player when it is false, so a
     * first frame arriving after the page lost focus does not start playback.
     */
    private boolean active = false;
    /**
     * Set when the player reports a pause and cleared on render start; a resume event is reported
     * only while it is set.
     */
    private boolean wasPaused = false;
    private FeedItem item;
    private DrawStats statsHelper = new DrawStats();

    private DPErrorView errorView;
    private DPPlayerView playerView;
    private RelativeLayout controlLayout;
    private DPDrawLineBar lineBar;
    private ImageView playIcon;
    private DPDrawCoverView coverView;
    private DPCircleImage avatarView;
    private TextView nameView;
    private ImageView commentIconView;
    private TextView commentView;
    private ImageView shareIconView;
    private TextView shareView;
    private DPLikeButton likeButton;
    private TextView likeCountView;
    private TextView descView;
    private DPDrawSeekLayout seekLayout;
    private DPMusicLayout musicLayout;
    private DPMarqueeView musicNameView;
    private LinearLayout musicNameLayout;
    private TextView ringtoneView;
    private ImageView ringtoneIconView;
    private DPDrawRingtoneView ringtoneTitleView;
    private DPLikeAnimLayout likeAnimLayout;
    private LinearLayout searchLayout;
    private TextView searchWordsView;
    private View copyLinkView;

    /**
     * scene falls back to drawParams.mScene, or to "" when drawParams is also null; statsHelper
     * receives the resolved scene with the raw channel.
     */
    DrawVideoHolder(int sceneType, DrawAdapter.DrawCallback callback, DPWidgetDrawParams drawParams, int index, String scene, String channel) {
        this.sceneType = sceneType;
        this.scene = scene;
        this.channel = channel;
        this.index = index;
        this.callback = callback;
        this.drawParams = drawParams;
        if (TextUtils.isEmpty(scene)) {
            this.scene = drawParams == null ? "" : drawParams.mScene;
        }
        statsHelper.setParams(this.scene, channel);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video;
    }

    @Override
    protected void bindItem(FeedItem item, int position, View itemView) {
        retryCount = 0;
        itemPosition = position;
        watchedPosition = 0;
        this.item = item;
        playStarted = false;
        active = false;
        errorView = itemView.findViewById(R.id.ttdp_draw_item_error);
        playerView = itemView.findViewById(R.id.ttdp_draw_item_player);
        controlLayout = itemView.findViewById(R.id.ttdp_draw_item_control_layout);
        lineBar = itemView.findViewById(R.id.ttdp_draw_item_line_bar);
        playIcon = itemView.findViewById(R.id.ttdp_draw_item_play);
        coverView = itemView.findViewById(R.id.ttdp_draw_item_cover);
        avatarView = itemView.findViewById(R.id.ttdp_draw_item_avatar);
        nameView = itemView.findViewById(R.id.ttdp_draw_item_name);
        commentIconView = itemView.findViewById(R.id.ttdp_draw_item_comment_icon);
        commentView = itemView.findViewById(R.id.ttdp_draw_item_comment);
        shareIconView = itemView.findViewById(R.id.ttdp_draw_item_share_icon);
        shareView = itemView.findViewById(R.id.ttdp_draw_item_share);
        likeButton = itemView.findViewById(R.id.ttdp_draw_item_like_button);
        likeCountView = itemView.findViewById(R.id.ttdp_draw_item_like);
        descView = itemView.findViewById(R.id.ttdp_draw_item_desc);
        copyLinkView = itemView.findViewById(R.id.ttdp_draw_copy_link);
        seekLayout = itemView.findViewById(R.id.ttdp_draw_item_seek_layout);
        musicLayout = itemView.findViewById(R.id.ttdp_draw_item_music_layout);
        musicNameView = itemView.findViewById(R.id.ttdp_draw_item_music_name);
        musicNameLayout = itemView.findViewById(R.id.ttdp_draw_item_music_name_layout);
        ringtoneView = itemView.findViewById(R.id.ttdp_draw_item_ringtone);
        ringtoneIconView = itemView.findViewById(R.id.ttdp_draw_item_ringtone_icon);
        ringtoneTitleView = itemView.findViewById(R.id.ttdp_draw_item_ringtone_title);
        likeAnimLayout = itemView.findViewById(R.id.ttdp_draw_item_like_anim_layout);
        searchLayout = itemView.findViewById(R.id.ttdp_search_layout);
        searchWordsView = itemView.findViewById(R.id.ttdp_search_words);

        if (drawParams != null) {
            seekLayout.setSeekBarStyle(drawParams.mProgressBarStyle);
        }
        // Controls hide while the thumb is dragged and come back on release; the seek is applied
        // only once playback has started.
        seekLayout.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                setControlsVisible(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setControlsVisible(false);
                if (playStarted) {
                    // prepareForPlay marks the page active and starts the player, so a paused
                    // video resumes at the new position rather than seeking silently.
                    prepareForPlay();
                    playerView.seekTo(seekBar.getProgress());
                }
                // The buffered percentage (0 to 100) becomes a fraction and then a seek bar value:
                // with max 30000 and 40 percent buffered the limit is 12000, so releasing at 20000
                // lands past the buffered data and shows the offline tip when there is no network.
                float bufferedPecent = playerView.getBufferedPercentage() / 100F;
                float bufferedPosition = bufferedPecent * seekBar.getMax();
                if (seekBar.getProgress() > bufferedPosition) {
                    // 判断是否有网络，无网络提示
                    if (!NetworkUtils.isConnected(AppContext.getContext())) {
                        ToastUtils.show(AppContext.getContext(), seekBar.getResources()
                                .getString(R.string.ttdp_str_seek_net_tip));
                    }
                }
            }
        });
    }

    @Override
    protected void rebindItem(boolean resetChild, FeedItem item, int position, View itemView) {
        // Registered on every rebind and removed in onRecycle, so like changes posted for the same
        // group from elsewhere update this page.
        VideoCacheInitializer.getInstance().register(likeEventListener);
        // resetChild clears the player before its new source is set further down.
        if (resetChild) {
            playerView.clear();
        }

        retryCount = 0;
        itemPosition = position;
        watchedPosition = 0;
        lastWatchedDuration = -1;
        statsHelper.reset();
        statsHelper.setParams(scene, channel);
        this.item = item;
        playStarted = false;
        active = false;
        // The cover gets the model's dimensions so it matches the video's shape before the first
        // frame arrives.
        if (this.item.getVideoModel() != null) {
            coverView.setVideoSize(this.item.getVideoModel().getWidth(), this.item.getVideoModel().getHeight());
        }
        // Error view, play icon, cover, loading bar and music animation may still carry the
        // previous item's state, so all of them are reset here.
        errorView.show(false);
        playIcon.clearAnimation();
        coverView.clearAnimation();
        playIcon.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        lineBar.stopLoading();
        musicLayout.stopAnim();
        musicNameView.stopScroll();

        // The music disc follows the config alone, while the scrolling name also needs the item to
        // have music.
        musicLayout.setVisibility(FeedConfig.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
        musicNameLayout.setVisibility(item.hasMusic() && FeedConfig.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
        // Ringtone listeners are attached for every item, but linkClickListener checks
        // isSpecialItem itself, so a click on a non-special item does nothing.
        ringtoneView.setVisibility(isSpecialItem() ? View.VISIBLE : View.GONE);
        ringtoneView.setOnClickListener(linkClickListener);
        ringtoneIconView.setVisibility(isSpecialItem() ? View.VISIBLE : View.GONE);
        ringtoneIconView.setOnClickListener(linkClickListener);
        ringtoneTitleView.setRingtoneEnabled(isSpecialItem());
        ringtoneTitleView.setTextSize(FeedConfig.getInstance().getRingtoneTextSize());
        if (isSpecialItem() && this.item.getRingtone() != null) {
            ringtoneTitleView.setTitle(item.getRingtone().getTitle());
        }
        // Reads this.item at click time, so the title opens the link of the item bound when the
        // click happens.
        ringtoneTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSpecialItem()) {
                    statsHelper.reportRingtoneTitleClick(DrawVideoHolder.this.item);
                }
                if (isSpecialItem() && DrawVideoHolder.this.item.getRingtone() != null) {
                    DPBrowserActivity.start(DrawVideoHolder.this.item.getRingtone().getTitleLinkUrl());
                }
            }
        });

        applyBottomMargins();

        controlLayout.setVisibility(View.VISIBLE);
        // Seeking is offered only for videos longer than 15 in getVideoDuration units; setMax
        // scales that by 1000 to match player positions, so a duration of 20 gives a max of 20000.
        seekLayout.setVisibility(item.getVideoDuration() > 15 ? View.VISIBLE : View.GONE);
        seekLayout.setSeekEnabled(item.getVideoDuration() > 15 ? true : false);
        seekLayout.setDragging(false);
        seekLayout.setMax(item.getVideoDuration() * 1000);
        seekLayout.setProgress(Long.valueOf(playerView.getCurrentPosition()).intValue());
        if (item.getUser() != null) {
            // The author name is shown with an "@" prefix; an item without a user keeps the name
            // view's current text.
            nameView.setText(DigestUtils.format("@%s", item.getUser().getName()));
        }
        nameView.setTextSize(FeedConfig.getInstance().getAuthorNameTextSize());

        // A zero comment or share count shows a placeholder label instead of "0"; the like count
        // is always shown as a number.
        if (item.getCommentCount() > 0) {
            commentView.setText(ClipboardUtils.formatCount(item.getCommentCount(), 2));
        } else {
            commentView.setText(R.string.ttdp_str_comment_tag1);
        }
        if (item.getShareCount() > 0) {
            shareView.setText(ClipboardUtils.formatCount(item.getShareCount(), 2));
        } else {
            shareView.setText(R.string.ttdp_str_share_tag1);
        }
        likeCountView.setText(ClipboardUtils.formatCount(item.getLikeCount(), 2));
        descView.setText(String.valueOf(item.getDescription()));
        descView.setTextSize(FeedConfig.getInstance().getDescTextSize());
        // Visibility is derived from the text actually set, so an empty description hides the
        // view.
        descView.setVisibility(TextUtils.isEmpty(descView.getText().toString()) ? View.GONE : View.VISIBLE);
        musicNameView.setTextSize(FeedConfig.getInstance().getMusicNameTextSize());
        if (item.hasMusic()) {
            // The "@" prefix is added only when missing: "@song" is kept and "song" becomes
            // "@song".
            if (item.getMusic().getName() != null && item.getMusic().getName().startsWith("@")) {
                musicNameView.setText(item.getMusic().getName());
            } else {
                musicNameView.setText(DigestUtils.format("@%s", item.getMusic().getName()));
            }
            musicNameView.startScroll();
        }
        // A name click sends the ringtone stat for special items, opens the author page, tells the
        // drawParams listener, and finally sends the name-click stat.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSpecialItem()) {
                    statsHelper.reportRingtoneNameClick(DrawVideoHolder.this.item);
                }
                openAuthorPage(view, item);
                if (drawParams != null && drawParams.mListener != null && DrawVideoHolder.this.item != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("group_id", DrawVideoHolder.this.item.getGroupId());
                    data.put("category_name", statsHelper.getCategoryName(sceneType, index));
                    drawParams.mListener.onDPClickAuthorName(data);
                }
                statsHelper.reportNameClick(DrawVideoHolder.this.item, sceneType, index);
            }
        });
        // An empty share URL makes the click do nothing; otherwise the link is copied and a
        // success toast is shown.
        copyLinkView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick() {
                super.onViewClick();
                String link = DrawVideoHolder.this.item.getShareUrl();
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                ClipboardUtils.copyToClipboard(AppContext.getContext(), link);
                Context context = AppContext.getContext();
                ToastUtils.show(context, context.getResources().getString(R.string.ttdp_str_copy_success));
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSpecialItem()) {
                    statsHelper.reportRingtoneAvatarClick(DrawVideoHolder.this.item);
                }
                openAuthorPage(view, item);
                if (drawParams != null && drawParams.mListener != null && DrawVideoHolder.this.item != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("group_id", DrawVideoHolder.this.item.getGroupId());
                    data.put("category_name", statsHelper.getCategoryName(sceneType, index));
                    drawParams.mListener.onDPClickAvatar(data);
                }
                statsHelper.reportAvatarClick(DrawVideoHolder.this.item, sceneType, index);
            }
        });

        commentView.setOnClickListener(commentClickListener);
        commentIconView.setOnClickListener(commentClickListener);
        shareView.setOnClickListener(shareClickListener);
        shareIconView.setOnClickListener(shareClickListener);

        // Both like and unlike go through toggleLike, which picks the direction from the stored
        // like state rather than from the button.
        likeButton.reset();
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void onLiked(DPLikeButton likeButton) {
                toggleLike();
                reportLike(true);
            }

            @Override
            public void onUnliked(DPLikeButton likeButton) {
                toggleLike();
                reportLike(false);
            }
        });

        likeCountView.setOnClickListener(likeClickListener);
        // The item flag or the shared LikeStore can mark the item liked, so a like made on another
        // page still shows here.
        if (item.isLiked() || LikeStore.isLiked(item.getGroupId())) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }

        // showComment holds the like setting; it controls the like button, like count, like
        // animation and the spacing above the comment icon.
        boolean showComment = FeedConfig.getInstance().isShowLike();
        boolean showShare = FeedConfig.getInstance().isShowShare();
        // Comment entries are hidden for ringtone items even when the config enables comments.
        boolean showCommentDesc = FeedConfig.getInstance().isShowComment() && !isSpecialItem();

        // With the like button visible the comment icon, and the ringtone icon on special items,
        // get a 14 dp top gap; otherwise the gap is 0.
        if (showComment) {
            ViewGroup.MarginLayoutParams likeIconParams = (ViewGroup.MarginLayoutParams) commentIconView.getLayoutParams();
            likeIconParams.topMargin = DensityUtils.dpToPx(14f);
            commentIconView.setLayoutParams(likeIconParams);
            if (isSpecialItem()) {
                ViewGroup.MarginLayoutParams ringtoneParams = (ViewGroup.MarginLayoutParams) ringtoneIconView.getLayoutParams();
                ringtoneParams.topMargin = DensityUtils.dpToPx(14f);
                ringtoneIconView.setLayoutParams(ringtoneParams);
            }

            likeCountView.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            likeAnimLayout.setCanShowLikeAnim(true);
        } else {
            ViewGroup.MarginLayoutParams likeIconParams = (ViewGroup.MarginLayoutParams) commentIconView.getLayoutParams();
            likeIconParams.topMargin = 0;
            commentIconView.setLayoutParams(likeIconParams);
            if (isSpecialItem()) {
                ViewGroup.MarginLayoutParams ringtoneParams = (ViewGroup.MarginLayoutParams) ringtoneIconView.getLayoutParams();
                ringtoneParams.topMargin = 0;
                ringtoneIconView.setLayoutParams(ringtoneParams);
            }

            likeCountView.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            likeAnimLayout.setCanShowLikeAnim(false);
        }

        if (showCommentDesc) {
            commentView.setVisibility(View.VISIBLE);
            commentIconView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
            commentIconView.setVisibility(View.GONE);
        }
        if (showShare) {
            shareView.setVisibility(View.VISIBLE);
            shareIconView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
            shareIconView.setVisibility(View.GONE);
        }

        // Images load with RGB_565 under the "draw_video" tag; the cover is decoded at half the
        // model size when that size is known, so 1080x1920 loads as 540x960 with a center crop.
        ImageLoader coverImg = ImageLoader.with(itemView.getContext())
                .load(item.getCoverUrl())
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565);
        VideoModel video = this.item.getVideoModel();
        if (video != null && video.getWidth() > 0 && video.getHeight() > 0) {
            coverImg.size(video.getWidth() / 2, video.getHeight() / 2).centerCrop();
        }
        coverImg.into(coverView);

        String userImg = null;
        if (item.getUser() != null) {
            userImg = item.getUser().getAvatarUrl();
        }
        // A null avatar URL leaves the placeholder head image, drawn as a circle at 24.5 dp.
        ImageLoader.with(itemView.getContext())
                .load(userImg)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .size(DensityUtils.dpToPx(24.5f), DensityUtils.dpToPx(24.5f))
                .placeholder(R.drawable.ttdp_head)
                .circle()
                .into(avatarView);

        if (item.hasMusic()) {
            userImg = item.getMusic().getAvatarUrl();
        }
        ImageLoader.with(itemView.getContext())
                .load(userImg)
                .tag("draw_video")
                .placeholder(R.drawable.ttdp_music_avatar_default)
                .size(DensityUtils.dpToPx(13.5f), DensityUtils.dpToPx(13.5f))
                .config(Bitmap.Config.RGB_565)
                .circle()
                .into(musicLayout.getIconView());

        // Single tap toggles playback only after playback has started; double tap likes only when
        // likes are shown and the item is not liked yet; long press opens sharing.
        likeAnimLayout.reset();
        likeAnimLayout.setListener(new DPLikeAnimLayout.Listener() {
            @Override
            public void onSingleTap() {
                if (!playStarted) {
                    return;
                }
                // togglePlay runs first, and isPlaying is then read to decide whether to hide the
                // play icon and resume music or show the pop animation and pause music.
                playerView.togglePlay();
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    if (DrawVideoHolder.this.item.hasMusic()) {
                        musicNameView.startScroll();
                    }
                    musicLayout.startAnim();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnim());
                    if (DrawVideoHolder.this.item.hasMusic()) {
                        musicNameView.pauseScroll();
                    }
                    musicLayout.pauseAnim();
                }
            }

            @Override
            public void onDoubleTap() {
                if (!FeedConfig.getInstance().isShowLike()) {
                    return;
                }
                if (!DrawVideoHolder.this.item.isLiked() && !LikeStore.isLiked(DrawVideoHolder.this.item.getGroupId()) && likeButton != null) {
                    // Going through performClick makes a double tap run the same onLiked path as
                    // tapping the button, including toggleLike and reportLike.
                    likeButton.performClick();
                }
            }

            @Override
            public void onLongPress() {
                callback.onShareClick(itemView, DrawVideoHolder.this.item);
            }
        });
        // Retry does nothing but show a toast when offline; otherwise it resets the player and
        // sets the source again with the same preference order as the first bind.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = AppContext.getContext();
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtils.show(context, context.getString(R.string.ttdp_str_no_network_tip));
                    return;
                }
                playerView.reset();
                if (item.getVideoSource() != null) {
                    playerView.setUrl(item.getVideoSource());
                } else {
                    playerView.setUrl(item.getVideoModel());
                }
                prepareForPlay();
            }
        });
        // The listener is attached before the source so that no player callback for this item is
        // missed.
        playerView.setVideoListener(videoListener);
        // A direct video source takes precedence; the video model is used only when the item has
        // no source.
        if (item.getVideoSource() != null) {
            playerView.setUrl(item.getVideoSource());
        } else {
            playerView.setUrl(item.getVideoModel());
        }
        // 显示搜索词
        if (FeedConfig.getInstance().getSearchWordsMode() == 1 && !DigestUtils.isEmpty(item.getSearchWords())) {
            // Without drawParams the close button is treated as shown.
            int left = DensityUtils.dpToPx(drawParams != null && drawParams.mIsHideClose ? 24 : 39);
            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) searchLayout.getLayoutParams();
            // A drawParams margin of 0 or more overrides the default; a negative one keeps the
            // default, which is 24 dp with the close button hidden, 39 dp otherwise, and the
            // layout's own top margin for the top.
            left = drawParams != null && drawParams.mSearchLayoutLeftMargin >= 0 ? drawParams.mSearchLayoutLeftMargin : left;
            int top = drawParams != null && drawParams.mSearchLayoutTopMargin >= 0 ? drawParams.mSearchLayoutTopMargin : llp.topMargin;
            llp.setMargins(left, top, llp.rightMargin, llp.bottomMargin);
            searchLayout.setLayoutParams(llp);
            searchLayout.setVisibility(View.VISIBLE);
            searchWordsView.setText(item.getSearchWords());
            // A click opens search with the item's search info and words and then sends a
            // trending_words_click event carrying the same group and category.
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DPSearchActivity.start(DrawVideoHolder.this.item.getSearchInfo(), channel,
                            statsHelper.getEnterFrom(sceneType, index), DrawVideoHolder.this.item.getGroupId(),
                            DrawVideoHolder.this.item.getSearchWords(), "short_video", scene,
                            statsHelper.getCategoryName(sceneType, index));
                    EventReporter.create(channel, "trending_words_click", scene)
                            .put("group_id", DrawVideoHolder.this.item.getGroupId())
                            .put("category_name", statsHelper.getCategoryName(sceneType, index))
                            .put("enter_from", statsHelper.getEnterFrom(sceneType, index))
                            .put("words_content", DrawVideoHolder.this.item.getSearchWords())
                            .put("group_type", "short_video")
                            .send();
                }
            });
        } else {
            searchLayout.setVisibility(View.GONE);
        }
    }

    // item type 171 carries ringtone info
    private boolean isSpecialItem() {
        return item.getItemType() == 171;
    }

    private void applyBottomMargins() {
        // The offset is clamped to 0..half the screen height and applied alike to the controls,
        // the seek bar and the line bar so they stay aligned. Without drawParams the offset is 0.
        int margin = DensityUtils.dpToPx(DrawFragment.resolveFlingDistance(sceneType, drawParams == null ? 0 : drawParams.mBottomOffset));
        margin = margin < 0 ? 0 : margin;
        // Example: a 2000 px tall screen caps the margin at 1000 px, so a computed 1200 px margin
        // becomes 1000.
        margin = Math.min(margin, DensityUtils.getScreenHeight(AppContext.getContext()) / 2);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) controlLayout.getLayoutParams();
        params.bottomMargin = margin;
        controlLayout.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) seekLayout.getLayoutParams();
        params.bottomMargin = margin;
        seekLayout.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) lineBar.getLayoutParams();
        params.bottomMargin = margin;
        lineBar.setLayoutParams(params);
    }

    /**
     * true while the seek thumb is dragged hides both the control layout and the play icon; false
     * shows only the control layout again and leaves the play icon hidden.
     */
    private void setControlsVisible(boolean trackingTouch) {
        if (trackingTouch) {
            controlLayout.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        } else {
            controlLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the ringtone text and icon; it opens the ringtone link URL, while the title
     * listener opens the title link URL.
     */
    private View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSpecialItem()) {
                statsHelper.reportRingtoneClick(DrawVideoHolder.this.item);
            }
            if (isSpecialItem() && DrawVideoHolder.this.item.getRingtone() != null) {
                DPBrowserActivity.start(DrawVideoHolder.this.item.getRingtone().getLinkUrl());
            }
        }
    };

    /**
     * Uses the item field at click time, so after a rebind the share goes to the item currently
     * shown.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onShareClick(v, item);
            }
        }
    };

    /**
     * The comment callback runs first, then the stat, and the drawParams listener last, only when
     * both it and the item exist.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onCommentClick(v, item);
            }
            statsHelper.reportCommentClick(item, sceneType, index);
            if (drawParams == null || drawParams.mListener == null || item == null) {
                return;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("group_id", item.getGroupId());
            data.put("category_name", statsHelper.getCategoryName(sceneType, index));
            drawParams.mListener.onDPClickComment(data);
        }
    };

    /**
     * Routes count taps through the like button so they follow the same like and unlike path.
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (likeButton != null) {
                likeButton.performClick();
            }
        }
    };

    private void toggleLike() {
        // The state flips from either the item flag or the shared LikeStore. Every toggle is sent
        // to the server so that its state follows the screen; the reported markers are still set.
        if (item.isLiked() || LikeStore.isLiked(item.getGroupId())) {
            LikeStore.removeLike(item.getGroupId());
            item.setLiked(false);
            item.setLikeCount(item.getLikeCount() - 1);
            likeCountView.setText(ClipboardUtils.formatCount(item.getLikeCount(), 2));
            if (!LikeStore.isUnlikeReported(item.getGroupId())) {
                LikeStore.markUnlikeReported(item.getGroupId());
            }
            // No response callback is passed, so the outcome of the request is not handled here.
            TaskExecutor.getInstance().unlike(channel, item.getGroupId(), null);
        } else {
            LikeStore.addLike(item.getGroupId());
            item.setLiked(true);
            item.setLikeCount(item.getLikeCount() + 1);
            likeCountView.setText(ClipboardUtils.formatCount(item.getLikeCount(), 2));
            if (!LikeStore.isLikeReported(item.getGroupId())) {
                LikeStore.markLikeReported(item.getGroupId());
            }
            TaskExecutor.getInstance().like(channel, item.getGroupId(), null);
        }
        // The state is read again after the change so the event and stat match what the screen now
        // shows.
        boolean like = item.isLiked() || LikeStore.isLiked(item.getGroupId());
        new LikeEvent().setGroupId(item.getGroupId()).setLiked(like).setLikeCount(item.getLikeCount()).post();
        statsHelper.reportLikeChange(like, item, sceneType, itemPosition, index);
    }

    /**
     * Nothing opens when the author page is disabled by config; in scene type 2 the hosting
     * activity is finished instead of starting a new author page.
     */
    private void openAuthorPage(View view, FeedItem feedItem) {
        if (view == null) {
            return;
        }
        if (!FeedConfig.getInstance().isAuthorPageEnabled()) {
            return;
        }
        if (sceneType == 2 && view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
            return;
        }
        // An item without a user has no author page to open.
        if (feedItem.getUser() == null) {
            return;
        }
        String userId = feedItem.getUser().getUserId();
        String adCodeId = drawParams != null ? drawParams.mAdCodeId : null;
        String drawScene = drawParams != null ? drawParams.mScene : null;
        IDPDrawListener listener = drawParams != null ? drawParams.mListener : null;
        // Without drawParams the author page gets null for its ids and listener and a report top
        // padding of 64.
        DPAuthorActivity.start(feedItem, userId, adCodeId, drawScene, listener,
                drawParams != null ? drawParams.mReportTopPadding : 64F);
    }

    @Override
    protected void onRecycle() {
        VideoCacheInitializer.getInstance().unregister(likeEventListener);

        if (playerView != null) {
            // The listener is cleared before release, so later player callbacks no longer reach
            // this holder's state.
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (likeButton != null) {
            likeButton.reset();
        }
        if (playIcon != null) {
            playIcon.clearAnimation();
            playIcon.setVisibility(View.GONE);
        }
        if (coverView != null) {
            coverView.clearAnimation();
            coverView.setVisibility(View.GONE);
            coverView.setImageDrawable(null);
        }
        if (avatarView != null) {
            avatarView.setImageDrawable(null);
        }
        if (musicLayout != null) {
            musicLayout.stopAnim();
            if (musicLayout.getIconView() != null) {
                musicLayout.getIconView().setImageDrawable(null);
            }
        }

        if (musicNameView != null) {
            musicNameView.stopScroll();
        }
        if (lineBar != null) {
            lineBar.release();
        }

        if (likeAnimLayout != null) {
            likeAnimLayout.reset();
        }
    }

    /**
     * The play icon shrinks from 1.5x to 1x around its center in 150 ms and keeps the final frame.
     */
    private Animation getScaleAnim() {
        if (scaleAnim == null) {
            scaleAnim = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setFillAfter(true);
            scaleAnim.setDuration(150);
            scaleAnim.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnim;
    }

    /**
     * Fades the cover from opaque to transparent in 300 ms; the listener set in onRenderStart then
     * hides it.
     */
    private Animation getFadeAnim() {
        if (fadeAnim == null) {
            fadeAnim = new AlphaAnimation(1, 0);
            fadeAnim.setFillAfter(true);
            fadeAnim.setDuration(300);
        }
        return fadeAnim;
    }

    @Override
    public void onSelected() {
        super.onSelected();
        startVisibleSession();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayerIfPlaying();
    }

    @Override
    public void onUnselected() {
        super.onUnselected();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    /**
     * Stats are reset on every selection so play and over reports cover only this visible session.
     */
    private void startVisibleSession() {
        statsHelper.reset();

        prepareForPlay();
        if (isSpecialItem()) {
            statsHelper.reportRingtoneShow(item);
        }
    }

    private void prepareForPlay() {
        // active is set before the player starts so that onRenderStart accepts the first frame.
        active = true;

        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        errorView.show(false);
        playerView.start();

        // 缓冲进度条
        lineBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 缓冲进度，如果已经开始播放，就不要显示缓冲进度条了
                if (!playStarted) {
                    lineBar.startLoading();
                }
            }
        }, 300);
    }

    /**
     * Stops rather than pauses, and reports the watch segment, because the page is no longer
     * selected.
     */
    private void pausePlayback() {
        active = false;

        playerView.stop();
        playIcon.clearAnimation();
        coverView.clearAnimation();

        reportOver();
    }

    private void pausePlayerIfPlaying() {
        active = false;
        // resumePending is set even when the player was not playing, so the next onResume still
        // calls prepareForPlay.
        resumePending = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause(); //pause状态
            playIcon.clearAnimation();
            coverView.clearAnimation();
        }
    }

    private void resumePlayer() {
        // The flag is cleared before restarting so a second onResume without a pause does nothing.
        if (resumePending && playerView != null) {
            resumePending = false;

            prepareForPlay();
            if (item.hasMusic()) {
                musicNameView.startScroll();
            }
            musicLayout.startAnim();
        }
    }

    private void reportPlay() {
        // Nothing is sent unless statsHelper.reportPlay returns true; the same data map then goes
        // to the drawParams listener, the callback's video event listener and the luck listener
        // for this scene type.
        if (statsHelper != null && statsHelper.reportPlay(item, sceneType, itemPosition, index)) {
            Map<String, Object> data = new HashMap<>();
            data.put("group_id", item.getGroupId());
            data.put("category_name", statsHelper.getCategoryName(sceneType, index));
            data.put("extra", item.getExtra());

            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoPlay(data);
            }
            if (callback != null && callback.getVideoEventListener() != null) {
                callback.getVideoEventListener().handleVideoPlay(item);
            }
            IDPLuckListener luckListener = sceneType == 1 ? LuckListeners.typeOneListener : LuckListeners.defaultListener;
            if (luckListener != null) {
                luckListener.onDPVideoPlay(data);
            }
        }
    }

    /**
     * Closes a watch segment; it runs from onUnselected, player errors, failed refetches and
     * pauses, and relies on statsHelper.reportOver to decide whether to send anything.
     */
    private void reportOver() {
        // The current position counts as watched unless completion has already set the
        // Integer.MAX_VALUE mark.
        if (watchedPosition < playerView.getCurrentPosition() && watchedPosition != Integer.MAX_VALUE) {
            watchedPosition = playerView.getCurrentPosition();
        }
        long duration = playerView != null ? playerView.getDuration() : 0;
        long watchDuration = playerView != null ? playerView.getWatchedDuration() : 0;

        // 每次watchDuration都会有累积，但是上报只希望上报本次看的，这是个差量
        long realWatchDuration = lastWatchedDuration > -1 && watchDuration > 0 ? watchDuration - lastWatchedDuration : watchDuration;
        lastWatchedDuration = watchDuration;

        // A duration of 0 sends zero watch time and zero percent instead of dividing by zero.
        realWatchDuration = duration == 0 ? 0 : realWatchDuration;
        float percent = duration == 0 ? 0F : (float) watchedPosition / (float) duration;
        percent = percent * 100;
        // Example: 4500 watched of 9000 gives 50; after completion Integer.MAX_VALUE divided by
        // the duration is far above 100 and is clamped to 100.
        int percentInt = Float.valueOf(percent).intValue();
        percentInt = Math.min(percentInt, 100);   //  不能超过 100
        if (statsHelper != null && statsHelper.reportOver(item, sceneType, itemPosition, realWatchDuration, percentInt, index)) {
            Map<String, Object> data = new HashMap<>();
            data.put("group_id", item.getGroupId());
            data.put("percent", percentInt);
            data.put("duration", realWatchDuration);
            data.put("category_name", statsHelper.getCategoryName(sceneType, index));
            data.put("extra", item.getExtra());

            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoOver(data);
            }

            if (callback != null && callback.getVideoEventListener() != null) {
                callback.getVideoEventListener().handleVideoOver(item);
            }

            IDPLuckListener luckListener = sceneType == 1 ? LuckListeners.typeOneListener : LuckListeners.defaultListener;
            if (luckListener != null) {
                luckListener.onDPVideoOver(data);
            }
        }
    }

    /**
     * An item without a video id cannot be refetched, so the error view is shown at once and the
     * segment is reported.
     */
    private void requestVideoUrl() {
        if (item == null || item.getVideoId() == null) {
            errorView.show(true);
            reportOver();
            return;
        }
        TaskExecutor.getInstance().requestVideoModel(channel, item.getVideoId(), new ResponseCallback<VideoModelResponse>() {
            @Override
            public void onSuccess(VideoModelResponse response) {
                try {
                    VideoModel video = response.getVideoModel();
                    // only accept a model for the same video
                    if (item != null && video != null && video.getVideoId() != null && video.getMainUrl() != null
                            && (item.getVideoModel() == null || TextUtils.isEmpty(item.getVideoModel().getVideoId())
                            || video.getVideoId().equals(item.getVideoModel().getVideoId()))) {
                        item.setVideoModel(video);
                        // The player is reset before the new model is set so playback starts fresh
                        // from the refetched URL.
                        playerView.reset();
                        playerView.setUrl(item.getVideoModel());
                        errorView.show(false);
                        prepareForPlay();
                        if (callback != null) {
                            callback.onVideoModelUpdated(video);
                        }
                        return;
                    }
                } catch (Throwable ignore) {
                }
                errorView.show(true);
                reportOver();
            }

            @Override
            public void onFailure(int code, String msg, VideoModelResponse response) {
                errorView.show(true);
                reportOver();
            }
        });
    }

    /**
     * Player callbacks update the shared playback state and forward play, completion, pause and
     * resume events.
     */
    private VideoListener videoListener = new VideoListener() {
        @Override
        public void onPrepared() {
            // Marks playback as begun as soon as the player is prepared, before the first frame
            // renders.
            playStarted = true;
        }

        @Override
        public void onRenderStart() {
            // The callback hears about every render start, even one on a page that is no longer
            // active and gets stopped right after.
            if (callback != null) {
                callback.onVideoStart();
            }
            if (!active) {
                playerView.stop();
                return;
            }

            if (musicLayout != null) {
                musicLayout.startAnim();
            }
            reportPlay();

            wasPaused = false;
            playStarted = true;
            lineBar.stopLoading();
            coverView.clearAnimation();
            Animation fade = getFadeAnim();
            // The shared fade animation gets its listener again on each render so that its end
            // hides the cover of this holder.
            fade.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.setVisibility(View.GONE);
                    coverView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            coverView.startAnimation(fade);
        }

        @Override
        public void onError(int what, String msg, Throwable e) {
            // for these errors, request the video model again once
            boolean shouldRetry = false;
            if (what == -9999) {
                shouldRetry = true;
            } else if (what == -9997) {
                shouldRetry = true;
            } else if (what == -9959) {
                shouldRetry = true;
            } else if (what == -9990 && item.getVideoModel() == null) {
                shouldRetry = true;
            }

            boolean canRetry = retryCount < 1;
            if (!shouldRetry || !canRetry) {
                errorView.show(true);
                reportOver();
                return;
            }
            retryCount++;
            requestVideoUrl();
        }

        @Override
        public void onCompletion() {
            // Integer.MAX_VALUE freezes watchedPosition, so onProgress and reportOver no longer
            // move it and later percents read 100.
            watchedPosition = Integer.MAX_VALUE;
            Map<String, Object> data = new HashMap<>();
            data.put("group_id", item.getGroupId());
            data.put("extra", item.getExtra());
            if (statsHelper != null) {
                data.put("category_name", statsHelper.getCategoryName(sceneType, index));
            }

            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoCompletion(data);
            }
            if (callback != null && callback.getVideoEventListener() != null) {
                callback.getVideoEventListener().handleVideoComplete(item);
            }
            IDPLuckListener luckListener = sceneType == 1 ? LuckListeners.typeOneListener : LuckListeners.defaultListener;
            if (luckListener != null) {
                luckListener.onDPVideoCompletion(data);
            }
            if (callback != null) {
                // false is passed to the callback after all completion listeners have been told.
                callback.onVideoComplete(false);
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            // -42: paused, -41: resumed
            if (what == -42) {
                // A pause reported by the player sends pause events and closes the current watch
                // segment.
                performDislike();
                wasPaused = true;
            } else if (what == -41) {
                // A resume without an earlier pause, as at first start, sends no continue event.
                if (wasPaused) {
                    resumeFromPause();
                }
            }
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            // The cover follows the real video size reported by the player, which may differ from
            // the model's size.
            if (coverView != null) {
                coverView.setVideoSize(videoWidth, videoHeight);
            }
        }

        @Override
        public void onProgress(long position) {
            // watchedPosition keeps the largest position seen, so seeking backwards never lowers
            // the reported percent.
            if (watchedPosition < position && watchedPosition != Integer.MAX_VALUE) {
                watchedPosition = position;
            }
            if (seekLayout != null) {
                // Player positions are narrowed to int for the seek bar, whose max is duration
                // times 1000.
                seekLayout.setProgress(Long.valueOf(position).intValue());
            }
        }
    };

    private EventListener likeEventListener = new EventListener() {
        @Override
        public void onEvent(BusEvent likeBaseEvent) {
            // Events for other groups are ignored; for this group the item, button and count take
            // the posted values.
            if (likeBaseEvent instanceof LikeEvent) {
                LikeEvent event = (LikeEvent) likeBaseEvent;
                if (event.getGroupId() != item.getGroupId()) {
                    return;
                }
                item.setLiked(event.isLiked());
                item.setLikeCount(event.getLikeCount());
                // The button is touched only when its state differs from the event's.
                if (likeButton.isLiked() != event.isLiked()) {
                    likeButton.setLiked(event.isLiked());
                }
                likeCountView.setText(ClipboardUtils.formatCount(item.getLikeCount(), 2));
            }
        }
    };

    /**
     * Sends the pause stat and pause callbacks with the current position as duration, then calls
     * reportOver, whose delta logic makes the next report count only time after this pause.
     */
    private void performDislike() {
        String categoryName = "";
        if (statsHelper != null) {
            statsHelper.reportPause(item, sceneType, index);
            categoryName = statsHelper.getCategoryName(sceneType, index);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", item.getGroupId());
        data.put("category_name", categoryName);
        data.put("duration", playerView != null ? playerView.getCurrentPosition() : 0L);
        data.put("extra", item.getExtra());

        if (drawParams != null && drawParams.mListener != null && item != null) {
            drawParams.mListener.onDPVideoPause(data);
        }
        if (callback != null && callback.getVideoEventListener() != null) {
            callback.getVideoEventListener().handleVideoPause(item);
        }
        IDPLuckListener luckListener = sceneType == 1 ? LuckListeners.typeOneListener : LuckListeners.defaultListener;
        if (luckListener != null) {
            luckListener.onDPVideoPause(data);
        }

        reportOver();
    }

    /**
     * Mirrors the pause path with continue events but does not call reportOver, since no segment
     * ends on resume.
     */
    private void resumeFromPause() {
        String categoryName = "";
        if (statsHelper != null) {
            statsHelper.reportContinue(item, sceneType, index);
            categoryName = statsHelper.getCategoryName(sceneType, index);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", item.getGroupId());
        data.put("category_name", categoryName);
        data.put("extra", item.getExtra());

        if (drawParams != null && drawParams.mListener != null && item != null) {
            drawParams.mListener.onDPVideoContinue(data);
        }
        if (callback != null && callback.getVideoEventListener() != null) {
            callback.getVideoEventListener().handleVideoResume(item);
        }
        IDPLuckListener luckListener = sceneType == 1 ? LuckListeners.typeOneListener : LuckListeners.defaultListener;
        if (luckListener != null) {
            luckListener.onDPVideoContinue(data);
        }
    }

    /**
     * Only the drawParams listener hears about like clicks; category_name is added only when
     * statsHelper exists.
     */
    private void reportLike(boolean isLike) {
        if (drawParams != null && drawParams.mListener != null && item != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("group_id", item.getGroupId());
            if (statsHelper != null) {
                data.put("category_name", statsHelper.getCategoryName(sceneType, index));
            }
            drawParams.mListener.onDPClickLike(isLike, data);
        }
    }
}
