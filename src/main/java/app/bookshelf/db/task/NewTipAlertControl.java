/*
 * Tracks which tip alerts have been shown, keeping a timestamp for each string key both in the
 * new_tip_alert table and in an in-memory map. Writes and expiry deletes are wrapped as
 * DbOperation tasks in a TaskRunner and queued on the executor. Lookups read the map and fill it
 * from the table while it is empty. Each lookup also queues a delete of entries older than thirty
 * days, and the queued tasks reach the map through getStamps.
 */
package app.bookshelf.db.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import novel.shelf.guide.NovelHelper;
import app.browser.bridge.AppEnv;
import app.db.task.async.AsyncDatabase;
import app.db.task.async.NovelDbConstants;
import app.db.task.async.NovelDbHelper;
import app.db.task.async.TaskRunner;

public class NewTipAlertControl extends AsyncDatabase {
  public final static boolean debug = AppEnv.isDebug;
  public static volatile NewTipAlertControl instance;
  // Read on the caller's thread and written by the tasks on the executor thread.
  public Map<String, Long> tipAlertStamps = new ConcurrentHashMap<>();

  public NewTipAlertControl(Executor executor, SQLiteOpenHelper helper) {
    super(AppEnv.getAppContext(), executor, helper);
  }

  /**
   * Creation is locked, so threads racing on first use share one instance and one single-thread
   * executor.
   */
  public static NewTipAlertControl getInstance() {
    if (instance == null) {
      synchronized (NewTipAlertControl.class) {
        if (instance == null) {
          NovelDbHelper helper = NovelDbHelper.getInstance(AppEnv.getAppContext(),
                  "SearchBoxNovel.db",
                  NovelDbConstants.DB_VERSION);
          instance = new NewTipAlertControl(Executors.newSingleThreadExecutor(Executors.defaultThreadFactory()),
                  helper);
        }
      }
    }
    return instance;
  }

  /**
   * <pre>
   * 插入一个最新的提示弹窗记录
   *
   * @param key key的值为一个字符串
   */
  public void insertTipAlert(String key) {
    if (TextUtils.isEmpty(key)) {
      if (debug) {
        Log.e("NewTipAlertControl", "the key to insert is empty");
      }
      return;
    }

    // The insert runs later on the executor with no listener, so the caller gets no result. The
    // map holds the new stamp only after the task has run.
    InsertTipAlertTask op = new InsertTipAlertTask(this, key);
    TaskRunner runner = new TaskRunner(this, op, null);
    executor.execute(runner);
  }


  /**
   * <pre>
   * 判断在当前设备中是否已经显示过了
   *
   * @param key key的值为一个字符串
   * @return 是否显示过了
   */
  public boolean hasTipAlert(String key) {
    if (TextUtils.isEmpty(key)) {
      return false;
    }
    boolean found = false;
    // The key is wrapped in a one-element array, so the loop checks just that key and the length
    // test always passes.
    String[] keys = new String[] { key };
    int length = keys.length;
    if (length != 0) {
      Set<String> loadedKeys = loadStamps().keySet();
      for (String k : keys) {
        if (loadedKeys.contains(k)) {
          found = true;
          break;
        }
      }
      //检查是否需要删除老数据
      long now = System.currentTimeMillis();
      // 30L keeps the product in long arithmetic. Thirty days is 2,592,000,000 ms, which is above
      // the int maximum of 2,147,483,647, so an int product would overflow.
      long cutoffStamp = now - 30L * 24 * 60 * 60 * 1000;
      String cutoffTime = String.valueOf(cutoffStamp);
      DeleteExpiredTipAlertsTask op = new DeleteExpiredTipAlertsTask(this, cutoffTime, cutoffStamp);
      TaskRunner runner = new TaskRunner(this, op, null);
      executor.execute(runner);
    }
    return found;
  }


  public final Map<String, Long> loadStamps() {
    // A non-empty map is returned as it is, so the table is read only while the map is empty. An
    // empty table is therefore queried again on every call.
    if (tipAlertStamps != null && tipAlertStamps.size() > 0) {
      return tipAlertStamps;
    }
    StringBuilder builder = new StringBuilder();
    builder.append("select * from ").append("new_tip_alert");
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = helper.getReadableDatabase();
      db.beginTransaction();
      cursor = db.rawQuery(builder.toString(), null);
      if (cursor != null && cursor.moveToFirst()) {
        int alertKeyIndex = cursor.getColumnIndexOrThrow("new_tip_alert_key");
        int alertStampIndex = cursor.getColumnIndexOrThrow("new_tip_alert_stamp");
        do {
          String alertKey = cursor.getString(alertKeyIndex);
          long alertStamp = cursor.getLong(alertStampIndex);
          if (tipAlertStamps != null) {
            tipAlertStamps.put(alertKey, alertStamp);
          }
        } while (cursor.moveToNext());
      }
      db.setTransactionSuccessful();
    } catch (SQLiteFullException e) {
      if (debug) {
        e.printStackTrace();
      }
    } finally {
      NovelHelper.closeCursorQuietly(cursor);
      if (db != null) {
        db.endTransaction();
      }
    }
    return tipAlertStamps;
  }

  public static Map<String, Long> getStamps(NewTipAlertControl control) {
    return control.tipAlertStamps;
  }
}
