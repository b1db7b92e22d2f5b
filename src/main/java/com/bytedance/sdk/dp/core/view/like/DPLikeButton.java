/*
 * Text view that shows a filled or hollow heart. A click flips the like state, redraws the heart
 * and then tells the listener which way it went.
 */
package com.bytedance.sdk.dp.core.view.like;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The heart of a video: a tap switches the like and tells the listener.
 */
public class DPLikeButton extends AppCompatTextView {
    private boolean liked;
    private OnLikeListener listener;

    public DPLikeButton(Context context) {
        this(context, null);
    }

    public DPLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws the initial unliked heart in white.
        update();
        setOnClickListener(v -> {
            // Flips the state before notifying, so the listener reads the new state from isLiked.
            liked = !liked;
            update();
            if (listener != null) {
                if (liked) {
                    listener.onLiked(this);
                } else {
                    listener.onUnliked(this);
                }
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    /**
     * Setting the state in code only redraws; it does not call the listener, which only fires on a
     * click.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
        update();
    }

    public boolean isLiked() {
        return liked;
    }

    public void reset() {
        setLiked(false);
    }

    private void update() {
        setText(liked ? "\u2665" : "\u2661");
        setTextColor(liked ? 0xFFFE2C55 : 0xFFFFFFFF);
    }
}
