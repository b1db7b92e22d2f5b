/*
 * Shows a centered loading panel in a container and can arrange a five-second timeout handled by
 * LoadingHandler. showInternal re-adds the inflated layout, sets the theme text color and records
 * the task holder that the timeout later reads. hide only hides the view and clears that timeout.
 */
package app.reader.menu;


import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ixletia.adapter.LoadingTaskHolder;
import app.reader.anim.ShiftPageViewController;

import com.example.novelaarmerge.R;

public class LoadingView {

    public Context context;
    public ViewGroup container;
    public LinearLayout view;
    public TextView messageView;
    /**
     * Built during field initialization, before initView runs; it refers back to this view only
     * weakly.
     */
    public LoadingHandler handler = new LoadingHandler(this);
    public LoadingTaskHolder item;

    public LoadingView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        initView();
    }

    public synchronized void hide() {
        if (this.view != null) {
            view.setVisibility(View.GONE);
        }
        handler.removeMessages(1);
    }

    public synchronized void show(LoadingTarget token, LoadingTaskHolder item) {
        showInternal(false, token, item);
    }

    /**
     * No earlier timeout is removed here, so a later autoHide show does not extend it. Shows at 0
     * s and 3 s fire once at 5 s, which also removes the 8 s message.
     */
    public synchronized void showInternal(boolean autoHide, LoadingTarget token, LoadingTaskHolder item) {
        // Scroll page mode skips both the showing and the timeout.
        if (ShiftPageViewController.isScrollPageMode()) {
            return;
        }
        if (view != null && messageView != null && container != null) {
            container.removeView(this.view);
            // Stored only when the view exists; the timeout handler reads it to find the reader
            // app.
            this.item = item;
            if (BookInfoHelper.isDefaultDarkTheme()) {
                messageView.setTextColor(context.getResources().getColor(R.color.color_88ffffff));
            } else {
                messageView.setTextColor(context.getResources().getColor(R.color.ffffff));
            }
            RelativeLayout.LayoutParams lytParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lytParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(view, lytParams);
            view.setVisibility(View.VISIBLE);
        }
        if (autoHide) {
            //5s later LoadingHandler handles the loading timeout
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    public final void initView() {
        if (view == null) {
            // Inflated with no parent; layout params are supplied when showInternal adds it.
            view = (LinearLayout) LayoutInflater.from(context).inflate(
                    R.layout.bdreader_main_loading_layout_pirated, null, false);
            messageView = (TextView) view.findViewById(R.id.message);
            view.setClickable(true);
        }
    }
}
