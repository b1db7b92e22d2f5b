/*
 * Deletes a list of books one at a time through NovelBookManager.deleteBook, stopping at the first
 * failure and reporting false.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.List;

public class BatchDeleteOp extends DbOperation
{
  public final NovelBookManager helper;
  public final List bookIds;
  public final boolean retainFiles;

  public BatchDeleteOp(NovelBookManager helper, List bookIds, boolean retainFiles)
  {
    this.helper = helper;
    this.bookIds = bookIds;
    this.retainFiles = retainFiles;
  }

  /**
   * An empty list returns true without touching the database, and books deleted before a failure
   * stay deleted as far as this method goes.
   */
  public boolean execute(SQLiteDatabase db)
  {
    
      long id;
      for (Iterator i =  bookIds.iterator(); i.hasNext();)
        {
            // Each element must be a Long, and this cast sits outside the try, so any other type
            // escapes as a ClassCastException instead of returning false.
            id = ((Long)i.next()).longValue();
        try
        {
          NovelBookManager.deleteBook(helper, db, id, this.retainFiles);
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return false;
        }
      }
    
    return true;
  }
}
