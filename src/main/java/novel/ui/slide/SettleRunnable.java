package novel.ui.slide;

public class SettleRunnable implements Runnable {

    @Override
    public void run() {
        // 0 resets the drag state to idle
        panel.setDragState(0);
    }

    public final DragHelper panel;

    public SettleRunnable(DragHelper helper) {
        panel = helper;
    }
}
