/*
 * Runnable posted by a next-chapter click that later calls notifyDataChangedOnUi on that
 * listener's adapter.
 */
package app.reader.anim;

public class DelayedRefreshTask implements Runnable {
    public final NextChapterClickListener owner;
    public DelayedRefreshTask(NextChapterClickListener owner) { this.owner = owner; }
    @Override public void run() { owner.adapter.notifyDataChangedOnUi(); }
}
