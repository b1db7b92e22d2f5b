/*
 * State-list background whose two states both draw transparent. Its visible effect comes from
 * onStateChange, which changes targetView's alpha through alphaController: dimmed while pressed or
 * disabled, full otherwise. Both fields must be set for the alpha change to happen.
 */
package app.menu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;

public class AlphaStateDrawable extends StateListDrawable {
	public MenuAlphaController alphaController;
	public View targetView = null;

	public AlphaStateDrawable() {
		addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(
				Color.TRANSPARENT));
		addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public boolean onStateChange(int[] stateSet) {
		if (targetView != null && alphaController != null) {
			boolean isPressed = StateSet.stateSetMatches(new int[] { android.R.attr.state_pressed },
					stateSet);
			boolean isDisabled = StateSet.stateSetMatches(
					new int[] { -android.R.attr.state_enabled }, stateSet);
			if (isPressed || isDisabled) {
				alphaController.applyThemeAlpha(targetView);
			} else {
				alphaController.resetAlpha(targetView);
			}
		}
		// The drawable switch and its result still come from StateListDrawable, whether or not the
		// alpha was changed.
		return super.onStateChange(stateSet);
	}
}
