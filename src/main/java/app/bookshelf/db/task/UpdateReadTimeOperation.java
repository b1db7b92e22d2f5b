/*
 * Records a reading position on the matching searchboxdownload rows. It sets any non-empty
 * progress, position and chapter name, stamps the read time with the current clock, and sets
 * is_read to 0. Exceptions are printed, and true is always returned.
 */
package app.bookshelf.db.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.provider.download.DownloadColumn;

public class UpdateReadTimeOperation extends DbOperation
{
  public final String currentChapter;
  public final String viewPosition;
  public final String viewProgress;
  public final String whereClause;
  public final String[] whereArgs;

  public UpdateReadTimeOperation(NovelBookManager store, String viewProgress, String viewPosition, String currentChapter, String whereClause, String[] whereArgs)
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
      // Empty or null inputs keep their stored values rather than blanking them.
      if (!TextUtils.isEmpty(this.viewProgress))
        values.put(DownloadColumn.viewprogress.name(), this.viewProgress);
      if (!TextUtils.isEmpty(this.viewPosition))
        values.put(DownloadColumn.viewposition.name(), this.viewPosition);
      if (!TextUtils.isEmpty(this.currentChapter))
        values.put(DownloadColumn.bookcurrentchapter.name(), this.currentChapter);
      // The read time and the is_read reset are written on every call, even when all three strings
      // are empty.
      values.put(DownloadColumn.bookreadtime.name(), Long.valueOf(System.currentTimeMillis()));
      values.put(DownloadColumn.is_read.name(), Integer.valueOf(0));
      database.update("searchboxdownload", values, this.whereClause, this.whereArgs);
    }
    catch (Exception e)
    {
      // The exception is printed with no tag, and the result stays true.
      e.printStackTrace();
    }
    return true;
  }
}
