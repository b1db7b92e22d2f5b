/*
 * Shows a centered loading panel in a container. Hiding it while a token is set restarts the
 * reader's top notice polling and calls onReaderStart. show and showInternal re-add the inflated
 * layout and store the token and listener. showInternal with showCancel also queues message 1 on
 * CancelHandler for five seconds later. That message, or a tap on the close button, calls the
 * cancel listener, and hideInternal clears it. show, hideInternal, cancel and reset are
 * synchronized on the instance.
 */
package app.reader.menu;


import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reader.tasks.ReaderListener;
import app.reader.tasks.TopNoticeFetcher;
import app.reader.anim.ShiftPageViewController;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;

public class CancelableLoadingView {

    public LinearLayout view;
    public Context context;
    public ViewGroup container;
    /**
     * Replaced on each show that reaches the container; when null, the timeout and the close
     * button call nothing.
     */
    public CancelListener cancelListener;
    /**
     * Built during field initialization, before initView runs; it carries the what=1 cancel
     * timeout.
     */
    public CancelHandler handler = new CancelHandler(this);
    public TextView messageView;
    public boolean visible;
    public View closeButton;
    /**
     * hideInternal casts this to ReaderListener, so any token passed to show must be one.
     */
    public LoadingToken token;

    public CancelableLoadingView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        visible = false;
        initView();
    }

    /**
     * Hides first and then notifies the listener, so the listener sees the view already gone.
     */
    public synchronized void cancel() {
        hideInternal();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public synchronized void hideInternal() {
        if (view != null) {
            visible = false;
            view.setVisibility(View.GONE);
            // The token is never cleared, so every later hide with a view repeats the reader
            // restart below.
            final LoadingToken token = this.token;
            if (token != null) {
                ReaderListener listener = (ReaderListener) token;
                // The existing fetcher is removed first. A new one is installed only when book
                // info exists, its type is not 4 and the menu is not yet marked shown.
                FBReader.removeNoticeFetcher(listener.reader);
                if (FBReader.bookInfoOf(listener.reader) != null && FBReader.bookInfoOf(listener.reader).type != 4
                        && !FBReader.isMenuShown(listener.reader)) {
                    FBReader.setMenuShown(listener.reader, true);
                    if (FBReader.noticeHandlerOf(listener.reader) == null) {
                        FBReader.setNoticeHandler(listener.reader, new Handler());
                    }
                    FBReader.setNoticeFetcher(listener.reader, new TopNoticeFetcher(listener));
                    // The first fetch runs one second later on the reader's notice handler, which
                    // is created just above if it is missing.
                    FBReader.noticeHandlerOf(listener.reader).postDelayed(FBReader.noticeFetcherOf(listener.reader), 1000L);
                }
                // Runs whenever a token is set, whether or not the notice fetcher was restarted.
                listener.reader.onReaderStart();
            }
        }
        // Runs even when the view is null, so a pending timeout never outlives a hide.
        handler.removeMessages(1);
    }

    public synchronized void show(LoadingToken token, CancelListener listener) {
        showInternal(false, token, listener);
    }

    public synchronized void showInternal(boolean showCancel, LoadingToken token, CancelListener listener) {
        // In scroll page mode nothing is shown and any pending timeout is left as it was.
        if (ShiftPageViewController.isScrollPageMode()) {
            return;
        }
        if (view != null && messageView != null && container != null) {
            // Removing first lets the same view be added to the container again on repeated show
            // calls.
            container.removeView(view);
            closeButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
            this.token = token;
            this.cancelListener = listener;
            // The text color is chosen at each show, so a theme change applies on the next show.
            if (BookInfoHelper.isDefaultDarkTheme()) {
                messageView.setTextColor(context.getResources().getColor(R.color.color_88ffffff));
            } else {
                messageView.setTextColor(context.getResources().getColor(R.color.ffffff));
            }
            ViewGroup.LayoutParams lytParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) lytParams).addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(view, lytParams);
            visible = true;
            view.setVisibility(View.VISIBLE);
        }
        // Only the latest show's countdown can fire. For example, showInternal with showCancel
        // true at 0 s and again at 3 s cancels at 8 s.
        handler.removeMessages(1);
        if (showCancel) {
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    /**
     * Later show and hide calls skip all view work until initView inflates a new view.
     */
    public synchronized void reset() {
        view = null;
        handler.removeMessages(1);
    }

    /**
     * Inflates only once. The message and close lookups are used without null checks, so the
     * layout must contain both ids.
     */
    public final void initView() {
        if (view == null) {
            view = (LinearLayout) LayoutInflater.from(context).inflate(
                    R.layout.bdreader_main_loading_layout, null,
                    false);
            messageView = (TextView) view.findViewById(R.id.message);
            // A clickable view consumes taps, so touches on the panel do not reach the views
            // beneath it.
            view.setClickable(true);
            closeButton = view.findViewById(R.id.close);
            closeButton.setOnClickListener(new CancelClickListener(this));
        }
    }
}
