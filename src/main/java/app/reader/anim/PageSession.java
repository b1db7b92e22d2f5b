/*
 * Placeholder type with no fields; its constructor ignores the adapter.
 */
package app.reader.anim;

public class PageSession {
        public PageSession(PageListAdapter adapter) { }
    }
