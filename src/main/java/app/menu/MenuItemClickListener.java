/*
 * Click listener holding a menu adapter and an item listener; a click returns at once when the
 * adapter is null and otherwise takes no further action.
 */
package app.menu;

import android.view.View;

import com.baidu.android.common.menu.MenuContentAdapter;

public class MenuItemClickListener implements View.OnClickListener {
	public final MenuContentAdapter adapter;
	public final MenuContentAdapter.ItemListener listener;

	public MenuItemClickListener(MenuContentAdapter adapter, MenuContentAdapter.ItemListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (adapter == null) {
			return;
		}
	}
}
