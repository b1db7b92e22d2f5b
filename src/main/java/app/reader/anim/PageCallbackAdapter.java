/*
 * Task listener that ignores success and asks the pager to redraw its pages on failure.
 */
package app.reader.anim;

public class PageCallbackAdapter implements PageTaskListener {
    public final ShiftPageViewController pager;

    public PageCallbackAdapter(ShiftPageViewController pager) {
        this.pager = pager;
    }

    @Override public void onSuccess() { }

    @Override public void onFailure() {
        pager.redrawPages();
    }
}
