/*
 * Final step after a shelf refresh: it reads the updated-book count from the result args, restarts
 * offline downloads if needed, and shows the refresh result with an update tip. With host type 2,
 * a visible shelf with no updates shows the pending status text as a toast and then clears it. A
 * hidden shelf with updates marks the tab and stores the tip as the status text.
 */
package app.novel.shelf.tab.callback;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.toast.ToastBuilder;
import app.novel.detail.NovelLog;
import novel.home.shelf.tabs.ShelfState;
import app.task.TaskProcessor;
import app.task.TaskResult;
import app.util.text.builder.TextBuilder;

public class ShelfUpdateCountTask extends TaskProcessor {
   public final NovelBookShelfTab shelfTab;

   public ShelfUpdateCountTask(NovelBookShelfTab tab) {
      this.shelfTab = tab;
   }

   @Override
   public TaskResult process(TaskResult taskResult) {
      Object[] args = taskResult.getArgs();

      try {
         // A null or empty args array, or a first value that is not an Integer, throws and lands
         // in the catch, which only logs the error.
         int updateCount = (Integer)args[0];
         NovelBookShelfTab.restartOfflineDownloadIfNeeded(this.shelfTab);
         StringBuilder logText = new StringBuilder();
         logText.append("PageSource=");
         logText.append(this.shelfTab.getHostType());
         logText.append(",updateCount=");
         logText.append(updateCount);
         logText.append(",isCurrent=");
         logText.append(NovelBookShelfTab.shelfVisible);
         logText.append(",DisplayTip=");
         logText.append(NovelBookShelfTab.getStatusText(this.shelfTab));
         NovelLog.logDebugWithTag("NovelBookShelfTab", logText.toString());
         if (this.shelfTab.getHostType() == 2 && NovelBookShelfTab.shelfVisible) {
            // The stored text is toasted only when nothing was updated, but it is cleared either
            // way.
            if (updateCount == 0 && !TextUtils.isEmpty(NovelBookShelfTab.getStatusText(this.shelfTab))) {
               ToastBuilder.makeText(NovelBookShelfTab.getTabContext(this.shelfTab), NovelBookShelfTab.getStatusText(this.shelfTab)).show(false);
            }

            NovelBookShelfTab.setStatusText(this.shelfTab, (String)null);
         }

         // Runs whatever the host type or visibility.
         NovelBookShelfTab.showRefreshResult(this.shelfTab, true, NovelBookShelfTab.getUpdateTip(this.shelfTab, updateCount));
         // The shelf is not shown: keep the text for later and mark the tab.
         if (this.shelfTab.getHostType() == 2 && updateCount > 0 && !NovelBookShelfTab.shelfVisible) {
            ShelfState.getInstance().onTabEvent("1", 0);
            NovelBookShelfTab.setStatusText(this.shelfTab, NovelBookShelfTab.getUpdateTip(this.shelfTab, updateCount));
         }
      } catch (Exception e) {
         StringBuilder errorText = TextBuilder.start("get task params error");
         errorText.append(e.getMessage());
         NovelLog.logErrorWithTag("NovelBookShelfTab", errorText.toString());
      }

      // Returns null, not the incoming result.
      return null;
   }
}
