/*
 * Sets a view's alpha for menu states: 1.0 to reset, or a dimmed value that depends on night mode;
 * null views are ignored and the given adapter is not kept.
 */
package app.menu;

import android.view.View;

import com.baidu.android.common.menu.MenuContentAdapter;

import app.theme.NightMode;

public class MenuAlphaController {
	public MenuAlphaController(MenuContentAdapter adapter) {
	}

	public void resetAlpha(View target) {
		if (target == null) {
			return;
		}
		target.setAlpha(1.0f);
	}

	public void applyThemeAlpha(View target) {
		if (target == null) {
			return;
		}
		float targetAlpha = NightMode.isNightMode() ? 0.5f : 0.2f;

		target.setAlpha(targetAlpha);
	}
}
