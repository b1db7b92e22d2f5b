/*
 * Shows one modal guide dialog on top of the current screen and closes itself once that guide is
 * done. onCreate reads the guide type from the intent and tells the static lifecycle listener.
 * showGuide then builds an AlertDialog for that type and hands its buttons to the guide's handler
 * objects. An empty or unrecognised type finishes the activity at once. The static guide callback
 * hears onShow in onResume, onHide in onPause and onFinish in finish. Both finish and onDestroy
 * remove the dialog's dismiss listener before dismissing it, so closing the activity does not run
 * the dismissal path a second time.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.json.JSONObject;

import app.novel.guide.listeners.AddedToShelfNoClickListener;
import app.novel.guide.listeners.AddedToShelfYesClickListener;
import app.novel.guide.listeners.ConfirmDialogClickListener;
import app.novel.guide.listeners.DismissFinishListener;
import app.novel.guide.listeners.FinishOnClickListener;

/**
 * Transparent host of the novel's modal guides. The intent's "guide_type" names the guide; each
 * one is shown as a dialog whose buttons are the guide's own handlers, and the activity finishes
 * when the dialog goes away.
 */
public class NovelFloatGuideActivity extends Activity {
    public static final String TAG = "NovelFloatGuideActivity";

    /** Told when a guide shows, hides and finishes. */
    public interface GuideCallback {
        void onShow(Activity activity);

        void onHide(Activity activity);

        void onFinish(Activity activity);

        /** Tells the guide's page that a VIP purchase came back. */
        default void notifyVipCallback(Activity activity) {
        }
    }

    /** Follows the guide activity's lifecycle. */
    public interface ActivityLifecycleListener {
        void onActivityCreated(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);
    }

    /**
     * Static, so every instance of the activity shares the same callback and listener until
     * outside code replaces them; null means nobody listens, and each call site checks for that.
     */
    public static GuideCallback guideCallback;
    public static ActivityLifecycleListener lifecycleListener;

    /**
     * Set once in onCreate; showGuide switches on this field rather than reading the intent again.
     */
    public String guideType;
    /**
     * Stays null until showGuide reaches create(), so an unknown type leaves nothing for finish or
     * onDestroy to dismiss.
     */
    public AlertDialog dialog;

    /** The guide was opened from the lite (web) reader, which takes jumps as engine messages. */
    public static boolean isLiteMode(Activity activity) {
        // A null activity, a null intent or a missing extra all give false.
        return activity != null && activity.getIntent() != null
                && activity.getIntent().getBooleanExtra("is_ixletia", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null intent yields a null type, which showGuide rejects before it touches the intent.
        guideType = intent == null ? null : intent.getStringExtra("guide_type");
        // Called before the dialog is built, so the listener hears about the activity even when it
        // finishes straight away for an unknown type.
        if (lifecycleListener != null) {
            lifecycleListener.onActivityCreated(this);
        }
        if (!showGuide(intent)) {
            finish();
        }
    }

    /** Builds the dialog of the intent's guide type; false when the type is unknown. */
    public boolean showGuide(Intent intent) {
        // Also covers a null intent, because guideType is null then; past this check the intent is
        // always non-null.
        if (TextUtils.isEmpty(guideType)) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (guideType) {
            case "cloud_progress_dialog": {
                // Only a ReadProgress extra adds the jump button; anything else, including null,
                // leaves a dialog with just the cancel button.
                Object progress = intent.getParcelableExtra("extra");
                builder.setMessage(R.string.novel_b_guide_cloud_progress)
                        .setNegativeButton(R.string.novel_b_guide_cancel, new FinishOnClickListener(this));
                if (progress instanceof app.novel.readprogress.ReadProgress) {
                    builder.setPositiveButton(R.string.novel_b_guide_jump, new app.novel.guide.listeners.JumpChapterClickListener(
                            this, (app.novel.readprogress.ReadProgress) progress));
                }
                break;
            }
            case "coupon_reminder": {
                String extra = intent.getStringExtra("extra");
                String text = getString(R.string.coupon_reset_reminder);
                // A null or malformed extra throws here, and the catch keeps the string resource
                // as the message.
                try {
                    JSONObject json = new JSONObject(extra);
                    // optString falls back to the resource text when the key is absent, e.g.
                    // {"other":1} still shows the default reminder.
                    text = json.optString("text", text);
                } catch (Exception e) {
                    // keeps the default text
                }
                builder.setMessage(text)
                        .setPositiveButton(R.string.novel_b_guide_ok, new ConfirmDialogClickListener(this, extra));
                break;
            }
            // Both shelf-success types build the same view and read the same extra.
            case "add_to_book_shelf_success_dlg":
            case "add_to_book_shelf_success_4_web_dlg": {
                String title = "";
                try {
                    // A missing or non-JSON extra leaves title as ""; optString also returns ""
                    // when "title" is absent.
                    title = new JSONObject(intent.getStringExtra("badd_to_book_shelf_success_json")).optString("title");
                } catch (Exception e) {
                    // no title
                }
                // This guide uses its own view with two buttons instead of the dialog's buttons,
                // so tapping them does not dismiss the dialog by itself; dismissal is up to the
                // two handlers.
                LinearLayout content = new LinearLayout(this);
                content.setOrientation(LinearLayout.VERTICAL);
                TextView message = new TextView(this);
                message.setText(R.string.novel_add_book_toshelf_tip);
                content.addView(message);
                Button yes = new Button(this);
                yes.setText(R.string.novel_b_guide_view_shelf);
                // Both buttons get the same flag and title and differ only in the handler class.
                yes.setOnClickListener(new AddedToShelfYesClickListener(this, true, title));
                content.addView(yes);
                Button no = new Button(this);
                no.setText(R.string.novel_b_guide_continue_reading);
                no.setOnClickListener(new AddedToShelfNoClickListener(this, true, title));
                content.addView(no);
                builder.setView(content);
                break;
            }
            case "disallow_offline":
                // These plain notices all have a single OK button whose handler finishes the
                // activity; stop_tts below gives the same handler to both buttons.
                builder.setMessage(R.string.novel_b_guide_disallow_offline)
                        .setPositiveButton(R.string.novel_b_guide_ok, new FinishOnClickListener(this));
                break;
            case "buy_31_day_read_privilege_dlg":
                builder.setMessage(R.string.novel_b_guide_read_privilege)
                        .setPositiveButton(R.string.novel_b_guide_ok, new FinishOnClickListener(this));
                break;
            case "buy_free_ad_auth_rule_dlg":
                builder.setMessage(R.string.novel_b_guide_free_ad_rule)
                        .setPositiveButton(R.string.novel_b_guide_ok, new FinishOnClickListener(this));
                break;
            case "show_illegal_append_download_ad_dlg":
                builder.setMessage(R.string.novel_b_guide_pirated_download)
                        .setPositiveButton(R.string.novel_b_guide_ok, new FinishOnClickListener(this));
                break;
            case "add_shelf_short_cut_result_unknown":
                builder.setMessage(R.string.novel_b_guide_shortcut_unknown)
                        .setPositiveButton(R.string.novel_b_guide_ok, new FinishOnClickListener(this));
                break;
            case "stop_tts_for_goto_book_shelf_dlg":
                builder.setMessage(R.string.novel_b_guide_stop_tts)
                        .setPositiveButton(R.string.novel_b_guide_ok, new FinishOnClickListener(this))
                        .setNegativeButton(R.string.novel_b_guide_cancel, new FinishOnClickListener(this));
                break;
            default:
                // Returns before create(), so dialog stays null and onCreate finishes the
                // activity.
                return false;
        }
        dialog = builder.create();
        // Android fires this for every dismissal, whether from a button, back or an outside tap,
        // so each exit goes through DismissFinishListener.
        dialog.setOnDismissListener(new DismissFinishListener(this));
        dialog.show();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // guideCallback hears about it before lifecycleListener, both here and in onPause.
        if (guideCallback != null) {
            guideCallback.onShow(this);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (guideCallback != null) {
            guideCallback.onHide(this);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onActivityPaused(this);
        }
    }

    @Override
    public void finish() {
        if (dialog != null && dialog.isShowing()) {
            // The listener is cleared before dismiss so this dismissal does not trigger the
            // dismiss handler while the activity is already finishing.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (guideCallback != null) {
            // Runs on every finish call, including the immediate one for an unknown type, where no
            // dialog was shown.
            guideCallback.onFinish(this);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Covers destruction while the dialog is still up, taking the window down with the
        // activity; the listener is cleared first as in finish.
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
