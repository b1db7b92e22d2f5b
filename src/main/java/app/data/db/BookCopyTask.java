/*
 * Copies every row of the books table into the searchboxdownload table of a given database, column
 * by column, inside one transaction. TableQuery supplies a cursor over books, and run() resolves
 * 28 column indices once. It then builds a ContentValues for each row, reading each value in its
 * column's type, and inserts it. The transaction commits only if the whole loop finishes; any
 * exception is printed and swallowed, leaving the target table as it was before. Nothing is
 * returned to report how many rows were copied.
 */
package app.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.provider.download.DownloadColumn;
import novel.shelf.guide.NovelHelper;

/**
 * 把 books 表的每一行复制到 searchboxdownload 表中。
 */
public class BookCopyTask implements Runnable {

    /**
     * Source of the books cursor. Its openHelper must be set before run; otherwise queryTable
     * throws, the catch below swallows it, and nothing is copied.
     */
    public final TableQuery query;
    /**
     * Destination of the inserts and owner of the transaction; a null database makes run return
     * without querying anything.
     */
    public final SQLiteDatabase database;

    public BookCopyTask(TableQuery databaseHelper, SQLiteDatabase database) {
        this.query = databaseHelper;
        this.database = database;
    }

    /**
     * Each call copies the full books table again. Rows are not checked against those already in
     * searchboxdownload, so a second run inserts them again unless a table constraint rejects
     * them.
     */
    @Override
    public void run() {
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null) {
            // Declared outside the try so the finally block can see it; a non-null value there
            // also means a transaction was begun.
            Cursor query = null;
            try {
                // Null when the table name is empty or the query raises SQLException; then nothing
                // below runs and no transaction is opened.
                query = this.query.queryTable("books");

                if (query != null) {
                    // Begun only after a cursor exists, matching the finally block, which ends a
                    // transaction only for a non-null cursor.
                    sQLiteDatabase.beginTransaction();
                    // Indices are resolved once from DownloadColumn names, so books is read under
                    // the same column names that searchboxdownload is written with; each index is
                    // reused for every row.
                    int fromIndex1 = query.getColumnIndex(DownloadColumn.download_id.name());
                    int fromIndex2 = query.getColumnIndex(DownloadColumn.is_read.name());
                    // gid travels as a long, read with getLong and put as a long, unlike the int
                    // ids above.
                    int fromIndex3 = query.getColumnIndex(DownloadColumn.gid.name());
                    // viewposition is copied as text, not as a number.
                    int fromIndex4 = query.getColumnIndex(DownloadColumn.viewposition.name());
                    int fromIndex5 = query.getColumnIndex(DownloadColumn.booktype.name());
                    int fromIndex6 = query.getColumnIndex(DownloadColumn.bookauthor.name());
                    int fromIndex7 = query.getColumnIndex(DownloadColumn.bookname.name());
                    int fromIndex8 = query.getColumnIndex(DownloadColumn.bookcoverurl.name());
                    int fromIndex9 = query.getColumnIndex(DownloadColumn.booknewchapter.name());
                    int fromIndex10 = query.getColumnIndex(DownloadColumn.bookupdatetime.name());
                    int fromIndex11 = query.getColumnIndex(DownloadColumn.bookneednewtime.name());
                    int fromIndex12 = query.getColumnIndex(DownloadColumn.booksrc.name());
                    int fromIndex13 = query.getColumnIndex(DownloadColumn.bookdownloadinfo.name());
                    int fromIndex14 = query.getColumnIndex(DownloadColumn.bookneednew.name());
                    int fromIndex15 = query.getColumnIndex(DownloadColumn.bookreadtime.name());
                    int fromIndex16 = query.getColumnIndex(DownloadColumn.bookcurrentchapter.name());
                    int fromIndex17 = query.getColumnIndex(DownloadColumn.attachment.name());
                    int fromIndex18 = query.getColumnIndex(DownloadColumn.lastcid.name());
                    int fromIndex19 = query.getColumnIndex(DownloadColumn.lastchapter.name());
                    int fromIndex20 = query.getColumnIndex(DownloadColumn.offlineurl.name());
                    int fromIndex21 = query.getColumnIndex(DownloadColumn.offlineurltime.name());
                    // bookfree and autobuy, just below, are copied as strings.
                    int fromIndex22 = query.getColumnIndex(DownloadColumn.bookfree.name());
                    int fromIndex23 = query.getColumnIndex(DownloadColumn.autobuy.name());
                    // viewprogress is the only column copied as a float.
                    int fromIndex24 = query.getColumnIndex(DownloadColumn.viewprogress.name());
                    int fromIndex25 = query.getColumnIndex(DownloadColumn.bookaccesstime.name());
                    // uid and currentcid are copied as strings; contenttype, the last column, is
                    // copied as an int.
                    int fromIndex26 = query.getColumnIndex(DownloadColumn.uid.name());
                    int fromIndex27 = query.getColumnIndex(DownloadColumn.currentcid.name());
                    int fromIndex28 = query.getColumnIndex(DownloadColumn.contenttype.name());
                    // Each row goes in through SQLiteDatabase.insert, which returns -1 rather than
                    // throwing when a row is rejected. A rejected row is therefore skipped while
                    // the others still commit.
                    ContentValues contentValues;
                    // moveToNext starts before the first row, so an empty books table skips the
                    // loop and the transaction commits with zero inserts.
                    while (query.moveToNext()) {
                        // A fresh ContentValues per row keeps one row's values from leaking into
                        // the next.
                        contentValues = new ContentValues();
                        // from cursor
                        int anInt = query.getInt(fromIndex1);
                        // put contentValues
                        contentValues.put(DownloadColumn.download_id.name(), anInt);
                        // from cursor
                        int anInt2 = query.getInt(fromIndex2);
                        // put contentValues
                        contentValues.put(DownloadColumn.is_read.name(), anInt2);
                        // from cursor
                        long aLong = query.getLong(fromIndex3);
                        // put contentValues
                        contentValues.put(DownloadColumn.gid.name(), aLong);
                        // from cursor
                        String aString = query.getString(fromIndex4);
                        // put contentValues
                        contentValues.put(DownloadColumn.viewposition.name(), aString);
                        // from cursor
                        int anInt3 = query.getInt(fromIndex5);
                        // put contentValues
                        contentValues.put(DownloadColumn.booktype.name(), anInt3);
                        // from cursor
                        String aString2 = query.getString(fromIndex6);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookauthor.name(), aString2);
                        // from cursor
                        String aString3 = query.getString(fromIndex7);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookname.name(), aString3);
                        // from cursor
                        String aString4 = query.getString(fromIndex8);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookcoverurl.name(), aString4);
                        // from cursor
                        String aString5 = query.getString(fromIndex9);
                        // put contentValues
                        contentValues.put(DownloadColumn.booknewchapter.name(), aString5);
                        // from cursor
                        long aLong2 = query.getLong(fromIndex10);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookupdatetime.name(), aLong2);
                        // from cursor
                        long aLong3 = query.getLong(fromIndex11);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookneednewtime.name(), aLong3);
                        // from cursor
                        String aString6 = query.getString(fromIndex12);
                        // put contentValues
                        contentValues.put(DownloadColumn.booksrc.name(), aString6);
                        // from cursor
                        String aString7 = query.getString(fromIndex13);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookdownloadinfo.name(), aString7);
                        // from cursor
                        int anInt4 = query.getInt(fromIndex14);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookneednew.name(), anInt4);
                        // from cursor
                        long aLong4 = query.getLong(fromIndex15);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookreadtime.name(), aLong4);
                        // from cursor
                        String aString8 = query.getString(fromIndex16);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookcurrentchapter.name(), aString8);
                        // from cursor
                        String aString9 = query.getString(fromIndex17);
                        // put contentValues
                        contentValues.put(DownloadColumn.attachment.name(), aString9);
                        // from cursor
                        String aString10 = query.getString(fromIndex18);
                        // put contentValues
                        contentValues.put(DownloadColumn.lastcid.name(), aString10);
                        // from cursor
                        String aString11 = query.getString(fromIndex19);
                        // put contentValues
                        contentValues.put(DownloadColumn.lastchapter.name(), aString11);
                        // from cursor
                        String aString12 = query.getString(fromIndex20);
                        // put contentValues
                        contentValues.put(DownloadColumn.offlineurl.name(), aString12);
                        // from cursor
                        long aLong5 = query.getLong(fromIndex21);
                        // put contentValues
                        contentValues.put(DownloadColumn.offlineurltime.name(), aLong5);
                        // from cursor
                        String aString13 = query.getString(fromIndex22);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookfree.name(), aString13);
                        // from cursor
                        String aString14 = query.getString(fromIndex23);
                        // put contentValues
                        contentValues.put(DownloadColumn.autobuy.name(), aString14);
                        // from cursor
                        float aFloat = query.getFloat(fromIndex24);
                        // put contentValues
                        contentValues.put(DownloadColumn.viewprogress.name(), aFloat);
                        // from cursor
                        long aLong6 = query.getLong(fromIndex25);
                        // put contentValues
                        contentValues.put(DownloadColumn.bookaccesstime.name(), aLong6);
                        // from cursor
                        String aString15 = query.getString(fromIndex26);
                        // put contentValues
                        contentValues.put(DownloadColumn.uid.name(), aString15);
                        // from cursor
                        String aString16 = query.getString(fromIndex27);
                        // put contentValues
                        contentValues.put(DownloadColumn.currentcid.name(), aString16);
                        // from cursor
                        int anInt6 = query.getInt(fromIndex28);
                        // put contentValues
                        contentValues.put(DownloadColumn.contenttype.name(), anInt6);
                        // put database
                        sQLiteDatabase.insert("searchboxdownload", (String) null, contentValues);
                    }
                    // set onTransaction.mark.success
                    sQLiteDatabase.setTransactionSuccessful();
                }
            } catch (Exception e) {
                // Reached on any failure mid-copy. Because setTransactionSuccessful was skipped,
                // endTransaction in finally rolls back every row inserted so far. Example: books
                // holds 5 rows and reading row 4 throws, so rows 1 to 3 are undone and
                // searchboxdownload ends as before.
                e.printStackTrace();
            } finally {
                try {
                    // The transaction begun for a non-null cursor ends on every path, so the database
                    // is never left holding an open transaction (no cursor: none was begun). The inner
                    // catch keeps a failure here from skipping the cursor close.
                    if (query != null) {
                        sQLiteDatabase.endTransaction();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The cursor is closed after the transaction ends, on success and failure alike.
                NovelHelper.closeCursorQuietly(query);
                NovelHelper.closeCursorQuietly((Cursor) null);
            }
        }
    }
}
