/*
 * Saves reading position for the searchboxdownload rows that match the given clause and arguments.
 * Position fields are written only when non-empty, while the read time is always set to now and
 * is_read to 0. Failures are logged only in debug builds, and true is always returned.
 */
package app.bookshelf.db.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import app.provider.download.DownloadColumn;
import app.browser.bridge.AppEnv;

public class UpdateOnlineProgressOperation extends DbOperation
{
  public final String currentChapter;
  public final String viewPosition;
  public final String viewProgress;
  public final String whereClause;
  public final String[] whereArgs;

  public UpdateOnlineProgressOperation(NovelBookManager store, String viewProgress, String viewPosition, String currentChapter, String whereClause, String[] whereArgs)
  {
    this.viewProgress = viewProgress;
    this.viewPosition = viewPosition;
    this.currentChapter = currentChapter;
    this.whereClause = whereClause;
    this.whereArgs = whereArgs;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      ContentValues values = new ContentValues();
      // Skipping empty strings lets callers pass "" or null to keep the stored progress, position
      // or chapter.
      if (!TextUtils.isEmpty(this.viewProgress))
        values.put(DownloadColumn.viewprogress.name(), this.viewProgress);
      if (!TextUtils.isEmpty(this.viewPosition))
        values.put(DownloadColumn.viewposition.name(), this.viewPosition);
      if (!TextUtils.isEmpty(this.currentChapter))
        values.put(DownloadColumn.bookcurrentchapter.name(), this.currentChapter);
      // The clock is read here at execution time, not when the operation was built.
      values.put(DownloadColumn.bookreadtime.name(), Long.valueOf(System.currentTimeMillis()));
      values.put(DownloadColumn.is_read.name(), Integer.valueOf(0));
      database.update("searchboxdownload", values, this.whereClause, this.whereArgs);
    }
    catch (Exception e)
    {
      // In release builds an update error is dropped silently.
      if (AppEnv.isDebug)
      {
        Log.d("NovelSqlOperator", "updateOnlineTracedProgress exception");
        e.printStackTrace();
      }
    }
    return true;
  }
}
