package com.baidu.searchbox.novel.ad.inner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The reward ("jili") line under a reader ad: its text invites the reader to watch a reward video,
 * and a tap hands over to the listener that fetches it.
 */
public class NovelAdInnerJiliTextView extends TextView {

    /** Told when the reward line is tapped. */
    public interface Listener {
        void onEncourageClick();
    }

    public Listener listener;

    public NovelAdInnerJiliTextView(Context context) {
        super(context);
    }

    public NovelAdInnerJiliTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the reward text. */
    public NovelAdInnerJiliTextView bindDoc(String doc) {
        setText(doc);
        return this;
    }

    /** Sets who fetches the reward video on a tap. */
    public NovelAdInnerJiliTextView bindLoader(Listener listener) {
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onEncourageClick();
            }
        });
        return this;
    }
}
