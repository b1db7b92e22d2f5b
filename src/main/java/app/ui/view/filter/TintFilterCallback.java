/*
 * Lottie value callback that returns the same ColorFilter for every frame, so any property bound
 * to it gets one fixed tint whatever the frame info.
 */
package app.ui.view.filter;

import android.graphics.ColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public final class TintFilterCallback extends LottieValueCallback<ColorFilter> {
    public final ColorFilter colorFilter;

    public TintFilterCallback(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        return colorFilter;
    }
}
