package app.menu.callback;

import android.widget.LinearLayout;

// Host container that exposes an inner LinearLayout and a tag identifier.
public interface MenuLayoutHost {

    boolean isAnimating();

    boolean isShown();

    boolean isExpanded();

    /**
     * Inner LinearLayout that holds the menu rows; getTag identifies this host.
     */
    LinearLayout getContainer();

    String getTag();
}
