/*
 * Click handler that toggles whether the volume keys turn pages in the reader activity. It then
 * updates the menu's switch image to match: the on image when the new value is true, the off image
 * when false.
 */
package app.reader.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import app.reader.novel.core.menu.BookInfoHelper;

public class SwitchClickListener implements View.OnClickListener {
    public final NADefaultMenuView menuView;
    public final IxleTiaActivity activity;

    public SwitchClickListener(NADefaultMenuView menuView, IxleTiaActivity activity) {
        this.menuView = menuView;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With a null activity the click does nothing, so neither the setting nor the image
        // changes.
        if (activity != null) {
            boolean flag = activity.isVolumeKeyTurnPage();
            activity.setVolumeKeyTurnPage(!flag);
            // The drawable is chosen from the inverted old value, which is the value just set.
            Drawable drawable = BookInfoHelper.getNovelResDrawable(!flag ? "bdreader_switch_button_turn_on" : "bdreader_switch_button_turn_off");
            NADefaultMenuView.getTurnPageImage(menuView).setImageDrawable(drawable);
        }
    }
}
