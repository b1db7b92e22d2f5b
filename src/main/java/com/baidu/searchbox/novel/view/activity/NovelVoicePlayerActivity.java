/*
 * Runs the full-screen text-to-speech player page for a book and forwards its taps to a
 * TtsControlPresenter, which in turn pushes playback state, labels, progress and images back
 * through the PlayerView setters. onCreate sets the window up, then bindViews stores every widget
 * in a field, applyTheme colours them, and loadIntent builds the presenter and hands it the launch
 * intent. The presenter lives in two fields: presenter serves clicks, while playerPresenter serves
 * lifecycle calls and settings. The play panel is moved into a DragViewLayout after binding, so
 * dragging it can close the page.
 */
package com.baidu.searchbox.novel.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;
import com.baidu.searchbox.novel.reader.tts.view.DragViewLayout;
import com.baidu.searchbox.novel.reader.tts.view.GlobalTtsReadCurrentPositionView;
import com.baidu.searchbox.novel.reader.tts.view.ScrollDragView;
import com.baidu.searchbox.novel.reader.tts.view.SeekBarTipView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.ui.NovelSelectorImageButton;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

import novel.sdk.app.report.AdConfig;
import app.novel.guide.style.LightGuideStyle;
import app.novel.offline.FastClickGuard;
import app.novel.offline.NovelBackgroundLoader;
import app.reader.manager.BookInfo;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;
import app.novel.reader.player.PlaybackState;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import app.novel.reader.player.callback.PlayerView;
import app.novel.tts.countdown.CountdownState;
import app.main.core.novel.tts.player.message.ReaderMsgSender;
import reader.tts.player.TtsPlayer;
import app.tts.base.TtsCallback;
import app.novel.tts.menu.message.TtsControlPresenter;
import lib.novel.core.reader.view.listener.SeekBarTouchListener;
import lib.novel.core.reader.view.listener.SlideInAnimatorListener;
import novel.lib.core.feature.page.listener.VoicePlayerDragListener;
import novel.lib.core.feature.page.listener.VoicePlayerLayoutListener;
import app.theme.NightMode;

import androidx.core.view.animation.PathInterpolatorCompat;

public class NovelVoicePlayerActivity extends LightGuideStyle implements View.OnClickListener, PlayerView {

    public BlurSimpleDraweeView bgView;
    public NovelSelectorImageButton backButton;
    public LinearLayout backLayout;
    public TextView chapterNameText;
    public TextView bookNameText;
    public NovelContainerImageView bookCover;

    public TextView textContentButton;
    public NovelSelectorImageButton catalogButton;
    public NovelSelectorImageButton timbreButton;
    public NovelSelectorImageButton speedButton;
    public NovelSelectorImageButton bookshelfButton;
    public RelativeLayout catalogLayout;
    public RelativeLayout timbreLayout;
    public RelativeLayout speedLayout;
    public RelativeLayout bookshelfLayout;
    public TextView catalogText;
    public TextView timbreText;
    public TextView speedText;
    public TextView bookshelfText;

    public RelativeLayout seekBarContainer;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public SeekBar seekBar;
    public SeekBarTipView seekBarTip;

    public LottieAnimationView playButton;
    public NovelSelectorImageButton previousButton;
    public NovelSelectorImageButton nextButton;
    public NovelSelectorImageButton bookCityButton;
    public TextView bookCityText;
    public NovelSelectorImageButton timerButton;
    public TextView timerText;
    public RelativeLayout vipLayout;
    public TextView vipButton;
    public TextView vipInfoText;

    public DragViewLayout dragLayout;
    public FrameLayout rootContainer;
    public RelativeLayout playContainer;
    public GlobalTtsReadCurrentPositionView positionView;

    public boolean statusBarFallback;

    public TtsCallback presenter;

    public TtsCallback playerPresenter;

    /**
     * Builds a fresh TtsControlPresenter on every call, including from onNewIntent, and points
     * both presenter fields at it. The view link, the ReaderState registration and the message
     * type list (1000 to 1003) are all set before handleIntent, so the presenter can already reach
     * this view while it reads the intent.
     */
    public final void loadIntent(Intent intent) {
        this.playerPresenter = new TtsControlPresenter();
        this.presenter = playerPresenter;
        ((TtsControlPresenter) this.presenter).readerView = this;
        setTtsCallback(this.presenter);
        ReaderState.getInstance().view = this;
        ((TtsControlPresenter) this.presenter).messageTypes = new ArrayList<>();
        ((TtsControlPresenter) this.presenter).messageTypes.add(1000);
        ((TtsControlPresenter) this.presenter).messageTypes.add(1001);
        ((TtsControlPresenter) this.presenter).messageTypes.add(1002);
        ((TtsControlPresenter) this.presenter).messageTypes.add(1003);
        ((TtsControlPresenter) this.playerPresenter).handleIntent(intent);
    }

    @Override
    public void updatePlayState(PlaybackState state) {
        // The play button is null before bindViews has run, and then nothing changes.
        if (playButton == null) return;
        // Stops any loading rotation left from an earlier REFRESHING state. Any state not listed
        // below keeps its current icon, but still loses the rotation.
        playButton.clearAnimation();
        if (state == PlaybackState.PAUSE || state == PlaybackState.STOP || state == PlaybackState.STOP_WITH_CHAPTER_END) {
            playButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_play_icon));
        } else if (state == PlaybackState.PLAYING) {
            playButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_pause_icon));
        } else if (state == PlaybackState.REFRESHING) {
            playButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_play_loading));
            Animation rotate = AnimationUtils.loadAnimation(this, R.anim.novel_voice_play_loading);
            // The linear interpolator gives the loading icon a steady spin, with no ease-in or
            // ease-out on each turn.
            LinearInterpolator lin = new LinearInterpolator();//匀速
            rotate.setInterpolator(lin);
            playButton.startAnimation(rotate);
        } else if (state == PlaybackState.PAUSE_PLAYING) {
            playButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_play_icon));
        }
    }

    /**
     * Reloads every drawable and colour for the current day or night mode; it runs once after
     * bindViews and again on each night mode change. Each widget is null-checked, so a view
     * missing from the layout is skipped.
     */
    public final void applyTheme() {
        if (backButton != null) {
            backButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_back_icon));
        }
        if (chapterNameText != null) {
            chapterNameText.setTextColor(NovelUiUtils.getColor(R.color.NC70));
        }
        if (bookNameText != null) {
            // In night mode the book name uses the fixed colour 0xFF666666 rather than a resource
            // colour.
            bookNameText.setTextColor(NightMode.isNightMode() ? 0xFF666666 : NovelUiUtils.getColor(R.color.NC198));
        }
        if (textContentButton != null) {
            textContentButton.setTextColor(NovelUiUtils.getColor(R.color.NC70));
            textContentButton.setBackground(NovelUiUtils.getDrawable(R.drawable.novel_voice_button_bg));
        }
        if (catalogButton != null) {
            catalogButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_catalog_icon));
        }
        if (timbreButton != null) {
            timbreButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_timbre_icon));
        }
        if (speedButton != null) {
            speedButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_speed_icon));
        }
        if (bookshelfButton != null) {
            bookshelfButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_bookshelf_icon));
        }
        if (catalogText != null) {
            catalogText.setTextColor(NovelUiUtils.getColor(R.color.NC198));
        }
        if (timbreText != null) {
            timbreText.setTextColor(NovelUiUtils.getColor(R.color.NC198));
        }
        if (speedText != null) {
            speedText.setTextColor(NovelUiUtils.getColor(R.color.NC198));
        }
        if (bookshelfText != null) {
            bookshelfText.setTextColor(NovelUiUtils.getColor(R.color.NC198));
        }
        if (currentTimeText != null) {
            currentTimeText.setTextColor(NovelUiUtils.getColor(R.color.NC219));
        }
        if (totalTimeText != null) {
            totalTimeText.setTextColor(NovelUiUtils.getColor(R.color.NC219));
        }
        if (seekBar != null) {
            seekBar.setProgressDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_seekbar_progress));
            seekBar.setThumb(NovelUiUtils.getDrawable(R.drawable.novel_voice_seekbar_thumb));
        }
        // Always sets the pause icon, whatever the playback state; a later updatePlayState or
        // setPlayState call replaces it.
        if (playButton != null) {
            playButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_pause_icon));
        }
        if (previousButton != null) {
            previousButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_previous_icon));
        }
        if (nextButton != null) {
            nextButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_next_icon));
        }
        if (bookCityButton != null) {
            bookCityButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_book_city_icon));
        }
        if (bookCityText != null) {
            bookCityText.setTextColor(NovelUiUtils.getColor(R.color.NC219));
        }
        if (timerButton != null) {
            timerButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_timer_icon));
        }
        if (timerText != null) {
            timerText.setTextColor(NovelUiUtils.getColor(R.color.NC219));
        }
        if (vipButton != null) {
            vipButton.setTextColor(NovelUiUtils.getColor(R.color.NC207));
            vipButton.setBackground(NovelUiUtils.getDrawable(R.drawable.novel_voice_bt_vip_bg));
        }
        if (vipLayout != null) {
            NovelBackgroundLoader loader = new NovelBackgroundLoader();
            loader.loadShelfImage(this, (NightMode.isNightMode()) ? getResources() : getResources(),
                    vipLayout, (NightMode.isNightMode()) ? "" : "");
            vipLayout.setPadding(0, 0, 0, 0);
        }
        if (vipInfoText != null) {
            vipInfoText.setTextColor(NovelUiUtils.getColor(R.color.NC207));
        }
    }

    /**
     * Animates the play panel downward from its resting spot to rootContainer height minus
     * translateY over 320 ms on a (0.40, 0, 0.20, 1) curve. With a root 2000 px tall and
     * translateY 600, the panel ends 1400 px lower. The listener takes over when the animation
     * ends.
     */
    public void slideInPanel(int translateY) {
        // Called with all zeros before the animation starts.
        setEnterExitAnimations(0, 0, 0, 0);
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(playContainer, View.TRANSLATION_Y, 0f,
                        rootContainer.getHeight() - translateY);
        objectAnimator.setDuration(320L);
        objectAnimator.setInterpolator(PathInterpolatorCompat.create(0.40f, 0.00f, 0.20f, 1.00f));
        animatorSet.play(objectAnimator);
        animatorSet.addListener(new SlideInAnimatorListener(this));
        animatorSet.start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the entry and exit transitions are set up before the base
        // class starts.
        overrideTransition();
        super.onCreate(savedInstanceState);

        // If the reader is not ready, the page closes before any view or presenter exists.
        // onDestroy repeats this check, so it skips the release step in that case.
        if (!isReaderReady()) {
            finish();
            return;
        }

        initContentView();


        setSlidable(false);
        // From API 23 the status bar becomes transparent and the content is laid out under it.
        // Below that level the window just goes full screen, and statusBarFallback records which
        // path was taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (NightMode.isNightMode()) {
                    // Night mode keeps the default light status bar icons on a stable full-screen
                    // layout.
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    // Day mode asks for dark status bar icons (LIGHT_STATUS_BAR) so they stay
                    // readable on a light background.
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            statusBarFallback = false;
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            statusBarFallback = true;
        }

        // bindViews must come first: applyTheme, loadIntent (whose presenter gets this view) and
        // initDragLayout all read the view fields it fills.
        bindViews();
        applyTheme();
        loadIntent(getIntent());

        ReaderMsgSender.getInstance().sendMessage("READER_MEG_CHECK_CURRENT_CHAPTER_FIRST_LAST", null);
        initDragLayout();
        // Settings are applied only after loadIntent has created the presenter.
        if (playerPresenter != null) {
            ((TtsControlPresenter) playerPresenter).onSettingsChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared loading flag each time the page returns to the foreground.
        ReaderState.getInstance().loading = false;
        String CountdownTex = CountdownState.displayText;
        // Shows the countdown text kept in CountdownState only when it is non-empty, so an empty
        // value leaves the current timer label as it is.
        if (!TextUtils.isEmpty(CountdownTex)) {
            timerText.setText(CountdownTex);
        }
        if (playerPresenter != null) {
            VoicePlayerController.getInstance().setFlag(false);
        }
    }

    @Override
    public void setPlayState(PlaybackState state) {
        // Chooses one of four Lottie files, by whether the state is PLAYING and by night mode. For
        // example, PLAYING in day mode plays play_to_pause.json, and any other state at night
        // plays pause_to_play_night.json.
        String jsonName = (state == PlaybackState.PLAYING) ?
                (NightMode.isNightMode() ? "lottie/voice/play_to_pause_night.json" : "lottie/voice/play_to_pause.json") :
                (NightMode.isNightMode() ? "lottie/voice/pause_to_play_night.json" : "lottie/voice/pause_to_play.json");
        if (playButton != null) {
            // Clears any running view animation, such as the REFRESHING spin, before the Lottie
            // animation starts.
            playButton.clearAnimation();
            AdConfig.playLottie(playButton, jsonName, null, 1.0f, 0, 0, null);
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        // Re-applies every themed drawable and colour for the new mode.
        applyTheme();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are released only if the reader was ready, which matches the early finish in
        // onCreate.
        if (isReaderReady()) {
            if (playerPresenter != null) {
                ((TtsControlPresenter) playerPresenter).releaseViews(NovelVoicePlayerActivity.this);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced only when the new one carries a book_info extra, so
        // getIntent keeps the last intent that had one. loadIntent still runs with the new intent
        // either way.
        final BookInfo info = (BookInfo) intent.getSerializableExtra("book_info");
        if (info != null) {
            setIntent(intent);
        }
        loadIntent(intent);
    }

    /**
     * Moves playContainer out of rootContainer and into a new DragViewLayout, then places that
     * layout at index 0, the bottom of the root's child order. It needs bindViews to have filled
     * rootContainer and playContainer first.
     */
    public void initDragLayout() {
        if (rootContainer != null) {
            dragLayout = new DragViewLayout(this);
            dragLayout.setTopMinValue(0);
            // Closing by drag is handled by VoicePlayerDragListener, which is given this activity.
            dragLayout.setOnCloseListener(new VoicePlayerDragListener(this));

            // The panel must leave its old parent first; Android throws IllegalStateException when
            // a view that already has a parent is added again.
            rootContainer.removeView(playContainer);
            dragLayout.addView(playContainer);
            rootContainer.addView(dragLayout, 0);
            dragLayout.enableDrag();
        }
    }

    public final void initContentView() {
        setContentView(R.layout.activity_novel_voice_player);
    }

    /**
     * Looks the id up in parent, or in the activity when parent is null, and casts the result to
     * whatever type the caller expects without checking it. When setClickToCurrent is true and the
     * view exists, this activity becomes its click listener, so onClick gets its taps.
     */
    public <T extends View> T findViewIn(View parent, int id, boolean setClickToCurrent) {
        T view;
        if (parent == null) {
            view = (T) findViewById(id);
        } else {
            view = (T) parent.findViewById(id);
        }
        if (view != null && setClickToCurrent) {
            view.setOnClickListener(this);
        }


        return view;
    }

    public <T extends View> T findViewInActivity(int id, boolean setClickToCurrent) {
        return findViewIn(null, id, setClickToCurrent);
    }

    /**
     * Fills every view field from the layout. Each view bound with true sends its taps to onClick,
     * and the rest (labels, seek bar, containers) get none.
     */
    public final void bindViews() {
        ScrollDragView scrollDragView = null;
        FrameLayout playButtonContainer = null;

        bgView = (BlurSimpleDraweeView) findViewInActivity(R.id.novel_voice_bdv_root_bg, false);
        backButton = (NovelSelectorImageButton) findViewInActivity(R.id.novel_voice_iv_back, true);
        backLayout = (LinearLayout) findViewInActivity(R.id.novel_voice_ll_back, false);
        chapterNameText = (TextView) findViewInActivity(R.id.novel_voice_tv_chapter_name, true);
        bookNameText = (TextView) findViewInActivity(R.id.novel_voice_tv_book_name, true);
        bookCover = (NovelContainerImageView) findViewInActivity(R.id.novel_voice_sdv_book, true);

        textContentButton = (TextView) findViewInActivity(R.id.novel_voice_tv_text_content, true);
        catalogButton = (NovelSelectorImageButton) findViewInActivity(R.id.novel_voice_sib_catalog, true);
        catalogLayout = (RelativeLayout) findViewInActivity(R.id.novel_voice_rl_catalog, true);
        timbreButton = (NovelSelectorImageButton) findViewInActivity(R.id.novel_voice_sib_timbre, true);
        timbreLayout = (RelativeLayout) findViewInActivity(R.id.novel_voice_rl_timbre, true);
        speedButton = (NovelSelectorImageButton) findViewInActivity(R.id.novel_voice_sib_speed, true);
        speedLayout = (RelativeLayout) findViewInActivity(R.id.novel_voice_rl_speed, true);
        bookshelfButton = (NovelSelectorImageButton) findViewInActivity(R.id.novel_voice_sib_bookshelf, true);
        bookshelfLayout = (RelativeLayout) findViewInActivity(R.id.novel_voice_rl_bookshelf, true);
        catalogText = findViewInActivity(R.id.novel_voice_tv_catalog, false);
        timbreText = findViewInActivity(R.id.novel_voice_tv_timbre, false);
        speedText = findViewInActivity(R.id.novel_voice_tv_speed, false);
        bookshelfText = findViewInActivity(R.id.novel_voice_tv_bookshelf, false);

        seekBarContainer = (RelativeLayout) findViewInActivity(R.id.novel_voice_rl_seekbar_container, false);
        currentTimeText = findViewInActivity(R.id.novel_voice_tv_current_time, false);
        totalTimeText = findViewInActivity(R.id.novel_voice_tv_total_time, false);
        seekBar = (SeekBar) findViewInActivity(R.id.novel_voice_sb_seekbar, false);
        seekBarTip = (SeekBarTipView) findViewInActivity(R.id.novel_voice_sbtv_tip, false);
        // The seek bar and its container must be bound before this call. The touch area reaches 15
        // dp above and 5 dp below, giving the thin bar a larger zone to catch touches.
        bindTouchListener(seekBarContainer, seekBar, 15, 5);
        if (seekBar != null) {
            // Seek bar changes go straight to the TtsPlayer singleton, not to the presenter.
            seekBar.setOnSeekBarChangeListener(TtsPlayer.getInstance());
        }

        playButtonContainer = (FrameLayout) findViewInActivity(R.id.novel_voice_fl_play_wrapper, false);
        playButton = (LottieAnimationView) findViewInActivity(R.id.novel_voice_lav_play, true);

        previousButton = (NovelSelectorImageButton) findViewInActivity(R.id.novel_voice_sib_previous, true);
        nextButton = (NovelSelectorImageButton) findViewInActivity(R.id.novel_voice_sib_next, true);
        bookCityButton = (NovelSelectorImageButton) findViewInActivity(R.id.novel_voice_sib_book_city, true);
        bookCityText = findViewInActivity(R.id.novel_voice_tv_book_city, false);
        timerButton = (NovelSelectorImageButton) findViewInActivity(R.id.novel_voice_sib_timer, true);
        timerText = findViewInActivity(R.id.novel_voice_tv_timer, false);

        vipLayout = (RelativeLayout) findViewInActivity(R.id.novel_voice_rl_open_vip, true);
        vipButton = (TextView) findViewInActivity(R.id.novel_voice_tv_open_vip, true);
        vipInfoText = findViewInActivity(R.id.novel_voice_tv_open_vip_info, false);
        scrollDragView = (ScrollDragView) findViewInActivity(R.id.novel_voice_sv_background, false);
        rootContainer = (FrameLayout) findViewInActivity(R.id.novel_voice_fl_root_container, false);
        playContainer = (RelativeLayout) findViewInActivity(R.id.novel_voice_rl_play_container, false);
        positionView = (GlobalTtsReadCurrentPositionView) findViewInActivity(R.id.novel_read_current_position, true);

        // backLayout is used here without a null check, so the layout must contain
        // novel_voice_ll_back. The listener fires after each layout pass.
        backLayout.getViewTreeObserver().addOnGlobalLayoutListener(new VoicePlayerLayoutListener(this));
    }

    /**
     * Converts the two dp margins to pixels with ScreenUtils.dpToPx, then lets
     * SeekBarTouchListener pass touches on the container to the seek bar.
     */
    public void bindTouchListener(View seekBarContainer, final View seekBar, int touchTop, int touchBottom) {
        final int topDp = ScreenUtils.dpToPx(touchTop);
        final int bottomDp = ScreenUtils.dpToPx(touchBottom);
        seekBarContainer.setOnTouchListener(new SeekBarTouchListener(this, seekBar, topDp, bottomDp));
    }

    /**
     * Static accessors like this one give outside code, such as the layout and drag listeners,
     * access to the activity's fields.
     */
    public static FrameLayout getRootContainer(NovelVoicePlayerActivity activity) {
        return activity.rootContainer;
    }

    public static LinearLayout getBackLayout(NovelVoicePlayerActivity activity) {
        return activity.backLayout;
    }

    public static void forwardPosition(NovelVoicePlayerActivity activity, int p1) {
    }

    public static void onPlayerResumedUi(NovelVoicePlayerActivity activity) {
    }

    public static void onPlayerPausedUi(NovelVoicePlayerActivity activity) {
    }

    @Override
    public void setLoading(boolean loading) {
        if (previousButton != null) {
            // true shows the normal previous icon and makes the button clickable; false shows the
            // disabled icon and blocks taps.
            previousButton.setImageDrawable(NovelUiUtils.getDrawable(loading ? R.drawable.novel_voice_previous_icon : R.drawable.novel_voice_previous_disablse_icon));
            previousButton.setClickable(loading);
        }
    }

    @Override
    public void setRepeat(boolean repeat) {
        if (nextButton != null) {
            // Same pattern for the next button: true enables it and false shows the disabled icon.
            nextButton.setImageDrawable(NovelUiUtils.getDrawable(repeat ? R.drawable.novel_voice_next_icon : R.drawable.novel_voice_next_disablse_icon));
            nextButton.setClickable(repeat);
        }
    }

    @Override
    public void setFlag(int isVip, boolean isLogin) {
        // The method needs both views; if either is missing it changes nothing.
        if (vipInfoText == null || vipButton == null) {
            return;
        }
        String vipInfo = "";
        if (0 == isVip) {
            vipInfo = "VIP多角色朗读，听书更生动";
        } else if (1 == isVip) {
            vipInfo = "VIP免广告畅听全本";
        } else {
            vipInfo = "VIP预计每月可省￥107.68";
        }
        vipInfoText.setText(isLogin ? "" : vipInfo);
        vipButton.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setMuted(boolean muted) {
        // Switches the bookshelf button between its two icon and label pairs. Unlike most setters,
        // it does not null-check these views, so it relies on bindViews having found them.
        if (muted) {
            bookshelfButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_go_bookshelf_icon));
            bookshelfText.setText("去书架");
        } else {
            bookshelfButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_voice_bookshelf_icon));
            bookshelfText.setText("加入书架");
        }
    }

    @Override
    public void setMaxProgress(int progress) {
        if (seekBar != null) {
            seekBar.setMax(progress);
        }
    }

    /**
     * Sets the seek bar's main progress and resets the secondary progress to 0 each time.
     */
    @Override
    public void setVolume(int volume) {
        if (seekBar != null) {
            seekBar.setProgress(volume);
            seekBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void setSubtitle(String text) {
        if (bookNameText != null) {
            bookNameText.setText(text);
        }
    }

    @Override
    public void setStatus(String text) {
        if (chapterNameText != null) {
            chapterNameText.setText(text);
        }
    }

    @Override
    public void setFooter(String text) {
        if (currentTimeText != null) {
            currentTimeText.setText(text);
        }
    }

    @Override
    public void setTitle(String url) {
        // the book's cover, blurred behind the page (the presenter hands it here with the cover itself)
        if (bgView != null) {
            bgView.setBlurURI(url);
        }
    }

    @Override
    public void setHint(String text) {
        if (totalTimeText != null) {
            totalTimeText.setText(text);
        }
    }

    @Override
    public void setTimeText(String text) {
        if (timbreText != null) {
            // the reader's voice side tells the tone from its loading thread
            runOnUiThread(() -> timbreText.setText(text));
        }
    }

    @Override
    public void setDescription(String text) {
        if (positionView != null) {
            positionView.setSubText(text);
            // Shows the position view using the given arguments, 1000 and true.
            positionView.postVisibility(1000, true);
        }
    }

    @Override
    public void setError(String error) {
        // Loads the cover image from the given string, used as a URI.
        if (bookCover != null) {
            bookCover.setImageURI(error);
        }
    }

    @Override
    public void setCover(String text) {
        // the sleep timer's time left (CountdownState), shown as 定时's label; no timer: 定时 again
        if (timerText != null) {
            timerText.setText(TextUtils.isEmpty(text) ? "定时" : text);
        }
    }

    @Override
    public void showMessage(int progress, int total, String chapter) {
        if (seekBarTip != null) {
            // The tip shows only when total is positive and progress is below it. With total 100,
            // progress 40 shows the tip and progress 100 does not, and a total of 0 never does.
            if (total > 0 && progress < total) {
                seekBarTip.updateTipPosition(progress, total);
                seekBarTip.showTip(chapter);
            }
        }
    }

    /**
     * Replaces only presenter, the field that onClick uses; playerPresenter keeps its object.
     * onClick casts this callback to TtsControlPresenter, so it must be one.
     */
    @Override
    public void setTtsCallback(TtsCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickGuard.isRapidClick(1000L) rejects are dropped before any dispatch, so
        // a double tap runs only one action.
        if (FastClickGuard.isRapidClick(1000L)) {
            return;
        }

        // Each tapped view maps to one presenter call. Layouts and their buttons share a branch,
        // so tapping either one runs the same action, and every presenter branch does nothing when
        // presenter is null.
        if (v == backButton) {
            finish();
        } else if (v == textContentButton) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).loadNovelAndPlay();
            }
        } else if (v == catalogLayout || v == catalogButton) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).onInit();
            }
        } else if (v == timbreLayout || v == timbreButton) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).showToneMenu();
            }
        } else if (v == speedLayout || v == speedButton) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).showSpeedMenu();
            }
        } else if (v == bookshelfLayout || v == bookshelfButton) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).onTtsButtonClick();
            }
        } else if (v == playButton) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).togglePlayPause();
            }
        } else if (v == previousButton) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).onStopPlayback();
            }
        } else if (v == nextButton) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).onPausePlayback();
            }
        } else if (v == bookCityButton) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).closeReader();
            }
        } else if (v == timerButton) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).showCountdownMenu();
            }
        } else if (v == vipButton || v == vipLayout) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).onEnterReader();
            }
        } else if (v == positionView) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).onReturnToReader();
                // The position view scrolls out only after the presenter has been told, and only
                // when a presenter exists.
                positionView.scrollOut();
            }
        } else if (v == chapterNameText) {
            // A tap on the chapter title does nothing.
		} else if (v == bookNameText) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).onPageHide();
            }
		} else if (v == bookCover) {
            if (presenter != null) {
                ((TtsControlPresenter) this.presenter).onPageShow();
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Sets the bottom-to-top entry and top-to-bottom exit slides. Any Throwable is printed and
     * swallowed so onCreate can go on without custom transitions.
     */
    public void overrideTransition() {
        try {
            setEnterExitAnimations(R.anim.novel_slide_voice_from_bottom_to_top,
                    R.anim.novel_slide_voice_stay,
                    0,
                    R.anim.novel_slide_voice_from_top_to_bottom);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
