/*
 * Finds the most recently used shelf book and packs it into a JSON summary. loadAllBooks reads
 * qualifying rows from NovelBookManager's cursor, loadRecentBooks drops set-top books and
 * out-of-range ids, and buildLastReadJson sorts what remains with recencyComparator and reports
 * the first one. The static lastReadCache and cacheDirty fields are shared state that
 * LastReadSaveTask writes after each rebuild.
 */
package app.bookshelf.history;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.core.reader.shelf.data.util.codec.BookIdCodec;
import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.freeread.BookShelfManager;
import app.model.BaseBookInfo;
import app.provider.download.DownloadColumn;
import novel.shelf.guide.NovelHelper;

public abstract class LastReadHelper
{
  /**
   * Starts true, and LastReadSaveTask clears it after rebuilding lastReadCache.
   */
  public static boolean cacheDirty = true;
  public static  Comparator<OnlineBookInfo> recencyComparator;
  /**
   * Holds the JSON last built by LastReadSaveTask, and is null when buildLastReadJson returned
   * null.
   */
  public static JSONObject lastReadCache;

  static
  {
    recencyComparator = new BookTimeComparator();
  
  }

  /**
   * Returns errorCode "1" when no book qualifies, null on a JSONException, and otherwise errorCode
   * "0" with the newest book's fields.
   */
  public static JSONObject buildLastReadJson(Context ctx)
  {
    JSONObject json = new JSONObject();
    try
    {
      List books = loadRecentBooks(ctx);

      // loadRecentBooks gives null when no row qualified at all, and an empty list when every row
      // was filtered out; both map to errorCode "1".
      if (books == null||books.size()==0)
      {
        json.put("errorCode", "1");
        return json;
      }

      // recencyComparator puts the later of read and operate time first, so index 0 is the most
      // recently used book.
      Collections.sort(books, recencyComparator);
      OnlineBookInfo latest = (OnlineBookInfo)books.get(0);

      // A most recent book of content type 3 yields no result at all
      if (latest != null && latest.contentType == 3)
        return null;

      if (latest != null)
      {
        json.put("errorCode", "0");
        // The group id is sent encoded through BookIdCodec, not as the raw long.
        json.put("gid", BookIdCodec.encode(latest.groupId));
        json.put("bookReadTime", latest.readTime);
        // Negative progress is clamped to 0, e.g. -1.0 becomes 0.0. A NaN value passes the test
        // unchanged, and JSONObject.put rejects NaN with a JSONException, which leads to the null
        // return.
        json.put("viewProgress", !(latest.readProgress.floatValue() < 0.0F) ? latest.readProgress
          .floatValue() : 0.0F);
      
        json.put("bookUpdateTime", latest.updateTime);
        json.put("contentType", latest.contentType);
        json.put("title", latest.novelName);
      }
      else
      {
        json.put("errorCode", "1");
      }

      return json;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Keeps type-1 books whose group id BaseBookInfo.isLongValueOutOfRange does not reject and that
   * BookShelfManager does not mark as set on top, in cursor order. Since loadAllBooks returns only
   * type 1, the type test removes nothing from that source.
   */
  public static List<OnlineBookInfo> loadRecentBooks(Context ctx)
   {
    List books = loadAllBooks();
   
    List newBooks =  new ArrayList<OnlineBookInfo>() ;

    // loadAllBooks always returns a list, so size() is safe. An empty source becomes null here,
    // whereas a fully filtered list is returned empty.
    if (books.size() == 0) {
      return null;
    }
    Iterator localIterator = books.iterator();
    while (localIterator.hasNext()) {
      OnlineBookInfo book = (OnlineBookInfo)localIterator.next();
      if ((book.type == 1) && (!BaseBookInfo.isLongValueOutOfRange(book.groupId)))
      {
        if (BookShelfManager.getInstance().isSetTop(book.groupId)) continue;
        newBooks.add(book);
      }
    }
  
    return newBooks;
  }

  /**
   * Collects rows from NovelBookManager.queryAll whose txt id is empty and book type is 1, filling
   * one OnlineBookInfo per row. Any Throwable is printed and the rows read so far are returned,
   * and the cursor goes to NovelHelper.closeCursorQuietly in finally on every path.
   */
  public static List loadAllBooks()
  {
    List books = new ArrayList();
    
    Cursor cursor = null;
    try
    {
      cursor = NovelBookManager.getInstance().queryAll();
      if ((cursor != null) && (cursor.getCount() > 0))
      {
        // Column indexes are resolved once before the loop, not per row.
        int groupIdIx = cursor.getColumnIndex(DownloadColumn.gid.name());
        int txtIdIx = cursor.getColumnIndex(DownloadColumn.txtid.name());
        int book_name_Ix = cursor.getColumnIndex(DownloadColumn.bookname.name());
        int cover_url_Ix = cursor.getColumnIndex(DownloadColumn.bookcoverurl.name());
        int author_Ix = cursor.getColumnIndex(DownloadColumn.bookauthor.name());
        int content_type_Ix = cursor.getColumnIndex(DownloadColumn.contenttype.name());
        int access_time_Ix = cursor.getColumnIndex(DownloadColumn.bookaccesstime.name());
        int read_time_Ix = cursor.getColumnIndex(DownloadColumn.bookreadtime.name());

        int type_Ix = cursor.getColumnIndex(DownloadColumn.booktype.name());
        int operate_time_Ix = cursor.getColumnIndex(DownloadColumn.operatetime.name());
        int view_progress_Ix = cursor.getColumnIndex(DownloadColumn.viewprogress.name());
        int update_Ix = cursor.getColumnIndex(DownloadColumn.bookupdatetime.name());
        int download_id_Ix = cursor.getColumnIndex(DownloadColumn.download_id.name());
        // Each pass reads the current row, then moves on, and a false moveToNext ends the loop, so
        // every row including the last is visited once.
        cursor.moveToFirst();
        while (true)
        {
          String remak = cursor.getString(txtIdIx);
          int type = cursor.getInt(type_Ix);
          // TextUtils.isEmpty is true for both a null and an empty txt id.
          boolean isLongClick = TextUtils.isEmpty(remak);

          // Only rows without a txt id and with book type 1 are collected
          if ((!isLongClick) || (type != 1)) {
        	  if (cursor.moveToNext()) {
                  continue;
                }
                break;
          }
          
          OnlineBookInfo book = new OnlineBookInfo();
          book.groupId = cursor.getLong(groupIdIx);
          book.remark = remak;
          book.novelName = cursor.getString(book_name_Ix);
          book.url = cursor.getString(cover_url_Ix);
          book.author = cursor.getString(author_Ix);
          book.contentType = cursor.getInt(content_type_Ix);
          book.accessTime = cursor.getLong(access_time_Ix);
          book.readTime = cursor.getLong(read_time_Ix);
          book.type = cursor.getInt(type_Ix);

          book.operateTime =  cursor.getLong(operate_time_Ix);
          // Progress is boxed as a Float, so readProgress is never null for books built here,
          // which buildLastReadJson relies on when it calls floatValue.
          book.readProgress = Float.valueOf(cursor.getFloat(view_progress_Ix));
          book.updateTime =  cursor.getLong(update_Ix);
          book.downloadId =  cursor.getLong(download_id_Ix);
          books.add(book);

          if (!cursor.moveToNext()) {
            break;
          }
        }
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    finally
    {
      NovelHelper.closeCursorQuietly(cursor);
    }
    return books;
  }
}
