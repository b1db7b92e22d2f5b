/*
 * Shows the loading overlay on the reader view. The LoadingView is created on the first run, bound
 * to the loading container, and reused afterwards. Each run clears its background, shows the
 * container and starts the loading view with a holder that wraps this task; HideLoadingTask undoes
 * this.
 */
package app.ixletia.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;
import com.example.novelaarmerge.R;

import app.reader.menu.LoadingView;

public class ShowLoadingTask implements Runnable {
    public final IxleTiaView view;

    public ShowLoadingTask(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        RelativeLayout loadingLayout = (RelativeLayout) view.findViewById(R.id.layoutLoadingContainer);
        if (IxleTiaView.getPageFactory(view) == null) {
            IxleTiaView.setLoadingView(view, new LoadingView(view.getContext(), loadingLayout));
        }
        LoadingView factory = IxleTiaView.getPageFactory(view);
        // All four channels are 0, so the background becomes fully transparent.
        int color = Color.argb((short) 0, (short) 0, (short) 0, (short) 0);
        LinearLayout backgroundLayout = factory.view;
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(color);
        }
        loadingLayout.setVisibility(View.VISIBLE);
        IxleTiaView.getPageFactory(view).show(null, new LoadingTaskHolder(this));
    }
}
