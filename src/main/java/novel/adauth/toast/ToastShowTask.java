/*
 * Runs on the main thread once AdAuthHelper.showAdAuthTips decides to show the tips. It creates
 * the buy toast, wraps it in a ToastController with 5000 and publishes that as
 * AdAuthHelper.currentToast. It then sets an AuthTipsView as the toast's view and starts the
 * controller's timers.
 */
package novel.adauth.toast;

import android.content.Context;
import android.widget.Toast;

import app.novel.reader.ReaderHolder;
import ad.data.bean.AdAuthConfig;
import app.theme.NightMode;
import app.novel.offline.ToastController;
import novel.sdk.core.feature.reader.ui.AuthTipsView;

public final class ToastShowTask implements Runnable {
    public final Context context;


    @Override
    public void run() {
        Toast toast = AdAuthHelper.createBuyToast(context);
        // Assigned before the view is built so that the ToastButtonHandler passed to the view can
        // dismiss through it.
        AdAuthHelper.currentToast = new ToastController(toast, 5000);
        AdAuthConfig adAuthConfig = ReaderHolder.readerState.catalogInfo;
        // The night or day no-auth picture is chosen from the current night mode, and a missing
        // config passes null.
        AuthTipsView adAuthView = new AuthTipsView(context, adAuthConfig == null ? null : NightMode.isNightMode() ? adAuthConfig.noAdAuthPicNight : adAuthConfig.noAdAuthPic, true, new ToastButtonHandler(this));
        toast.setView(adAuthView);
        AdAuthHelper.currentToast.startTimers();
    }

    public ToastShowTask(Context context) {
        this.context = context;
    }

}
