/*
 * Updates the reading position of the matching searchboxdownload rows, including the chapter
 * progress and the current chapter id. Progress, position and chapter name are written only when
 * non-empty. The read time is set to now, and is_read is set to 0. Errors go to NovelLog, and true
 * is always returned.
 */
package app.bookshelf.db.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.provider.download.DownloadColumn;
import app.novel.detail.NovelLog;

public class UpdateProgressOperation extends DbOperation
{
  public final float chapterProgress;
  public final String currentCid;
  public final String currentChapter;
  public final String viewPosition;
  public final String viewProgress;
  public final String whereClause;
  public final String[] whereArgs;

  public UpdateProgressOperation(NovelBookManager store, String viewProgress, String viewPosition, String currentChapter, float chapterProgress, String currentCid, String whereClause, String[] whereArgs)
  {
    this.viewProgress = viewProgress;
    this.viewPosition = viewPosition;
    this.currentChapter = currentChapter;
    this.chapterProgress = chapterProgress;
    this.currentCid = currentCid;
    this.whereClause = whereClause;
    this.whereArgs = whereArgs;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      ContentValues values = new ContentValues();
      // Empty or null string fields are skipped so that the stored values survive.
      if (!TextUtils.isEmpty(this.viewProgress))
        values.put(DownloadColumn.viewprogress.name(), this.viewProgress);
      if (!TextUtils.isEmpty(this.viewPosition))
        values.put(DownloadColumn.viewposition.name(), this.viewPosition);
      if (!TextUtils.isEmpty(this.currentChapter))
        values.put(DownloadColumn.bookcurrentchapter.name(), this.currentChapter);
      // The read time is taken when the operation runs, not when it was created.
      values.put(DownloadColumn.bookreadtime.name(), Long.valueOf(System.currentTimeMillis()));
      values.put(DownloadColumn.is_read.name(), Integer.valueOf(0));
      // The float is always written, so passing 0 resets the chapter progress.
      values.put(DownloadColumn.chapterprogress.name(), Float.valueOf(this.chapterProgress));
      // Unlike the string fields above, currentCid is written even when null, which sets the
      // column to NULL.
      values.put(DownloadColumn.currentcid.name(), this.currentCid);
      database.update("searchboxdownload", values, this.whereClause, this.whereArgs);
    }
    catch (Exception e)
    {
      // Only the tag is passed to NovelLog. The caught exception itself is not handed over.
      NovelLog.logStackTrace("NovelSqlOperator");
    }
    return true;
  }
}
