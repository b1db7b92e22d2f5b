/*
 * Closes the PayPreviewView popup when one is present, so it can run as a posted task.
 */
package app.novel.pay.preview;

/**
 * 关闭 PayPreviewView 上提示弹窗的任务。
 */
public class DismissPopupTask implements Runnable {
    public final PayPreviewView owner;

    /**
     * @param owner 持有弹窗的 PayPreviewView
     */
    public DismissPopupTask(PayPreviewView owner) {
        this.owner = owner;
    }

    /**
     * 弹窗存在时将其关闭。
     */
    @Override
    public void run() {
        // The check lets the task run safely when the popup was never created.
        if (PayPreviewView.getPopup(owner) != null) {
            PayPreviewView.getPopup(owner).dismiss();
        }
    }
}
