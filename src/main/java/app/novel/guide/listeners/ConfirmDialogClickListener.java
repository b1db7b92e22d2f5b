/*
 * Handles the confirm button of a dialog shown over the guide activity. It forwards the stored
 * JSON string, if any, as an event to the host app and reports a coupon-reminder confirm click. It
 * then dismisses the dialog and finishes the activity.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.novel.detail.NovelUbcEvents;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final String jsonData;

    public ConfirmDialogClickListener(NovelFloatGuideActivity activity, String jsonData) {
        this.activity = activity;
        this.jsonData = jsonData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Null or empty data skips the event. Malformed JSON or a failing sendEvent is only
        // logged, so the statistic, dismiss and finish below still run.
        if (!TextUtils.isEmpty(this.jsonData)) {
            try {
                AppEnv.createHost().sendEvent(activity.getApplicationContext(), new JSONObject(this.jsonData));
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null", so Log.e
                // never gets a null message.
                Log.e(NovelFloatGuideActivity.TAG, String.valueOf(e.getMessage()));
            }
        }
        NovelUbcEvents.sendCouponReminder("click", "confirm_button");
        dialog.dismiss();
        this.activity.finish();
    }
}
