/*
 * Builds one searchboxdownload row from an OnlineBookInfo and inserts it directly, without going
 * through NovelBookManager. Each column is filled from a book field, apart from a few fixed
 * values. Exceptions are printed, and true is always returned.
 */
package app.bookshelf.db.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.provider.download.DownloadColumn;
import app.novel.reader.NovelUtility;
import ad.data.bean.OnlineBookInfo;

public class InsertBookRecordOperation extends DbOperation
{
  public final OnlineBookInfo book;

  public InsertBookRecordOperation(NovelBookManager store, OnlineBookInfo book)
  {
    this.book = book;
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      ContentValues values = new ContentValues();
      values.put(DownloadColumn.bookauthor.name(), this.book.author);
      values.put(DownloadColumn.booknewchapter.name(), this.book.latestChapter);
      values.put(DownloadColumn.bookname.name(), this.book.novelName);
      values.put(DownloadColumn.bookcoverurl.name(), this.book.url);
      values.put(DownloadColumn.gid.name(), Long.valueOf(this.book.groupId));
      // Stores the absolute gap between response and update time. For example, responseTime 5000
      // and updateTime 8000 give 3000, and so do the same values swapped.
      values.put(DownloadColumn.bookneednewtime.name(), Long.valueOf(Math.abs(this.book.responseTime - this.book.updateTime)));
      values.put(DownloadColumn.bookupdatetime.name(), Long.valueOf(this.book.updateTime));
      values.put(DownloadColumn.booksrc.name(), this.book.novelSrc);
      values.put(DownloadColumn.bookreadtime.name(), Long.valueOf(this.book.readTime));
      values.put(DownloadColumn.bookaccesstime.name(), Long.valueOf(this.book.accessTime));
      values.put(DownloadColumn.booktype.name(), Integer.valueOf(this.book.type));
      values.put(DownloadColumn.viewprogress.name(), this.book.readProgress);
      values.put(DownloadColumn.bookdownloadinfo.name(), this.book.downloadInfo);
      // Every new record starts with download_id -1.
      values.put(DownloadColumn.download_id.name(), Integer.valueOf(-1));
      values.put(DownloadColumn.bookfree.name(), this.book.extraInfo);
      values.put(DownloadColumn.txtid.name(), this.book.remark);
      // Uses the raw device id with no "anonymous" fallback, unlike the clear operation.
      values.put(DownloadColumn.uid.name(), NovelUtility.getDeviceId());
      // Each record is marked with operatestatus "add" and the book's own operate time.
      values.put(DownloadColumn.operatestatus.name(), "add");
      values.put(DownloadColumn.operatetime.name(), Long.valueOf(this.book.operateTime));
      values.put(DownloadColumn.currentcid.name(), this.book.currentCid);
      // readProgress fills both viewprogress and chapterprogress.
      values.put(DownloadColumn.chapterprogress.name(), this.book.readProgress);
      // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so such a
      // failure still reaches the true result.
      database.insert("searchboxdownload", null, values);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
}
