/*
 * Makes the muti4 tag icon at least as wide as the laid-out muti4 tag text, so it must run after
 * layout.
 */
package app.novel.pay.preview;

public class TitleWidthSync implements Runnable {
    public final PayPreviewView owner;

    public TitleWidthSync(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PayPreviewView.getMuti4TagIcon(owner).setMinimumWidth(PayPreviewView.getMuti4TagText(owner).getWidth());
    }
}
