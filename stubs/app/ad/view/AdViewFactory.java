// Stand-in for the ad SDK's feed-ad view builder (ads whose source has no detail of their own): "no ad".
package app.ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class AdViewFactory {

    private AdViewFactory() {
    }

    /** The SDK's view for the ad result: no ad, so an empty view that takes no room. */
    public static View createAdView(Context context, boolean legal, boolean chapterEnd, Object adResult) {
        View view = new View(context);
        view.setVisibility(View.GONE);
        return view;
    }

    /** Removes the SDK's views from the ad container. */
    public static void clearAdViews(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
