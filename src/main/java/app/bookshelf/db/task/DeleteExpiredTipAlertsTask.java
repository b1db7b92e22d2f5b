/*
 * Deletes tip-alert rows whose stamp is below a cutoff and then removes the same entries from the
 * owner's in-memory stamp map, so the table and the map agree. The owner's hasTipAlert creates and
 * queues this task. It passes the cutoff twice: as a string for the SQL argument and as a long for
 * the map comparison.
 */
package app.bookshelf.db.task;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Iterator;

public class DeleteExpiredTipAlertsTask extends DbOperation {
  public final NewTipAlertControl owner;
  public final String cutoffKey;
  public final long cutoffTime;

  public DeleteExpiredTipAlertsTask(NewTipAlertControl owner, String cutoffKey, long cutoffTime) {
    this.owner = owner;
    this.cutoffKey = cutoffKey;
    this.cutoffTime = cutoffTime;
  }

  @Override
  public boolean execute(SQLiteDatabase db) {
    try {
      int result =
              db.delete("new_tip_alert",
                      "new_tip_alert_stamp<?",
                      new String[] { cutoffKey });
      // The map is pruned only when the delete removed at least one row, so an empty or failed
      // delete leaves the map untouched.
      if (result > 0) {
        // remove through the iterator so the cached map stays consistent while iterating
        Iterator<String> keys = NewTipAlertControl.getStamps(owner).keySet().iterator();
        while (keys.hasNext()) {
          String key = keys.next();
          if (NewTipAlertControl.getStamps(owner).get(key) < cutoffTime) {
            keys.remove();
          }
        }
      }
    } catch (SQLException e) {
      e.printStackTrace();
      if (NewTipAlertControl.debug) {
        Log.d("NewTipAlertControl", "delete new tip alert items wrong");
      }
      return false;
    }

    return true;
  }
}
