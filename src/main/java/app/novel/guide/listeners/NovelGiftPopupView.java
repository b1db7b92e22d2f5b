/*
 * Gift popup view for the float guide activity: the close button claims a guest coupon and
 * finishes the page, and the two other buttons open the login page with different sources.
 * pendingLogin links the halves: a ShelfEvent handler clears it, and onActivityResumed reports an
 * aborted login while it is still set. Handlers are registered on attach and released on detach.
 */
package app.novel.guide.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import app.novel.shelf.tab.callback.ShelfEvent;
import app.promo.model.AddGuestCouponTask;
import app.browser.bridge.AppEnv;
import app.eventbus.EventBusFactory;
import novel.shelf.guide.NovelHelper;

public class NovelGiftPopupView extends FrameLayout implements View.OnClickListener, NovelFloatGuideActivity.ActivityLifecycleListener {

    public static final String TAG = "ea";
    public static long lastTimestamp = -1;
    public BdBaseImageView loginImage;
    public BdBaseImageView freeImage;
    public BdBaseImageView closeImage;

    public FloatGuideExtra data;
    /**
     * Expects non-null data and the gift image view already inflated; the selected image is shown
     * when data.selected is true, otherwise the normal one.
     */
    public void setData(FloatGuideExtra data) {
        this.data = data;
        NovelContainerImageView giftImage = (NovelContainerImageView)findViewById(R.id.novel_new_user_bonus_image);
        giftImage.setImageURI(data.selected ? data.selectedImage : data.normalImage);
    }

    /**
     * Null data counts as neither flag. adopted wins: adopted gives 1days_adopted_popup, selected
     * alone gives gift_select_popup, and neither or null gives 7days_gift_popup.
     */
    public static String getPopupType(FloatGuideExtra data) {
        final boolean isSelect = (data != null) && data.selected;
        final boolean isAdopted = (data != null) && data.adopted;
        if (isAdopted) {
            return "1days_adopted_popup";
        } else {
            return isSelect ? "gift_select_popup" : "7days_gift_popup";
        }
    }

    /**
     * The coupon task gets false here, against true after a login, then the hosting activity is
     * finished if the context is one.
     */
    public void close() {
        new AddGuestCouponTask(false).execute();
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity)context).finish();
        }
    }

    protected NovelGiftPopupView() {
        super(null);
    }
    /**
     * Set by startLogin; cleared by LoginEventListener on a login event, or by onActivityResumed
     * after it reports the abort.
     */
    public boolean pendingLogin;
    public void startLogin(String source) {
        Context context = getContext();


        pendingLogin = true;
        Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1004);
        intent.putExtra("LOGIN_SOURCE", source);
        // NEW_TASK lets the start work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

        if (AppEnv.isDebug) {
            Log.d(TAG, "onClicked() called. Not Login");
        }
    }

    @Override
    public void onClick(View view) {
        // Identity checks against the three stored image views; any other view does nothing.
        if (view == closeImage) {
            close();
        }
        else if (view == freeImage) {
            startLogin("novel_guest1dayfree");
        }
        else if (view == loginImage) {
            startLogin("novel_mianfeidu");
        }
    }

    public void unregister() {
        if (AppEnv.isDebug) {
            Log.d(TAG, "release() called");
        }
        EventBusFactory.getInstance().unregister(this);
    }

    public void register() {
        if (AppEnv.isDebug) {
            Log.d(TAG, "registerLoginEvent() called");
        }
        // Both handlers subscribe to ShelfEvent with this view: one clears pendingLogin and claims
        // the coupon, the other finishes the page.
        NovelHelper.registerListener(NovelGiftPopupView.this, ShelfEvent.class, new LoginEventListener(NovelGiftPopupView.this));
        NovelHelper.registerListener(NovelGiftPopupView.this, ShelfEvent.class, new LoginEventReceiver(NovelGiftPopupView.this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        register();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregister();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 从登录页返回时仍未完成登录，上报放弃登录
        if (pendingLogin) {
            Context context = getContext();
            final String popupType = getPopupType(data);
            NovelHelper.reportStat("835", "click", popupType, null, null, "fail_login_abort", null);
            // Cleared after reporting, so each login attempt is reported as aborted at most once.
            pendingLogin = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }
}
