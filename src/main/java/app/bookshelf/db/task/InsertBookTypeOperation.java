/*
 * Passes the store, database, book and type to NovelBookManager.insertBookType.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;

import ad.data.bean.OnlineBookInfo;

public class InsertBookTypeOperation extends DbOperation
{
  public final OnlineBookInfo book;
  public final int type;
  public final NovelBookManager store;

  public InsertBookTypeOperation(NovelBookManager store, OnlineBookInfo book, int type)
  {
    this.store = store;
    this.book = book;
    this.type = type;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    // There is no try/catch here, unlike the sibling operations, so an exception from
    // insertBookType leaves execute uncaught.
    NovelBookManager.insertBookType(this.store, database, this.book, this.type);
    return true;
  }
}
