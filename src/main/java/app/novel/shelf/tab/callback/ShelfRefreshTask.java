/*
 * Applies a shelf data response as one task step. It saves the refresh time, counts the known
 * books that need an update, merges the top book list into the shelf, adds preset books and
 * reloads the feeds. The count goes into the result handle as the only argument, an Integer at
 * args[0], which is the form ShelfUpdateCountTask reads.
 */
package app.novel.shelf.tab.callback;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.novel.reader.NovelUtility;
import ad.data.bean.AdPayload;
import ad.data.bean.OnlineBookInfo;
import app.novel.task.CloudSyncUtil;
import app.shelf.prefs.PrefsStore;
import novel.shelf.guide.NovelHelper;
import app.novel.detail.BookshelfRefreshPrefs;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.core.feature.shelf.book.ShelfBookCache;
import app.novel.freeread.BookShelfManager;
import app.task.TaskProcessor;
import app.task.TaskResult;
import app.task.TaskPayload;

public class ShelfRefreshTask extends TaskProcessor {
   public final NovelBookShelfTab shelfTab;
   public final AdPayload data;
   /**
    * True merges and syncs the top list; false merges locally, fetches the listed ids and compares
    * the local count with the server's.
    */
   public final boolean isReplace;

   public ShelfRefreshTask(NovelBookShelfTab tab, AdPayload data, boolean isReplace) {
      this.shelfTab = tab;
      this.data = data;
      this.isReplace = isReplace;
   }

   @Override
   public TaskResult process(TaskResult taskResult) {
      BookshelfRefreshPrefs.getInstance(NovelBookShelfTab.getTabContext(this.shelfTab)).saveRefreshTime();
      Set<String> cachedKeys = ShelfBookCache.getInstance().getMap().keySet();
      // Count the known books that need an update.
      int updatedCount = 0;
      // data and topAds are checked here as well as below, since either may be null on
      // entry.
      for (int index = 0; this.data != null && this.data.bannerOrTopAds != null && index < this.data.bannerOrTopAds.size(); index++) {
         OnlineBookInfo book = this.data.bannerOrTopAds.get(index);
         long gid = book.groupId;
         // A book counts only if the tab already maps its gid to a name and isUpdateRequired
         // agrees. For example, three top books, two of them known and one of those needing an
         // update, gives 1.
         if (NovelBookShelfTab.getGidToName(this.shelfTab) != null && NovelBookShelfTab.getGidToName(this.shelfTab).containsKey(gid)
               && NovelBookShelfTab.isUpdateRequired(this.shelfTab, book, cachedKeys)) {
            updatedCount++;
         }
      }

      if (this.data != null) {
         boolean replace = this.isReplace;
         List<OnlineBookInfo> topBooks = this.data.bannerOrTopAds;
         // In replace mode a null or empty top list is skipped, so no merge and sync runs.
         if (replace) {
            if (topBooks != null && !topBooks.isEmpty()) {
               CloudSyncUtil.mergeShelfAndSync(this.data.bannerOrTopAds);
            }
         } else {
            CloudSyncUtil.mergeShelfLocal(topBooks);
            List<String> labels = this.data.iconUrls;
            if (labels != null && !labels.isEmpty()) {
               CloudSyncUtil.fetchBooksByIds(this.data.iconUrls);
            }

            int localCount = BookShelfManager.getInstance().getShelfItemCount();
            // adTitle holds the server's shelf count as text, parsed by parseIntOrDefault.
            int serverCount = NovelUtility.parseIntOrDefault(this.data.adTitle);
            boolean syncing;
            if (CloudSyncUtil.activeTasks > 0) {
               syncing = true;
            } else {
               syncing = false;
            }

            // Needs a non-empty local shelf, a count that differs from the server's and no sync
            // running. For example, 5 local against 7 on the server reports a stat and clears the
            // stored server timestamp; 0 local never does.
            if (localCount != 0 && localCount != serverCount && !syncing) {
               NovelHelper.reportComeFromStat(NovelBookShelfTab.getStatPage(this.shelfTab), "show", "shelf", "tuodi", null, null, null);
               PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").putString2(NovelHelper.getShelfServerTimeStampKey(), "");
            }
         }
      }

      if (this.data != null && this.data.bottomAds != null && this.data.bottomAds.size() > 0) {
         ArrayList<OnlineBookInfo> books = NovelBookManager.getInstance().getAllBooks();
         for (OnlineBookInfo book : this.data.bottomAds) {
            NovelBookShelfTab.addPresetBook(this.shelfTab, book, books);
         }
      }

      NovelBookShelfTab.reloadFeedsOf(this.shelfTab);
      // updatedCount is boxed to Integer; if the handle is null, the count is dropped and the
      // result is returned as it is.
      Object[] resultArgs = {updatedCount};
      TaskPayload handle = taskResult.handle;
      if (handle != null) {
         handle.args = resultArgs;
      }

      return taskResult;
   }
}
