/*
 * Scroll listener base keeping first and last visible positions and a total count, all starting at
 * zero.
 */
package app.ixletia.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolderBase extends RecyclerView.OnScrollListener {

    public int firstVisible = 0;
    public int lastVisible = 0;
    public int totalCount = 0;
}
