/*
 * Saves one book with a type by passing the store, database, book and type to
 * NovelBookManager.saveBook.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

import ad.data.bean.OnlineBookInfo;

public class SaveBookOperation extends DbOperation
{
  public final OnlineBookInfo book;
  public final int type;
  public final NovelBookManager store;

  public SaveBookOperation(NovelBookManager store, OnlineBookInfo book, int type)
  {
    this.store = store;
    this.book = book;
    this.type = type;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      // Errors from saveBook are printed and swallowed, so the operation still reports true.
      NovelBookManager.saveBook(this.store, database, this.book, this.type);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
}
