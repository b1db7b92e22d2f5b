/*
 * Records that a tip alert was shown, running as a database operation on the owner's executor. It
 * stamps the key with the current time. If the owner's map lacks the key it inserts a new row,
 * otherwise it updates the existing row, and in both cases it writes the same stamp into the map.
 */
package app.bookshelf.db.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.util.text.builder.TextBuilder;

public class InsertTipAlertTask extends DbOperation {
  public final NewTipAlertControl owner;
  public final String key;

  public InsertTipAlertTask(NewTipAlertControl owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public boolean execute(SQLiteDatabase db) {
    try {
      ContentValues values = new ContentValues();
      long stamp = 0;
      boolean suc = true;
      // hasTipAlert also queues an expiry delete. With the single-thread executor from
      // getInstance, that delete runs only after this task returns.
      if (!owner.hasTipAlert(key)) {
        stamp = System.currentTimeMillis();
        values.put("new_tip_alert_stamp", stamp);
        values.put("new_tip_alert_key", key);
        long result = db.insert("new_tip_alert", null, values);
        if (NewTipAlertControl.getStamps(owner) != null) {
          NewTipAlertControl.getStamps(owner).put(key, stamp);
        }
        // insert returns the new row id, or -1 on failure, so only a positive value counts as
        // success. The map has already been updated either way.
        suc = result > 0;
      } else {
        stamp = System.currentTimeMillis();
        values.put("new_tip_alert_stamp", stamp);
        int result = db.update("new_tip_alert", values,
                "new_tip_alert_key =? ",
                new String[] { key });
        if (NewTipAlertControl.getStamps(owner) != null) {
          NewTipAlertControl.getStamps(owner).put(key, stamp);
        }
        suc = result > 0;
      }
      return suc;
    } catch (Exception e) {
      e.printStackTrace();
      if (NewTipAlertControl.debug) {
        Log.e("NewTipAlertControl",
                TextBuilder.create("insert new tip alert item fail: key = ")
                        .append(key)
                        .toString());
      }
      return false;
    }
  }
}
