// Stand-in for the host app's light-browser dispatcher (novel.sdk.browser.lightbrowser.dispatch): the host's own
// handling of toolbar taps and its default tools. No host tool handlers are plugged in: it takes no tap, its
// default toolbar is the back item (id 1), and it binds nothing to the toolbar.
package novel.sdk.browser.lightbrowser.dispatch;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.toolbar.ClickHandler;
import app.toolbar.MenuItem;
import obnovik.toolbar.ObnoVikPresenter;

public final class LifecycleDispatcher {

    private static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();

    public static LifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    public boolean handleToolClick(ObnoVikPresenter presenter, View view, MenuItem item) {
        return false;
    }

    public List<MenuItem> getDefaultTools(ObnoVikPresenter presenter) {
        List<MenuItem> tools = new ArrayList<>();
        tools.add(new MenuItem(1));
        return tools;
    }

    public void bindToolbar(ClickHandler toolbar, Intent intent) {
    }
}
