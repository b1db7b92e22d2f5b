/*
 * Runnable that runs one DbOperation against the writable database of the given store's helper,
 * then fires an optional DbTask callback. The callback runs on the same thread, right after the
 * operation, and only when the operation's succeeded flag is set.
 */
package app.bookshelf.db.task;

public class DbTaskRunner
  implements Runnable
{
  public final DbTask callback;
  public final DbOperation operation;
  public final NovelBookManager store;

  public DbTaskRunner(NovelBookManager store, DbOperation operation, DbTask callback)
  {
    this.store = store;
    this.operation = operation;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    this.operation.perform(NovelBookManager.getDbHelper(this.store).getWritableDatabase());
    // A null callback is allowed, and a failed operation skips it.
    if ((this.operation.succeeded) && (this.callback != null))
      this.callback.execute();
  }
}
