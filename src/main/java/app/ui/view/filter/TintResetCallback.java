/*
 * Lottie value callback that returns null for every frame, so a color filter property bound to it
 * carries no filter.
 */
package app.ui.view.filter;

import android.graphics.ColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public final class TintResetCallback extends LottieValueCallback<ColorFilter> {
    public TintResetCallback() {
    }

    @Override
    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        return null;
    }
}
