/*
 * Forwards a click on the reader's top notice view to that view's listener as a dismiss request.
 */
package app.novel.reader.bookshelf.listeners;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelReaderTopNoticeBaseView;

public class NoticeViewClickListener implements View.OnClickListener {

    public final NovelReaderTopNoticeBaseView noticeView;

    public NoticeViewClickListener(NovelReaderTopNoticeBaseView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored.
        if (noticeView.listener != null) {
            noticeView.listener.onDismiss();
        }
    }
}
