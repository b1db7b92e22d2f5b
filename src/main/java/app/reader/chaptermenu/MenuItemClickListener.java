package app.reader.chaptermenu;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.reader.action.Action;
import app.reader.action.BookReaderBridge;
import app.item.Item;
import app.reader.timing.PerformanceTracker;
import app.data.model.TaskRegistry;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.control.ReaderEvent;
import app.reader.state.ReaderHost;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public MenuItemClickListener(BookmarkFragment fragment) {
    }

    /**
    * Handles item click events
    * @param parent The AdapterView where the item was clicked
    * @param view The clicked view
    * @param position The position of the clicked item
    * @param id The row id of the clicked item
    */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final BookReaderBridge action = (BookReaderBridge) ReaderHost.instance;
        if (action == null) {
            return;
        }
        // the list is shown in reverse order
        int size = action.bookmarkManager.getBookmarks().items.size();
        final Item item =
            action.bookmarkManager.getBookmarks().getItem(size - position - 1);
        final int chapterId = item.count;
        final String pageId = item.getExtra();
        Object[] args = new Object[0];
        Action menuHideAction = action.actions.get("menu_hide");
        if (menuHideAction != null) {
            menuHideAction.execute(args);
        }
        if (TextUtils.equals(pageId,"-1:-1:-1")){
            action.gotoPosition(chapterId,pageId);
        } else {
            action.gotoPosition(chapterId, pageId);
        }
        action.onViewChanged();
        PerformanceTracker.reportPageReady();
        TaskRegistry.dispatchStat(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, new String[]{});
        ChapterTailAdHolder.getInstance().resetAdData();
        MainThreadExecutor.postDelayed(new AutoPlayCheckTask(this), 500L);
    }
}
