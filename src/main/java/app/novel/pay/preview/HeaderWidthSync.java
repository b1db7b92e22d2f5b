/*
 * Makes the muti2 tag icon at least as wide as the laid-out muti2 tag text, so it must run after
 * layout.
 */
package app.novel.pay.preview;


public class HeaderWidthSync implements Runnable {
    public final PayPreviewView owner;

    public HeaderWidthSync(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PayPreviewView.getMuti2TagIcon(owner).setMinimumWidth(PayPreviewView.getMuti2TagText(owner).getWidth());
    }
}
