/*
 * Removes the current user's rows of booktype 4 or 5 from the searchboxdownload table, together
 * with rows stored under the "anonymous" uid. The store passed to the constructor is not kept. Any
 * exception is printed and reported as false; otherwise execute returns true.
 */
package app.bookshelf.db.task;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.provider.download.DownloadColumn;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;

public class ClearUserBooksOperation extends DbOperation
{
  public ClearUserBooksOperation(NovelBookManager store)
  {
  }

  @Override
  public boolean execute(SQLiteDatabase database)
  {
    try
    {
      String uid = NovelUtility.getDeviceId();
      // When the device id is itself "anonymous", the id from AdSettings is used instead, so the
      // first placeholder still names a real user.
      if (TextUtils.equals(uid, "anonymous"))
        uid = AdSettings.getUid();
      // The two placeholders take the user id and "anonymous", and the booktype values 4 and 5 are
      // written straight into the clause.
      database.delete("searchboxdownload", "(" + DownloadColumn.uid.name() + " = ? OR " + DownloadColumn.uid.name() + " = ?) AND (" + DownloadColumn.booktype.name() + " = " + 4 + " OR " + DownloadColumn.booktype.name() + " = " + 5 + ")", new String[] { uid, "anonymous" });
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    return true;
  }
}
