/*
 * Rewrites the matching searchboxdownload rows with a full set of values built from the book. It
 * can then override booktype and download info. Exceptions are printed, and true is always
 * returned.
 */
package app.bookshelf.db.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.provider.download.DownloadColumn;
import app.model.BaseBookInfo;
import ad.data.bean.OnlineBookInfo;

public class UpdateBookTypeOperation extends DbOperation
{
  public final BaseBookInfo book;
  public final int bookType;
  public final NovelBookManager store;
  public final String whereClause;
  public final String[] whereArgs;

  public UpdateBookTypeOperation(NovelBookManager store, BaseBookInfo book, int bookType, String whereClause, String[] whereArgs)
  {
    this.store = store;
    this.book = book;
    this.bookType = bookType;
    this.whereClause = whereClause;
    this.whereArgs = whereArgs;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      ContentValues values;
      // The cast picks the OnlineBookInfo overload of buildValues, because Java chooses overloads
      // from the static type, and without the cast the base overload would always be called.
      if (this.book instanceof OnlineBookInfo)
        values = NovelBookManager.buildValues(this.store, (OnlineBookInfo)this.book);
      else
        values = NovelBookManager.buildValues(this.store, this.book);
      // A bookType of -1 keeps whatever booktype buildValues produced.
      if (this.bookType != -1)
        values.put(DownloadColumn.booktype.name(), Integer.valueOf(this.bookType));
      // An empty downloadInfo is not written here, so it cannot blank the column.
      if (!TextUtils.isEmpty(this.book.downloadInfo))
        values.put(DownloadColumn.bookdownloadinfo.name(), this.book.downloadInfo);
      database.update("searchboxdownload", values, this.whereClause, this.whereArgs);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
}
