/*
 * Contract with one no-argument execute method, implemented by both sync tasks.
 */
package app.bookshelf.db.task;

public abstract interface DbTask
{
  public abstract void execute();
}
