/*
 * Runnable that hands the adapter's jumpToChapter a string of code, a colon and message, so code 3
 * with message "end" gives "3:end"; it does nothing when the pager has no adapter.
 */
package app.reader.anim;

public class LogEntryTask implements Runnable {
        public final ShiftPageViewController pager;
        public final int code;
        public final String message;
        
        public LogEntryTask(ShiftPageViewController pager, int code, String message) {
            this.pager = pager;
            this.code = code;
            this.message = message;
        }
        @Override public void run() {
            if (ShiftPageViewController.getPageAdapter(pager) != null) {
                ShiftPageViewController.getPageAdapter(pager).jumpToChapter(code + ":" + message);
            }
        }
    }
