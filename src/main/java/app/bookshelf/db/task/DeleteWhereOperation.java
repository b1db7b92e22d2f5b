/*
 * Deletes the searchboxdownload rows that match a caller-supplied where clause and arguments. It
 * returns false when the delete throws and true otherwise. The store argument is not kept.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

public class DeleteWhereOperation extends DbOperation
{
  public final String whereClause;
  public final String[] whereArgs;

  public DeleteWhereOperation(NovelBookManager store, String whereClause, String[] whereArgs)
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
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }
}
