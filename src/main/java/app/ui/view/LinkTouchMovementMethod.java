/*
 * Handles touches on a TextView's Spannable text so that clickable spans fire on release and are
 * highlighted on press. Touches elsewhere fall back to LinkMovementMethod, and other actions go to
 * scrolling. The optional clickListener is told, on press and release, whether the touch hit a
 * link.
 */
package app.ui.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {
    public LinkTouchCallback clickListener;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        int action = event.getAction();

        // Only press and release are hit-tested; moves and any other action go to Touch for
        // scrolling.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates. For example, x 50 with 10 px of
            // total left padding and scrollX 0 becomes 40.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width query returns the spans covering that character offset; only the first
            // one is used.
            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(textView);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(link[0]),
                            spannable.getSpanEnd(link[0]));
                }

                if (clickListener != null)
                    clickListener.onLinkTouch(textView, event);

                // Consumed, so nothing else handles a touch on a link.
                return true;
            } else {
                if (clickListener != null)
                    clickListener.onNonLinkTouch(textView, event);

                Selection.removeSelection(spannable);
                // The result of super is ignored; non-link presses and releases always return
                // false.
                super.onTouchEvent(textView, spannable, event);

                return false;
            }
        }

        return Touch.onTouchEvent(textView, spannable, event);
    }
}
