/*
 * Sets the fifth half-panel option tag's minimum width to its text's measured width. Run it after
 * layout, because before layout getWidth returns 0.
 */
package app.novel.pay.preview;

/**
 * 标签宽度同步任务：
 * 将标签控件的最小宽度设为标签文字控件的宽度。
 */
public class PayButtonWidthSyncF implements Runnable {
    public final PayPreviewView owner;

    public PayButtonWidthSyncF(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PayPreviewView.getHalfCell4Tag(owner).setMinimumWidth(PayPreviewView.getHalfCell4TagText(owner).getWidth());
    }
}
