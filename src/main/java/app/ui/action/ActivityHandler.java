/*
 * SchemeCallback type exposing onAction, which takes an activity, a JSON object and a pay task.
 */
package app.ui.action;

import android.app.Activity;

import org.json.JSONObject;

import app.zenbezo.SchemeCallback;
import novel.wallet.prepay.PayTaskStub;

public class ActivityHandler implements SchemeCallback {
    public void onAction(Activity activity, JSONObject jSONObject, PayTaskStub payTaskStub) {

    }
}
