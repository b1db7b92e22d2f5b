/*
 * Fills the searchboxdownload table of the given database inside one transaction, and picks one of
 * two paths by what NovelBookManager.queryTable returns for that table. When that call returns
 * null, it reads ids from the DownloadsContract provider and adds a bare row for each id that has
 * no local row of booktype 0 or 1. Otherwise it copies every column of every returned row, listed
 * through DownloadColumn plus a literal extra1, into new inserts. Each path commits only after its
 * loop finishes, so an exception rolls back all rows written in that run. Errors are printed
 * rather than thrown, so a caller of run sees no failure.
 */
package app.db.task.async;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import novel.shelf.guide.NovelHelper;
import app.bookshelf.db.task.NovelBookManager;
import app.provider.download.DownloadColumn;
import app.provider.download.DownloadsContract;

public class SearchBoxSyncTask implements Runnable {
  /**
   * Target of every write and every existence check; when null, run returns at once without
   * touching the provider or queryTable.
   */
  public final SQLiteDatabase database;

  /**
   * Only database is kept. The content resolver used for seeding is reached through the static
   * NovelDbHelper.sContext, which must be set before run takes the seeding path, or that call
   * throws and the error is caught and printed.
   */
  public SearchBoxSyncTask(NovelDbHelper dbHelper, SQLiteDatabase database) {
    this.database = database;
  }

  @Override
  public void run() {
    if (database == null) return;
    Cursor cursor = null;
    Cursor newcursor = null;
    try {
      // A null cursor selects seeding and a non-null one selects copying, even when it has zero
      // rows; an empty cursor still opens and commits a transaction that writes nothing.
      cursor = NovelBookManager.getInstance().queryTable("searchboxdownload");
      if (null == cursor) {
        // No existing rows: seed the table with the ids from the downloads provider
        try {
          // The seeding path owns this transaction and ends it in its own finally below; the outer
          // finally skips endTransaction because cursor stays null on this path.
          database.beginTransaction();
          long startTime = System.currentTimeMillis();
          String[] p = new String[]{"_id", "hint", "mimetype"};
          // Of the three projected columns only _id is read. If the provider returns null the loop
          // is skipped and the empty transaction is still committed.
          newcursor = NovelDbHelper.sContext.getApplicationContext().getContentResolver()
                  .query(DownloadsContract.CONTENT_URI, p, null, null,null);
          if (newcursor != null) {
            int IdIndex = newcursor.getColumnIndex(DownloadColumn._id.name());
            while (newcursor.moveToNext()) {
              int _id = newcursor.getInt(IdIndex);
              Cursor c = null;
              try {
                // Matches only rows whose download_id equals the provider id and whose booktype is
                // 0 or 1. Example: provider ids 5 and 7, local rows (download_id 5, booktype 1)
                // and (download_id 7, booktype 2); id 5 finds a match and is skipped, id 7 finds
                // none and gets a new row, because booktype 2 does not count.
                c = database.query("searchboxdownload", null, DownloadColumn.download_id.name() + "=?" + " AND " + DownloadColumn.booktype.name() + " in ( "+ 0 + " , " + 1 + ")",
                        new String[]{String.valueOf(_id)}, null, null, null);
                if (c != null) {
                  // A false moveToFirst means no matching row; the new row sets only download_id,
                  // so every other column takes its table default.
                  if (!c.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    values.put(DownloadColumn.download_id.name(), _id);
                    database.insert("searchboxdownload", null, values);
                  }
                }
              }finally {
                // Closed on each iteration, so the lookup cursors do not pile up across a long
                // provider result.
                NovelHelper.closeCursorQuietly(c);
              }
            }
          }
          long endTime = System.currentTimeMillis();
          // Reached only after the whole loop; an exception in any iteration skips it, and
          // endTransaction then rolls back every bare row added so far.
          database.setTransactionSuccessful();
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          try {
            // Kept in its own try so a failure while ending the transaction still lets newcursor
            // be closed.
            database.endTransaction();
          } catch (Exception e) {
            e.printStackTrace();
          }
          NovelHelper.closeCursorQuietly(newcursor);
        }
      } else {
        database.beginTransaction();
        long startTime = System.currentTimeMillis();
        // Indexes are resolved once, before the loop. getColumnIndex returns -1 for a column the
        // cursor lacks, and reading at -1 throws on the first row, so one missing column aborts
        // the copy and, with no successful mark, rolls it back.
        int idIndex = cursor.getColumnIndex(DownloadColumn._id.name());
        int download_idIndex = cursor.getColumnIndex(DownloadColumn.download_id.name());
        int is_readIndex = cursor.getColumnIndex(DownloadColumn.is_read.name());
        int gidIndex = cursor.getColumnIndex(DownloadColumn.gid.name());
        int viewpositionIndex = cursor.getColumnIndex(DownloadColumn.viewposition.name());
        int booktypeIndex = cursor.getColumnIndex(DownloadColumn.booktype.name());
        int bookauthorIndex = cursor.getColumnIndex(DownloadColumn.bookauthor.name());
        int booknameIndex = cursor.getColumnIndex(DownloadColumn.bookname.name());
        int bookcoverurlIndex = cursor.getColumnIndex(DownloadColumn.bookcoverurl.name());
        int booknewchapterIndex = cursor.getColumnIndex(DownloadColumn.booknewchapter.name());
        int bookupdatetimeIndex = cursor.getColumnIndex(DownloadColumn.bookupdatetime.name());
        int bookneednewtimeIndex = cursor.getColumnIndex(DownloadColumn.bookneednewtime.name());
        int booksrcIndex = cursor.getColumnIndex(DownloadColumn.booksrc.name());
        int bookdownloadinfoIndex = cursor.getColumnIndex(DownloadColumn.bookdownloadinfo.name());
        int bookneednewIndex = cursor.getColumnIndex(DownloadColumn.bookneednew.name());
        int bookreadtimeIndex = cursor.getColumnIndex(DownloadColumn.bookreadtime.name());
        int bookcurrentchapterIndex = cursor.getColumnIndex(DownloadColumn.bookcurrentchapter.name());
        int attachmentIndex = cursor.getColumnIndex(DownloadColumn.attachment.name());
        int lastcidIndex = cursor.getColumnIndex(DownloadColumn.lastcid.name());
        int lastchapterIndex = cursor.getColumnIndex(DownloadColumn.lastchapter.name());
        int offlineurlIndex = cursor.getColumnIndex(DownloadColumn.offlineurl.name());
        int offlineurltimeIndex = cursor.getColumnIndex(DownloadColumn.offlineurltime.name());
        int bookfreeIndex = cursor.getColumnIndex(DownloadColumn.bookfree.name());
        int autobuyIndex = cursor.getColumnIndex(DownloadColumn.autobuy.name());
        int viewprogressIndex = cursor.getColumnIndex(DownloadColumn.viewprogress.name());
        int txtidIndex = cursor.getColumnIndex(DownloadColumn.txtid.name());
        int bookaccesstimeIndex = cursor.getColumnIndex(DownloadColumn.bookaccesstime.name());
        int uidIndex = cursor.getColumnIndex(DownloadColumn.uid.name());
        int operatestatusIndex = cursor.getColumnIndex(DownloadColumn.operatestatus.name());
        int operatetimeIndex = cursor.getColumnIndex(DownloadColumn.operatetime.name());
        int currentcidIndex = cursor.getColumnIndex(DownloadColumn.currentcid.name());
        int chapterprogressIndex = cursor.getColumnIndex(DownloadColumn.chapterprogress.name());
        int contenttypeIndex = cursor.getColumnIndex(DownloadColumn.contenttype.name());
        // Named by a literal rather than through DownloadColumn, but it follows the same
        // missing-column rule as the indexes above.
        int extra1Index = cursor.getColumnIndex("extra1");

        while (cursor.moveToNext()) {
          ContentValues values = new ContentValues();
          // The source _id is copied as well, so each inserted row keeps the key it had in the
          // cursor instead of getting a fresh one.
          int _id = cursor.getInt(idIndex);
          values.put(DownloadColumn._id.name(), _id);
          int download_id = cursor.getInt(download_idIndex);
          values.put(DownloadColumn.download_id.name(), download_id);
          int is_read = cursor.getInt(is_readIndex);
          values.put(DownloadColumn.is_read.name(), is_read);
          long gid = cursor.getLong(gidIndex);
          values.put(DownloadColumn.gid.name(), gid);
          String viewposition = cursor.getString(viewpositionIndex);
          values.put(DownloadColumn.viewposition.name(), viewposition);
          int booktype = cursor.getInt(booktypeIndex);
          values.put(DownloadColumn.booktype.name(), booktype);
          String bookauthor = cursor.getString(bookauthorIndex);
          values.put(DownloadColumn.bookauthor.name(), bookauthor);
          String bookname = cursor.getString(booknameIndex);
          values.put(DownloadColumn.bookname.name(), bookname);
          String bookcoverurl = cursor.getString(bookcoverurlIndex);
          values.put(DownloadColumn.bookcoverurl.name(), bookcoverurl);
          String booknewchapter = cursor.getString(booknewchapterIndex);
          values.put(DownloadColumn.booknewchapter.name(), booknewchapter);
          long bookupdatetime = cursor.getLong(bookupdatetimeIndex);
          values.put(DownloadColumn.bookupdatetime.name(), bookupdatetime);
          long bookneednewtime = cursor.getLong(bookneednewtimeIndex);
          values.put(DownloadColumn.bookneednewtime.name(), bookneednewtime);
          String booksrc = cursor.getString(booksrcIndex);
          values.put(DownloadColumn.booksrc.name(), booksrc);
          String bookdownloadinfo = cursor.getString(bookdownloadinfoIndex);
          values.put(DownloadColumn.bookdownloadinfo.name(), bookdownloadinfo);
          int bookneednew = cursor.getInt(bookneednewIndex);
          values.put(DownloadColumn.bookneednew.name(), bookneednew);
          long bookreadtime = cursor.getLong(bookreadtimeIndex);
          values.put(DownloadColumn.bookreadtime.name(), bookreadtime);
          String bookcurrentchapter = cursor.getString(bookcurrentchapterIndex);
          values.put(DownloadColumn.bookcurrentchapter.name(), bookcurrentchapter);
          String attachment = cursor.getString(attachmentIndex);
          values.put(DownloadColumn.attachment.name(), attachment);
          String lastcid = cursor.getString(lastcidIndex);
          values.put(DownloadColumn.lastcid.name(), lastcid);
          String lastchapter = cursor.getString(lastchapterIndex);
          values.put(DownloadColumn.lastchapter.name(), lastchapter);
          String offlineurl = cursor.getString(offlineurlIndex);
          values.put(DownloadColumn.offlineurl.name(), offlineurl);
          long offlineurltime = cursor.getLong(offlineurltimeIndex);
          values.put(DownloadColumn.offlineurltime.name(), offlineurltime);
          String bookfree = cursor.getString(bookfreeIndex);
          values.put(DownloadColumn.bookfree.name(), bookfree);
          String autobuy = cursor.getString(autobuyIndex);
          values.put(DownloadColumn.autobuy.name(), autobuy);
          // The typed getters convert each value to the Java type shown, so the progress columns
          // are written back as floats and the time columns as longs.
          float viewprogress = cursor.getFloat(viewprogressIndex);
          values.put(DownloadColumn.viewprogress.name(), viewprogress);
          String txtid = cursor.getString(txtidIndex);
          values.put(DownloadColumn.txtid.name(), txtid);
          long bookaccesstime = cursor.getLong(bookaccesstimeIndex);
          values.put(DownloadColumn.bookaccesstime.name(), bookaccesstime);
          String uid = cursor.getString(uidIndex);
          values.put(DownloadColumn.uid.name(), uid);
          String operatestatus = cursor.getString(operatestatusIndex);
          values.put(DownloadColumn.operatestatus.name(), operatestatus);
          long operatetime = cursor.getLong(operatetimeIndex);
          values.put(DownloadColumn.operatetime.name(), operatetime);
          String currentcid = cursor.getString(currentcidIndex);
          values.put(DownloadColumn.currentcid.name(), currentcid);
          float chapterprogress = cursor.getFloat(chapterprogressIndex);
          values.put(DownloadColumn.chapterprogress.name(), chapterprogress);
          int contenttype = cursor.getInt(contenttypeIndex);
          values.put(DownloadColumn.contenttype.name(), contenttype);
          String extra1 = cursor.getString(extra1Index);
          values.put("extra1", extra1);
          // SQLiteDatabase.insert returns -1 instead of throwing when a row breaks a constraint,
          // such as an _id already in the table, so that row is dropped and the loop goes on.
          database.insert("searchboxdownload", null, values);
        }
        // Reached only when every row was read without an exception; rows that insert dropped with
        // -1 do not block the commit.
        database.setTransactionSuccessful();
        long endTime = System.currentTimeMillis();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }finally {
      try {
        // Ends only the copy path's transaction, including when the copy threw, which is the case
        // where it rolls back.
        if (cursor != null) database.endTransaction();
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Both cursors are closed on every exit; newcursor is non-null only on the seeding path.
      NovelHelper.closeCursorQuietly(cursor);
      NovelHelper.closeCursorQuietly(newcursor);
    }
  }
}
