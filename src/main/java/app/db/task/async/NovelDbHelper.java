/*
 * Creates and holds one SQLiteOpenHelper for the novel data store. When the database file is first
 * created, onCreate builds three tables in order: searchboxdownload for shelf and reading-history
 * rows, new_tip_alert with a trigger that caps its size, and novelshelfgroup for shelf groups. It
 * then hands this helper and the same database handle to three copier tasks through
 * NovelHelper.executeTask. Last, it passes the handle to AppEnv.initDatabase. Callers reach the
 * shared helper through getInstance, and the version they give decides whether onCreate runs for a
 * new file.
 */
package app.db.task.async;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.provider.download.DownloadColumn;
import app.browser.bridge.AppEnv;
import novel.shelf.guide.NovelHelper;
import app.util.text.builder.TextBuilder;

/**
 * 小说数据库操作
 */

public final class NovelDbHelper extends SQLiteOpenHelper {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * helper.
     */
    public static volatile NovelDbHelper sInstance;

    /**
     * Read from AppEnv once, when the class loads, and not from any context passed to getInstance.
     */
    public static Context sContext = AppEnv.getAppContext();

    public NovelDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Only the first call's context, name and version take effect; later calls return that same
     * helper and ignore their arguments, e.g. a later call with version 2 still gets the helper
     * built with version 1.
     */
    public static NovelDbHelper getInstance(Context context, String name, int version) {
        if (sInstance == null) {
            synchronized (NovelDbHelper.class) {
                // Checked again under the lock, so two threads that both saw null still create
                // only one helper.
                if (sInstance == null) {
                    sInstance = new NovelDbHelper(context, name, version);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建阅读历史/书架表 本地
        StringBuilder novelhistory = new StringBuilder();
        // Each appendColumn step adds one column definition that ends in a comma, because the
        // column list stays open until the last column.
        novelhistory.append("CREATE TABLE ").append("searchboxdownload").append("( ");
        TextBuilder.appendColumn(DownloadColumn._id, novelhistory, " INTEGER PRIMARY KEY,");
        TextBuilder.appendColumn(DownloadColumn.download_id, novelhistory, " INTEGER NOT NULL DEFAULT -1,");
        TextBuilder.appendColumn(DownloadColumn.is_read, novelhistory, " INTEGER NOT NULL DEFAULT 1,");
        TextBuilder.appendColumn(DownloadColumn.gid, novelhistory, " INTEGER,");
        TextBuilder.appendColumn(DownloadColumn.viewposition, novelhistory, " TEXT,"); // 记录查看进度
        TextBuilder.appendColumn(DownloadColumn.booktype, novelhistory, " INTEGER NOT NULL DEFAULT 1,");
        TextBuilder.appendColumn(DownloadColumn.bookauthor, novelhistory, " TEXT,");
        TextBuilder.appendColumn(DownloadColumn.bookname, novelhistory, " TEXT,");
        TextBuilder.appendColumn(DownloadColumn.bookcoverurl, novelhistory, " TEXT,");
        TextBuilder.appendColumn(DownloadColumn.booknewchapter, novelhistory, " TEXT,");
        TextBuilder.appendColumn(DownloadColumn.bookupdatetime, novelhistory, " LONG,");
        TextBuilder.appendColumn(DownloadColumn.bookneednewtime, novelhistory, " LONG NOT NULL DEFAULT -1,");
        TextBuilder.appendColumn(DownloadColumn.booksrc, novelhistory, " TEXT,");
        TextBuilder.appendColumn(DownloadColumn.bookdownloadinfo, novelhistory, " TEXT,");
        TextBuilder.appendColumn(DownloadColumn.bookneednew, novelhistory, " INTEGER NOT NULL DEFAULT 0,"); //是否需要更新 默认为0
        TextBuilder.appendColumn(DownloadColumn.bookreadtime, novelhistory, " LONG NOT NULL DEFAULT -1,");
        TextBuilder.appendColumn(DownloadColumn.bookcurrentchapter, novelhistory, " TEXT,");//当前读的章节
        TextBuilder.appendColumn(DownloadColumn.attachment, novelhistory, " TEXT,");
        TextBuilder.appendColumn(DownloadColumn.lastcid, novelhistory, " TEXT,");
        TextBuilder.appendColumn(DownloadColumn.lastchapter, novelhistory, " TEXT,"); //记录最后读的章节
        TextBuilder.appendColumn(DownloadColumn.offlineurl, novelhistory, " TEXT,"); //记录下载url
        TextBuilder.appendColumn(DownloadColumn.offlineurltime, novelhistory, " LONG NOT NULL DEFAULT -1,");
        TextBuilder.appendColumn(DownloadColumn.bookfree, novelhistory, " TEXT NOT NULL DEFAULT '1',");
        TextBuilder.appendColumn(DownloadColumn.autobuy, novelhistory, " TEXT,");
        TextBuilder.appendColumn(DownloadColumn.viewprogress, novelhistory, " FLOAT DEFAULT -1,");// 记录查看比例
        TextBuilder.appendColumn(DownloadColumn.txtid, novelhistory, " TEXT,");
        TextBuilder.appendColumn(DownloadColumn.bookaccesstime, novelhistory, " LONG NOT NULL DEFAULT 0,");// 书本阅读时间排序
        TextBuilder.appendColumn(DownloadColumn.uid, novelhistory, " TEXT NOT NULL DEFAULT 'anonymous',");//用户id
        TextBuilder.appendColumn(DownloadColumn.operatestatus, novelhistory, " TEXT NOT NULL DEFAULT 'add',");
        TextBuilder.appendColumn(DownloadColumn.operatetime, novelhistory, " LONG NOT NULL DEFAULT -1,");
        TextBuilder.appendColumn(DownloadColumn.currentcid, novelhistory, " TEXT,"); // 当前读的章节
        TextBuilder.appendColumn(DownloadColumn.chapterprogress, novelhistory, " FLOAT NOT NULL DEFAULT -1,");// 阅读进度
        // The last two columns are appended directly, and extra1 closes both the column list and
        // the statement with ");".
        novelhistory.append(DownloadColumn.contenttype.name()).append(" INTEGER NOT NULL DEFAULT 1,");
        novelhistory.append("extra1").append(" TEXT DEFAULT '{}');");// 扩展域
        db.execSQL(novelhistory.toString());
        // IF NOT EXISTS lets this statement pass when the table is already present, unlike the
        // other two CREATE TABLE statements, which fail in that case.
        String searchhistory = "CREATE TABLE IF NOT EXISTS new_tip_alert(_id INTEGER PRIMARY KEY,new_tip_alert_key TEXT,new_tip_alert_stamp LONG" +
                ");";

        db.execSQL(searchhistory);
        // Must come after the table is created. After each insert that leaves more than 200 rows,
        // the 30 rows with the oldest stamps are deleted; e.g. inserting the 201st row leaves 171.
        db.execSQL("CREATE TRIGGER new_tip_alert_insert AFTER INSERT ON new_tip_alert WHEN "
                + "( SELECT count(*) FROM new_tip_alert ) > 200 BEGIN DELETE FROM "
                + "new_tip_alert WHERE _id IN (SELECT _id FROM new_tip_alert ORDER BY "
                + "new_tip_alert_stamp ASC LIMIT 30); END");
        StringBuilder groupString = new StringBuilder();
        groupString.append("CREATE TABLE ");
        TextBuilder.appendAll(groupString, "novelshelfgroup", "( ", "group_id", " TEXT PRIMARY KEY,");
        TextBuilder.appendAll(groupString, "uid", " TEXT NOT NULL DEFAULT 'anonymous',", "gid_list", " TEXT,");//用户id
        TextBuilder.appendAll(groupString, "group_name", " TEXT,", "group_desc", " TEXT,");
        groupString.append("create_time").append(" LONG NOT NULL DEFAULT -1,");
        // The last column has no trailing comma, since ");" follows it.
        groupString.append("edit_time").append(" LONG NOT NULL DEFAULT -1");
        groupString.append(");");
        // All three tables exist before the tasks below are handed this same db handle.
        db.execSQL(groupString.toString());
        // 迁移原来的书架下小说数据
        NovelHelper.executeTask(new SearchBoxSyncTask(this, db), "NovelDbConrol.copyOldDataToNewDB", 2);
        // 迁移原来的提醒数据
        NovelHelper.executeTask(new NewTipAlertCopier(this, db), "NovelDbConrol.copyNewTipOldDataToNewDB", 2);
        // 迁移原来的书架分组数据
        NovelHelper.executeTask(new NovelShelfGroupCopier(this, db), "NovelDbConrol.copyShelfGroupOldDataToNewDB", 2);
        // 初始化数据表
        AppEnv.initDatabase(db);
    }

    /**
     * Empty, so opening with a higher version alters no existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (db != null) {
            db.getPath();
        }
    }
}
