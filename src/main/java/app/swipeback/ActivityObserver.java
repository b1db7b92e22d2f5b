package app.swipeback;

import android.app.Activity;
import android.app.Application;

/**
 * Listener of {@link ActivityStack}: every activity lifecycle step, plus the app coming to the
 * foreground (first activity started) and going to the background (last activity stopped).
 */
public interface ActivityObserver extends Application.ActivityLifecycleCallbacks {
    void onAppForeground(Activity activity);

    void onAppBackground(Activity activity);
}
