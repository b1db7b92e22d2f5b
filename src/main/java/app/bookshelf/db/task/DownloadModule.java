/*
 * Stores and reads bookshelf group records through the shared DbController. A ShelfBook becomes a
 * NovelShelfGroup row through fromEntity and toContentValues, and a row becomes a ShelfBook again
 * through toEntity. Reads run synchronously and return null, an empty list or false when the input
 * is empty or a query throws. The async add, update and delete hand DbController a
 * GroupChangeCallback that wraps the caller's listener. If building the request throws, they
 * report QueryFactory.create(0) to that listener instead. Row selection comes from the
 * build*Condition helpers, which match on uid, group_id or both.
 */
package app.bookshelf.db.task;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;
import app.db.task.async.DbController;
import app.db.task.async.QueryFactory;
import app.db.task.async.SelectionBuilder;
import app.db.task.async.WhereOperator;
import novel.shelf.group.ResultListener;
import novel.shelf.group.ShelfBook;
import app.novel.reader.NovelUtility;

public class DownloadModule {

    //单例，volatile保证，当下instance变量被初始化成Singleton实例时，多个线程可以正确处理instance变量
    public volatile static DownloadModule instance = null;
    /**
     * Taken once from the application context when the instance is built, so every DbController
     * lookup uses that same context.
     */
    public Context context = AppEnv.getAppContext();

    /**
     * The whole body runs under the class lock, so the first caller creates the instance and every
     * later caller gets that same object.
     */
    public static DownloadModule getInstance() {
        synchronized (DownloadModule.class) {
            //创建两次判断
            if (instance == null) {
                synchronized (DownloadModule.class) {
                    if (instance == null) {
                        instance = new DownloadModule();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Synchronous insert with no callback. A null book, or a null model from fromEntity, does
     * nothing. Exceptions are logged rather than thrown, so callers cannot tell whether the row
     * was written.
     */
    public void addGroup(ShelfBook shelfBook) {
        if (shelfBook == null) {
            return;
        }
        try {
            NovelLog.logDebugWithTag("NovelShelfGroup-->", "addNewGroup: " + shelfBook.toString());
            NovelShelfGroup model = NovelShelfGroup.fromEntity(shelfBook);
            if (model != null) {
                DbController.getInstance(context).insert2(NovelShelfGroup.class, model.toContentValues(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
    }

    /**
     * A null book returns without calling the listener, so nothing is reported in that case.
     * Otherwise the result arrives later through GroupChangeCallback.
     */
    public void asyncAddGroup(ShelfBook book, final ResultListener listener) {
        if (book == null) {
            return;
        }
        try {
            NovelLog.logDebugWithTag("NovelShelfGroup-->", "asyncAddGroup: " + book.toString());
            NovelShelfGroup model = NovelShelfGroup.fromEntity(book);
            if (model != null) {
                DbController.getInstance(context).insert2(NovelShelfGroup.class, model.toContentValues(),
                        new GroupChangeCallback(listener));
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
            if (listener != null) {
                // Reports a zero-valued result so the listener still hears back when the request
                // could not be issued.
                listener.onResult(QueryFactory.create(0));
            }
        }
    }

    /**
     * Matches on group name alone across all uids and returns the first non-null row as a
     * ShelfBook. It returns null when the name is empty, nothing matches or the query throws.
     */
    public ShelfBook getGroupByName(String groupName) {
        ShelfBook book = null;
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }
        try {
            SelectionBuilder builder = new SelectionBuilder("group_name", WhereOperator.EQUAL, groupName);
            List<NovelShelfGroup> models = DbController.getInstance(context).query2(NovelShelfGroup.class, builder);
            if (models.isEmpty()) {
                return null;
            }
            Iterator<NovelShelfGroup> iterator = models.iterator();
            while (iterator.hasNext()) {
                NovelShelfGroup model = iterator.next();
                if (model != null) {
                    book = model.toEntity();
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
        return book;
    }

    /**
     * Adds the group_name match to the uid condition, so both columns must match. Only the first
     * row is examined: if it is null, the result is null even when later rows exist.
     */
    public ShelfBook getGroupByUidAndName(String uid, String groupName) {
        ShelfBook book = null;
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }
        try {
            SelectionBuilder builder = buildUidCondition(uid);
            builder.addWhereConditions("group_name", WhereOperator.EQUAL, groupName);
            List<NovelShelfGroup> models = DbController.getInstance(context).query2(NovelShelfGroup.class, builder);
            if (models.isEmpty()) {
                return null;
            }
            if (models.get(0) != null) {
                book = models.get(0).toEntity();
                NovelLog.logDebugWithTag("NovelShelfGroup-->", "getGroupByUidAndName: " + book.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
        return book;
    }

    /**
     * Matches on group_id alone and converts the first row; getGroupName and getShelfBook both
     * delegate here.
     */
    public ShelfBook getGroupByGroupId(String groupId) {
        ShelfBook book = null;
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        try {
            SelectionBuilder builder = buildGroupIdCondition(groupId);
            List<NovelShelfGroup> models = DbController.getInstance(context).query2(NovelShelfGroup.class, builder);
            if (models.isEmpty()) {
                return null;
            }
            if (models.get(0) != null) {
                book = models.get(0).toEntity();
                NovelLog.logDebugWithTag("NovelShelfGroup-->", "getGroupByGroupId: " + book.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }

        return book;
    }

    public String getGroupName(String groupId) {
        ShelfBook book = getGroupByGroupId(groupId);
        String groupName = null;
        if (book != null) {
            groupName = book.groupName;
        }
        return groupName;
    }

    /**
     * Counts rows instead of loading them, and any non-zero count means the group exists. An empty
     * id or a query that throws both give false.
     */
    public boolean existsGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        try {
            SelectionBuilder builder = buildGroupIdCondition(groupId);
            long ret = DbController.getInstance(context).count(NovelShelfGroup.class, builder);
            return ret != 0;
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
        return false;
    }

    /**
     * An empty uid returns null, while a uid with no rows returns an empty list, so callers must
     * handle both. Rows whose converted groupName is empty are skipped; for example, three rows
     * where one has a blank name give a list of two.
     */
    public List<ShelfBook> getGroupsByUid(String uid) {
        List<ShelfBook> books = new ArrayList<>();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        try {
            SelectionBuilder builder = buildUidCondition(uid);
            List<NovelShelfGroup> models = DbController.getInstance(context).query2(NovelShelfGroup.class, builder);
            if (models == null || models.isEmpty()) {
                return books;
            }
            books = new ArrayList<>();
            for (int i = 0; i < models.size(); i++) {
                NovelShelfGroup model = models.get(i);
                if (model != null) {
                    ShelfBook book = model.toEntity();
                    NovelLog.logDebugWithTag("NovelShelfGroup-->", "getAllGroupsByUid: " + book.toString());
                    if (!TextUtils.isEmpty(book.groupName)) {
                        books.add(book);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
        return books;
    }

    /**
     * Unlike asyncUpdateGroup, this matches on group_id only and does not check for null. A null
     * book throws inside the try, and the exception is printed and swallowed.
     */
    public void updateGroup(ShelfBook book) {
        try {
            NovelLog.logDebugWithTag("NovelShelfGroup-->", "updateGroup: " + book.toString());
            NovelShelfGroup model = NovelShelfGroup.fromEntity(book);
            SelectionBuilder builder = buildGroupIdCondition(book.groupId);
            builder.toUpdateValues(model.toContentValues());
            DbController.getInstance(context).update2(NovelShelfGroup.class, builder, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void asyncUpdateGroup(ShelfBook book, final ResultListener listener) {
        if (book == null) {
            return;
        }
        try {
            NovelLog.logDebugWithTag("NovelShelfGroup-->", "asyncUpdateBook: " + book.toString());
            NovelShelfGroup model = NovelShelfGroup.fromEntity(book);
            // The uid in the match comes from the device id, not from the book. Only the row with
            // this device's uid and the book's group_id is updated.
            String uid = NovelUtility.getDeviceId();
            SelectionBuilder builder = buildUidAndGroupIdCondition(uid,book.groupId);
            builder.toUpdateValues(model.toContentValues());
            DbController.getInstance(context).update2(NovelShelfGroup.class, builder,
                    new GroupChangeCallback(listener));
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
            if (listener != null) {
                listener.onResult(QueryFactory.create(0));
            }
        }
    }

    /**
     * Each helper returns a new builder, so a caller can append conditions with addWhereConditions
     * without changing any other query's selection.
     */
    public final SelectionBuilder buildUidCondition(String uid) {
        SelectionBuilder builder = new SelectionBuilder("uid", WhereOperator.EQUAL, uid);
        return builder;
    }

    public final SelectionBuilder buildGroupIdCondition(String groupId) {
        SelectionBuilder builder = new SelectionBuilder("group_id", WhereOperator.EQUAL, groupId);
        return builder;
    }

    /**
     * Starts from the uid condition and adds group_id, so a row must match both columns.
     */
    public final SelectionBuilder buildUidAndGroupIdCondition(String uid,String groupId) {
        SelectionBuilder builder = buildUidCondition(uid);
        builder.addWhereConditions("group_id", WhereOperator.EQUAL, groupId);
        return builder;
    }

    /**
     * An empty groupId returns without calling the listener. Otherwise only the row matching both
     * uid and groupId is deleted.
     */
    public void asyncDeleteGroup(String uid,String groupId, final ResultListener listener) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        try {
            NovelLog.logDebugWithTag("NovelShelfGroup-->", "asyncDeleteGroup: " + groupId);
            DbController controller = DbController.getInstance(context);
            controller.delete2(NovelShelfGroup.class, buildUidAndGroupIdCondition(uid,groupId),
                    new GroupChangeCallback(listener));
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
            if (listener != null) {
                listener.onResult(QueryFactory.create(0));
            }
        }
    }

    // ---- the same look-ups under the names their callers use ----

    public String getGroupNameById(String groupId) {
        return getGroupName(groupId);
    }

    public boolean hasGroup(String groupId) {
        return existsGroup(groupId);
    }

    public ShelfBook getShelfBook(String groupId) {
        return getGroupByGroupId(groupId);
    }
}
