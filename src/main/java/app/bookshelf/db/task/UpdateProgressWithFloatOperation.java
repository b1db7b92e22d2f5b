/*
 * Writes a reading position like UpdateProgressOperation, with one change to the read time. The
 * read time is the current clock, pushed forward one second when the supplied readTime is below
 * -1. Chapter progress and current chapter id are always written, and the string fields only when
 * non-empty. Errors go to NovelLog, and true is always returned.
 */
package app.bookshelf.db.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.provider.download.DownloadColumn;
import app.novel.detail.NovelLog;

public class UpdateProgressWithFloatOperation extends DbOperation
{
  public final float chapterProgress;
  public final String currentCid;
  public final String currentChapter;
  /**
   * Used only as a flag for the time shift below. Its own value is never stored.
   */
  public final long readTime;
  public final String viewPosition;
  public final String viewProgress;
  public final String whereClause;
  public final String[] whereArgs;

  public UpdateProgressWithFloatOperation(NovelBookManager store, String viewProgress, String viewPosition, String currentChapter, float chapterProgress, String currentCid, long readTime, String whereClause, String[] whereArgs)
  {
    this.viewProgress = viewProgress;
    this.viewPosition = viewPosition;
    this.currentChapter = currentChapter;
    this.chapterProgress = chapterProgress;
    this.currentCid = currentCid;
    this.readTime = readTime;
    this.whereClause = whereClause;
    this.whereArgs = whereArgs;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      ContentValues values = new ContentValues();
      // Empty or null progress, position and chapter are left untouched in the row.
      if (!TextUtils.isEmpty(this.viewProgress))
        values.put(DownloadColumn.viewprogress.name(), this.viewProgress);
      if (!TextUtils.isEmpty(this.viewPosition))
        values.put(DownloadColumn.viewposition.name(), this.viewPosition);
      if (!TextUtils.isEmpty(this.currentChapter))
        values.put(DownloadColumn.bookcurrentchapter.name(), this.currentChapter);
      long now = System.currentTimeMillis();
      // For example, readTime -2 stores now + 1000 ms, while -1, 0 or any positive value stores
      // now unchanged.
      if (this.readTime < -1L)
        now += 1000L;
      values.put(DownloadColumn.chapterprogress.name(), Float.valueOf(this.chapterProgress));
      // currentCid is written as it is, so null clears the column.
      values.put(DownloadColumn.currentcid.name(), this.currentCid);
      values.put(DownloadColumn.bookreadtime.name(), Long.valueOf(now));
      values.put(DownloadColumn.is_read.name(), Integer.valueOf(0));
      database.update("searchboxdownload", values, this.whereClause, this.whereArgs);
    }
    catch (Exception e)
    {
      // Logs under the tag only. The exception object is not passed on.
      NovelLog.logStackTrace("NovelSqlOperator");
    }
    return true;
  }
}
