/*
 * Fragment that builds a NovelBookShelfTab and wires it to events. It registers in-process
 * ShelfEvent and ShelfModeMessage listeners owned by this fragment, plus listeners on the named
 * read-flow upload and sync-complete channels. onDestroy undoes that wiring and drops the fragment
 * from ShelfState. createTab must run before the first onResume, because onResume uses the tab
 * that createTab stores.
 */
package novel.home.shelf.tabs;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import app.novel.detail.NovelLog;
import app.novel.shelf.event.ReadFlowUploadEvent;
import app.novel.sdk.shelf.home.event.ShelfLoadHandler;
import app.novel.sdk.shelf.home.event.ShelfReloadHandler;
import app.novel.sdk.shelf.home.event.ShelfStateHandler;
import app.novel.sdk.shelf.home.event.ShelfTabRefreshHandler;
import app.novel.shelf.event.SyncCompleteEvent;
import app.novel.shelf.tab.callback.ShelfEvent;
import app.novel.shelf.tab.callback.ShelfModeMessage;
import app.eventbus.EventBusFactory;
import novel.shelf.guide.NovelHelper;

public class BookShelfTabFactory extends NovelTabBaseFragment {

    public NovelBookShelfTab shelfTab;

    @Override
    public void onDestroy() {
        super.onDestroy();
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onDestroy");
        ShelfState state = ShelfState.getInstance();
        if (state.fragments != null && state.fragments.size() > 0) {
            state.fragments.remove(this);
        }
        if (tab != null) {
            tab.onDestroyView();
        }

        // The named channels are removed by the same string keys that createTab registers them
        // under.
        EventBusFactory.getInstance().unregister("upload_readflow_event");
        EventBusFactory.getInstance().unregister("sync_complete_event");

        // Removes the listeners registered with this fragment as their owner.
        EventBusFactory.getInstance().unregister(this);
        EventBusFactory.getInstance().unregister(this);

    }

    @Override
    public void onResume() {
        // The base class logs, resumes the tab and pushes the night mode.
        super.onResume();

        // shelfTab stays null until createTab runs.
        shelfTab.onTabSelected();
    }

    @Override

    public NovelTab createTab(Context context, TabInfo config) {
        // Each call replaces the stored tab and registers a fresh set of handlers bound to the new
        // tab.
        this.shelfTab = new NovelBookShelfTab(context);
        NovelHelper.registerListener(this, ShelfEvent.class, new ShelfTabRefreshHandler(shelfTab));
        NovelHelper.registerListener(this, ShelfModeMessage.class, new ShelfStateHandler(shelfTab));
        NovelHelper.registerEventListener("upload_readflow_event", ReadFlowUploadEvent.class, new ShelfReloadHandler(shelfTab));
        NovelHelper.registerEventListener("sync_complete_event", SyncCompleteEvent.class, new ShelfLoadHandler(shelfTab));
        return this.shelfTab;
    }

}
