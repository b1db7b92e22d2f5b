/*
 * Builds and shows the global TTS dialogs: free trial, multi-role trial, the upgrade/downgrade
 * guide, and the mobile-network check. Every entry point returns early when its activity or
 * required input is missing, or while the static suppressed flag is set, which DialogSwitch
 * toggles. Each dialog is assembled with GlobalTtsDialog.Builder, given a listener and a
 * DialogSwitch, then built and shown on the activity. The two intent-driven methods read a
 * Serializable entity from the intent's "bundle" extra through TtsHelper.getIntentExtra, and they
 * report an ad impression whenever an ad button will carry text.
 */
package app.novel.tts.dialog;

import app.swipeback.ActivityStack;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.example.novelaarmerge.R;

import app.novel.tts.menu.message.MultiRoleDialogListener;
import app.novel.tts.menu.message.TrialDialogListener;
import app.novel.tts.reward.stats.TtsReaderStats;
import app.shelf.model.MultiRoleEntity;
import app.shelf.model.TrialEntity;
import app.toast.ToastBuilder;
import novel.ad.util.NovelUiUtils;
import novel.util.NovelUtils;
import tts.dialog.GlobalTtsDialog;

/**
 * 全局 TTS 所有 Dialog。
 */
@SuppressWarnings("unchecked")
public abstract class TtsDialogs {
    /**
     * 是否暂时挂起各种 Dialog，挂起后，所有 Dialog 都不进行展示。
     */
    public static boolean suppressed;

    /**
     * 根据 Intent 中携带的试听信息展示试听 Dialog。
     */
    public static void showFreeTrialDialog(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }

        if (TtsDialogs.suppressed) {
            return;
        }

        // The entity is nested inside a Bundle stored under the "bundle" extra. If the bundle or
        // the entity is missing, there is nothing to show and no stats are reported.
        Bundle bundle = TtsHelper.getIntentExtra(intent, "bundle", null);

        TrialEntity entity = null;
        if (bundle != null) {
            entity = (TrialEntity) bundle.getSerializable("entity");
        }

        if (entity == null) {
            return;
        }

        // Once no reward video is left to watch, the no-time title is shown.
        String title = entity.retryNum <= 0 ? entity.notimeTitle : entity.title;
        String description = entity.content;
        String button1Text = entity.noVipBtn;
        // The impression is reported only when the no-VIP button text is non-empty, so a dialog
        // without that text reports nothing.
        if (!TextUtils.isEmpty(button1Text)) {
            TtsReaderStats.getInstance().reportAdShow("novel", "show",
                    "afd", "1429", "tts_free",
                    null, null, null);
        }
        int button1Color = NovelUiUtils.getColorById(R.color.GC1);
        String button2Text = entity.vipBtn;
        int button2Color = NovelUiUtils.getColorById(R.color.NC1);
        // Unlike showTrialDialog, no data is attached to this dialog.
        GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder()
                .setTitle(title)
                .setDescription(description)
                .setButton1Text(button1Text)
                .setButton1Color(button1Color)
                .setButton2Text(button2Text)
                .setButton2Color(button2Color)
                .setListener(new TrialDialogListener(entity))
                .setDialogListener(new DialogSwitch());
        GlobalTtsDialog.Builder dialog = builder.build();

        dialog.show(activity);
    }

    /**
     * 展示多角色音色试听弹窗，bundle_type 为 1 时带广告按钮，为 2 时不带。
     */
    public static void showMultiRoleDialog(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }

        if (TtsDialogs.suppressed) {
            return;
        }

        Bundle bundle = TtsHelper.getIntentExtra(intent, "bundle", null);
        // bundleType stays 0 when there is no bundle, but the entity is then null too, so the
        // method returns before the type is used.
        int bundleType = 0;
        MultiRoleEntity entity = null;
        if (bundle != null) {
            entity = (MultiRoleEntity) bundle.getSerializable("entity");
            bundleType = bundle.getInt("bundle_type");
        }

        if (entity == null) {
            return;
        }

        boolean showAdButton = false;
        MultiRoleDialogListener listener = new MultiRoleDialogListener(activity, entity);
        // Only types 1 and 2 are shown. Type 1 adds the ad button and reports an impression, and
        // type 2 has no ad button. Any other value shows nothing, including the 0 that getInt
        // returns for a missing key.
        if (bundleType == 1) {
            showAdButton = true;

            TtsReaderStats.getInstance().reportAdShow("novel", "show",
                    "afd", "1429", "tts_multi",
                    null, null, null);
        } else if (bundleType == 2) {
            // 不带广告按钮
        } else {
            return;
        }

        String title = activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_title);
        // The message text depends on whether the ad button is present.
        String description = activity.getString(showAdButton ? R.string.novel_global_tts_multi_roles_trail_dialog_message_ad : R.string.novel_global_tts_multi_roles_trail_dialog_message);

        // Without the ad button, button 1 gets an empty label.
        String button1Text = showAdButton ? activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_button1) : "";
        int button1Color = NovelUiUtils.getColorById(R.color.GC1);

        String button2Text = activity.getString(R.string.novel_global_tts_open_vip_dialog_button);
        int button2Color = NovelUiUtils.getColorById(R.color.NC1);
        // bundleType is attached as dialog data, so the listener side receives 1 or 2.
        GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder()
                .setTitle(title)
                .setDescription(description)
                .setButton1Text(button1Text)
                .setButton1Color(button1Color)
                .setButton2Text(button2Text)
                .setButton2Color(button2Color)
                .setData(bundleType)
                .setListener(listener)
                .setDialogListener(new DialogSwitch());
        GlobalTtsDialog.Builder dialog = builder.build();

        dialog.show(activity);
    }

    /**
     * 展示试听 Dialog，并把 sm 作为 Dialog 数据传入。
     */
    public static void showTrialDialog(Activity activity, TrialEntity entity, String sm) {
        // Takes the entity directly instead of reading it from an intent. Otherwise it builds the
        // same dialog as showFreeTrialDialog, but also attaches sm as dialog data.
        if (activity == null || entity == null) {
            return;
        }

        if (TtsDialogs.suppressed) {
            return;
        }

        // A retryNum of 0 or less selects notimeTitle; for example, retryNum 3 selects title.
        String title = entity.retryNum <= 0 ? entity.notimeTitle : entity.title;
        String description = entity.content;
        String button1Text = entity.noVipBtn;
        if (!TextUtils.isEmpty(button1Text)) {
            TtsReaderStats.getInstance().reportAdShow("novel", "show",
                    "afd", "1429", "tts_free",
                    null, null, null);
        }
        int button1Color = NovelUiUtils.getColorById(R.color.GC1);
        String button2Text = entity.vipBtn;
        int button2Color = NovelUiUtils.getColorById(R.color.NC1);

        GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder()
                .setTitle(title)
                .setDescription(description)
                .setButton1Text(button1Text)
                .setButton1Color(button1Color)
                .setButton2Text(button2Text)
                .setButton2Color(button2Color)
                .setData(sm)
                .setListener(new TrialDialogListener(entity))
                .setDialogListener(new DialogSwitch());
        GlobalTtsDialog.Builder dialog = builder.build();

        dialog.show(activity);
    }

    /**
     * 在当前 Activity 上展示全局 TTS 升级/降级引导弹窗。
     */
    public static void showGuideDialog(boolean globalSupport, Callback<Boolean> callback,
                                         boolean isFromBookshelf) {
        // The dialog goes on ActivityStack's top activity, not on a caller-supplied one. With no
        // top activity, or while suppressed, nothing is shown and the callback is never called.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }

        {
            if (TtsDialogs.suppressed) {
                return;
            }

            String title;
            String description;

            // When support is gained, the upgrade texts are used. When support is lost, the
            // downgrade title is used, with a bookshelf-specific message when isFromBookshelf is
            // set.
            if (globalSupport) {
                title = activity.getString(
                        R.string.novel_global_tts_guide_dialog_title_upgrade);
                description = activity.getString(
                        R.string.novel_global_tts_guide_dialog_message_upgrade);
            } else if (isFromBookshelf) {
                title = activity.getString(
                        R.string.novel_global_tts_guide_dialog_title_downgrade);
                description = activity.getString(
                        R.string.novel_global_tts_guide_dialog_message_downgrade_bookshelf);
            } else {
                title = activity.getString(
                        R.string.novel_global_tts_guide_dialog_title_downgrade);
                description = activity.getString(
                        R.string.novel_global_tts_guide_dialog_message_downgrade);
            }
            String button1Text = globalSupport ?
                    activity.getString(R.string.novel_global_tts_trail_now_button) :
                    activity.getString(R.string.novel_global_tts_not_support_button);
            // The upgrade icon name is set only when support is gained, and setIconVisible(false)
            // is applied in both cases.
            String icon = globalSupport ? "novel_global_tts_upgrade_dialog_icon" : null;
            int confirmColor = NovelUiUtils.getColorById(globalSupport ?
                    R.color.NC1 : R.color.GC1);
            // Only button 1 is configured here. ConfirmCallback hands globalSupport to the
            // callback from its onStart.
            GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder()
                    .setTitle(title)
                    .setDescription(description, AlignTextView.Align.ALIGN_CENTER)
                    .setButton1Text(button1Text)
                    .setButton1Color(confirmColor)
                    .setIcon(icon)
                    .setIconVisible(false)
                    .setListener(new ConfirmCallback(callback, globalSupport))
                    .setDialogListener(new DialogSwitch());
            GlobalTtsDialog.Builder dialog = builder.build();

            dialog.show(activity);
        }
    }

    /**
     * Offline, this shows a toast and immediately calls back with null. Online, it posts the
     * mobile-network dialog instead.
     */
    public static void runWithNetworkCheck(Activity activity, Callback<Object> callback) {
        if (activity == null) {
            return;
        }

        // While suppressed, the callback is never called.
        if (TtsDialogs.suppressed) {
            return;
        }

        if (!NovelUtils.isConnected()) {
            ToastBuilder.create(activity, "网络已断开，请检查网络设置").show(false);
            if (callback != null) {
                callback.onResult(null);
            }

            return;
        }

        // runOnUiThread runs the task at once when already on the UI thread; otherwise it queues
        // the task there.
        activity.runOnUiThread(new ShowDialogTask(activity, callback));
    }
}
