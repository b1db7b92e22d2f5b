/*
 * DbTask callback that pushes one locally stored book to cloud sync after a database operation. It
 * acts only when sync is enabled, the book is not set top, and its type is 2. When it does act, it
 * reloads the book from the store by group id.
 */
package app.bookshelf.db.task;

import android.text.TextUtils;

import app.novel.reader.NovelUtility;
import app.model.BaseBookInfo;
import ad.data.bean.OnlineBookInfo;
import app.novel.task.CloudSyncUtil;
import app.novel.task.ShelfSyncCallback;
import app.novel.freeread.BookShelfManager;
import novel.sdk.core.business.shelf.cache.ShelfCacheHolder;

public class ShelfSyncTask
  implements DbTask
{
  public final OnlineBookInfo book;
  public final NovelBookManager store;
  public final boolean syncEnabled;

  public ShelfSyncTask(NovelBookManager store, OnlineBookInfo book, boolean syncEnabled)
  {
    this.store = store;
    this.book = book;
    this.syncEnabled = syncEnabled;
  }

  @Override
  public void execute()
  {
    // The set-top check runs first, even when sync is disabled.
    boolean recommended = BookShelfManager.getInstance().isSetTop(this.book.groupId);
    if ((!this.syncEnabled) || (recommended) || (this.book.type != 2))
      return;
    // Re-reads the saved row so that sync sees what was actually stored. A missing row ends the
    // task.
    BaseBookInfo localBook = this.store.findBookById(String.valueOf(this.book.groupId));
    if (localBook == null)
      return;
    // With no logged-in account, sync timestamps are cleared instead of syncing.
    if (TextUtils.isEmpty(NovelUtility.getCurrentAccountId()))
    {
      CloudSyncUtil.clearSyncTimestamps();
    }
    else if (!CloudSyncUtil.syncBook(localBook, new ShelfSyncCallback(true, localBook), ""))
    {
      // When syncBook reports false, the book is added to the shelf cache manager.
      ShelfCacheHolder.manager.addItem(localBook);
    }
  }
}
