/*
 * Passes a tap on the close control beside the remaining time to the remain-time view's close
 * handling.
 */
package lib.novel.core.ad.video.jv.widget.listener;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliRemainTimeView;

/**
 * The "close" next to a reward video's remaining time.
 */
public class RemainTimeCloseClickListener implements View.OnClickListener {
    public final NovelAdJiliRemainTimeView view;

    public RemainTimeCloseClickListener(NovelAdJiliRemainTimeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The handler is static and takes the view, so the listener needs only the view it was
        // built with.
        NovelAdJiliRemainTimeView.onCloseClick(view);
    }
}
