/*
 * Updates the searchboxdownload rows that match the given clause and arguments, setting
 * bookaccesstime to the supplied value and is_read to 0. Exceptions are printed, and execute
 * always returns true.
 */
package app.bookshelf.db.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.provider.download.DownloadColumn;

public class UpdateAccessTimeOperation extends DbOperation
{
  public final long accessTime;
  public final String whereClause;
  public final String[] whereArgs;

  public UpdateAccessTimeOperation(NovelBookManager store, long accessTime, String whereClause, String[] whereArgs)
  {
    this.accessTime = accessTime;
    this.whereClause = whereClause;
    this.whereArgs = whereArgs;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      ContentValues values = new ContentValues();
      values.put(DownloadColumn.bookaccesstime.name(), Long.valueOf(this.accessTime));
      // Every access also resets is_read to 0.
      values.put(DownloadColumn.is_read.name(), Integer.valueOf(0));
      database.update("searchboxdownload", values, this.whereClause, this.whereArgs);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
}
