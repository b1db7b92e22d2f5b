/*
 * Deletes the searchboxdownload rows that match a caller-supplied where clause and arguments. A
 * thrown exception is only printed, so execute reports true in every case. The store is not kept.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

public class DeleteWhereQuietOperation extends DbOperation
{
  public final String whereClause;
  public final String[] whereArgs;

  public DeleteWhereQuietOperation(NovelBookManager store, String whereClause, String[] whereArgs)
  {
    this.whereClause = whereClause;
    this.whereArgs = whereArgs;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      database.delete("searchboxdownload", this.whereClause, this.whereArgs);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
}
