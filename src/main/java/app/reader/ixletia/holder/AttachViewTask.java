/*
 * Replaces the content of a BookRecommendViewHolder row with the given view and is posted to the
 * UI thread because it changes the view tree. Unlike the banner path, the view gets no tag, so a
 * later bind cannot detect it as already attached.
 */
package app.reader.ixletia.holder;

import android.view.View;
import android.view.ViewGroup;

/**
 * 将View附加到ViewHolder
 */
public class AttachViewTask implements Runnable {
    public final BookRecommendViewHolder holder;
    public final View view;

    public AttachViewTask(BookRecommendViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        ((ViewGroup) this.holder.itemView).removeAllViews();
        ((ViewGroup) this.holder.itemView).addView(this.view);
    }
}
