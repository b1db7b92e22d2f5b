package app.menu.callback;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import app.toolbar.MenuItem;

/**
 * Supplies a menu's items and state; getParams maps one item to string parameters.
 */
public interface MenuDataSource {
    List<MenuItem> getTools();
    HashMap<String, String> getParams(MenuItem stat);
    boolean onToolClick(View v, MenuItem item);
    /** Whether the page takes the back tap itself (the toolbar then leaves it alone). */
    boolean handleBackKey();
    boolean handleMenuKey();
    boolean handleRefresh();
    String getPageId();
    void onPageStart();
}
