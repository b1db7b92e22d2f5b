package reader.tts.catalog;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogMenuView;

/**
 * Click listener for the catalog menu.
 * Handles the click event to hide the menu.
 */
public class CatalogMenuClickListener implements View.OnClickListener {
    public final CatalogMenuView menuView;

    /**
     * Constructor for the CatalogMenuClickListener.
     * @param view The CatalogMenuView instance.
     */
    public CatalogMenuClickListener(CatalogMenuView view) {
        this.menuView = view;
    }

    /**
     * Handles the click event for the catalog menu.
     * Hides the popup menu.
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view) {
        // Any click on the attached view hides the catalog popup; true is passed through to
        // hideMenu.
        menuView.popupMenu.hideMenu(true);
    }
}
