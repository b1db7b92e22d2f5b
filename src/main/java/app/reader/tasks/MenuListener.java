package app.reader.tasks;

import com.baidu.searchbox.reader.view.BMenuView;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Menu callback whose onHidden() handler does nothing; only the reader reference is kept.
 */
public class MenuListener implements BMenuView.MenuHiddenListener {
    public final FBReader reader;

    public MenuListener(FBReader reader) {
        this.reader = reader;
    }

    public void onHidden() {
    }
}
