/*
 * Deletes one book by id through NovelBookManager.deleteBook, passing on the retain-files flag.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

public class DeleteByIdOp  extends DbOperation
{
  public final NovelBookManager helper;
  public final long bookId;
  public final boolean retainFiles;

  public DeleteByIdOp(NovelBookManager helper, long bookId, boolean retainFiles)
  {
    this.helper = helper;
    this.bookId = bookId;
    this.retainFiles = retainFiles;
  }

  /**
   * Returns true only when deleteBook returns normally; any exception is printed and turns into
   * false.
   */
  public boolean execute(SQLiteDatabase db)
  {
    try
    {
    	  NovelBookManager.deleteBook(this.helper, db, this.bookId, this.retainFiles);
    	  return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }
}
