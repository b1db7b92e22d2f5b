/*
 * Bus handler that NovelGiftPopupView registers for ShelfEvent: on a non-null event it logs and
 * finishes the activity hosting the popup.
 */
package app.novel.guide.listeners;

import android.app.Activity;
import android.content.Context;

import app.bridge.TypedBridgeHandler;
import app.novel.detail.NovelLog;
import app.novel.shelf.tab.callback.ShelfEvent;

public class LoginEventReceiver implements TypedBridgeHandler {
    public final NovelGiftPopupView owner;

    public LoginEventReceiver(NovelGiftPopupView activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(Object event) {
        // A null event casts without error and is skipped by the check below.
        ShelfEvent eventType = (ShelfEvent)event;

        NovelLog.logDebugWithTag(NovelGiftPopupView.TAG, "onLoginEvent");
        if (eventType != null) {
            // The login the popup asked for is done: the popup's page closes.
            Context context = owner.getContext();
            // If the popup's context is not an Activity, nothing is closed.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
