/*
 * Pairs an adapter with a mutable page position; the constructor's string argument is not stored.
 */
package app.reader.anim;

public class PendingPage {
        public final PageListAdapter adapter;
        public int position;
        
        public PendingPage(PageListAdapter adapter, int page, String dummy) {
            this.adapter = adapter;
            this.position = page;
        }
    }
