package app.novel.reader.light.presenter.api;

import android.widget.LinearLayout;

/**
 * State of the light-browser page the presenter asks for: history, load state, name and toolbar layout.
 */
public interface ToolbarHostApi {
    boolean canGoBack();

    /** Whether the page is loaded already; its saved web view state is then not restored. */
    boolean isLoaded();

    String getName();

    LinearLayout getContainer();

    boolean isVisible();
}
