/*
 * Click handler for a popup menu row. It hides the row's red-point badge, records in shared
 * preferences that this item type's red point was clicked, passes the item to the menu's listener,
 * and dismisses the popup.
 */
package app.novel.freeread;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;

public class ShelfMenuItemClickListener implements View.OnClickListener {
    public final ShelfEditMenu popMenu;
    public final ShelfMenuItem item;

    public ShelfMenuItemClickListener(ShelfEditMenu popMenu, ShelfMenuItem item) {
        this.popMenu = popMenu;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        BadgeView badgeView = (BadgeView) v.findViewById(R.id.novel_menu_item_red_point);
        if (badgeView != null) {
            badgeView.hide();
        }
        String tag = item.type.toString();
        SharedPreferences prefs = AppEnv.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The key ends with the item type's string form, so each type keeps its own flag; apply
        // writes it asynchronously.
        editor.putBoolean("shelf_menu_item_red_point_clicked_" + tag, true);
        editor.apply();

        ItemActionListener listener = popMenu.itemListener;
        if (listener != null) {
            listener.onItemClick(item);
        }
        // The popup is dismissed even when no listener is set, and only after the listener has
        // run.
        popMenu.popup.dismiss();
    }
}
