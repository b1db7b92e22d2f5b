/*
 * Maps animation progress to a stepped curve when mode is 1 or 2, both of which use the same
 * pieces. Any other mode passes the input through unchanged.
 */
package novel.video.ad.listeners;

import android.view.animation.Interpolator;

public class PulseInterpolator implements Interpolator {
    public int mode = 0;

    public PulseInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public float getInterpolation(float input) {
        float output = input;
        if (mode == 1) {
            // Worked values: 0.2 gives 0.066, 0.3 to 0.5 holds at 0.1, 0.6 gives 0.15, 0.75 gives
            // 0.5, and 0.8 or more gives 1.
            if (input < 0.3) {
                output = input * 0.33f;
            } else if (input < 0.5) {
                output = 0.1f;
            } else if (input < 0.7) {
                output = input * 0.5f - 0.15f;
            } else if (input < 0.8) {
                output = input * 6.f - 4.f;
            } else {
                output = 1;
            }
        } else if (mode == 2 ) {
            if (input < 0.3) {
                output = input * 0.33f;
            } else if (input < 0.5) {
                output = 0.1f;
            } else if (input < 0.7) {
                output = input * 0.5f - 0.15f;
            } else if (input < 0.8) {
                output = input * 6.f - 4.f;
            } else {
                output = 1;
            }
        }
        return output;
    }
}
