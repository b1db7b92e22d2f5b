/*
 * Makes the muti3 tag icon at least as wide as the laid-out muti3 tag text, so it must run after
 * layout.
 */
package app.novel.pay.preview;

public class FooterWidthSync implements Runnable {
    public final PayPreviewView owner;

    public FooterWidthSync(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PayPreviewView.getMuti3TagIcon(owner).setMinimumWidth(PayPreviewView.getMuti3TagText(owner).getWidth());
    }
}
