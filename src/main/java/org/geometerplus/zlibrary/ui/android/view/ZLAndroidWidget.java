// Stand-in for the reading engine's page widget (ZLAndroidWidget): holds the reader's controllers and draws the current page's text.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.reader.action.BookReaderBridge;
import app.reader.anim.ShiftPageViewController;
import app.reader.menu.FailedPageView;
import app.reader.menu.PayPanel;
import app.reader.menu.ReaderMenuController;
import app.reader.state.ReaderHost;
import app.reader.textview.ReaderModel;
import app.reader.view.PageRenderer;

public class ZLAndroidWidget extends View {
    public ReaderMenuController menuController;
    public PayPanel payPreviewController;
    public ShiftPageViewController shiftViewController;
    public FailedPageView failedPageView;
    public int headerAndFooterHeight;
    public boolean loadingShown;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ZLAndroidWidget(Context context) {
        super(context);
    }

    /** Draws the reader's current page: its text laid out for this widget's size. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ReaderHost host = ReaderHost.instance;
        ReaderModel view = host instanceof BookReaderBridge ? ((BookReaderBridge) host).primaryView : null;
        if (view != null) {
            PageRenderer renderer = new PageRenderer(canvas, getWidth(), getHeight());
            view.attachRenderer(renderer);
            view.paint(renderer);
        }
    }

    public ReaderMenuController getMenuController() {
        return menuController;
    }

    public PayPanel getPayPreviewController() {
        return payPreviewController;
    }

    public ShiftPageViewController getShiftViewController() {
        return shiftViewController;
    }

    public int getHeaderAndFooterHeight() {
        return headerAndFooterHeight;
    }

    public static ReaderMenuController a(ZLAndroidWidget widget) {
        return widget.menuController;
    }

    public static FailedPageView l(ZLAndroidWidget widget) {
        return widget.failedPageView;
    }

    public static Handler o(ZLAndroidWidget widget) {
        return widget.handler;
    }

    public static boolean n(ZLAndroidWidget widget) {
        return widget.loadingShown;
    }

    public static void b(ZLAndroidWidget widget, boolean shown) {
        widget.loadingShown = shown;
    }

    public static void p(ZLAndroidWidget widget) {
        widget.invalidate();
    }

    public static void q(ZLAndroidWidget widget) {
        widget.invalidate();
    }

    /** Whether the engine has a cached page for the key; the stand-in keeps none. */
    public static boolean a(String id, String key, String extra) {
        return false;
    }

    /** Repaints the current page. */
    public void a() {
        postInvalidate();
    }

    /** Repaints for the given reason. */
    public void a(int type) {
        postInvalidate();
    }

    public void a(boolean showEdu) {
    }

    public void reset() {
        postInvalidate();
    }

    public void repaint() {
        postInvalidate();
    }

    public void setAutoReadViewVisible(int visibility) {
    }

    public void c(boolean enabled) {
    }

    public void e() {
    }

    public void i() {
    }

    public void j() {
    }

    public void n() {
    }

    public void o() {
    }

    public void p() {
    }

    public void q() {
    }

    public void u() {
    }

    /** Whether danmu is showing; the stand-in draws none. */
    public boolean l() {
        return false;
    }
}
