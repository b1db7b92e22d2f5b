/*
 * Inserts one OnlineBookInfo as a new row in the searchboxdownload table, mapping its fields onto
 * DownloadColumn names and adding the device id, an "add" status and the current time.
 */
package app.bookshelf.db.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import ad.data.bean.OnlineBookInfo;
import app.novel.reader.NovelUtility;
import app.provider.download.DownloadColumn;

public class InsertBookOp  extends DbOperation
{
  public final OnlineBookInfo book;

  public InsertBookOp(NovelBookManager helper, OnlineBookInfo book)
  {
    this.book = book;
  }

  /**
   * Reports true in every case: exceptions are only printed, and SQLiteDatabase.insert signals
   * failure by returning -1, which is not checked.
   */
  public boolean execute(SQLiteDatabase db)
  {
    try
    {
      ContentValues values = new ContentValues();

      values.put(DownloadColumn.bookauthor.name(), this.book.author);
      values.put(DownloadColumn.booknewchapter.name(), this.book.latestChapter);
      values.put(DownloadColumn.bookname.name(), this.book.novelName);
      values.put(DownloadColumn.bookcoverurl.name(), this.book.url);

      values.put(DownloadColumn.gid.name(), Long.valueOf(this.book.groupId));
      // Stores the absolute gap between response and update time, e.g. responseTime 5000 and
      // updateTime 3000 give 2000, and the swapped pair also gives 2000.
      values.put(DownloadColumn.bookneednewtime.name(), Long.valueOf(Math.abs(this.book.responseTime - this.book.updateTime)));
      values.put(DownloadColumn.bookupdatetime.name(), Long.valueOf(this.book.updateTime));
      values.put(DownloadColumn.booksrc.name(), this.book.novelSrc);
      values.put(DownloadColumn.bookreadtime.name(), Long.valueOf(this.book.readTime));
      values.put(DownloadColumn.bookaccesstime.name(), Long.valueOf(this.book.accessTime));
      // Book type is fixed at 2, while LastReadHelper.loadAllBooks collects only type 1 rows, so
      // rows inserted here never reach the last-read lookup.
      values.put(DownloadColumn.booktype.name(), Integer.valueOf(2));
      values.put(DownloadColumn.viewprogress.name(), this.book.readProgress);
      values.put(DownloadColumn.bookdownloadinfo.name(), this.book.downloadInfo);
      // The download id is -1 for every row inserted here.
      values.put(DownloadColumn.download_id.name(), Integer.valueOf(-1));

      values.put(DownloadColumn.bookfree.name(), this.book.extraInfo);

      values.put(DownloadColumn.txtid.name(), this.book.remark);
      String uuid = NovelUtility.getDeviceId();
      values.put(DownloadColumn.uid.name(), uuid);

      // Each insert is tagged with status "add" and the current wall-clock time in milliseconds.
      values.put(DownloadColumn.operatestatus.name(), "add");

      values.put(DownloadColumn.currentcid.name(), this.book.currentCid);
      values.put(DownloadColumn.operatetime.name(), Long.valueOf(System.currentTimeMillis()));

      values.put(DownloadColumn.contenttype.name(), Integer.valueOf(this.book.contentType));
      values.put(DownloadColumn.bookcurrentchapter.name(), this.book.currentChapter2);
      db.insert("searchboxdownload", null, values);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
}
