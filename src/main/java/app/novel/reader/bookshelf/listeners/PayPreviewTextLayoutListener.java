package app.novel.reader.bookshelf.listeners;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;

/**
 * After layout, derives the line count from the measured height and line height,
 * adjusts the preview's max lines, unregisters itself and passes the text on.
 */
public class PayPreviewTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NovelPayPreviewTextView textView;
    public final CharSequence text;

    public PayPreviewTextLayoutListener(NovelPayPreviewTextView textView, CharSequence text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void onGlobalLayout() {
        int textHeight = NovelPayPreviewTextView.getTextView(textView).getMeasuredHeight();
        // A zero height means the text was not measured yet; max lines stay untouched but the
        // listener is still removed below.
        if (textHeight != 0) {
            int lineHeight = NovelPayPreviewTextView.getTextView(textView).getLineHeight();
            // Guards the division against a zero line height.
            if (lineHeight > 0) {
                // Integer division truncates, e.g. height 250 with line height 48 gives 5 lines.
                int lines = textHeight / lineHeight;
                // only while the max lines are still 7; more than 10 lines falls back to 7
                if (lines > 0 && NovelPayPreviewTextView.getMaxLines(textView) == 7) {
                    // E.g. 5 lines sets max lines to 5; 12 lines keeps 7.
                    NovelPayPreviewTextView.setMaxLines(textView, lines > 10 ? 7 : lines);
                }
            }
        }
        //移除监听
        NovelPayPreviewTextView.getTextView(textView).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Runs on every pass through here, whether or not max lines changed.
        NovelPayPreviewTextView.updateCommentPosition(textView, text);
    }
}
