/*
 * Contract for share handling: acting on a share Intent, listing share targets as menu items for a
 * presenter, and handling a click on one of them.
 */
package app.jsbridge.api;

import android.content.Intent;
import android.view.View;

import java.util.List;

import obnovik.toolbar.ObnoVikPresenter;
import app.toolbar.ClickHandler;
import app.toolbar.MenuItem;

public interface ShareHandler {

    /**
     * Default no-op implementation.
     */
    ShareHandler defaultHandler = new NoOpShareHandler();

    void handleShare(ClickHandler context, Intent shareIntent);

    List<MenuItem> queryShareTargets(ObnoVikPresenter presenter);

    boolean handleShareClick(ObnoVikPresenter presenter, View view, MenuItem shareItem);

}
