/*
 * Empty ShareHandler: handleShare does nothing, queryShareTargets returns null rather than an
 * empty list, and handleShareClick reports every click as not handled.
 */
package app.jsbridge.api;

import android.content.Intent;
import android.view.View;

import java.util.List;

import obnovik.toolbar.ObnoVikPresenter;
import app.toolbar.ClickHandler;
import app.toolbar.MenuItem;

public final class NoOpShareHandler implements ShareHandler {
    @Override
    public void handleShare(ClickHandler handler, Intent intent) {

    }

    @Override
    public List<MenuItem> queryShareTargets(ObnoVikPresenter presenter) {
        return null;
    }

    @Override
    public boolean handleShareClick(ObnoVikPresenter presenter, View v, MenuItem menuItem) {
        return false;
    }
}
