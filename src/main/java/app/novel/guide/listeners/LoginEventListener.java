package app.novel.guide.listeners;

import app.promo.model.AddGuestCouponTask;

import app.bridge.TypedBridgeHandler;
import app.novel.detail.NovelLog;
import app.novel.shelf.tab.callback.ShelfEvent;

/**
 * ShelfEvent handler registered by NovelGiftPopupView when it attaches.
 */
public class LoginEventListener implements TypedBridgeHandler {
    public final NovelGiftPopupView owner;

    public LoginEventListener(NovelGiftPopupView activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(Object event) {
        // An event of any other type throws ClassCastException here.
        ShelfEvent eventType = (ShelfEvent)event;

        NovelLog.logDebugWithTag(NovelGiftPopupView.TAG, "onLoginEvent");
        if (eventType != null) {
            // Back from a finished login: no abort is reported, and the guest coupon is claimed
            // with its success tip.
            owner.pendingLogin = false;
            new AddGuestCouponTask(true).execute();
        }
    }
}
