/*
 * Drives the bottom text-to-speech menu of the reader, covering voice quality, four voice tones, a
 * seven-step speed control, a sleep timer and a multi-role voice switch. getFooterContentView
 * inflates the layout, fills every view field, paints the starting selection from VoiceSettings
 * and binds clicks, so it has to run before show, onMenuShown or any click handler, all of which
 * dereference those fields. Selection is kept in two places: the static VoiceSettings and
 * AppConfig state, and a "checked" tag on each selectable layout that applyTheme reads back when
 * repainting. Clicks arrive either at onClick or at small listener and runnable classes built with
 * this view, which reach its members through the static forwarders at the end. Sleep-timer ticks
 * come from the inner SpeechCountDownTimer, and trial-timer ticks come from AppConfig, which calls
 * onTick and onFinished.
 */
package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONObject;

import app.data.model.TaskRegistry;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.manager.ReaderState;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.state.ProgressListener;
import app.reader.state.ReaderHost;
import app.reader.menu.ActionListener;
import app.reader.novel.core.menu.BookInfoHelper;
import app.novel.reader.core.menu.SpeechChapterEndClickListener;
import app.reader.menu.SpeechOfflineClickListener;
import app.reader.menu.SpeechOnlineClickListener;
import app.novel.reader.core.menu.SpeechQualityResetRunnable;
import app.reader.menu.SpeechSpeedBarListener;
import app.novel.reader.core.menu.SpeechTiming120ClickListener;
import app.novel.reader.core.menu.SpeechTiming15ClickListener;
import app.novel.reader.core.menu.SpeechTiming30ClickListener;
import app.novel.reader.core.menu.SpeechTiming60ClickListener;
import app.reader.menu.SpeechTimingClickListener;
import app.novel.reader.core.menu.SpeechToneResetRunnable;
import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import app.reader.stats.CountdownListener;
import app.reader.stats.VoiceConfig;
import app.reader.stats.VoiceSettings;
import novel.ad.util.NovelUiUtils;
import app.reader.action.AppConfig;
import app.reader.action.BookReaderBridge;

/**
 * Bottom menu for text-to-speech playback: quality, voice tone, speed, a sleep timer and the
 * multi-role voice switch. It registers itself with AppConfig for trial-timer callbacks, through
 * onTick and onFinished.
 */
public class SpeechControlMenuView extends BMenuView implements View.OnClickListener, CountdownListener {
    public LinearLayout minutesNoLayout;
    public LinearLayout chapterFinishLayout;
    public LinearLayout minutes15Layout;
    public TextView minutes15Text;
    public LinearLayout minutes30Layout;
    public TextView minutes30Text;
    public LinearLayout minutes60Layout;
    public TextView minutes60Text;
    public LinearLayout minutes120Layout;
    public TextView minutes120Text;
    /**
     * Sleep timer currently counting; startCountDown replaces it and cancels the old one first,
     * and resetCountDown and cancelCountDown cancel it.
     */
    public SpeechCountDownTimer countDownTimer;
    public TextView speechButton;
    public BMenuView.SpeechTimerListener speechTimerListener;
    /**
     * Filled by getFooterContentView in the order normal quality, high quality, then the four tune
     * items; applyTheme repaints each one from its "checked" tag.
     */
    public List<LinearLayout> toneLayouts;
    /**
     * Ordered no timer, 15, 30, 60, 120 minutes, chapter end, the same order as
     * VoiceSettings.state 0 to 5 in updateMinuteBackgrounds.
     */
    public List<LinearLayout> minutesLayouts;
    public View footerView;
    public LinearLayout speechMenuLayout;
    public ReaderEventListener eventListener;
    public LinearLayout multiRoleLayout;
    public View chargeVipLayout;
    public View nightMaskView;
    public ImageView tuneRedPoint;
    /**
     * Taken from the launcher-made view by tag; setTTSToneSelectType passes it 0 in day mode and 1
     * otherwise, through onProgress or onSelect.
     */
    public ProgressListener voiceAnimView;
    public CheckBox multiRoleSwitch;
    public ImageView vipTagImage;
    public View multiRoleRoot;
    public View dividerLine;
    public View dividerLayout;
    public TextView titleText;
    public StickyProgressBar speedScaleBar;
    public BackgroundMenuLayout speedValueContainer;
    /**
     * Seven clickable labels built by addSpeedTexts; label index i stands for the stored speed
     * setting i + 3.
     */
    public TextView[] speedTexts;
    public SpeechSeekBar seekBar;
    /**
     * Index of the highlighted speed label, starting at 0; setSpeedIndex restyles the label at
     * this index back to normal before moving it.
     */
    public int speedIndex;
    public LinearLayout qualityNormalLayout;
    public View animView;
    public LinearLayout qualityHighLayout;
    /**
     * Set by the exit button so that the following hide() does not resume playback; hide() clears
     * it again.
     */
    public boolean exitClicked = false;

    public SpeechControlMenuView(Context context) {
        super(context);
    }

    public SpeechControlMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeechControlMenuView(Context context, AttributeSet attrs, int defNm) {
        super(context, attrs, defNm);
    }

    /**
     * The listener receives onMenuItemClick(1) from the exit button; while it is null, onClick
     * returns before the exit button and speed labels are handled.
     */
    @Override
    public void setMenuClickListener(BMenuView.FontSizeChangedListener listener) {
        this.menuListener = listener;
    }

    /**
     * When true, the right-hand panel is detached from its parent and dropped, so show() skips its
     * animation. The same flag chooses the offline voice list in updateTuneTexts and is sent
     * negated as "isLegal" in every stat.
     */
    @Override
    public void setReaderType(boolean ispdf) {
        this.readerType = ispdf;
        if (readerType && rightLayout != null && (rightLayout.getParent() instanceof ViewGroup)) {
            ((ViewGroup)rightLayout.getParent()).removeView(rightLayout);
            rightLayout = null;
        }
    }
    /**
     * Four tune items; each gets its own index as a tag in bindClickListeners, and that index is
     * what onToneSelected stores as the speaker setting.
     */
    public View[] tuneLayouts;
    public BMenuView.FontSizeChangedListener menuListener;

    @Override
    public View getFooterContentView() {
        // Both lists are recreated on each call, so a second build does not keep layouts from the
        // previous inflation.
        toneLayouts = new ArrayList<>();
        minutesLayouts = new ArrayList<>();
        AppConfig config = AppConfig.getInstance();
        // The contains check stops a repeated build from registering twice, which would deliver
        // each onTick and onFinished twice.
        if (!config.listeners.contains(this)) {
            config.listeners.add(this);
        }
        this.footerView = LayoutInflater.from(getContext()).inflate(R.layout.bdreader_speech_menu_layout, null, false);
        ReaderBridge launcher = ReaderManager.getInstance(getContext()).launcher;
        // Without a launcher the multi-role view is not created, and every field assigned inside
        // this block stays null.
        if (launcher != null) {
            // The views below are looked up by tag strings inside the created view rather than by
            // resource id.
            this.animView = launcher.createViewFor("GET_TTS_PLAYINT_ANIM_VIEW", null);
            this.multiRoleRoot = animView.findViewWithTag("layoutMRTRoot");
            this.dividerLine = animView.findViewWithTag("viewLine");
            this.dividerLayout = animView.findViewWithTag("rlViewLineLayout");
            this.titleText = (TextView)animView.findViewWithTag("textTitle");
            this.voiceAnimView = (ProgressListener)animView.findViewWithTag("image_voice_anim");
            this.chargeVipLayout = animView.findViewWithTag("layout_charge_vip");
            this.nightMaskView = animView.findViewWithTag("vNightMask");
            this.multiRoleSwitch = ((CheckBox)animView.findViewWithTag("checkbox_muti_role_switch"));
            this.subTitleText = ((TextView)animView.findViewWithTag("text_sub_title"));
            this.vipTagImage = ((ImageView)animView.findViewWithTag("image_user_vip_tag"));
            this.tryListenText = ((TextView)this.animView.findViewWithTag("text_try_listen"));
            // Clicks on the switch go to the first branch of onClick.
            multiRoleSwitch.setOnClickListener(this);
            multiRoleLayout = footerView.findViewById(R.id.layout_multy_tts);
            multiRoleLayout.addView(this.animView);
        }
        this.speechMenuLayout = footerView.findViewById(R.id.speech_menu);
        this.speedScaleBar = footerView.findViewById(R.id.speed_scale_progress);
        this.speedScaleBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
        int speedBarColor = NovelUiUtils.getColorById(R.color.GC17);
        int speedBarScaleColor = NovelUiUtils.getColorById(R.color.GC37);
        this.speedScaleBar.setColors(speedBarColor, speedBarColor);
        // Eight levels, 0 to 7, on the scale bar, while addSpeedTexts builds seven labels, 0 to 6.
        this.speedScaleBar.setLevelRange(0, 7);
        this.speedScaleBar.setTickColors(speedBarScaleColor, speedBarScaleColor);
        this.speedValueContainer = footerView.findViewById(R.id.speed_value_container);
        // addSpeedTexts adds its labels to speedValueContainer, so the container has to be looked
        // up first.
        addSpeedTexts();
        this.speedScaleBar.setOnScaleChangeListener(new SpeechSpeedBarListener(this));
        this.qualityNormalLayout = footerView.findViewById(R.id.ll_speech_quality_normal);
        this.qualityHighLayout = footerView.findViewById(R.id.ll_speech_quality_high);
        this.tuneLayouts = new View[4];
        this.tuneLayouts[0] = this.footerView.findViewById(R.id.ll_speech_tune_1);
        this.tuneLayouts[1] = this.footerView.findViewById(R.id.ll_speech_tune_2);
        this.tuneLayouts[2] = this.footerView.findViewById(R.id.ll_speech_tune_3);
        this.tuneLayouts[3] = this.footerView.findViewById(R.id.ll_speech_tune_4);
        // The order here fixes the order that applyTheme walks when it repaints tone backgrounds
        // by their "checked" tag.
        this.toneLayouts.add(qualityNormalLayout);
        this.toneLayouts.add(qualityHighLayout);
        this.toneLayouts.add((LinearLayout) tuneLayouts[0]);
        this.toneLayouts.add((LinearLayout) tuneLayouts[1]);
        this.toneLayouts.add((LinearLayout) tuneLayouts[2]);
        this.toneLayouts.add((LinearLayout) tuneLayouts[3]);
        this.tuneRedPoint = footerView.findViewById(R.id.tv_speech_tune_1_red_point);
        this.minutes15Layout = footerView.findViewById(R.id.ll_minutes_15);
        this.minutes15Text = footerView.findViewById(R.id.tv_minutes_15);
        this.minutesNoLayout = footerView.findViewById(R.id.ll_minutes_no);
        this.chapterFinishLayout = footerView.findViewById(R.id.ll_chapter_finish);
        this.minutes30Layout = footerView.findViewById(R.id.ll_minutes_30);
        this.minutes30Text = footerView.findViewById(R.id.tv_minutes_30);
        this.minutes60Layout = footerView.findViewById(R.id.ll_minutes_60);
        this.minutes60Text = footerView.findViewById(R.id.tv_minutes_60);
        this.minutes120Layout = footerView.findViewById(R.id.ll_minutes_120);
        this.minutes120Text = footerView.findViewById(R.id.tv_minutes_120);
        // List position equals the VoiceSettings.state value that marks the item as chosen.
        this.minutesLayouts.add(minutesNoLayout);
        this.minutesLayouts.add(minutes15Layout);
        this.minutesLayouts.add(minutes30Layout);
        this.minutesLayouts.add(minutes60Layout);
        this.minutesLayouts.add(minutes120Layout);
        this.minutesLayouts.add(chapterFinishLayout);
        if (this.seekBar != null) {
            // The stored speed is offset by 3: a stored 5 gives position 2, the "1x" label, and
            // anything below 3 is clamped to 0.
            int persisted = Math.max(VoiceSettings.getSpeed() - 3, 0);
            this.seekBar.setProgress(persisted);
        }
        if (this.speedScaleBar != null) {
            int persisted = Math.max(VoiceSettings.getSpeed() - 3, 0);
            this.speedScaleBar.setScale(persisted);
            // Highlights the same label as the scale-bar position, so the text and the bar agree
            // when the menu opens.
            setSpeedIndex(persisted);
        }
        // Starting selection comes from the persisted settings; bindClickListeners needs
        // tuneLayouts to be filled already, because it tags those items.
        updateQualityStyles();
        updateMinuteBackgrounds();
        bindClickListeners();
        // The exit button; onClick identifies it by its resource id, not by this reference.
        this.speechButton = footerView.findViewById(R.id.speech_button);
        this.exitTopLine = footerView.findViewById(R.id.exit_btn_top_line);
        this.speechButton.setOnClickListener(this);
        getResources().getColor(R.color.ff333333);
        getResources().getColor(R.color.ff666666);
        // Exit-button text colours that applyTheme uses for day and night.
        this.dayTextColor = getResources().getColor(R.color.ff333333);
        this.nightTextColor = getResources().getColor(R.color.ff666666);
        getResources().getColor(R.color.ff333333);
        getResources().getColor(R.color.ff666666);
        return this.footerView;
    }


    @Override
    public View getHeaderContentView() {
        // The menu has no header content.
        return null;
    }

    @Override
    public int getRightViewVisibility() {
        // 0 is the value of View.VISIBLE.
        return 0;
    }

    @Override
    public View getRightContentView() {
        // Asks the launcher for its add-to-bookshelf view, built for the current book; returns
        // null without a launcher.
        ReaderBridge launcher = ReaderManager.getInstance(getContext()).launcher;
        if (launcher != null) {
            return launcher.createViewFor("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW", getBookInfo());
        }
        return null;
    }

    private BookInfo getBookInfo() {
        // Falls back to an empty BookInfo when there is no bridge or no open book.
        BookInfo bookInfo = new BookInfo();
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if (bridge != null && bridge.book != null) {
            bookInfo = bridge.book.createBookInfo();
        }
        return bookInfo;
    }


    @Override 
    public void hide() {
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        // Playback is resumed on hide unless the menu is closing because exit was pressed, in
        // which case speech should stay stopped.
        if (!(bridge == null || this.exitClicked || bridge.voicePlayManager == null)) {
            bridge.voicePlayManager.resume();
        }
        // Reset so that the next hide, after an ordinary dismissal, resumes playback again.
        this.exitClicked = false;
        super.hide();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Uses the first pointer. A touch inside the visible footer's bounds is consumed here, so
        // it never reaches BMenuView's own touch handling; for a footer at left 0, top 1200, 1080
        // by 600, a touch at y 1500 lies in (0, 1200, 1080, 1800) and returns true.
        int x = (int) ev.getX(0);
        int y = (int) ev.getY(0);
        if (this.footerView != null) {
            int l = this.footerView.getLeft();
            int t = this.footerView.getTop();
            int r = this.footerView.getWidth() + l;
            int b = this.footerView.getHeight() + t;
            Rect rThum = new Rect(l, t, r, b);
            boolean inthum = rThum.contains(x, y);
            if (this.footerView.getVisibility() == View.VISIBLE && inthum) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Sleep timer that prints mm:ss on the chosen timer item every tick and, when it ends, clears
     * the timer state and shows an end message through the launcher.
     */
    private class SpeechCountDownTimer extends CountDownTimer {
        public SpeechCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Turns the remaining time into zero-padded minutes and seconds: 905300 ms gives 905
            // s, minute 15 and second 5, so "15:05". Minutes are padded only below 10 and are not
            // capped, so 100 minutes or more prints three digits.
            long second = millisUntilFinished / 1000;
            int leftTime = (int) second;
            int minute = leftTime / 60;
            String text = minute < 10 ? "0" : "";
            String text2 = (text + minute) + ":";
            int second2 = leftTime % 60;
            String text3 = second2 < 10 ? text2 + "0" : text2;
            String result = text3 + second2;
            // operation false only rewrites the labels and leaves the running timer in place.
            startCountDown(result, second, false);
            // Clearing the flag in the last second means onFinish skips resetCountDown and only
            // does the clean-up below.
            if (second <= 1) {
                SpeechControlMenuView.this.timerRunning = false;
            }
        }

        @Override
        public void onFinish() {
            // resetCountDown also cancels the AppConfig timer and repaints the timer items, and
            // that happens only if the last tick did not already clear the flag.
            if (SpeechControlMenuView.this.timerRunning) {
                SpeechControlMenuView.this.resetCountDown();
            }
            SpeechControlMenuView.this.timerRunning = false;
            // State 0 is the "no timer" entry.
            VoiceSettings.state = 0;
            if (SpeechControlMenuView.this.speechTimerListener != null) {
                // Reports false, since timerRunning was just cleared.
                SpeechControlMenuView.this.speechTimerListener.onTimerStateChanged(SpeechControlMenuView.this.timerRunning);
            }
            ReaderBridge launcher = ReaderManager.getInstance(SpeechControlMenuView.this.getContext()).launcher;
            if (launcher != null) {
                // Passes the end-of-timer text to the launcher under the "normal" key.
                launcher.createViewFor("normal", SpeechControlMenuView.this.getResources().getString(R.string.bdreader_speech_count_down_end_text));
            }
        }
    }

    /**
     * With operation false only the labels change. With true, the seconds argument is passed
     * straight to CountDownTimer as the total length in milliseconds, with a tick every 1000 ms.
     */
    public void startCountDown(String text, long seconds, boolean operation) {
        setMinuteLabels(text);
        if (operation) {
            this.timerRunning = true;
            // Cancelled first, so only one timer can call back into this view at a time.
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            this.countDownTimer = new SpeechCountDownTimer(seconds, 1000);
            this.countDownTimer.start();
        }
    }

    public final void setMinuteLabels(String countDown) {
        // Only the item whose index equals VoiceSettings.state (1 to 4 for 15 to 120 minutes)
        // shows the countdown text; all others show their fixed label. With state 0 every label is
        // restored, which resetCountDown relies on.
        this.minutes15Text.setText(VoiceSettings.state == 1 ? countDown : getResources().getString(R.string.bdreader_count_down_15min));
        this.minutes30Text.setText(VoiceSettings.state == 2 ? countDown : getResources().getString(R.string.bdreader_count_down_30min));
        this.minutes60Text.setText(VoiceSettings.state == 3 ? countDown : getResources().getString(R.string.bdreader_count_down_60min));
        this.minutes120Text.setText(VoiceSettings.state != 4 ? getResources().getString(R.string.bdreader_count_down_120min) : countDown);
    }

    /**
     * Dispatch order: multi-role switch, then the tune items, then a null check on menuListener,
     * then the exit button, then the speed labels. The exit button still falls through to the
     * speed loop, which matches nothing for it.
     */
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == this.multiRoleSwitch) {
            // The switch acts only while the TTS config is enabled; otherwise the click is undone
            // by unchecking it.
            ReaderState state = AppConfig.getInstance().getTtsConfig();
            boolean isTTSMultiSwitchOn = state.enabled;
            if (isTTSMultiSwitchOn) {
                boolean isMrtEnable = AppConfig.getInstance().aiRole;
                // Switching off clears the AI role and its saved checkbox flag, stops the trial
                // timer, restores the voice type from the offline multi flag, repaints and reloads
                // playback.
                if (isMrtEnable) {
                    AppConfig.getInstance().setAiRole(false);
                    AppConfig.getInstance().saveBoolean("key_tts_ai_checkbox_checked", false);
                    AppConfig.getInstance().cancelTimer();
                    AppConfig.getInstance().setAiRole(false);
                    VoiceSettings.setType(VoiceSettings.isOfflineMultiType());
                    updateQualityStyles();
                    updateMultiRoleView();
                    refreshPlayback();
                } else {
                    // The code returned here picks the branch: 0 turns the role off, values below
                    // 101 (including negatives) go to voicePlayManager.setMultiRole, and 101 or
                    // more enables it. Only 102 and 103 start a trial timer, for example 102 with
                    // getFreeTimeLeft(true).
                    int mrtEnableCode = AppConfig.getInstance().getPlayMode(false);
                    if (mrtEnableCode == 0) {
                        AppConfig.getInstance().setAiRole(false);
                        AppConfig.getInstance().saveBoolean("key_tts_ai_checkbox_checked", false);
                        updateMultiRoleView();
                        refreshPlayback();
                    } else if (mrtEnableCode < 101) {
                        VoicePlayManager voicePlayManager = ((BookReaderBridge) ReaderHost.instance).voicePlayManager;
                        if (voicePlayManager != null) {
                            voicePlayManager.setMultiRole(mrtEnableCode);
                        }
                    } else {
                        VoiceSettings.setOfflineType(VoiceSettings.isOnlineType());
                        AppConfig.getInstance().setAiRole(true);
                        AppConfig.getInstance().setAiRole(true);
                        AppConfig.getInstance().saveBoolean("key_tts_ai_checkbox_checked", true);
                        int trialTime;
                        if (mrtEnableCode == 102) {
                            trialTime = AppConfig.getInstance().getFreeTimeLeft(true);
                            AppConfig.getInstance().startTimer(trialTime, mrtEnableCode);
                        } else if (mrtEnableCode == 103) {
                            trialTime = AppConfig.getInstance().getFreeTimeLeft(false);
                            AppConfig.getInstance().startTimer(trialTime, mrtEnableCode);
                        }
                        updateMultiRoleView();
                        refreshPlayback();
                    }
                    // Reached after any of the three enable branches, but not after switching off.
                    ReaderBridge launcher = BookInfoHelper.getReaderBridge();
                    if (launcher != null) {
                        JSONObject jsObj = new JSONObject();
                        try {
                            jsObj.put("isLegal", !this.readerType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        launcher.putValue("NOTIFY_STAT_TTS_MULTI_ROLE_BTN_CLICK", jsObj);
                    }
                }
                // Saved whenever the switch is enabled, whichever branch ran.
                AppConfig.getInstance().saveBoolean("key_tts_isSwitchClickOpen", true);
            } else {
                this.multiRoleSwitch.setChecked(false);
            }
            return;
        }
        // Tune items share this listener and are matched by reference against tuneLayouts.
        for (View tt : this.tuneLayouts) {
            if (v == tt) {
                onToneSelected(v);
                return;
            }
        }
        // Anything past this point needs the menu listener, so with none set, exit and speed
        // clicks are dropped.
        if (this.menuListener == null) {
            return;
        }
        if (v.getId() == R.id.speech_button) {
            // A running sleep timer is cancelled on exit, and its labels and state are reset with
            // it.
            if (this.timerRunning) {
                resetCountDown();
            }
            // Must be set before hide() runs, so that playback is not resumed.
            this.exitClicked = true;
            this.menuListener.onMenuItemClick(1);
            ReaderBridge launcher = BookInfoHelper.getReaderBridge();
            if (launcher != null) {
                JSONObject jsObj2 = new JSONObject();
                try {
                    jsObj2.put("isLegal", !this.readerType);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                launcher.putValue("NOTIFY_STAT_TTS_EXIT_BTN_CLICK", jsObj2);
                // Nested inside the bridge check, so leaving multi-role mode on exit happens only
                // when a stats bridge exists.
                BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
                if (bridge != null && bridge.voicePlayManager != null) {
                    VoicePlayManager voicePlayManager2 = bridge.voicePlayManager;
                    if (voicePlayManager2.isMultiRole()) {
                        FBReader fbReader = BookInfoHelper.getReader();
                        if (fbReader != null) {
                            fbReader.onMultiRoleExit();
                            voicePlayManager2.setMultiRoleActive(false);
                        }
                    }
                }
            }
        }
        // A click on the label that is already current is ignored. Otherwise label i is stored as
        // i + 3, so "1.5x" at index 4 stores "7"; playback reloads only when setStringSetting
        // returns true, and the scale bar is moved to match.
        for (int i = 0; i < this.speedTexts.length; i++) {
            if (this.speedTexts[i] == v && this.speedIndex != i) {
                setSpeedIndex(i);
                if (VoiceSettings.setStringSetting("speed", String.valueOf(i + 3))) {
                    refreshPlayback();
                }
                this.speedScaleBar.setScale(i);
                flushPendingUpdates();
                ReaderBridge launcher2 = BookInfoHelper.getReaderBridge();
                if (launcher2 != null) {
                    JSONObject jsObj3 = new JSONObject();
                    try {
                        jsObj3.put("isLegal", !this.readerType);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    launcher2.putValue("NOTIFY_STAT_TTS_YUSU_CLICK", jsObj3);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Marks high quality by background and tag, then sets the type with setType(false). Playback
     * reloads and toneSwitching is raised only when the type changed, and
     * SpeechQualityResetRunnable is posted 1000 ms later in either case.
     */
    public final void selectHighQuality() {
        if (isDayMode()) {
            this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
            this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
        } else {
            this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
            this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
        }
        this.qualityHighLayout.setTag("checked");
        this.qualityNormalLayout.setTag(null);
        boolean typeChanged = VoiceSettings.setType(false);
        updateMultiRoleView();
        if (typeChanged) {
            this.toneSwitching = true;
            refreshPlayback();
        }
        scheduleDelayedUpdate();
    }

    /**
     * Same pattern as selectHighQuality with setType(true), but it also clears the AI role, its
     * saved flag, the trial state and the trial timer, because normal quality leaves multi-role
     * mode.
     */
    public final void selectNormalQuality() {
        if (isDayMode()) {
            this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
            this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
        } else {
            this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
            this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
        }
        this.qualityHighLayout.setTag(null);
        this.qualityNormalLayout.setTag("checked");
        boolean typeChanged = VoiceSettings.setType(true);
        AppConfig.getInstance().setAiRole(false);
        AppConfig.getInstance().saveBoolean("key_tts_ai_checkbox_checked", false);
        AppConfig.getInstance().resetTrialState();
        AppConfig.getInstance().cancelTimer();
        updateMultiRoleView();
        if (typeChanged) {
            this.toneSwitching = true;
            refreshPlayback();
        }
        scheduleDelayedUpdate();
    }

    /**
     * Rebuilds the multi-role area from AppConfig's TTS config: hidden when multi-role is
     * unsupported, unchecked when the switch is disabled, and otherwise split into a VIP branch
     * and a trial branch. It also repaints the timer items first and sets the tune red point from
     * the saved click flag.
     */
    public void updateMultiRoleView() {
        updateMinuteBackgrounds();
        ReaderState state = AppConfig.getInstance().getTtsConfig();
        boolean isSotaVip = state.vip;
        boolean isSmartVoiceChapterSupport = state.multiRoleSupported;
        boolean isTTSMultiSwitchOn = state.enabled;
        if (isSmartVoiceChapterSupport) {
            ReaderBridge launcher = BookInfoHelper.getReaderBridge();
            if (launcher != null) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("isLegal", !this.readerType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                launcher.putValue("NOTIFY_STAT_TTS_MULTI_ROLE_BTN_SHOW", jSONObject);
            }
        }
        // Not supported: the multi-role area is hidden, the plain menu background drawable is
        // restored and the tones are shown in single-voice style.
        if (!isSmartVoiceChapterSupport) {
            if (this.multiRoleLayout != null) {
                this.multiRoleLayout.setVisibility(View.GONE);
            }
            Drawable d = BookInfoHelper.getNovelResDrawable("bdreader_menu_background");
            this.speechMenuLayout.setBackground(d);
            setTTSToneSelectType(false);
        } else {
            if (this.multiRoleLayout != null) {
                this.multiRoleLayout.setVisibility(View.VISIBLE);
            }
            int color = NovelUiUtils.getColorById(R.color.NC41);
            this.speechMenuLayout.setBackgroundColor(color);
            // Disabled: the switch shows unchecked and any running trial timer is stopped.
            if (!isTTSMultiSwitchOn) {
                this.multiRoleSwitch.setChecked(false);
                AppConfig.getInstance().cancelTimer();
                setTTSToneSelectType(false);
                this.subTitleText.setText("智能识别小说角色，会员专享特权");
            } else {
                this.multiRoleSwitch.setChecked(true);
                // VIP: trial and upgrade views are hidden and the subtitle shows
                // state.vipRemaining; multi-role styling follows AppConfig.aiRole.
                if (isSotaVip) {
                    this.tryListenText.setVisibility(View.GONE);
                    this.chargeVipLayout.setVisibility(View.GONE);
                    this.vipTagImage.setSelected(true);
                    StringBuilder subTitle = new StringBuilder("会员专项AI多角色朗读特权，还剩下");
                    subTitle.append(state.vipRemaining);
                    this.subTitleText.setText(subTitle.toString());
                    if (AppConfig.getInstance().aiRole) {
                        setTTSToneSelectType(true);
                    } else {
                        setTTSToneSelectType(false);
                    }
                } else {
                    // Not VIP: the trial label appears only while getFreeTimeLeft(true) is above
                    // 0, and with aiRole on the subtitle shows the trial time taken from
                    // AppConfig.progress.
                    ReaderBridge launcher = BookInfoHelper.getReaderBridge();
                    if (launcher != null) {
                        JSONObject jSONObject2 = new JSONObject();
                        try {
                            jSONObject2.put("isLegal", !this.readerType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        launcher.putValue("NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_SHOW", jSONObject2);
                    }
                    this.vipTagImage.setSelected(false);
                    if (AppConfig.getInstance().getFreeTimeLeft(true) > 0) {
                        this.tryListenText.setVisibility(View.VISIBLE);
                        if (getAlphaMode() == ThemeMode.Day) {
                            this.tryListenText.setSelected(false);
                            this.tryListenText.setTextColor(-1);
                        } else {
                            this.tryListenText.setSelected(true);
                            this.tryListenText.setTextColor(Integer.MAX_VALUE);
                        }
                    } else {
                        this.tryListenText.setVisibility(View.GONE);
                    }
                    if (AppConfig.getInstance().aiRole) {
                        setTTSToneSelectType(true);
                        setRemainingTime(AppConfig.getInstance().progress);
                    } else {
                        this.subTitleText.setText("智能识别小说角色，会员专享特权");
                        setTTSToneSelectType(false);
                    }
                }
            }
        }
        // Reads the tune-click flag from the "NOVEL_SP_READER" preferences in mode 0,
        // Context.MODE_PRIVATE; the red point stays visible until that flag is true.
        boolean d2 = AppConfig.getInstance().context.getSharedPreferences("NOVEL_SP_READER", 0).getBoolean("key_speech_tune_is_click", false);
        ImageView imageView = this.tuneRedPoint;
        if (imageView != null) {
            if (!d2) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignored while toneSwitching is set. resetTrialState runs before the repeat check, so it runs
     * even when the click lands on the item that is already checked.
     */
    public final void onToneSelected(View tuneView) {
        if (this.toneSwitching) {
            return;
        }
        AppConfig.getInstance().resetTrialState();
        // The index tag set in bindClickListeners; a view without that tag would fail on this
        // cast.
        int tag = ((Integer) tuneView.getTag(R.string.novel_tts_tag_tone_click)).intValue();
        if (isDayMode()) {
            int i3 = 0;
            while (i3 < this.tuneLayouts.length) {
                if (i3 == tag) {
                    // Leaving on a repeat click skips the settings write, the reload and the
                    // stats; items before it in the loop were only repainted as unchecked, which
                    // they already were.
                    if ("checked".equals(this.tuneLayouts[i3].getTag())) {
                        return;
                    }
                    this.tuneLayouts[i3].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                    this.tuneLayouts[i3].setTag("checked");
                } else {
                    this.tuneLayouts[i3].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                    this.tuneLayouts[i3].setTag(null);
                }
                i3++;
            }
        } else {
            int i4 = 0;
            while (i4 < this.tuneLayouts.length) {
                if (i4 == tag) {
                    if ("checked".equals(this.tuneLayouts[i4].getTag())) {
                        return;
                    }
                    this.tuneLayouts[i4].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                    this.tuneLayouts[i4].setTag("checked");
                } else {
                    this.tuneLayouts[i4].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                    this.tuneLayouts[i4].setTag(null);
                }
                i4++;
            }
        }
        // The speaker setting is the item index as text, so the third item stores "2".
        VoiceSettings.setStringSetting("speaker", tag + "");
        AppConfig.getInstance().setAiRole(false);
        AppConfig.getInstance().saveBoolean("key_tts_ai_checkbox_checked", false);
        AppConfig.getInstance().cancelTimer();
        updateMultiRoleView();
        // Raised before the reload so further tone clicks are dropped, at least until the runnable
        // posted 1500 ms later runs.
        this.toneSwitching = true;
        // In the online type a playing voice is stopped and the online voice is reloaded;
        // otherwise refreshPlayback pauses and reloads the settings.
        if (VoiceSettings.isOnlineType()) {
            BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
            if (bridge != null && bridge.isVoicePlaying() && bridge.voicePlayManager != null) {
                bridge.voicePlayManager.stop();
            }
            BookReaderBridge bridge2 = (BookReaderBridge) ReaderHost.instance;
            if (bridge2 != null && bridge2.voicePlayManager != null) {
                bridge2.voicePlayManager.reloadOnlineVoice(true);
            }
        } else {
            refreshPlayback();
        }
        MainThreadExecutor.postDelayed(new SpeechToneResetRunnable(this), 1500L);
        // Choosing the first tune hides its red point and saves the flag, so updateMultiRoleView
        // keeps it hidden later.
        if (tag == 0) {
            this.tuneRedPoint.setVisibility(View.GONE);
            AppConfig.getInstance().saveBoolean("key_speech_tune_is_click", true);
        }
        flushPendingUpdates();
        String yinseType = TaskRegistry.getVoiceSelectKey(this.readerType, VoiceSettings.isOnlineType());
        ReaderBridge launcher = BookInfoHelper.getReaderBridge();
        if (launcher != null) {
            JSONObject jsObj = new JSONObject();
            try {
                jsObj.put("isLegal", !this.readerType);
                jsObj.put("yinseValue", yinseType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            launcher.putValue("NOTIFY_STAT_TTS_YINSE_CLICK", jsObj);
        }
    }

    /**
     * Guard read by onToneSelected; selectHighQuality and selectNormalQuality also raise it when
     * the type changes, and it is set from outside through setToneSwitching.
     */
    public boolean toneSwitching;

    /**
     * Each tune item is tagged with its index under novel_tts_tag_tone_click, which onToneSelected
     * reads; quality and timer items get their own listener classes built with this view.
     */
    public final void bindClickListeners() {
        this.qualityHighLayout.setOnClickListener(new SpeechOnlineClickListener(this));
        this.qualityNormalLayout.setOnClickListener(new SpeechOfflineClickListener(this));
        for (int i = 0; i < this.tuneLayouts.length; i++) {
            this.tuneLayouts[i].setTag(R.string.novel_tts_tag_tone_click, Integer.valueOf(i));
            this.tuneLayouts[i].setOnClickListener(this);
        }
        this.minutesNoLayout.setOnClickListener(new SpeechTimingClickListener(this));
        this.chapterFinishLayout.setOnClickListener(new SpeechChapterEndClickListener(this));
        this.minutes15Layout.setOnClickListener(new SpeechTiming15ClickListener(this));
        this.minutes30Layout.setOnClickListener(new SpeechTiming30ClickListener(this));
        this.minutes60Layout.setOnClickListener(new SpeechTiming60ClickListener(this));
        this.minutes120Layout.setOnClickListener(new SpeechTiming120ClickListener(this));
    }


    /**
     * Item n gets the checked drawable when VoiceSettings.state == n, using the day or night set;
     * for example state 3 checks the 60-minute item.
     */
    public final void updateMinuteBackgrounds() {
        if (isDayMode()) {
            this.minutesNoLayout.setBackground(getResources().getDrawable(VoiceSettings.state == 0 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            this.minutes15Layout.setBackground(getResources().getDrawable(VoiceSettings.state == 1 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            this.minutes30Layout.setBackground(getResources().getDrawable(VoiceSettings.state == 2 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            this.minutes60Layout.setBackground(getResources().getDrawable(VoiceSettings.state == 3 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            this.minutes120Layout.setBackground(getResources().getDrawable(VoiceSettings.state == 4 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            this.chapterFinishLayout.setBackground(getResources().getDrawable(VoiceSettings.state == 5 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            return;
        }
        this.minutesNoLayout.setBackground(getResources().getDrawable(VoiceSettings.state == 0 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
        this.minutes15Layout.setBackground(getResources().getDrawable(VoiceSettings.state == 1 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
        this.minutes30Layout.setBackground(getResources().getDrawable(VoiceSettings.state == 2 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
        this.minutes60Layout.setBackground(getResources().getDrawable(VoiceSettings.state == 3 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
        this.minutes120Layout.setBackground(getResources().getDrawable(VoiceSettings.state == 4 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
        this.chapterFinishLayout.setBackground(getResources().getDrawable(VoiceSettings.state == 5 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
    }


    /**
     * Pauses only while voice is playing, but reloads the settings whenever a voice manager
     * exists, so a changed setting takes effect on the next play.
     */
    public final void refreshPlayback() {
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if (bridge != null && bridge.isVoicePlaying() && bridge.voicePlayManager != null) {
            bridge.voicePlayManager.pause();
        }
        BookReaderBridge bridge2 = (BookReaderBridge) ReaderHost.instance;
        if (!(bridge2 == null || bridge2.voicePlayManager == null)) {
            bridge2.voicePlayManager.reloadSettings(true);
        }
    }


    /**
     * true gives the multi-role look: no tune selected and high quality checked, with the upgrade
     * banner and its stat for users without VIP. false restores the single-voice look, with the
     * stored speaker's item checked.
     */
    public void setTTSToneSelectType(boolean isMultyRoleTTS) {
        if (isMultyRoleTTS) {
            if (AppConfig.getInstance().getTtsConfig().vip) {
                this.chargeVipLayout.setVisibility(View.GONE);
            } else {
                this.chargeVipLayout.setVisibility(View.VISIBLE);
                ReaderBridge launcher = BookInfoHelper.getReaderBridge();
                if (launcher != null) {
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        jSONObject2.put("isLegal", !this.readerType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    launcher.putValue("NOTIFY_STAT_TTS_MULTI_ROLE_VIP_BANNER_SHOW", jSONObject2);
                }
            }
            this.voiceAnimView.onProgress(getAlphaMode() == ThemeMode.Day ? 0 : 1);
            this.multiRoleSwitch.setChecked(true);
            if (isDayMode()) {
                for (int i = 0; i < this.tuneLayouts.length; i++) {
                    this.tuneLayouts[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                    this.tuneLayouts[i].setTag(null);
                }
            } else {
                for (int i2 = 0; i2 < this.tuneLayouts.length; i2++) {
                    this.tuneLayouts[i2].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                    this.tuneLayouts[i2].setTag(null);
                }
            }
            if (isDayMode()) {
                this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            } else {
                this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            }
            this.qualityHighLayout.setTag("checked");
            this.qualityNormalLayout.setTag(null);
            return;
        }
        this.voiceAnimView.onSelect(getAlphaMode() == ThemeMode.Day ? 0 : 1);
        this.chargeVipLayout.setVisibility(View.GONE);
        this.multiRoleSwitch.setChecked(false);
        // A speaker of -1 is treated as the first tune.
        int currentTuneIndex = VoiceSettings.getSpeaker();
        if (currentTuneIndex == -1) {
            currentTuneIndex = 0;
        }
        // When the first tune is current, its red point is hidden and the click flag is saved as
        // if it had been clicked.
        if (currentTuneIndex == 0) {
            if (this.tuneRedPoint != null) {
                this.tuneRedPoint.setVisibility(View.GONE);
            }
            AppConfig.getInstance().saveBoolean("key_speech_tune_is_click", true);
        } else {
            boolean hasClicked = AppConfig.getInstance().context.getSharedPreferences("NOVEL_SP_READER", 0).getBoolean("key_speech_tune_is_click", false);
            if (!hasClicked) {
                this.tuneRedPoint.setVisibility(View.VISIBLE);
            } else {
                this.tuneRedPoint.setVisibility(View.GONE);
            }
        }
        for (int i4 = 0; i4 < this.tuneLayouts.length; i4++) {
            if (isDayMode()) {
                if (i4 == currentTuneIndex) {
                    this.tuneLayouts[i4].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                    this.tuneLayouts[i4].setTag("checked");
                } else {
                    this.tuneLayouts[i4].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                    this.tuneLayouts[i4].setTag(null);
                }
            } else if (i4 == currentTuneIndex) {
                this.tuneLayouts[i4].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                this.tuneLayouts[i4].setTag("checked");
            } else {
                this.tuneLayouts[i4].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                this.tuneLayouts[i4].setTag(null);
            }
        }
    }

    @Override
    public void onFinished(int reason) {
        updateMultiRoleView();
    }

    @Override
    public void onTick(int totalTime, int remainTime) {
        setRemainingTime(remainTime);
    }
    public View exitTopLine;

    /**
     * Builds the seven speed labels in scale order with a fixed 25dp width; setTextSize unit 0 is
     * TypedValue.COMPLEX_UNIT_PX, so the pixel dimension is applied as is.
     */
    public final void addSpeedTexts() {
        String[] speedTexts = {"0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x", "2x"};
        this.speedTexts = new TextView[speedTexts.length];
        for (int i = 0; i < this.speedTexts.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(speedTexts[i]);
            textView.setTextSize(0, (float) getResources().getDimensionPixelSize(R.dimen.dimen_9dp));
            textView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
            textView.setOnClickListener(this);
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
            textView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, -2);
            lp.addRule(RelativeLayout.START_OF);
            this.speedTexts[i] = textView;
            this.speedValueContainer.addView(this.speedTexts[i], lp);
        }
    }

    public final boolean isDayMode() {
        return getAlphaMode() == ThemeMode.Day;
    }


    /**
     * Recolours the labels so that only speedIndex uses the highlight colour; unlike setSpeedIndex
     * it leaves text sizes unchanged.
     */
    public final void updateSpeedColors() {
        int color;
        if (this.speedTexts != null && this.speedTexts.length != 0) {
            for (int i = 0; i < this.speedTexts.length; i++) {
                if (this.speedIndex == i) {
                    color = NovelUiUtils.getColorById(R.color.NC1);
                } else {
                    color = NovelUiUtils.getColorById(R.color.GC4);
                }
                this.speedTexts[i].setTextColor(color);
            }
        }
    }

    /**
     * Indexes outside 0 to 6 are ignored. Moving from 2 to 4 sets label 2 back to 9dp in the
     * normal colour and label 4 to 10.5dp in the highlight colour.
     */
    public final void setSpeedIndex(int index) {
        if (this.speedTexts != null && this.speedTexts.length != 0) {
            if (index >= 0 && index < this.speedTexts.length) {
                TextView textView = this.speedTexts[this.speedIndex];
                textView.setTextSize(0, (float) getResources().getDimensionPixelSize(R.dimen.dimen_9dp));
                textView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
                TextView textView2 = this.speedTexts[index];
                textView2.setTextSize(0, (float) getResources().getDimensionPixelSize(R.dimen.dimen_10_5dp));
                textView2.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
                this.speedIndex = index;
            }
        }
    }

    @Override
    public void onMenuShown() {
        // The theme is synced before updateMultiRoleView, so its day-or-night choices match the
        // reader's current profile.
        applyTheme();
        updateMultiRoleView();
        super.onMenuShown();
        // Logged through dispatchEvent, which caches the event listener on first use.
        dispatchEvent(ReaderEvent.EVENT_TTS_MENU_SHOW, new String[0]);
    }

    @Override
    public void show() {
        // canShow gates only the show animations; tune names and the quality style below are
        // refreshed even when it returns false.
        boolean readerType = this.readerType;
        if (canShow()) {
            BMenuView.OnMenuShowListener menuShowListener = this.menuShowListener;
            if (menuShowListener != null) {
                menuShowListener.onMenuShow();
            }
            onMenuShown();
            // With readerType true the header is hidden without animation but is still recorded as
            // shown.
            if (!readerType) {
                if (this.headerLayout != null && this.headerShowAnimation != null) {
                    this.headerLayout.clearAnimation();
                    this.headerLayout.startAnimation(this.headerShowAnimation);
                    this.headerLayout.setVisibility(View.VISIBLE);
                    this.headerState = BMenuView.MenuState.Show;
                }
            } else {
                if (this.headerLayout != null) {
                    this.headerLayout.setVisibility(View.GONE);
                }
                this.headerState = BMenuView.MenuState.Show;
            }
            if (this.rightLayout != null && this.rightShowAnimation != null) {
                this.rightLayout.clearAnimation();
                this.rightLayout.startAnimation(this.rightShowAnimation);
                this.rightLayout.setVisibility(View.VISIBLE);
            }
            if (this.footerLayout != null && this.footerShowAnimation != null) {
                this.footerLayout.clearAnimation();
                this.footerLayout.startAnimation(this.footerShowAnimation);
                this.footerLayout.setVisibility(View.VISIBLE);
                this.footerState = BMenuView.MenuState.Animation;
            }
        }
        updateTuneTexts();
        // The online type shows the normal-quality item as checked, the same mapping that
        // updateQualityStyles uses.
        if (VoiceSettings.isOnlineType()) {
            applyNormalQualityStyle();
        } else {
            applyHighQualityStyle();
        }
        if (!this.readerType) {
            Activity activity = BookInfoHelper.getReader();
            if (activity != null) {
                // Sets the window's own attributes back on it when readerType is false.
                activity.getWindow().setAttributes(activity.getWindow().getAttributes());
            }
        }
    }

    /**
     * Filled lazily by updateTuneTexts with the four tune text ids.
     */
    public List<Integer> tuneIds;
    public int[] titleTextIds = new int[]{R.id.quality_text, R.id.timbre_text, R.id.speed_text, R.id.count_down_timer_title};
    /**
     * Same order as toneLayouts: two quality texts, then four tune texts.
     */
    public int[] tuneTextIds = new int[]{R.id.tv_speech_quality_normal, R.id.tv_speech_quality_high, R.id.tv_speech_tune_1, R.id.tv_speech_tune_2, R.id.tv_speech_tune_3, R.id.tv_speech_tune_4};
    /**
     * Same order as minutesLayouts and VoiceSettings.state 0 to 5.
     */
    public int[] minutesTextIds = new int[]{R.id.tv_minutes_no, R.id.tv_minutes_15, R.id.tv_minutes_30, R.id.tv_minutes_60, R.id.tv_minutes_120, R.id.tv_chapter_finish};

    public final void applyTheme() {
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        // The menu's alpha mode no longer matches the reader's profile, so switch it
        boolean zIsDefaultDark = bridge != null && bridge.getProfileName() != null ? (bridge.getProfileName().equals("defaultDark") && getAlphaMode() == ThemeMode.Day) || (!bridge.getProfileName().equals("defaultDark") && getAlphaMode() == ThemeMode.Night) : false;
        // After the toggle, getAlphaMode reflects the profile, so the day or night branch below
        // follows it.
        if (zIsDefaultDark) {
            toggleAlphaMode();
        }
        // Runs on every call, so timer items and speed labels use the current mode even when
        // nothing was toggled.
        updateMinuteBackgrounds();
        updateSpeedColors();
        int colorGc4 = NovelUiUtils.getColorById(R.color.GC4);
        int colorGc1 = NovelUiUtils.getColorById(R.color.GC1);
        int colorGc372 = NovelUiUtils.getColorById(R.color.GC37);
        int colorGc17 = NovelUiUtils.getColorById(R.color.GC17);
        this.speedScaleBar.setTickColors(colorGc372, colorGc372);
        this.speedScaleBar.setColors(colorGc17, colorGc17);
        // Fixed colours, drawables and item backgrounds are repainted only when the mode was
        // toggled on this call.
        if (zIsDefaultDark) {
            Drawable drawableSelected;
            Drawable drawableUnselected;
            Drawable drawableSelected2;
            Drawable drawableUnselected2;
            if (ThemeMode.Day == getAlphaMode()) {
                this.speedScaleBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
                this.speechMenuLayout.setBackgroundResource(R.drawable.bdreader_menu_background);
                if (this.dividerLayout != null) {
                    this.dividerLayout.setBackgroundColor(-1);
                }
                this.tryListenText.setTextColor(-1);
                this.multiRoleRoot.setBackgroundColor(-1);
                this.dividerLine.setBackgroundColor(-2565928);
                this.titleText.setTextColor(-13421773);
                this.nightMaskView.setVisibility(View.GONE);
                this.subTitleText.setTextColor(-6710887);
                this.vipTagImage.setAlpha(1.0f);
                drawableSelected = getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default);
                drawableUnselected = getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked);
                drawableSelected2 = drawableSelected;
                drawableUnselected2 = drawableUnselected;
                for (int id : this.titleTextIds) {
                    ((TextView) this.footerView.findViewById(id)).setTextColor(colorGc4);
                }
                for (int id2 : this.tuneTextIds) {
                    ((TextView) this.footerView.findViewById(id2)).setTextColor(colorGc1);
                }
                for (int id3 : this.minutesTextIds) {
                    ((TextView) this.footerView.findViewById(id3)).setTextColor(colorGc1);
                }
                // Tone and quality items keep their selection because the "checked" tags set
                // elsewhere decide which drawable each gets.
                for (LinearLayout linearLayout : this.toneLayouts) {
                    if (linearLayout.getTag() != null && linearLayout.getTag().equals("checked")) {
                        linearLayout.setBackground(drawableUnselected2);
                    } else {
                        linearLayout.setBackground(drawableSelected2);
                    }
                }
                for (LinearLayout linearLayout2 : this.minutesLayouts) {
                    linearLayout2.setBackground(drawableSelected2);
                }
                this.speechButton.setTextColor(this.dayTextColor);
                this.exitTopLine.setBackgroundColor(-2565928);
            } else {
                this.speedScaleBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb_night);
                this.speechMenuLayout.setBackgroundResource(R.drawable.bdreader_menu_background_night);
                if (this.dividerLayout != null) {
                    this.dividerLayout.setBackgroundColor(-15132391);
                }
                this.tryListenText.setTextColor(Integer.MAX_VALUE);
                this.multiRoleRoot.setBackgroundColor(-15132391);
                this.dividerLine.setBackgroundColor(-13619152);
                this.titleText.setTextColor(-10066330);
                this.nightMaskView.setVisibility(View.VISIBLE);
                this.subTitleText.setTextColor(-12303292);
                this.vipTagImage.setAlpha(0.5f);
                drawableSelected = getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night);
                drawableUnselected = getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night);
                drawableSelected2 = drawableSelected;
                drawableUnselected2 = drawableUnselected;
                for (int id4 : this.titleTextIds) {
                    ((TextView) this.footerView.findViewById(id4)).setTextColor(colorGc4);
                }
                for (int id5 : this.tuneTextIds) {
                    ((TextView) this.footerView.findViewById(id5)).setTextColor(colorGc1);
                }
                for (int id6 : this.minutesTextIds) {
                    ((TextView) this.footerView.findViewById(id6)).setTextColor(colorGc1);
                }
                for (LinearLayout linearLayout3 : this.toneLayouts) {
                    if (linearLayout3.getTag() != null && linearLayout3.getTag().equals("checked")) {
                        linearLayout3.setBackground(drawableUnselected2);
                    } else {
                        linearLayout3.setBackground(drawableSelected2);
                    }
                }
                for (LinearLayout linearLayout4 : this.minutesLayouts) {
                    linearLayout4.setBackground(drawableSelected2);
                }
                this.speechButton.setTextColor(this.nightTextColor);
                this.exitTopLine.setBackgroundColor(-13619152);
            }
        }
        // The multi-role view is told to refresh only when it implements ActionListener.
        if (this.animView instanceof ActionListener) {
            ((ActionListener) this.animView).onAction();
        }
    }

    public int dayTextColor;
    public int nightTextColor;

    @Override
    public void setSpeechTimerListener(BMenuView.SpeechTimerListener listener) {
        this.speechTimerListener = listener;
    }

    /**
     * Only changes tags and backgrounds; VoiceSettings is not touched.
     */
    public final void applyNormalQualityStyle() {
        this.qualityNormalLayout.setTag("checked");
        this.qualityHighLayout.setTag(null);
        if (isDayMode()) {
            this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
            this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            return;
        }
        this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
        this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
    }

    /**
     * Mirror of applyNormalQualityStyle, with the high-quality item checked.
     */
    public final void applyHighQualityStyle() {
        this.qualityHighLayout.setTag("checked");
        this.qualityNormalLayout.setTag(null);
        if (isDayMode()) {
            this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
            return;
        }
        this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
        this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
    }

    public final void scheduleDelayedUpdate() {
        // Posted on the main thread 1000 ms later.
        MainThreadExecutor.postDelayed(new SpeechQualityResetRunnable(this), 1000L);
    }

    /**
     * Sends a timer-choice stat with "isLegal" set to the negation of readerType; nothing is sent
     * without a bridge.
     */
    public final void reportDingshiClick(String dingshiValue) {
        ReaderBridge rb = BookInfoHelper.getReaderBridge();
        if (rb != null) {
            JSONObject jsObj = new JSONObject();
            try {
                jsObj.put("isLegal", !this.readerType);
                jsObj.put("dingshiValue", dingshiValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rb.putValue("NOTIFY_STAT_TTS_DINGSHI_CLICK", jsObj);
        }
    }

    /**
     * Sends a quality-choice stat in the same form as reportDingshiClick.
     */
    public final void reportYinzhiClick(String yinzhiValue) {
        ReaderBridge launcher = BookInfoHelper.getReaderBridge();
        if (launcher != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("isLegal", !this.readerType);
                jSONObject.put("yinzhiValue", yinzhiValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            launcher.putValue("NOTIFY_STAT_TTS_YINZHI_CLICK", jSONObject);
        }
    }

    public final void flushPendingUpdates() {
        TaskRegistry.statVoiceState();
    }

    /**
     * The listener is fetched from EventDispatcher.sInstance on first use and kept for later
     * calls.
     */
    public final void dispatchEvent(ReaderEvent event, String... attrs) {
        if (this.eventListener == null) {
            this.eventListener = EventDispatcher.sInstance.listener;
        }
        this.eventListener.logEvent(event, attrs);
    }

    public void setRemainingTime(int remainTime) {
        // remainTime is split into minutes and seconds, so 125 gives 2 and 5, and the text is
        // built for day or night.
        if (this.subTitleText != null) {
            this.subTitleText.setText(TaskRegistry.buildCountdownText(remainTime / 60, remainTime % 60, getAlphaMode() == ThemeMode.Day));
        }
    }

    /**
     * In the offline branch, the normal item's "checked" tag is cleared.
     */
    public final void updateQualityStyles() {
        // Online type checks the normal item, the same mapping that show() uses.
        if (VoiceSettings.isOnlineType()) {
            this.qualityNormalLayout.setTag("checked");
            this.qualityHighLayout.setTag(null);
            if (!isDayMode()) {
                this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            } else {
                this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            }
        } else {
            this.qualityHighLayout.setTag("checked");
            this.qualityNormalLayout.setTag(null);
            if (!isDayMode()) {
                this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            } else {
                this.qualityHighLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                this.qualityNormalLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            }
        }
    }

    public void resetCountDown() {
        // Cancels both the AppConfig trial timer and this view's sleep timer, then returns to
        // state 0.
        AppConfig.getInstance().cancelTimer();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.timerRunning = false;
        VoiceSettings.state = 0;
        updateMinuteBackgrounds();
        // An empty text with state 0 restores all four fixed minute labels, since only state 1 to
        // 4 shows the countdown text.
        startCountDown("", 0L, false);
    }

    /**
     * Resets the timer and then tells the listener the timer is off; resetCountDown has already
     * set timerRunning to false.
     */
    public void finishSpeech() {
        resetCountDown();
        if (this.speechTimerListener != null) {
            this.speechTimerListener.onTimerStateChanged(this.timerRunning);
        }
    }

    public final void updateTuneTexts() {
        List<VoiceConfig> voiceConfigList;
        // Voice configs are loaded once, on the first call.
        if (!VoiceSettings.configLoaded) {
            VoiceSettings.loadConfigs();
        }
        // readerType selects the offline list, which is created empty if absent; otherwise the
        // online voices are used.
        if (readerType) {
            if (VoicePlayManager.offlineVoiceList == null) {
                VoicePlayManager.offlineVoiceList = new ArrayList<>();
            }
            voiceConfigList = VoicePlayManager.offlineVoiceList;
        } else {
            voiceConfigList = VoicePlayManager.onlineVoices();
        }
        if (voiceConfigList == null) {
            return;
        }
        if (this.tuneIds == null) {
            this.tuneIds = new ArrayList<>();
            this.tuneIds.add(R.id.tv_speech_tune_1);
            this.tuneIds.add(R.id.tv_speech_tune_2);
            this.tuneIds.add(R.id.tv_speech_tune_3);
            this.tuneIds.add(R.id.tv_speech_tune_4);
        }
        int configCount = voiceConfigList.size();
        int idCount = this.tuneIds.size();
        // Only as many tune items as there are configs get names; with 6 configs and 4 ids, 4 are
        // named.
        int shownCount = idCount < configCount ? idCount : configCount;
        for (int i = 0; i < shownCount; i++) {
            ((TextView) this.footerView.findViewById(this.tuneIds.get(i).intValue())).setText(voiceConfigList.get(i).displayName);
        }
        // Surplus tune items are hidden by their parent layout; an empty list hides all four and
        // skips the widening.
        if (idCount > configCount) {
            for (int i2 = shownCount; i2 < idCount; i2++) {
                View parent = (View) this.footerView.findViewById(this.tuneIds.get(i2)).getParent();
                if (parent != null) {
                    parent.setVisibility(View.GONE);
                }
            }
            // With one or two voices, the visible tune items are widened
            if (configCount <= 2 && configCount > 0) {
                // With 2 configs, items 3 and 4 are hidden and items 1 and 2 are widened to 134dp.
                View parent2 = (View) this.footerView.findViewById(this.tuneIds.get(0)).getParent();
                if (parent2 != null) {
                    LinearLayout.LayoutParams parentLayPar = (LinearLayout.LayoutParams) parent2.getLayoutParams();
                    parentLayPar.width = TaskRegistry.dipToPx(getContext(), 134.0f);
                    parent2.setLayoutParams(parentLayPar);
                }
                if (configCount == 2) {
                    View parent3 = (View) this.footerView.findViewById(this.tuneIds.get(1)).getParent();
                    LinearLayout.LayoutParams parentLayPar2 = (LinearLayout.LayoutParams) parent3.getLayoutParams();
                    parentLayPar2.width = TaskRegistry.dipToPx(getContext(), 134.0f);
                    parent3.setLayoutParams(parentLayPar2);
                }
            }
        }
    }

    /**
     * True while the sleep timer runs; the exit button, onFinish and the static accessors all test
     * or change it.
     */
    public boolean timerRunning;

    public TextView subTitleText;
    public TextView tryListenText;
    /**
     * Unlike resetCountDown, this only stops the local timer and clears the flag; it leaves
     * VoiceSettings.state, the AppConfig timer and the labels unchanged.
     */
    public static void cancelCountDown(SpeechControlMenuView speechControlMenuView) {
        CountDownTimer timer = speechControlMenuView.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        speechControlMenuView.timerRunning = false;
    }

    /**
     * Static forwarders give the listener and runnable classes built with this view access to its
     * members.
     */
    public static void refreshPlayback(SpeechControlMenuView view) {
        view.refreshPlayback();
    }

    public static void setSpeedIndex(SpeechControlMenuView view, int index) {
        view.setSpeedIndex(index);
    }

    public static void reportDingshiClick(SpeechControlMenuView view, String value) {
        view.reportDingshiClick(value);
    }

    public static void dispatchEvent(SpeechControlMenuView view, ReaderEvent event, String[] attrs) {
        view.dispatchEvent(event, attrs);
    }

    /**
     * Returns the value it was given, so setToneSwitching(view, false) returns false.
     */
    public static boolean setToneSwitching(SpeechControlMenuView view, boolean toneSwitching) {
        view.toneSwitching = toneSwitching;
        return toneSwitching;
    }

    public static void scheduleDelayedUpdate(SpeechControlMenuView view) {
        view.scheduleDelayedUpdate();
    }

    public static void reportYinzhiClick(SpeechControlMenuView view, String value) {
        view.reportYinzhiClick(value);
    }

    /**
     * Like setToneSwitching, returns the value it was given.
     */
    public static boolean setTimerRunning(SpeechControlMenuView view, boolean running) {
        view.timerRunning = running;
        return running;
    }

    public static BMenuView.SpeechTimerListener getSpeechTimerListener(SpeechControlMenuView view) {
        return view.speechTimerListener;
    }

    public static void flushPendingUpdates(SpeechControlMenuView view) {
        view.flushPendingUpdates();
    }

    public static boolean isToneSwitching(SpeechControlMenuView view) {
        return view.toneSwitching;
    }

    public static void selectHighQuality(SpeechControlMenuView view) {
        view.selectHighQuality();
    }

    public static void selectNormalQuality(SpeechControlMenuView view) {
        view.selectNormalQuality();
    }

    public static boolean isTimerRunning(SpeechControlMenuView view) {
        return view.timerRunning;
    }

    public static void updateMinuteBackgrounds(SpeechControlMenuView view) {
        view.updateMinuteBackgrounds();
    }

}
