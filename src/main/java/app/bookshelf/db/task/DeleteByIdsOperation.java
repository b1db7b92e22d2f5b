/*
 * Deletes the searchboxdownload rows whose ids are given, after first visiting each matching row
 * to clear per-book reader state. The query, the cleanup and the delete all use the same clause
 * and arguments built from the id array.
 */
package app.bookshelf.db.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.provider.download.DownloadColumn;
import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;
import novel.shelf.guide.NovelHelper;

public class DeleteByIdsOperation extends DbOperation
{
  public final long[] ids;
  public final NovelBookManager store;

  public DeleteByIdsOperation(NovelBookManager store, long[] ids)
  {
    this.store = store;
    this.ids = ids;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      Cursor cursor = null;
      try
      {
        // buildWhereClause is given only the id count, and toStringArray supplies the matching
        // argument values.
        cursor = database.query("searchboxdownload", null, NovelBookManager.buildWhereClause(this.ids.length), NovelBookManager.toStringArray(this.ids), null, null, null);
        if (cursor != null)
        {
          // Drop the stored reading info of every book that is about to be removed
          cursor.moveToFirst();
          while (!cursor.isAfterLast())
          {
            long gid = cursor.getLong(cursor.getColumnIndex(DownloadColumn.gid.name()));
            // Rows with a gid of zero or less are skipped, so no reader call is made for them.
            if (gid > 0L)
              ReaderManager.getInstance(AppEnv.getAppContext()).legacyNoOp(String.valueOf(gid), 0);
            cursor.moveToNext();
          }
        }
      }
      catch (Exception e)
      {
        // A failed query or cleanup is printed only in debug builds, and it does not stop the
        // delete below.
        if (AppEnv.isDebug)
          e.printStackTrace();
      }
      finally
      {
        // The cursor is closed here on every path, including when the query threw.
        NovelHelper.closeCursorQuietly(cursor);
      }
      // The delete runs even if the lookup above failed, so rows can be removed without their
      // reader state being cleared.
      database.delete("searchboxdownload", NovelBookManager.buildWhereClause(this.ids.length), NovelBookManager.toStringArray(this.ids));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Returns true even when the delete throws.
    return true;
  }
}
