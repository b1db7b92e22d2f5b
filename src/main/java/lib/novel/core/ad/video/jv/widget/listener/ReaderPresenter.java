package lib.novel.core.ad.video.jv.widget.listener;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJvRemainTimeView;

/**
 * The "close" next to a reward video's remaining time (the NovelAdJvRemainTimeView copy).
 */
public class ReaderPresenter implements View.OnClickListener {
    public final NovelAdJvRemainTimeView view;

    public ReaderPresenter(NovelAdJvRemainTimeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NovelAdJvRemainTimeView.onCloseClick(view);
    }
}
