/*
 * Click listener that keeps nothing from the given menu view and does nothing when clicked.
 */
package app.menu;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;

public class MenuClickListener implements View.OnClickListener {
	
	public MenuClickListener(BaseMenuView menuView) {
	}

	@Override
	public void onClick(View v) {
	}
}
