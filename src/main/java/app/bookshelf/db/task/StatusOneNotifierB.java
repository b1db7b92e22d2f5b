/*
 * Completion callback passing QueryFactory.create(1) to its ResultListener, or doing nothing when
 * that listener is null.
 */
package app.bookshelf.db.task;

import app.db.task.async.Callback;
import app.db.task.async.QueryFactory;
import novel.shelf.group.ResultListener;

public class StatusOneNotifierB implements Callback
{
  public final ResultListener callback;

  /**
   * Only the listener is kept, and null is allowed.
   */
  public StatusOneNotifierB(DownloadModule helper, ResultListener callback)
  {
    this.callback = callback;
  }
  public void onComplete()
  {
    if (this.callback != null)
    {
      this.callback.onResult(QueryFactory.create(1));
    }
  }
}
