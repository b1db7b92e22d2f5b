package app.reader.menu;

import android.view.ViewGroup;

/**
 * The reader activity's free-text footer: its container view and the text the host wants shown
 * under the page (empty when none).
 */
public class MenuFooterHolder {
    public ViewGroup footerContainer;
    public String text;

    public MenuFooterHolder(ViewGroup footerContainer) {
        this.footerContainer = footerContainer;
    }

    public String getText() {
        return text;
    }
}
