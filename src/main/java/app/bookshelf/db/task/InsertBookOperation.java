/*
 * Inserts one online book by passing the store, the database, the book and the keepExisting flag
 * to NovelBookManager.insertBook.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

import ad.data.bean.OnlineBookInfo;

public class InsertBookOperation extends DbOperation
{
  public final OnlineBookInfo book;
  public final boolean keepExisting;
  public final NovelBookManager store;

  public InsertBookOperation(NovelBookManager store, OnlineBookInfo book, boolean keepExisting)
  {
    this.store = store;
    this.book = book;
    this.keepExisting = keepExisting;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      // Exceptions from the insert are printed and swallowed, so the operation still returns true
      // below.
      NovelBookManager.insertBook(this.store, database, this.book, this.keepExisting);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
}
