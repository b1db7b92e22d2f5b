package ad.view.factory;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.browser.bridge.AppEnv;

/**
 * Makes the empty container an ad view holder keeps its ad in.
 */
public final class ViewGroupFactory {

    private ViewGroupFactory() {
    }

    public static ViewGroup create() {
        return new FrameLayout(AppEnv.getAppContext());
    }
}
