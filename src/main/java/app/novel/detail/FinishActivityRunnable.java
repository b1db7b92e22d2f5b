/*
 * Closes the web-comment activity held by its HideKeyboardClickListener owner when the posted
 * delay runs out.
 */
package app.novel.detail;

/**
 * activity.finish
 */

public class FinishActivityRunnable implements Runnable {
    @Override
    public void run() {
        owner.activity.finish();
    }

    public FinishActivityRunnable(HideKeyboardClickListener owner) {
        this.owner = owner;
    }

    public final HideKeyboardClickListener owner;
}
