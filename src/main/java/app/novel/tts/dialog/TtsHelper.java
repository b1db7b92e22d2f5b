/*
 * Helper checks around global TTS: whether the mobile-network reminder is due, whether the current
 * screen is a reader or novel screen, whether global support changed since the last check, and
 * reading typed intent extras. Persistent state lives in the NOVEL_SP_GLOBAL_TTS preferences. That
 * state is the no-more-remind time, the default tone quality, and the last seen global-support
 * flag. checkGlobalSupport stores the new flag before asking TtsDialogs for the guide dialog, so
 * that dialog is attempted once per change.
 */
package app.novel.tts.dialog;

import app.swipeback.ActivityStack;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSearchResultActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSpecialActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.ReaderPluginInvokeShareMenuActivity;
import com.baidu.searchbox.story.ReaderStartActivity;

import app.main.core.novel.tts.player.message.ReaderMsgSender;
import app.novel.reader.player.VoicePlayerController;
import app.shelf.prefs.PrefsStore;
import app.util.text.builder.TextBuilder;
import novel.ad.util.NovelUiUtils;
import novel.shelf.guide.NovelHelper;
import novel.util.NovelUtils;

/**
 * 全局 TTS 辅助方法。
 */
@SuppressWarnings("unchecked")
public abstract class TtsHelper {

    /**
     * 移动网络重提醒是否到期
     */
    public static boolean isMobileRemindDue() {
        // 有 wifi 时不提示
        if (NovelUtils.isWifiConnected()) {
            return false;
        }

        boolean remindNews = false;

        // The reminder is due once the stored no-more-remind time lies in the past. The default 0
        // makes it due when nothing was stored, and a stored time one hour ahead of now keeps it
        // silent.
        PrefsStore novelPrefsStore = PrefsStore.getInstance("NOVEL_SP_GLOBAL_TTS");
        long noMoreRemindTime = novelPrefsStore.prefs.getLong(
                "key_mobile_network_no_more_remind_time", 0);
        long currentTime = System.currentTimeMillis();
        if (noMoreRemindTime < currentTime) {
            remindNews = true;
        }
        // When the reminder is not due, the stored tone-quality choice is pushed to the
        // synthesizer instead. On wifi, the method returns earlier without this push.
        if (!remindNews) {
            boolean defaultToneQuality = novelPrefsStore.prefs.getBoolean(
                    "key_mobile_network_default_tone_quality", false);
            ReaderMsgSender.getInstance().notifySynthesizerChanged(defaultToneQuality);
        }

        return remindNews;
    }

    /**
     * Returns true inside the reader (FbReader or IxleTia) or on any listed novel screen, and
     * false anywhere else.
     */
    public static boolean isExcludedActivity() {
        // currentActivity comes from NovelHelper, while the IxleTia check uses ActivityStack's top
        // activity; the two lookups are independent.
        Activity currentActivity = NovelHelper.getCurrentActivity();

        boolean isFbReader = NovelUiUtils.isFbReader();
        if (!isFbReader) {
            boolean isLiteActivity = false;
            try {
                // getTopActivity may return null, which throws here; the exception is caught and
                // treated as not being IxleTia.
                String clazz = ActivityStack.getInstance().getTopActivity().getClass().getName();
                if ("com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity".equals(clazz)) {
                    isLiteActivity = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This is the only path to false: not FbReader, not IxleTia, and none of the listed
            // activities. A null currentActivity fails every instanceof test and so also yields
            // false.
            if (!isLiteActivity
                    && !(currentActivity instanceof ReaderPluginInvokeShareMenuActivity)
                    && !(currentActivity instanceof NovelShelfEditActivity)
                    && !(currentActivity instanceof NovelHomeActivity)
                    && !(currentActivity instanceof NovelPayActivity)
                    && !(currentActivity instanceof DiscoveryNovelCommentActivity)
                    && !(currentActivity instanceof DiscoveryNovelWebCommentActivity)
                    && !(currentActivity instanceof DiscoveryNovelWriteCommentActivity)
                    && !(currentActivity instanceof NovelInputUserNameActivity)
                    && !(currentActivity instanceof ReaderStartActivity)
                    && !(currentActivity instanceof DiscoveryNovelSecondActivity)
                    && !(currentActivity instanceof DiscoveryNovelPersonalActivity)
                    && !(currentActivity instanceof DiscoveryNovelSearchResultActivity)
                    && !(currentActivity instanceof DiscoveryNovelSpecialActivity)
                    && !(currentActivity instanceof DiscoveryNovelDetailActivity)
                    && !(currentActivity instanceof NovelFloatGuideActivity)
                    && !(currentActivity instanceof NovelShelfGroupActivity)
                    && !(currentActivity instanceof NovelVoicePlayerActivity)
                    ) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares the current service support with the last stored value. Because the stored default
     * is false, a first run with support enabled counts as a change.
     */
    public static void checkGlobalSupport(Callback<Boolean> defaultCallback, boolean isFromBookshelf) {
        boolean currentTimeSupportGlobal = VoicePlayerController.getInstance().isServiceEnabled();
        boolean lastTimeSupportGlobal = PrefsStore.getInstance("NOVEL_SP_GLOBAL_TTS").prefs.getBoolean(
                "key_last_time_support_global_tts", false);

        if (currentTimeSupportGlobal != lastTimeSupportGlobal) {
            // The new value is written before the dialog is requested, so a later call sees no
            // change even if the dialog was suppressed or no activity was on top.
            TextBuilder.putBoolean(PrefsStore.getInstance("NOVEL_SP_GLOBAL_TTS").prefs,
                    "key_last_time_support_global_tts",
                    currentTimeSupportGlobal);

            TtsDialogs.showGuideDialog(currentTimeSupportGlobal,
                    defaultCallback, isFromBookshelf);
        } else if (defaultCallback != null) {
            defaultCallback.onResult(currentTimeSupportGlobal);
        }
    }

    /**
     * Returns defaultObject for a null intent, missing extras, a missing or null value, or any
     * exception while reading. The cast to T is unchecked, so a value of another type is returned
     * as is and fails only where the caller uses it as T. For example, showFreeTrialDialog passes
     * null, so an absent "bundle" extra comes back as null.
     */
    public static <T> T getIntentExtra(Intent intent, String key, T defaultObject) {
        if (intent == null) {
            return defaultObject;
        }

        try {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return defaultObject;
            }

            Object value = extras.get(key);
            if (value == null) {
                return defaultObject;
            }

            return (T) value;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultObject;
        }
    }
}
