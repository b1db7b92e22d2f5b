package app.novel.reader.ui.comment;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelCommentAdapter;

/**
 * A tap on a comment row, or on a praise button that may not be used (own comment, no user, or
 * already praised): handled like a tap on the comment itself, by the adapter's item listener.
 */
public class ForbidClickListener implements View.OnClickListener {
    public final NovelCommentAdapter adapter;

    public ForbidClickListener(NovelCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = NovelCommentAdapter.getItemClickListener(adapter);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
