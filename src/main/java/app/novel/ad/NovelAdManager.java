/*
 * Single shared entry point for no-ad and reward requests: it starts a free-read lookup or a buy
 * task, and reports through the caller's listener when a request fails to start. A callback holder
 * can be parked while the recharge screen opens, then resumed later to run the reward load. Static
 * helpers forward to the given instance.
 */
package app.novel.ad;

import com.baidu.searchbox.story.NovelPayActivity;

import app.parcel.AccountAction;
import app.novel.core.common.account.AccountSource;
import app.parcel.ActionMessage;
import app.novel.core.common.account.LoginParams;
import app.browser.bridge.AppEnv;
import app.novel.freeread.BookFreeRequest;
import app.novel.reader.NovelUtility;
import app.novel.task.BuyTask;
import novel.util.AdRequest;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;

public final class NovelAdManager {
    public static NovelAdManager instance;

    static {
        // Created once at class load and shared by all callers.
        instance = new NovelAdManager();
    }

    /**
     * Set by bindListener and consumed once by resumePending; null means nothing is waiting.
     */
    public CallbackHolder pendingListener;

    public final void showToast(int strId) {
        ToastBuilder.make(AppEnv.getAppContext(), strId).show(false);
    }

    public final void loadAdById(ErrorListener listener) {
        // Concatenation turns the latest cache id into a string, so an id of 42 is sent as "42".
        AdRequest request = new BookFreeRequest(NovelUtility.getLatestCacheId() + "");
        request.listener = new AdResultHandler(this);
        // False from execute means the request did not start, so the listener gets code 0; a null
        // listener is skipped.
        if (!request.execute()) {
            if (listener != null) {
                listener.onError(0);
            }
        }
    }

    public final void loadRewardAd(LoadCallback listener) {
        AdRequest request = new BuyTask(-1L, "", "reader", "", "", -1, 5);
        request.listener = new PayCallback(this, listener);
        if (!request.execute()) {
            if (listener != null) {
                listener.onError(0);
            }
        }
    }

    public void requestFreeAd(BoolCallback listener) {
        new LoginParams();
        LoginParams params = new LoginParams();
        AppEnv.getAppContext();
        int loginType = params.loginType;
        new ActionMessage(AccountAction.LOGIN.value, AccountSource.NATIVE.value, "freead");

        // The runner is posted to the main thread, so the listener runs later, not within this
        // call.
        NovelHelper.postToMainThread(new CallbackRunner(this, listener));
    }

    public void reportFreeAd(BoolCallback listener) {
        new LoginParams();
        LoginParams params = new LoginParams();
        AppEnv.getAppContext();
        int loginType = params.loginType;
        new ActionMessage(AccountAction.LOGIN.value, AccountSource.NATIVE.value, "freead");
    }

    public void requestRewardAd(LoadCallback listener) {
        requestFreeAd(new RewardAdFreeCheck(this, listener));
    }

    public void resumePending() {
        if (pendingListener != null) {
            // The holder is wrapped before the field is cleared; clearing it afterwards keeps a
            // second resume from loading again.
            loadRewardAdFor(pendingListener.holder.owner, new ChainCallback(pendingListener));
            pendingListener = null;
        }
    }

    public static void loadDefaultAd(NovelAdManager manager) {
        manager.loadAdById(null);
    }

    public static void showToastFor(NovelAdManager manager, int strId) {
        manager.showToast(strId);
    }

    public static void loadRewardAdFor(NovelAdManager manager, LoadCallback listener) {
        manager.loadRewardAd(listener);
    }

    public static void bindListener(NovelAdManager manager, CallbackHolder listener) {
        manager.pendingListener = listener;
        NovelPayActivity.launchRecharge(AppEnv.getAppContext());
    }
}
