/*
 * Sets the sixth half-panel option tag's minimum width to its text's measured width. Run it after
 * layout, because before layout getWidth returns 0.
 */
package app.novel.pay.preview;

/**
 * 标签宽度同步任务：
 * 将标签控件的最小宽度设为标签文字控件的宽度。
 */
public class PayButtonWidthSyncG implements Runnable {
    public final PayPreviewView owner;

    public PayButtonWidthSyncG(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PayPreviewView.getHalfCell5Tag(owner).setMinimumWidth(PayPreviewView.getHalfCell5TagText(owner).getWidth());
    }
}
