package app.menu.callback;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import app.toolbar.MenuItem;

/**
 * Supplies a menu's items and state; buildParams maps one item to string parameters.
 */
public interface MenuDataSource {
    List<MenuItem> getItems();
    HashMap<String, String> buildParams(MenuItem stat);
    boolean onItemTouched(View v, MenuItem item);
    boolean isEnabled();
    /** Whether the page takes toolbar taps itself (the toolbar then leaves them alone). */
    boolean isClickIntercepted();
    boolean isVisible();
    boolean isSelected();
    String getTitle();
    void reset();
}
