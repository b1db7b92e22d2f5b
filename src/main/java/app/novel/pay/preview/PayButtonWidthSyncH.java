/*
 * Sets the hint tag's minimum width to the hint text's measured width. Run it after layout,
 * because before layout getWidth returns 0.
 */
package app.novel.pay.preview;

/**
 * 标签宽度同步任务：
 * 将标签控件的最小宽度设为提示文字控件的宽度。
 */
public class PayButtonWidthSyncH implements Runnable {
    public final PayPreviewView owner;

    public PayButtonWidthSyncH(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PayPreviewView.getHintTag(owner).setMinimumWidth(PayPreviewView.getHintText(owner).getWidth());
    }
}
