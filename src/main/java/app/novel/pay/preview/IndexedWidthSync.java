/*
 * Makes the discount tag icon at index at least as wide as its text; index must be valid in both
 * arrays.
 */
package app.novel.pay.preview;

public class IndexedWidthSync implements Runnable {
    public final PayPreviewView owner;
    public final int index;

    public IndexedWidthSync(PayPreviewView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        PayPreviewView.getDiscountTagIcons(owner)[index].setMinimumWidth(PayPreviewView.getDiscountTagTexts(owner)[index].getWidth());
    }
}
