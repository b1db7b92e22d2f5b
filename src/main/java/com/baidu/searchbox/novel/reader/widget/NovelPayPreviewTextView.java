/*
 * Shows a preview paragraph, capped at a number of lines, with a comment widget placed just after
 * the end of its last shown line. Setting text passes the new text to a global-layout listener,
 * because line widths only exist after the text view has been laid out. updateCommentPosition then
 * does one of two things. If the comment fits, it moves the widget to the end of the last line and
 * shows it. If not, it ellipsizes the text to leave room and sets it again in forced mode, which
 * keeps the stored text as the caller's full text.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;

import app.browser.bridge.AppEnv;
import app.novel.comment.callback.CommentPanel;
import novel.lastpage.ui.CommentData;
import app.novel.reader.bookshelf.listeners.PayPreviewTextLayoutListener;
import novel.ad.util.ScreenUtils;

public class NovelPayPreviewTextView extends FrameLayout {

    public TextView textView;
    public NovelPayPreviewCommentView commentView;
    public LayoutParams commentLayoutParams;
    public int horizontalOffset;
    public CharSequence text;
    /**
     * Defaults to a cap of seven lines; the text view reads this value in initViews and again in
     * updateCommentPosition.
     */
    public int maxLines = 7;
    public int extraWidth;


    public NovelPayPreviewTextView(Context context) {
        super(context);
        initViews();
    }

    public NovelPayPreviewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NovelPayPreviewTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Changes only the field. The text view's own limit catches up at the next
     * updateCommentPosition.
     */
    public static int setMaxLines(NovelPayPreviewTextView view, int maxLines) {
        view.maxLines = maxLines;
        return maxLines;
    }

    public static TextView getTextView(NovelPayPreviewTextView view) {
        return view.textView;
    }

    public static int getMaxLines(NovelPayPreviewTextView view) {
        return view.maxLines;
    }

    public final void initViews() {
        AppEnv.getAppContext();
        // Both the gap before the comment and the extra shrink used when truncating are 14dp
        // converted to pixels.
        horizontalOffset = ScreenUtils.dpToPx(14.0f);
        AppEnv.getAppContext();
        extraWidth = ScreenUtils.dpToPx(14.0f);
        textView = new TextView(getContext());
        textView.setLineSpacing(1.0f,1.2f);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(maxLines);
        commentView = new NovelPayPreviewCommentView(AppEnv.getAppContext());
        commentLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        commentView.setLayoutParams(commentLayoutParams);
        // INVISIBLE, unlike GONE, keeps the comment laid out, so its width and height can be read
        // before it is shown.
        commentView.setVisibility(INVISIBLE);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(commentView);
    }

    public void setTextSize(int unit, float size) {
        if (textView != null) {
            textView.setTextSize(unit, size);
        }
    }


    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * A non-forced call skips text that is unchanged and non-empty, and otherwise stores the new
     * text. A forced call leaves the stored text alone, so a truncated copy is never compared
     * against later input. Each call that passes the check adds another layout listener.
     */
    public final void setTextInternal(final CharSequence charSequence, boolean force) {
        if(!force) {
            if (!TextUtils.isEmpty(this.text) && this.text.equals(charSequence)) {
                return;
            }
            this.text =charSequence;
        }
        textView.setText(charSequence);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new PayPreviewTextLayoutListener(this,
                charSequence));
    }

    public void setText(CharSequence charSequence) {
        setTextInternal(charSequence, false);

    }

    public void bindComment(String cId, CommentData commentData) {
        if (commentView != null) {
            commentView.showComment(commentData, new CommentPanel(cId));
        }
    }

    // 评论控件放不进最后一行时截断文本，否则把它放在最后一行末尾
    public static void updateCommentPosition(NovelPayPreviewTextView textView,
                               CharSequence text) {
        // Width and height stay zero when there is no comment view, so the fit test then only
        // needs room for the offset.
        int width = 0;
        int height = 0;
        if (textView.commentView!=null) {
            width = textView.commentView.getWidth();
            height = textView.commentView.getHeight();
        }
        Layout layout = textView.textView.getLayout();
        if (null != layout) {
            int lineCount = layout.getLineCount();
            // Clamps to maxLines. For example, a 9-line layout with a cap of 7 uses index 6 as the
            // last line.
            lineCount = lineCount >= textView.maxLines ? textView.maxLines : lineCount;
            int lastLineIndex = lineCount - 1;
            float lastLineWidth = layout.getLineWidth(lastLineIndex);
            // Also cuts the text view to the counted lines, so lines beyond the cap are not drawn.
            textView.textView.setMaxLines(lineCount);
            textView.textView.getTextSize();
            layout.getLineEnd(lastLineIndex);
            // The comment fits when the last-line width plus the comment width plus the offset
            // stays within the content width. For example, 900 + 100 + 42 against a width of 1000
            // overflows and takes the truncation branch.
            if (lastLineWidth + width + textView.horizontalOffset - (textView.getWidth()
                    - textView.getPaddingRight() - textView.getPaddingLeft()) > 0) {
                TextPaint paint = textView.textView.getPaint();
                int availHeight = 0;
                // Sums the widths of the kept lines, stopping at the layout's actual line count,
                // to get the total space the ellipsized text may use.
                for (int i = 0; i < lineCount ; i++) {
                    if (i >= layout.getLineCount()) {
                        break;
                    }
                    availHeight += layout.getLineWidth(i);
                }
                // Subtracting the comment width, the offset and the extra width frees room at the
                // end of the text. Passing force keeps the full text stored for later comparisons.
                textView.setTextInternal(TextUtils.ellipsize(text, paint, availHeight - (width + textView.horizontalOffset) - textView.extraWidth,
                        TextUtils.TruncateAt.END), true);
            } else {
                int lineHeight = layout.getLineBottom(lastLineIndex) - layout.getLineTop(lastLineIndex);
                // Places the comment right after the last line's text, with the offset as the gap.
                textView.commentLayoutParams.leftMargin = (int) lastLineWidth + textView.horizontalOffset;
                int commentViewBottom = layout.getLineBottom(lastLineIndex);
                // Centres the comment vertically on the last line. With a line top of 300, a line
                // bottom of 360 and a comment height of 40, topMargin is 360 − 30 − 20 = 310.
                textView.commentLayoutParams.topMargin = commentViewBottom - lineHeight / 2 - height / 2;
                if (textView.commentView!=null) {
                    textView.commentView.setLayoutParams(textView.commentLayoutParams);
                    textView.commentView.setVisibility(VISIBLE);
                }
            }
        }
    }
}
