/*
 * Builds and drives the text-to-speech voice menu: eight tone rows and a multi-role (AI) reading
 * switch. The first four rows select speakers 0–3 with the type set to false. The last four rows
 * select the same four speakers with the online type. refreshMenu inflates the menu through
 * ReaderBridge, finds its views by tag, wires clicks and selects the stored speaker. Clicks go to
 * selectTone, which changes the voice and restarts playback, and to selectToneView, which moves
 * the highlight and calls refreshViews. Shared state lives in the AppConfig flags (aiRole, saved
 * checkbox keys, trial timer) and in the VoiceSettings speaker and type. As a CountdownListener it
 * shows the time left in the trial on each tick and falls back to a sample tone when the trial
 * ends.
 */
package app.reader.tts.menu;


import app.reader.novel.core.menu.BookInfoHelper;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.List;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.state.ProgressListener;
import app.reader.state.ReaderHost;
import app.reader.stats.CountdownListener;
import app.reader.stats.VoiceConfig;
import app.reader.stats.VoiceSettings;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.manager.ReaderState;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import novel.ad.util.NovelUiUtils;
import app.data.model.TaskRegistry;
import app.util.text.builder.TextBuilder;

import app.reader.action.AppConfig;
import app.reader.action.BookReaderBridge;
import app.reader.tts.VoiceControlFacade;
import app.reader.tts.TtsBridge;
import app.reader.tts.VoiceSession;
import app.voice.message.NovelMessageSender;
import app.reader.anim.ShiftPageViewController;
import app.util.CidUtils;
/**
 * 描述: 音色选择面板
 */
public class ToneSelectPanel implements View.OnClickListener, CountdownListener {
    /**
     * Volatile so the instance built inside the double-checked lock in getInstance is fully
     * visible to threads that read it without locking.
     */
    public static volatile ToneSelectPanel instance;
    /**
     * Filled by refreshMenu in a fixed order. Index 0–3 are the type-false rows and 4–7 the online
     * rows. Row i and row i+4 share role i % 4, so code moves between them by adding 4 or taking %
     * 4.
     */
    public View[] toneViews;
    /**
     * Set by resume when multi-role reading was on at the time the screen came back.
     */
    public boolean resumePending = false;
    public boolean enabled = true;
    /**
     * These views are looked up by tag in refreshMenu and stay null until the menu is built.
     * refreshViews returns early on a null menuView, and showTime on a null subTitleText, to avoid
     * touching them before then.
     */
    public ProgressListener voiceAnimView;
    public CheckBox multiRoleSwitch;
    public TextView subTitleText;
    public TextView tryListenText;
    public ImageView vipTagImage;

    // 顶级根容器
    public View menuView;
    // 菜单根容器
    public View menuRoot;
    // 音色选择面板
    public ViewGroup toneSelectView;
    // 多角色朗读面板
    public ViewGroup multiRoleView;
    // 记录当前选中的音色视图
    public ViewGroup selectedToneView;
    /**
     * 播放TTS 音色回调
     */
    public RewardCallback listener;
    /**
     * The online voice configs. getRoleName reads only the first four and returns an empty name if
     * fewer are present.
     */
    public List<VoiceConfig> roles;

    public ToneSelectPanel() {
        // Configs are loaded first because onlineVoices is read from them right after.
        if (!VoiceSettings.configLoaded) {
            ShiftPageViewController.getWidgetContext();
            VoiceSettings.loadConfigs();
        }
        roles = VoicePlayManager.onlineVoices();
        // The callback holds this panel, so sample playback can call back into it through the
        // static helpers below.
        listener = new RewardCallback(this, null);
    }

    /**
     * 获取面板单例
     */
    public static ToneSelectPanel getInstance() {
        // The first check skips the lock once the panel exists. The second check, inside the lock,
        // stops two threads from both building it.
        if (instance == null) {
            synchronized (ToneSelectPanel.class) {
                if (instance == null) {
                    instance = new ToneSelectPanel();
                }
            }
        }
        return instance;
    }

    // 供回调类调用
    public static void callRefreshViews(ToneSelectPanel panel) {
        panel.refreshViews();
    }

    public static void callApplyRole(ToneSelectPanel panel, int trialTime, int speaker) {
        panel.applyRole(trialTime, speaker);
    }

    public static void callSetAiCheckboxChecked(ToneSelectPanel panel, boolean isChecked) {
        panel.setAiCheckboxChecked(isChecked);
    }

    public static CheckBox getMultiRoleSwitch(ToneSelectPanel panel) {
        return panel.multiRoleSwitch;
    }

    /**
     * 切屏回来，恢复多角色刷界面
     */
    public void resume() {
        // Only multi-role state needs rebuilding after the screen returns. The refresh is posted
        // to the main thread rather than run inline.
        if (AppConfig.getInstance().aiRole) {
            scheduleRefresh();
            resumePending = true;
        }
    }

    /**
     * With refresh true and the menu already built, only the multi-role panel is redrawn;
     * inflation and reselection are skipped. Otherwise the views are created (if a bridge exists)
     * and the stored speaker is selected again.
     */
    public void refreshMenu(boolean refresh) {
        // Reloads the configs when roles is still null, so row names can be filled in below.
        if (!VoiceSettings.configLoaded || roles == null) {
            ShiftPageViewController.getWidgetContext();
            VoiceSettings.loadConfigs();
            roles = VoicePlayManager.onlineVoices();
        }

        if (this.menuView != null && refresh) {
            // 界面已加载，只刷新界面
            refreshViews();
            return;
        }

        ReaderBridge bridge = ReaderManager.getInstance(ShiftPageViewController.getWidgetContext()).launcher;
        if (bridge != null) {
            // 加载界面
            menuView = bridge.createViewFor("GET_TONE_MENU_VIEW", null);
            Object obj = menuView.getTag();
            if (obj instanceof View) {
                View menuRootView = (View) obj;
                if (menuRootView.getTag() instanceof ViewGroup) {
                    menuRoot = (ViewGroup) menuRootView.getTag();
                }

                // 音色选择视图
                toneSelectView = (ViewGroup) menuRootView.findViewWithTag("tone_select_view");
                // 多角色朗读
                multiRoleView = (ViewGroup) menuRootView.findViewWithTag("multi_role_view");

                // The array order defines row positions. For example, "rl_tone_high_male_low" at
                // index 4 shares role 0 with index 0, but is labelled with displayName instead of
                // displayNameOff.
                toneViews = new View[8];
                toneViews[0] = (View) toneSelectView.findViewWithTag("rl_tone_high_male");
                toneViews[1] = (View) toneSelectView.findViewWithTag("rl_tone_high_female");
                toneViews[2] = (View) toneSelectView.findViewWithTag("rl_tone_normal_male");
                toneViews[3] = (View) toneSelectView.findViewWithTag("rl_tone_normal_female");
                toneViews[4] = (View) toneSelectView.findViewWithTag("rl_tone_high_male_low");
                toneViews[5] = (View) toneSelectView.findViewWithTag("rl_tone_high_female_low");
                toneViews[6] = (View) toneSelectView.findViewWithTag("rl_tone_normal_male_low");
                toneViews[7] = (View) toneSelectView.findViewWithTag("rl_tone_normal_female_low");

                for (int i = 0; i < toneViews.length; i++) {
                    View toneView = toneViews[i];
                    // Every tag above must exist in toneSelectView, because each row is used here
                    // without a null check.
                    toneView.setOnClickListener(this);

                    // 设置每个单选框的名字
                    if (toneView instanceof RelativeLayout) {
                        // Every TextView child of a row gets the same role name.
                        for (int j = 0; j < ((RelativeLayout) toneView).getChildCount(); j++) {
                            View child = ((RelativeLayout) toneView).getChildAt(j);
                            if (child instanceof TextView) {
                                ((TextView) child).setText(getRoleName(i));
                            }
                        }
                    }
                }

                // 多角色视图
                View rootLayout = multiRoleView.findViewWithTag("layoutMRTRoot");
                View lineView = multiRoleView.findViewWithTag("viewLine");
                TextView titleText = (TextView) multiRoleView.findViewWithTag("textTitle");
                voiceAnimView = (ProgressListener) multiRoleView.findViewWithTag("image_voice_anim");
                multiRoleSwitch = (CheckBox) multiRoleView.findViewWithTag("checkbox_muti_role_switch");
                subTitleText = (TextView) multiRoleView.findViewWithTag("text_sub_title");
                vipTagImage = (ImageView) multiRoleView.findViewWithTag("image_user_vip_tag");
                tryListenText = (TextView) multiRoleView.findViewWithTag("text_try_listen");
                // Only the switch gets this listener. onClick tells it apart from the tone rows by
                // identity.
                multiRoleSwitch.setOnClickListener(this);
            }
        }

        // 获取上次选中角色，并选中
        int tonePostion = Math.max(0, VoiceSettings.getSpeaker());
        // For the online type, the stored speaker maps into rows 4–7. For example, speaker 2 gives
        // 2 % 4 + 4 = 6. For the other type, the value is used as the row index directly.
        tonePostion = (VoiceSettings.isOnlineType() ? (tonePostion % 4 + 4) : tonePostion);
        if (toneViews != null) {
            // A null view lets selectToneView look up the row itself. Nothing is selected if the
            // menu was never built.
            selectToneView(tonePostion, null);
        }
    }

    @Override
    public void onClick(View view) {
        // The switch is handled here and returns. Every other click is a tone row.
        if (view == multiRoleSwitch) {
            // 开启或关闭多角色朗读
            ReaderState readerState = AppConfig.getInstance().getTtsConfig();
            // Session support is copied into the shared config before the permission check, so
            // refreshViews and the rest read the same value.
            boolean multiRoleSupported = VoiceSession.getInstance().isMultiRoleSupported();
            readerState.multiRoleSupported = multiRoleSupported;
            boolean hasAiRolePermission = readerState.hasAiPermission;
            if (hasAiRolePermission) {
                // aiRole is the current switch state, so true here means this tap turns multi-role
                // off.
                if (AppConfig.getInstance().aiRole) {
                    // 如果开关打开
                    // 上报关闭多角色朗读
                    NovelMessageSender.getInstance().sendClickMultiRoles(String.valueOf(false));

                    setAiCheckboxChecked(false);
                    scheduleRefresh();
                    // 关闭 AI 多角色朗读
                    AppConfig.getInstance().setAiRole(false);
                    VoiceSettings.setType(VoiceSettings.isOfflineMultiType());
                    // 刷新界面
                    refreshViews();

                    // After multi-role is turned off, the bold highlight comes back only if the
                    // remembered row is one of the online rows 4–7.
                    boolean isAiToneSelected = false;
                    if (selectedToneView != null) {
                        for (int i = 4; i < toneViews.length; i++) {
                            if (toneViews[i] == selectedToneView) {
                                isAiToneSelected = true;
                                break;
                            }
                        }
                    }
                    updateMultiRoleHighlight(isAiToneSelected);

                    VoiceControlFacade.getInstance().startOldVoice();
                } else {
                    // 如果开关关闭
                    // 上报开启多角色朗读
                    NovelMessageSender.getInstance().sendClickMultiRoles(String.valueOf(true));
                    // The stored play mode picks the branch: 0 means plain reading, 1–100 a sample
                    // tone played through playTone, and 101 and above a multi-role mode. Modes 102
                    // and 103 start the trial timer with different free-time pools. For example,
                    // 102 uses getFreeTimeLeft(true).
                    int speaker = AppConfig.getInstance().getPlayMode(false);
                    updateMultiRoleHighlight(false);
                    if (speaker == 0) {
                        // 关闭AI 多角色
                        setAiCheckboxChecked(false);
                        // 刷新界面
                        refreshViews();
                        // 播放 TTS 朗读
                        VoiceControlFacade.getInstance().startOldVoice();
                    } else if (speaker < 101) {
                        // 播放音色
                        playTone(speaker, true);
                    } else {
                        // Before entering multi-role, the current online flag is stored with
                        // setOfflineType.
                        VoiceSettings.setOfflineType(VoiceSettings.isOnlineType());
                        // 打开多角色朗读
                        AppConfig.getInstance().setAiRole(true);
                        // 记录多角色开关为打开状态
                        setAiCheckboxChecked(true);
                        // Only 102 and 103 start a timer. Other codes above 101 turn on aiRole
                        // without one.
                        int trialTime;
                        if (speaker == 102) {
                            trialTime = AppConfig.getInstance().getFreeTimeLeft(true);
                            applyRole(trialTime, speaker);
                        } else if (speaker == 103) {
                            trialTime = AppConfig.getInstance().getFreeTimeLeft(false);
                            applyRole(trialTime, speaker);
                        }
                        // 刷新界面
                        refreshViews();
                        // 播放 TTS 朗读
                        VoiceControlFacade.getInstance().startOldVoice();
                    }
                }

                // 标示点击了开关
                AppConfig.getInstance().saveBoolean("key_tts_isSwitchClickOpen", true);
            } else {
                // 没有开通AI 多角色的用户，点击开关，取消打钩操作
                multiRoleSwitch.setChecked(false);
            }
            return;
        }

        // 普通音色播放
        if (selectedToneView != view) {
            // 切换音色
            for (int i = 0; i < toneViews.length; i++) {
                View toneView = toneViews[i];
                if (toneView instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) toneView;
                    if (view == toneView) {
                        // Multi-role is switched off before the new voice is applied, so
                        // selectTone restarts plain reading.
                        if (AppConfig.getInstance().aiRole) {
                            // 关闭多角色朗读
                            setAiCheckboxChecked(false);
                            scheduleRefresh();
                        }
                        // selectTone changes the voice before selectToneView redraws, so
                        // refreshViews inside it sees the new speaker.
                        selectTone(i);
                        selectToneView(i, group);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void onFinished(int lastSpeaker) {
        // 设置多角色开关为 OFF 状态
        AppConfig.getInstance().saveBoolean("key_tts_ai_checkbox_checked", false);
        // When the trial for mode 102 ends, sample 1 is queued; for 103, sample 2. Both use
        // autoPlay false. playTone also clears aiRole.
        if (lastSpeaker == 102) {
            playTone(1, false);
        } else if (lastSpeaker == 103) {
            playTone(2, false);
        }
        // 刷新界面
        refreshViews();
    }

    @Override
    public void onTick(int tick, int seconds) {
        // Only the seconds left are shown; the tick count is ignored.
        showTime(seconds);
    }

    // 刷新多角色朗读面板
    public final void refreshViews() {
        // Nothing to redraw before refreshMenu has built the views.
        if (menuView == null) {
            return;
        }
        ReaderState readerState = AppConfig.getInstance().getTtsConfig();
        boolean sessionMulti = VoiceSession.getInstance().isMultiRoleSupported();
        readerState.multiRoleSupported = sessionMulti;
        // If the session cannot do multi-role, both the panel and its root are hidden, and the
        // code falls through to the final disable.
        if (sessionMulti) {
            // 多角色朗读面板
            multiRoleView.setVisibility(View.VISIBLE);
            menuRoot.setVisibility(View.VISIBLE);
            // 状态开关初始化
            if (!readerState.hasAiPermission) {
                // 未开通AI多角色权限
                // 多角色开关设置取消
                multiRoleSwitch.setChecked(false);
                //当前用户，没有多角色音色权限。
                setMultiRoleEnabled(false);
                // 显示开通权限副文案
                subTitleText.setText("智能识别小说角色，会员专享特权");
                return;
            } else {
                // 有 AI 多角色播放权限
                multiRoleSwitch.setChecked(true);
                // VIP users get no trial countdown. The subtitle shows the remaining VIP period,
                // and the switch is enabled only while aiRole is on.
                if (readerState.vip) {
                    // 会员
                    // 隐藏试听
                    tryListenText.setVisibility(View.GONE);
                    vipTagImage.setSelected(true);
                    scheduleRefresh();
                    // 显示会员剩余时间
                    subTitleText.setText(TextBuilder.newBuilder("会员专享AI多角色朗读特权，还剩下").append(readerState.vipRemaining).toString());
                    if (AppConfig.getInstance().aiRole) {
                        // 设置多角色朗读开关为 enabled
                        setMultiRoleEnabled(true);
                        return;
                    }
                    setMultiRoleEnabled(false);
                    return;
                }
                // 普通用户
                vipTagImage.setSelected(false);
                // 显示试听
                tryListenText.setVisibility(View.VISIBLE);
                // 获取阅读记录音色
                int lastSpeaker = AppConfig.getInstance().getPlayMode(false);
                // Non-VIP users with play mode 1, 102 or 103 and aiRole on see the trial
                // countdown. With aiRole off, the saved checkbox flag is cleared and the code
                // falls through to the final disable.
                if (lastSpeaker == 102 || lastSpeaker == 1) {
                    if (AppConfig.getInstance().aiRole) {
                        setMultiRoleEnabled(true);
                        // The running timer value in progress is shown first. When it is 0 or
                        // less, the full free time for the mode is used, e.g.
                        // getFreeTimeLeft(true) for 102.
                        int anchor = AppConfig.getInstance().progress;
                        if (anchor <= 0) {
                            if (lastSpeaker == 102) {
                                anchor = AppConfig.getInstance().getFreeTimeLeft(true);
                            } else if (lastSpeaker == 103) {
                                anchor = AppConfig.getInstance().getFreeTimeLeft(false);
                            }
                        }
                        showTime(anchor);
                        return;
                    }
                    // 未打开开关
                    AppConfig.getInstance().saveBoolean("key_tts_ai_checkbox_checked", false);
                    // 显示开通权限副文案
                    subTitleText.setText("智能识别小说角色，会员专享特权");
                } else if (lastSpeaker == 103) {
                    if (AppConfig.getInstance().aiRole) {
                        setMultiRoleEnabled(true);
                        int anchor = AppConfig.getInstance().progress;
                        if (anchor <= 0) {
                            if (lastSpeaker == 102) {
                                anchor = AppConfig.getInstance().getFreeTimeLeft(true);
                            } else if (lastSpeaker == 103) {
                                anchor = AppConfig.getInstance().getFreeTimeLeft(false);
                            }
                        }
                        showTime(anchor);
                        return;
                    }
                    // 未打开开关
                    AppConfig.getInstance().saveBoolean("key_tts_ai_checkbox_checked", false);
                    // 显示开通权限副文案
                    subTitleText.setText("智能识别小说角色，会员专享特权");
                } else {
                    // 不是多角色 102、103、1
                    // 隐藏试听
                    tryListenText.setVisibility(View.INVISIBLE);
                    // Any other play mode has no trial, so the switch is forced off and disabled
                    // and the method returns early.
                    multiRoleSwitch.setChecked(false);
                    // 设置多角色朗读开关为 disabled
                    setMultiRoleEnabled(false);
                    // 显示开通权限副文案
                    subTitleText.setText("智能识别小说角色，会员专享特权");
                    return;
                }
            }
        } else {
            multiRoleView.setVisibility(View.GONE);
            menuRoot.setVisibility(View.GONE);
        }
        // 设置多角色朗读开关为 disabled
        setMultiRoleEnabled(false);
    }

    /**
     * 选中音色
     *
     * @param position Sdk对应的position
     */
    public final void selectTone(int position) {
        boolean isOnline = true;
        if (position <= 3) {
            isOnline = false;
            if (CidUtils.getMode(ShiftPageViewController.getWidgetContext()) == 0) {
                ReaderBridge bridge = ReaderManager.getInstance(ShiftPageViewController.getWidgetContext()).launcher;
                if (bridge != null) {
                    bridge.setTheme(1);
                }
            }
            VoiceSettings.setType(false);
        } else {
            // The trial state is reset only when an online row is chosen.
            AppConfig.getInstance().resetTrialState();
            // 取模
            position = (position % 4);
            VoiceSettings.setType(true);
        }
        // 上报选中角色
        NovelMessageSender.getInstance().sendSelectedMultiRoles(String.valueOf(isOnline ? 1 : 0), String.valueOf(position));
        // 停止多角色朗读
        AppConfig.getInstance().setAiRole(false);

        // 设置音色
        VoiceSettings.setStringSetting("speaker", position + "");
        VoiceControlFacade.getInstance().startOldVoice();
    }

    /**
     * 选中音色
     *
     * @param position 播放声音对应的position，注意和Sdk的区分
     * @param toneView 对应的音色View
     */
    public final void selectToneView(int position, ViewGroup toneView) {

        // With no view given, the row is looked up by index. Indexes outside 0–7, or rows that are
        // not ViewGroups, leave the selection unchanged.
        if (toneView == null && position >= 0 && position < toneViews.length && toneViews[position] instanceof ViewGroup) {
            toneView = (ViewGroup) toneViews[position];
        }

        // Re-selecting the current row does nothing, including the refresh.
        if (toneView != null && selectedToneView != toneView) {
            // Rows 4–7 are the online rows that get the bold highlight. For example, position 6
            // gives true.
            boolean isAiTone = position > 3;
            ViewGroup lastSelectView = selectedToneView;
            // 记录本次选中的音色
            selectedToneView = toneView;
            // Child 1 of a row is its check mark, hidden on the row being left. Text children from
            // index 4 on return to the normal colour; their background is reset only when the new
            // row is an online row.
            if (lastSelectView != null && lastSelectView.getChildAt(1) != null) {
                // 隐藏选中标记
                lastSelectView.getChildAt(1).setVisibility(View.GONE);

                for (int i = 4; i < lastSelectView.getChildCount(); i++) {
                    View aiToneCheckBox = lastSelectView.getChildAt(i);
                    if (aiToneCheckBox instanceof TextView) {
                        TextView tv = (TextView) aiToneCheckBox;
                        ShiftPageViewController.getWidgetContext();
                        tv.setTextColor(NovelUiUtils.getColor(R.color.NC3));
                        if (isAiTone) {
                            // 取消掉
                            tv.setBackground(BookInfoHelper.getNovelResDrawable(BookInfoHelper.isDefaultDarkTheme() ? "novel_tts_tone_background_night_unselect"
                                    : "novel_tts_tone_background"));
                        }
                    }
                }

            }
            // Highlight runs after selectedToneView is updated, because it styles whichever row is
            // stored there.
            updateMultiRoleHighlight(isAiTone);
            // 刷新选中标签
            refreshViews();
        }

    }

    /**
     * 更新后四个音色的选中颜色
     * @param isMultilRoleCheckboxSelected 是否高亮当前选中的音色
     */
    public final void updateMultiRoleHighlight(boolean isMultilRoleCheckboxSelected) {
        // 取消上次color
        for (int i = 4; i < toneViews.length; i++) {
            View aiToneCheckBox = toneViews[i];
            // 取消打钩
            if (aiToneCheckBox instanceof RelativeLayout) {
                for (int j = 0; j < ((RelativeLayout) aiToneCheckBox).getChildCount(); j++) {
                    View child = ((RelativeLayout) aiToneCheckBox).getChildAt(j);
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;
                        ShiftPageViewController.getWidgetContext();
                        tv.setTextColor(NovelUiUtils.getColor(R.color.NC3));
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv.setBackground(BookInfoHelper.getNovelResDrawable(BookInfoHelper.isDefaultDarkTheme() ? "novel_tts_tone_background_night_unselect"
                                : "novel_tts_tone_background"));
                    }
                }
            }
        }
        if (selectedToneView != null && isMultilRoleCheckboxSelected && selectedToneView instanceof RelativeLayout) {
            for (int i = 0; i < selectedToneView.getChildCount(); i++) {
                View aiToneCheckBox = selectedToneView.getChildAt(i);
                {
                    if (aiToneCheckBox instanceof TextView) {
                        TextView textView = (TextView) aiToneCheckBox;
                        ShiftPageViewController.getWidgetContext();
                        textView.setTextColor(NovelUiUtils.getColor(R.color.NC1));
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setBackground(BookInfoHelper.getNovelResDrawable(BookInfoHelper.isDefaultDarkTheme() ? "novel_tts_tone_background_night_select"
                                : "novel_tts_tone_background"));
                    }
                }
            }
        }
    }

    /**
     * 点击了类型选中音色
     *
     * @param toneTypeStr "true" 时选中后四个音色，否则选中前四个
     */
    public void onToneSelected(String toneTypeStr) {
        // Boolean.parseBoolean is true only for "true" (ignoring case). null or any other text
        // selects the first four rows.
        boolean isHighFlag = Boolean.parseBoolean(toneTypeStr);
        // The stored speaker is reduced to 0–3 and shifted into the requested half. For example,
        // speaker 1 with "true" gives row 5, and with "false" row 1.
        int pos = Math.max(0, VoiceSettings.getSpeaker()) % 4;
        pos = (isHighFlag ? pos + 4 : pos);

        // 修改选中的音色显示
        // 1、选中音色
        selectTone(pos);
        // 2、显示选中状态
        if (pos < toneViews.length && toneViews[pos] instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) toneViews[pos];
            if (AppConfig.getInstance().aiRole) {
                // 关闭多角色
                setAiCheckboxChecked(false);
                scheduleRefresh();
            }
            selectToneView(pos, group);
        }

    }

    /**
     * 返回音色位置对应的角色名
     */
    public final String getRoleName(int position) {
        // Position 1 returns roles[1].displayNameOff, and position 5 returns roles[1].displayName.
        // Negative positions, or fewer than four roles, give an empty string.
        if (position >= 0) {
            List<VoiceConfig> roleList = this.roles;
            if (roleList != null && roleList.size() >= 4) {
                String name;
                if (position < 4) {
                    name = this.roles.get(position).displayNameOff;
                } else {
                    name = this.roles.get(position % 4).displayName;
                }
                return name;
            }
        }
        return "";
    }

    public final void scheduleRefresh() {
        // A zero delay still posts the task, so it runs on the main thread after the current work
        // rather than immediately.
        MainThreadExecutor.postDelayed(new ReaderRefreshTask(this), 0L);
    }

    /**
     * 开启关闭toggle button、更新 AppConfig 设置 checkBox
     */
    public final void setAiCheckboxChecked(boolean isChecked) {
        // Turning it on also sets the speaker type to false. Both directions save the checkbox
        // state under "key_tts_ai_checkbox_checked".
        AppConfig config = AppConfig.getInstance();
        config.setAiRole(isChecked);
        if (AppConfig.getInstance().aiRole) {
            VoiceSettings.setType(false);
        }
        AppConfig.getInstance().saveBoolean("key_tts_ai_checkbox_checked", isChecked);
    }

    /**
     * 音色播放
     */
    public void playTone(int type, boolean autoPlay) {
        // Current reading is paused and multi-role is cleared before any sample plays. That still
        // happens when there is no voicePlayManager and nothing plays.
        TtsBridge.getInstance().pause();
        setAiCheckboxChecked(false);

        BookReaderBridge host = (BookReaderBridge) ReaderHost.instance;
        if (host.voicePlayManager != null) {
            // The listener is rebuilt only if it was cleared, so a sample always reports back to
            // this panel.
            if (listener == null) {
                listener = new RewardCallback(this, null);
            }
            host.voicePlayManager.playSample(type, listener, autoPlay);
        }
    }

    /**
     * 非会员时注册计时回调并开始计时
     */
    public final void applyRole(int trialTime, int speaker) {
        // The old listener for this class is always removed first, so repeated calls never
        // register it twice. VIP users then stop with no timer.
        AppConfig.getInstance().removeListener(instance.getClass());
        if (AppConfig.getInstance().getTtsConfig().vip) {
            return;
        }
        // The singleton, not this object, is registered, so countdown ticks reach the shared
        // panel.
        AppConfig.getInstance().addListener(instance);
        AppConfig.getInstance().startTimer(trialTime, speaker);
    }

    /**
     * 获取当前选中的音色名称
     */
    public String getCurrentToneName() {
        // "AI多角色" is shown only when the session supports multi-role, aiRole is on and CidUtils
        // reports it enabled.
        boolean multiRole = VoiceSession.getInstance().isMultiRoleSupported() && AppConfig.getInstance().aiRole && CidUtils.isEnabled(ShiftPageViewController.getWidgetContext());
        if (multiRole) {
            return "AI多角色";
        } else {
            // The speaker maps to a row the same way as in setMultiRoleEnabled. -1 becomes 0, and
            // the online type adds 4. For example, online speaker 3 gives row 7, i.e.
            // roles[3].displayName.
            int position = VoiceSettings.getSpeaker();
            if (position == -1) {
                position = 0;
            }

            boolean isOnlineType = VoiceSettings.isOnlineType();
            if (isOnlineType) {
                position = position + 4;
            }
            return getRoleName(position);
        }
    }

    /**
     * 设置多角色朗读的开关状态
     */
    public void setMultiRoleEnabled(boolean enabled) {
        // Enabling shows the root, sets the animation to 1 in the dark theme or 0 otherwise,
        // checks the switch and hides the check mark of the current row.
        if (enabled) {
            // 多角色朗读开关为 enabled
            AppConfig.getInstance().getTtsConfig().multiRoleSupported = VoiceSession.getInstance().isMultiRoleSupported();
            menuRoot.setVisibility(View.VISIBLE);
            voiceAnimView.onProgress((BookInfoHelper.isDefaultDarkTheme() ? 1 : 0));
            multiRoleSwitch.setChecked(true);

            // 去掉普通音色的选择
            if (selectedToneView != null && selectedToneView.getChildAt(1) != null) {
                selectedToneView.getChildAt(1).setVisibility(View.GONE);
            }

            // The row is forgotten, so a later disable picks the row again from the stored
            // speaker.
            selectedToneView = null;
            NovelMessageSender.getInstance().sendUpdateToneText("AI多角色");
        } else {
            voiceAnimView.onSelect((BookInfoHelper.isDefaultDarkTheme() ? 1 : 0));
            menuRoot.setVisibility(View.GONE);
            multiRoleSwitch.setChecked(false);

            // Same row mapping as getCurrentToneName. The name is sent as the tone text, and the
            // row is remembered only if none is stored yet.
            int speaker = VoiceSettings.getSpeaker();
            if (speaker == -1) {
                speaker = 0;
            }
            boolean isOnlineType = VoiceSettings.isOnlineType();
            if (isOnlineType) {
                speaker = speaker + 4;
            }
            NovelMessageSender.getInstance().sendUpdateToneText(getRoleName(speaker));

            // 显示刚才播放选中的音色
            if (selectedToneView == null) {
                if (toneViews[speaker] instanceof ViewGroup) {
                    selectedToneView = (ViewGroup) toneViews[speaker];
                }
            }
            // The check mark comes back on whichever row ends up selected.
            if (selectedToneView != null && selectedToneView.getChildAt(1) != null) {
                selectedToneView.getChildAt(1).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示多角色朗读剩余时间
     */
    public void showTime(int second) {
        if (subTitleText == null) {
            return;
        }
        // Seconds are split into minutes and seconds, e.g. 125 becomes 2 and 5. The last flag is
        // true outside the dark theme.
        subTitleText.setText((TaskRegistry.buildCountdownText(second / 60, second % 60, !BookInfoHelper.isDefaultDarkTheme())));
    }
}
