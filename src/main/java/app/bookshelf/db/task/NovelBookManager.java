package app.bookshelf.db.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.util.Log;
import android.util.LongSparseArray;

import ad.data.bean.BookRecord;
import ad.data.bean.OnlineBookInfo;
import app.browser.bridge.AppEnv;
import app.data.db.TableQuery;
import app.db.task.async.NovelDbConstants;
import app.db.task.async.NovelDbHelper;
import app.model.BaseBookInfo;
import app.novel.reader.NovelUtility;
import app.provider.download.DownloadColumn;

/**
 * 书架数据库（searchboxdownload 表）：读在调用线程，写按提交顺序在单一线程上执行。
 */
public final class NovelBookManager extends TableQuery {

    public static final String TABLE = "searchboxdownload";

    public static volatile NovelBookManager sInstance;

    /** Writes run one at a time, in the order they were queued. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Set when the book table is written, so the shelf rebuilds its list; the shelf clears it. */
    public volatile boolean chapterDataRefresh = true;

    /** The downloads provider's rows of the book files (content://<pkg>.downloads/my_downloads). */
    public final app.provider.download.DownloadManagerHelper downloadStore;

    public NovelBookManager(Context context) {
        this.openHelper = NovelDbHelper.getInstance(context, "SearchBoxNovel.db", NovelDbConstants.DB_VERSION);
        this.downloadStore = new app.provider.download.DownloadManagerHelper(context.getContentResolver(), context.getPackageName());
    }

    public static NovelBookManager getInstance() {
        return getInstance(AppEnv.getAppContext());
    }

    public static NovelBookManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NovelBookManager.class) {
                if (sInstance == null) {
                    sInstance = new NovelBookManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public static SQLiteOpenHelper getDbHelper(NovelBookManager store) {
        return store.openHelper;
    }

    /** Queues one write; the callback runs after it on the write thread when it succeeded. */
    public void submit(DbOperation operation, DbTask callback) {
        chapterDataRefresh = true;
        executor.execute(new DbTaskRunner(this, operation, callback));
    }

    // ---- statics used by the write operations ----

    public static String[] toStringArray(long[] ids) {
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        return args;
    }

    /** "_id IN (?,?,...)" with one placeholder per id. */
    public static String buildWhereClause(int count) {
        StringBuilder sb = new StringBuilder(DownloadColumn._id.name()).append(" IN (");
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(')').toString();
    }

    public static ContentValues buildValues(NovelBookManager store, BaseBookInfo book) {
        ContentValues values = new ContentValues();
        values.put(DownloadColumn.gid.name(), book.groupId);
        values.put(DownloadColumn.bookname.name(), book.novelName);
        values.put(DownloadColumn.bookauthor.name(), book.author);
        values.put(DownloadColumn.bookcoverurl.name(), book.url);
        values.put(DownloadColumn.booknewchapter.name(), book.latestChapter);
        values.put(DownloadColumn.bookupdatetime.name(), book.updateTime);
        values.put(DownloadColumn.bookreadtime.name(), book.readTime);
        values.put(DownloadColumn.bookaccesstime.name(), book.accessTime);
        values.put(DownloadColumn.viewprogress.name(), book.readProgress);
        values.put(DownloadColumn.viewposition.name(), book.readPosition);
        if (book.extraInfo != null) {
            // a book with no free flag (a preset from the shelf sync) keeps the column's default, as NOT NULL asks
            values.put(DownloadColumn.bookfree.name(), book.extraInfo);
        }
        values.put(DownloadColumn.txtid.name(), book.remark);
        values.put(DownloadColumn.lastcid.name(), book.lastCid);
        values.put(DownloadColumn.currentcid.name(), book.currentCid);
        values.put(DownloadColumn.chapterprogress.name(), book.chapterProgress);
        values.put(DownloadColumn.attachment.name(), book.attachment);
        values.put(DownloadColumn.is_read.name(), book.isRead ? 1 : 0);
        values.put(DownloadColumn.bookneednew.name(), book.needNew);
        values.put(DownloadColumn.download_id.name(), book.downloadId);
        return values;
    }

    public static ContentValues buildValues(NovelBookManager store, OnlineBookInfo book) {
        ContentValues values = buildValues(store, (BaseBookInfo) book);
        values.put(DownloadColumn.booksrc.name(), book.novelSrc);
        values.put(DownloadColumn.contenttype.name(), book.contentType);
        values.put(DownloadColumn.bookcurrentchapter.name(), book.currentChapter2);
        values.put(DownloadColumn.bookdownloadinfo.name(), book.downloadInfo);
        values.put(DownloadColumn.lastchapter.name(), book.lastChapterId);
        return values;
    }

    /** Adds the book for the current user, or (unless keepExisting) rewrites the row it already has. */
    public static void insertBook(NovelBookManager store, SQLiteDatabase db, OnlineBookInfo book, boolean keepExisting) {
        String where = DownloadColumn.gid.name() + "=? AND " + DownloadColumn.uid.name() + "=?";
        String[] args = {String.valueOf(book.groupId), NovelUtility.getDeviceId()};
        if (exists(db, where, args)) {
            if (!keepExisting) {
                ContentValues values = buildValues(store, book);
                if (book.accessTime == 0) {
                    // a book that carries no access time keeps the one its row has (the detail page's entry writes it)
                    values.remove(DownloadColumn.bookaccesstime.name());
                }
                db.update(TABLE, values, where, args);
            }
            return;
        }
        ContentValues values = buildValues(store, book);
        values.put(DownloadColumn.uid.name(), args[1]);
        values.put(DownloadColumn.operatestatus.name(), "add");
        values.put(DownloadColumn.operatetime.name(), System.currentTimeMillis());
        db.insert(TABLE, null, values);
    }

    /** Writes the book with the given book type, updating its row when one exists. */
    public static void saveBook(NovelBookManager store, SQLiteDatabase db, OnlineBookInfo book, int type) {
        String where = DownloadColumn.gid.name() + "=? AND " + DownloadColumn.uid.name() + "=?";
        String[] args = {String.valueOf(book.groupId), NovelUtility.getDeviceId()};
        ContentValues values = buildValues(store, book);
        values.put(DownloadColumn.booktype.name(), type);
        if (db.update(TABLE, values, where, args) <= 0) {
            values.put(DownloadColumn.uid.name(), args[1]);
            values.put(DownloadColumn.operatetime.name(), System.currentTimeMillis());
            db.insert(TABLE, null, values);
        }
    }

    /** Inserts a new row for the book with the given book type. */
    public static void insertBookType(NovelBookManager store, SQLiteDatabase db, OnlineBookInfo book, int type) {
        ContentValues values = buildValues(store, book);
        values.put(DownloadColumn.booktype.name(), type);
        values.put(DownloadColumn.uid.name(), NovelUtility.getDeviceId());
        values.put(DownloadColumn.operatetime.name(), System.currentTimeMillis());
        db.insert(TABLE, null, values);
    }

    /** Deletes the rows of one book (by gid). retainFiles keeps the downloaded copy's row id in the downloads table. */
    public static void deleteBook(NovelBookManager store, SQLiteDatabase db, long gid, boolean retainFiles) {
        String where = DownloadColumn.gid.name() + "=?";
        if (retainFiles) {
            where += " AND " + DownloadColumn.download_id.name() + "=-1";
        }
        db.delete(TABLE, where, new String[]{String.valueOf(gid)});
    }

    /** Deletes the rows of one book by its gid (the batch and delete-ids tasks are handed gids). */
    public static void deleteRowById(NovelBookManager store, SQLiteDatabase db, long gid, boolean retainFiles) {
        deleteBook(store, db, gid, retainFiles);
    }

    public static void deleteRow(NovelBookManager store, SQLiteDatabase db, OnlineBookInfo row) {
        deleteBook(store, db, row.groupId, false);
    }

    /** Writes the fields the record sets; a field left as a new record has it keeps the row's value. */
    public static void updateRow(NovelBookManager store, SQLiteDatabase db, OnlineBookInfo row) {
        ContentValues values = buildValues(store, row);
        ContentValues unset = buildValues(store, new OnlineBookInfo());
        for (String key : unset.keySet()) {
            if (Objects.equals(values.get(key), unset.get(key))) {
                values.remove(key);
            }
        }
        db.update(TABLE, values, DownloadColumn.gid.name() + "=?",
                new String[]{String.valueOf(row.groupId)});
    }

    public static void insertRows(NovelBookManager store, SQLiteDatabase db, List rows) {
        for (Object row : rows) {
            insertBook(store, db, (OnlineBookInfo) row, false);
        }
    }

    public static void updateRows(NovelBookManager store, SQLiteDatabase db, List rows) {
        for (Object row : rows) {
            updateRow(store, db, (OnlineBookInfo) row);
        }
    }

    private static boolean exists(SQLiteDatabase db, String where, String[] args) {
        Cursor cursor = db.query(TABLE, new String[]{DownloadColumn._id.name()}, where, args, null, null, null);
        try {
            return cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // ---- reads ----

    /** Every row of the book table; the caller closes the cursor. */
    public Cursor queryAll() {
        return queryTable(TABLE);
    }

    /** The current user's books, most recently read first. */
    public ArrayList<OnlineBookInfo> getAllBooks() {
        return queryBooks(DownloadColumn.uid.name() + "=?", new String[]{NovelUtility.getDeviceId()});
    }

    /** The current user's online books (those with a server gid). */
    public ArrayList<OnlineBookInfo> getOnlineBooks() {
        return queryBooks(DownloadColumn.uid.name() + "=? AND " + DownloadColumn.gid.name() + ">0",
                new String[]{NovelUtility.getDeviceId()});
    }

    /** The current user's book with this gid, or null. */
    public OnlineBookInfo getBookById(long gid) {
        ArrayList<OnlineBookInfo> books = queryBooks(DownloadColumn.uid.name() + "=? AND " + DownloadColumn.gid.name() + "=?",
                new String[]{NovelUtility.getDeviceId(), String.valueOf(gid)});
        return books.isEmpty() ? null : books.get(0);
    }

    /** The current user's local text book with this txt id, or null. */
    public OnlineBookInfo getBookByTxtId(String txtId) {
        ArrayList<OnlineBookInfo> books = queryBooks(DownloadColumn.uid.name() + "=? AND " + DownloadColumn.txtid.name() + "=?",
                new String[]{NovelUtility.getDeviceId(), txtId});
        return books.isEmpty() ? null : books.get(0);
    }

    /** The extra info kept for the book with this download id, or null. */
    public String getExtraInfo(long downloadId) {
        return queryColumn(DownloadColumn.bookfree.name(), DownloadColumn.download_id.name() + "=?", String.valueOf(downloadId));
    }

    /**
     * The book's permission source for the reading stats. The table keeps no book-level permission
     * (only chapters carry one, from their content requests), so there is none: null.
     */
    public String getPermission(long gid) {
        return null;
    }

    /** The id of the last chapter read in the book with this gid, or null. */
    public String getLastChapterId(long gid) {
        return queryColumn(DownloadColumn.lastcid.name(), DownloadColumn.gid.name() + "=?", String.valueOf(gid));
    }

    // ---- the same look-ups under the names their callers use ----

    public OnlineBookInfo findBookById(String gid) {
        return getBookById(NovelUtility.parseLongOrDefault(gid));
    }

    public OnlineBookInfo getBook(String gid) {
        return getBookById(NovelUtility.parseLongOrDefault(gid));
    }

    public OnlineBookInfo getBook(long gid) {
        return getBookById(gid);
    }

    public OnlineBookInfo findBook(long gid, boolean unused) {
        return getBookById(gid);
    }

    public OnlineBookInfo findBookByGid(long gid) {
        return getBookById(gid);
    }

    public OnlineBookInfo getBookInfo(long gid) {
        return getBookById(gid);
    }

    public ArrayList<OnlineBookInfo> getShelfBooks() {
        return getOnlineBooks();
    }

    public ArrayList<OnlineBookInfo> getBooks() {
        return getOnlineBooks();
    }

    public ArrayList<OnlineBookInfo> getBookList() {
        return getOnlineBooks();
    }

    public ArrayList<OnlineBookInfo> getOnlineList() {
        return getOnlineBooks();
    }

    /** The current user's other books, those getShelfBooks leaves out (no server gid): the two lists together hold each book once. */
    public ArrayList<OnlineBookInfo> getHistoryBooks() {
        return queryBooks(DownloadColumn.uid.name() + "=? AND " + DownloadColumn.gid.name() + "<=0",
                new String[]{NovelUtility.getDeviceId()});
    }

    /**
     * The temp list keyed by gid: the shelf shows these entries instead of the online rows of the
     * same gid (BookShelfManager merges the temp list first and skips online books found here).
     */
    public synchronized LongSparseArray<OnlineBookInfo> getOnlineMap() {
        return tempBooks.clone();
    }

    // ---- the temp list: shelf changes made here that the cloud shelf does not have yet ----

    /** Entries by gid; one with operate status "del" keeps the book off the shelf. Kept while the app runs. */
    private final LongSparseArray<OnlineBookInfo> tempBooks = new LongSparseArray<>();

    /** The temp list, in gid order; the shelf leaves "del" entries off. */
    public synchronized ArrayList<BaseBookInfo> getTempList() {
        ArrayList<BaseBookInfo> list = new ArrayList<>();
        for (int i = 0; i < tempBooks.size(); i++) {
            list.add(tempBooks.valueAt(i));
        }
        return list;
    }

    /**
     * The books were taken off the shelf while signed out: each gets a "del" entry in the temp list
     * (the row's data when it is still stored), so the shelf no longer shows it.
     */
    public synchronized void markPending(long[] gids) {
        if (gids == null) {
            return;
        }
        for (long gid : gids) {
            OnlineBookInfo entry = getBookById(gid);
            if (entry == null) {
                entry = new OnlineBookInfo();
                entry.groupId = gid;
            }
            entry.operateStatus = "del";
            entry.operateTime = System.currentTimeMillis();
            tempBooks.put(gid, entry);
        }
        chapterDataRefresh = true;
    }

    /** The current user's downloaded books (rows with a download id). */
    public ArrayList<BookRecord> getBookRecords() {
        ArrayList<BookRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = openHelper.getReadableDatabase().query(TABLE, null,
                    DownloadColumn.uid.name() + "=? AND " + DownloadColumn.download_id.name() + ">0",
                    new String[]{NovelUtility.getDeviceId()}, null, null, DownloadColumn.bookaccesstime.name() + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                BookRecord record = new BookRecord();
                readInto(record, cursor);
                records.add(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    public ArrayList<BookRecord> getRecordList() {
        return getBookRecords();
    }

    public ArrayList<BookRecord> getOfflineBooks() {
        return getBookRecords();
    }

    public ArrayList<BookRecord> getOfflineList() {
        return getBookRecords();
    }

    public ArrayList<BookRecord> getDownloadingBooks() {
        return getBookRecords();
    }

    /** The downloaded book with this gid, or null. */
    public BookRecord getBookRecord(long gid) {
        for (BookRecord record : getBookRecords()) {
            if (record.groupId == gid) {
                return record;
            }
        }
        return null;
    }

    /** The shelf's record of the book: its download when it was downloaded, else its online record, else null. */
    public BaseBookInfo findBook(String gid) {
        BookRecord record = getBookRecord(NovelUtility.parseLongOrDefault(gid));
        return record != null ? record : getBookById(NovelUtility.parseLongOrDefault(gid));
    }

    /** The auto-buy flag ("1" or "0") kept for the book with this gid, or null. */
    public String getAutoBuyStatus(long gid) {
        return queryColumn(DownloadColumn.autobuy.name(), DownloadColumn.gid.name() + "=?", String.valueOf(gid));
    }

    public String getAutoBuyState(long gid) {
        return getAutoBuyStatus(gid);
    }

    public void setAutoBuy(long gid, String flag) {
        ContentValues values = new ContentValues();
        values.put(DownloadColumn.autobuy.name(), flag);
        submit(new UpdateColumnsOperation(values, DownloadColumn.gid.name() + "=?", new String[]{String.valueOf(gid)}), null);
    }

    public void setAutoBuy(boolean autoBuy, Long gid) {
        if (gid != null) {
            setAutoBuy(gid.longValue(), autoBuy ? "1" : "0");
        }
    }

    public void updateAccessTime(long accessTime, long gid) {
        submit(new UpdateAccessTimeOperation(this, accessTime, DownloadColumn.gid.name() + "=?", new String[]{String.valueOf(gid)}), null);
    }

    public void execute(DbOperation operation, DbTask callback) {
        submit(operation, callback);
    }

    public void executeOperation(DbOperation operation, DbTask callback) {
        submit(operation, callback);
    }

    public void runOperation(DbOperation operation, DbTask callback) {
        submit(operation, callback);
    }

    public void deleteBooks(boolean retainFiles, long[] gids) {
        if (gids == null) {
            return;
        }
        for (long gid : gids) {
            submit(new DeleteByIdOp(this, gid, retainFiles), null);
        }
    }

    public void removeByGids(long[] gids) {
        deleteBooks(false, gids);
    }

    public void removeBooksByIds(long[] gids) {
        deleteBooks(false, gids);
    }

    /** Adds the book, replacing the row of the same gid. */
    public void upsertBook(OnlineBookInfo book) {
        addBook(book);
    }

    public void saveOnlineBook(OnlineBookInfo book) {
        addBook(book);
    }

    /** The current user's book with this title, or null. */
    public OnlineBookInfo getBookByTitle(String title) {
        ArrayList<OnlineBookInfo> books = queryBooks(DownloadColumn.uid.name() + "=? AND " + DownloadColumn.bookname.name() + "=?",
                new String[]{NovelUtility.getDeviceId(), title});
        return books.isEmpty() ? null : books.get(0);
    }

    /** The gids of the current user's online books. */
    public java.util.Set<Long> getBookIds() {
        java.util.Set<Long> ids = new java.util.HashSet<>();
        for (OnlineBookInfo book : getOnlineBooks()) {
            ids.add(book.groupId);
        }
        return ids;
    }

    /** Whether the shelf holds a book with the record's gid. */
    public boolean isOnShelf(BaseBookInfo record) {
        return record != null && getBookById(record.groupId) != null;
    }

    public boolean isRecordValid(BaseBookInfo record) {
        return isOnShelf(record);
    }

    /** Every row of the book with this gid (any user), most recently read first. */
    public ArrayList<OnlineBookInfo> listByBookId(long gid) {
        return queryBooks(DownloadColumn.gid.name() + "=?", new String[]{String.valueOf(gid)});
    }

    /** The gids of the current user's online books, as the shelf's update check lists them. */
    public ArrayList<Long> getUpdateGids() {
        return new ArrayList<>(getBookIds());
    }

    /** Sets the book's is_read state (0 once it has been opened or added; progress updates write 0 too). */
    public void setStatus(long gid, int status) {
        ContentValues values = new ContentValues();
        values.put(DownloadColumn.is_read.name(), status);
        submit(new UpdateColumnsOperation(values, DownloadColumn.gid.name() + "=?", new String[]{String.valueOf(gid)}), null);
    }

    /** A book is being opened: its state goes back to 0. */
    public void markReading(long gid) {
        setStatus(gid, 0);
    }

    /** Saves the reading progress of the book with this gid (blank texts keep the stored ones). */
    public void updateReadProgress(int contentType, String viewProgress, String viewPosition, String currentChapter,
                                   long gid, float chapterProgress, String currentCid) {
        submit(new UpdateProgressOperation(this, viewProgress, viewPosition, currentChapter, chapterProgress, currentCid,
                DownloadColumn.gid.name() + "=?", new String[]{String.valueOf(gid)}), null);
    }

    /** As updateReadProgress for an online book; the table keeps no chapter type, so it is not stored. */
    public void updateOnlineReadProgress(int contentType, String viewProgress, String viewPosition, String currentChapter,
                                         long gid, int chapterType, float chapterProgress, String currentCid) {
        updateReadProgress(contentType, viewProgress, viewPosition, currentChapter, gid, chapterProgress, currentCid);
    }

    /**
     * Cloud merge: inserts the books only the cloud had, deletes the rows of the given ids, then
     * rewrites the updated books, in one write.
     */
    /** Writes a cloud shelf merge and returns once it is written: the shelf reloads right after a merge. */
    public void mergeBooks(ArrayList<OnlineBookInfo> updateBooks, ArrayList<Long> deleteIds, ArrayList<BaseBookInfo> newBooks) {
        chapterDataRefresh = true;
        try {
            executor.submit(new DbTaskRunner(this, new BatchTask(this, newBooks, deleteIds, updateBooks), null)).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            Log.w("NovelBookManager", "mergeBooks", e);
        }
        chapterDataRefresh = true;
    }

    /** Takes the books with these gids off the shelf; retainFiles as in deleteBook. */
    public void syncBookIds(List<Long> gids, boolean notify, boolean retainFiles) {
        if (gids == null || gids.isEmpty()) {
            return;
        }
        submit(new BatchDeleteOp(this, gids, retainFiles), null);
    }

    // ---- taking one book off the shelf, under the names its callers use ----

    public void updateBookStatus(long gid, boolean notify, boolean retainFiles) {
        deleteBooks(retainFiles, new long[]{gid});
    }

    public void updateBookState(long gid, boolean notify, boolean retainFiles) {
        deleteBooks(retainFiles, new long[]{gid});
    }

    public void removeBookRecord(boolean retainFiles, long gid) {
        deleteBooks(retainFiles, new long[]{gid});
    }

    public void setDeleted(boolean retainFiles, long gid) {
        deleteBooks(retainFiles, new long[]{gid});
    }

    public void updateShelfState(boolean retainFiles, long gid) {
        deleteBooks(retainFiles, new long[]{gid});
    }

    public void setShelfState(boolean retainFiles, long gid) {
        deleteBooks(retainFiles, new long[]{gid});
    }

    public void cancelBook(Long gid) {
        if (gid != null) {
            removeBook(gid.longValue());
        }
    }

    /** Updates the given columns of the rows that match; values go in as parameters. */
    public static final class UpdateColumnsOperation extends DbOperation {
        final ContentValues values;
        final String where;
        final String[] args;

        UpdateColumnsOperation(ContentValues values, String where, String[] args) {
            this.values = values;
            this.where = where;
            this.args = args;
        }

        @Override
        public boolean execute(SQLiteDatabase database) {
            return database.update(TABLE, values, where, args) > 0;
        }
    }

    private String queryColumn(String column, String selection, String arg) {
        Cursor cursor = null;
        try {
            cursor = openHelper.getReadableDatabase().query(TABLE, new String[]{column}, selection, new String[]{arg}, null, null, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void addBook(OnlineBookInfo book) {
        submit(new InsertBookOperation(this, book, false), null);
    }

    /**
     * Adds the book; with replace false a row the book already has is kept as it is. Every write marks the shelf for a
     * rebuild. Once written, the book added to the shelf (type 2) goes to the cloud shelf when sync is on (ShelfSyncTask).
     */
    public void addBook(OnlineBookInfo book, boolean replace, boolean sync) {
        submit(new InsertBookOperation(this, book, !replace), new ShelfSyncTask(this, book, sync));
    }

    public void updateBook(OnlineBookInfo book) {
        submit(new UpdateRowTask(this, book), null);
    }

    public void removeBook(long gid) {
        submit(new DeleteByIdOp(this, gid, false), null);
    }

    public ArrayList<OnlineBookInfo> queryBooks(String selection, String[] args) {
        ArrayList<OnlineBookInfo> books = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = openHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null,
                    DownloadColumn.bookaccesstime.name() + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                books.add(readBook(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return books;
    }

    public static OnlineBookInfo readBook(Cursor c) {
        OnlineBookInfo book = new OnlineBookInfo();
        readInto(book, c);
        book.novelSrc = c.getString(c.getColumnIndex(DownloadColumn.booksrc.name()));
        book.contentType = c.getInt(c.getColumnIndex(DownloadColumn.contenttype.name()));
        book.currentChapter2 = c.getString(c.getColumnIndex(DownloadColumn.bookcurrentchapter.name()));
        book.lastChapterId = c.getString(c.getColumnIndex(DownloadColumn.lastchapter.name()));
        return book;
    }

    /** Fills the columns every book row has. */
    public static void readInto(BaseBookInfo book, Cursor c) {
        book.groupId = c.getLong(c.getColumnIndex(DownloadColumn.gid.name()));
        book.downloadId = c.getLong(c.getColumnIndex(DownloadColumn.download_id.name()));
        book.novelName = c.getString(c.getColumnIndex(DownloadColumn.bookname.name()));
        book.author = c.getString(c.getColumnIndex(DownloadColumn.bookauthor.name()));
        book.url = c.getString(c.getColumnIndex(DownloadColumn.bookcoverurl.name()));
        book.latestChapter = c.getString(c.getColumnIndex(DownloadColumn.booknewchapter.name()));
        book.updateTime = c.getLong(c.getColumnIndex(DownloadColumn.bookupdatetime.name()));
        book.readTime = c.getLong(c.getColumnIndex(DownloadColumn.bookreadtime.name()));
        book.accessTime = c.getLong(c.getColumnIndex(DownloadColumn.bookaccesstime.name()));
        book.readProgress = c.getFloat(c.getColumnIndex(DownloadColumn.viewprogress.name()));
        book.readPosition = c.getString(c.getColumnIndex(DownloadColumn.viewposition.name()));
        book.extraInfo = c.getString(c.getColumnIndex(DownloadColumn.bookfree.name()));
        book.remark = c.getString(c.getColumnIndex(DownloadColumn.txtid.name()));
        book.lastCid = c.getString(c.getColumnIndex(DownloadColumn.lastcid.name()));
        book.currentCid = c.getString(c.getColumnIndex(DownloadColumn.currentcid.name()));
        book.chapterProgress = c.getFloat(c.getColumnIndex(DownloadColumn.chapterprogress.name()));
        book.attachment = c.getString(c.getColumnIndex(DownloadColumn.attachment.name()));
        book.isRead = c.getInt(c.getColumnIndex(DownloadColumn.is_read.name())) == 1;
        book.needNew = c.getInt(c.getColumnIndex(DownloadColumn.bookneednew.name()));
        book.type = c.getInt(c.getColumnIndex(DownloadColumn.booktype.name()));
        book.operateStatus = c.getString(c.getColumnIndex(DownloadColumn.operatestatus.name()));
        book.operateTime = c.getLong(c.getColumnIndex(DownloadColumn.operatetime.name()));
        book.downloadInfo = c.getString(c.getColumnIndex(DownloadColumn.bookdownloadinfo.name()));
    }
}
