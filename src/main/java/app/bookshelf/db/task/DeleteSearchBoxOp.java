/*
 * Deletes rows from the searchboxdownload table that match a stored where clause and its
 * arguments.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

public class DeleteSearchBoxOp extends DbOperation
{
  public final String whereClause;
  public final String[] whereArgs;

  public DeleteSearchBoxOp(NovelBookManager helper,String whereClause, String[] whereArgs)
  {
    this.whereClause = whereClause;
    this.whereArgs = whereArgs;
  }
 
  public boolean execute(SQLiteDatabase db)
  {


    try
    {
  
        // A null where clause removes every row, and the deleted count is ignored, so zero matches
        // still yield true.
        db.delete("searchboxdownload", this.whereClause, this.whereArgs);
    
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }
}
