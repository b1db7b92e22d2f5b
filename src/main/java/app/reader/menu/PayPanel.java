/*
 * Builds the pay view for a book and shows it inside a container, keeping a show/hide state whose
 * every change triggers a menu refresh. showPay stops voice playback, asks the reader manager's
 * launcher for a view and opens the reader activity. In scroll page mode it then only marks the
 * panel shown; otherwise it adds the view full size to the container. refreshOrientation tells the
 * pay menu listener to hide and runs the portrait orientation action.
 */
package app.reader.menu;



import app.reader.state.ReaderUiHost;
import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.reader.manager.BookDetail;
import app.reader.manager.ReaderManager;
import app.reader.stats.DanmuGuide;
import app.reader.timing.PerformanceTracker;
import app.reader.action.Action;
import app.reader.action.BookReaderBridge;
import app.reader.anim.ShiftPageViewController;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class PayPanel {

    public Context context;
    public BookDetail item;
    public ViewGroup container;
    public BookReaderBridge presenter;
    public ArrayList<Integer> pageIndexes;
    public View payView;
    public MenuStateListener payPresenter;
    /**
     * Only setShown changes this, and isShown reads it.
     */
    public PanelState visibilityState = PanelState.Hide;

    public PayPanel(Context context, ViewGroup container, BookReaderBridge presenter) {
        this.context = context;
        this.container = container;
        this.presenter = presenter;
        pageIndexes = new ArrayList<>();
    }

    /**
     * Every call refreshes the menu controller, if one exists, even when the state is unchanged.
     */
    public final void setShown(boolean isShown){
        if(isShown){
            visibilityState = PanelState.Show;
        }else{
            visibilityState = PanelState.Hide;
        }
        ReaderMenuController controller = BookInfoHelper.getMenuController();
        if(controller != null) {
            controller.refreshMenu();
        }
    }

    public void refreshOrientation() {
        // The action table comes from presenter and the manager lookup needs context, so both are
        // required.
        if (presenter == null || context == null) {
            return;
        }
        if (payPresenter != null) {
            payPresenter.onMenuHide();
        }
        ReaderManager readerManager = ReaderManager.getInstance(context);
        ReaderUiHost zlibrary = ReaderUiHost.mInstance;
        // Without the UI host the orientation option cannot be read, so nothing changes.
        if (zlibrary == null) {
            return;
        }
        // In landscape the portrait action runs here and shift mode 2 is set when turnStyle is
        // nonzero; the portrait action then runs again below.
        if ("landscape".equals(
                zlibrary.getOrientationOption().getValue())) {
            // 当前为横屏
            // 通过动作表切换为竖屏
            BookReaderBridge host = presenter;
            Object[] args = new Object[0];
            Action action = host.actions.get("screenOrientationPortrait");
            if (action != null) {
                action.execute(args);
            }
            if (readerManager.turnStyle != 0) {
                readerManager.setShiftMode(2);
            }
        }
        // Runs for every orientation, including after the landscape branch above.
        BookReaderBridge host = presenter;
        Object[] args = new Object[0];
        Action action = host.actions.get("screenOrientationPortrait");
        if (action != null) {
            action.execute(args);
        }
    }

    /**
     * Returns false when the launcher builds no view or there is no container. In scroll page mode
     * it returns true without attaching the view.
     */
    public boolean showPay(BookDetail item) {
        VoicePlayManager manager = BookInfoHelper.getReaderController().voicePlayManager;
        if (manager != null) {
            // Playback stops before the view is built, even if no pay view results.
            manager.setPlayState(VoicePlayManager.PlayState.STOP);
        }
        payView = ReaderManager.getInstance(context)
                .launcher
                .createView(context, item);
        if (payView == null) {
            return false;
        }
        if (presenter != null) {
            presenter.openReaderActivity();
        }
        // Here the view is not attached; only the shown state and the menu refresh change.
        if(ShiftPageViewController.isScrollPageMode()){
            setShown(true);
            return true;
        }
        if (container != null) {
            // A view that already has a parent is reused in place rather than added again.
            if (payView.getParent() == null) {
                ViewGroup.LayoutParams lytParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(payView, lytParams);
            }
            payView.setVisibility(View.VISIBLE);
            DanmuGuide.getInstance().refreshOpenGuide(false);
            setShown(true);
            // Reports a pay canvas reader start and a ready page once the view is visible.
            PerformanceTracker.reportReaderStart("canvas", "pay");
            PerformanceTracker.reportPageReady();
            return true;
        }
        return false;
    }

    /**
     * When no pay view was built, this does nothing and the state is not changed. Otherwise the
     * view is hidden but stays attached to the container.
     */
    public void hide(){
        if(payView != null){
            payView.setVisibility(View.GONE);
            setShown(false);
        }
    }

    /** Redraws the pay view, if one was built. */
    public void repaint() {
        if (payView != null) {
            payView.invalidate();
        }
    }

    public boolean isShown() {
        return visibilityState == PanelState.Show;
    }
}
