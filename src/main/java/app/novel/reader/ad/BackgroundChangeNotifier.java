/*
 * Runnable that reports the current theme background color, the night mode flag, and the
 * interstitial and banner ad views to the delegate, passing null for any view that is not a
 * ViewGroup. It does nothing while no delegate is registered.
 */
package app.novel.reader.ad;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;

import app.browser.bridge.AppEnv;
import app.data.model.TaskRegistry;
import app.reader.novel.core.menu.BookInfoHelper;
import app.theme.NightMode;

public final class BackgroundChangeNotifier
        implements Runnable {
    @Override
    public void run() {
        boolean nightMode = NightMode.isNightMode();
        View adView = AdController.getInstance().adView;
        View bannerView = BannerAdManager.getInstance().adView;
        int backgroundColor = BookInfoHelper.getThemeBackgroundColor(AppEnv.getAppContext());
        NovelAPIDelegate novelAPIDelegate = TaskRegistry.apiDelegate;
        if (novelAPIDelegate != null) {
            novelAPIDelegate.onReaderBackgroundChanged(adView instanceof ViewGroup ? (ViewGroup)adView : null, bannerView instanceof ViewGroup ? (ViewGroup)bannerView : null, backgroundColor, nightMode);
        }
    }
}
