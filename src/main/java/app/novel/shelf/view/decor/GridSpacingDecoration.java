/*
 * Item decoration that gives every cell of a grid shelf the same top inset and divides the width
 * left after the items among the columns. Positions go through ShelfDelegate.getDataPosition when
 * the adapter is one. Each item is measured at its own size, and the leftover width per column is
 * split so each outer column gets sideSpacing on its outer edge.
 */
package app.novel.shelf.view.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shelf.delegate.ShelfDelegate;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int topSpacing;
    public int sideSpacing;

    public GridSpacingDecoration(int topSpacing, int sideSpacing) {
        this.topSpacing = topSpacing;
        this.sideSpacing = sideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int mRealLines = ((GridLayoutManager) layoutManager).getSpanCount();
            RecyclerView.Adapter adapter = parent.getAdapter();
            int absoluteAdapterPosition = parent.getChildAdapterPosition(view);
            if (adapter instanceof ShelfDelegate) {
                absoluteAdapterPosition = ((ShelfDelegate) adapter).getDataPosition(absoluteAdapterPosition);
            }
            if (absoluteAdapterPosition >= 0) {
                int column = absoluteAdapterPosition % mRealLines;
                int rvWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                int noNeed = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                view.measure(noNeed, noNeed);
                int viewWidth = view.getMeasuredWidth();
                int otherSpace = rvWidth - viewWidth * mRealLines;
                // Example: width 720, 4 columns, item 160 wide gives otherSpace 80 and spacing 20.
                // With sideSpacing 8, column 0 gets left 8 and right 12, column 3 left 12 and
                // right 8, and the middle columns 10 on each side.
                int mHorizontalSpacing = otherSpace / mRealLines;
                outRect.top = topSpacing;
                // With a single column, every item matches this first branch and gets sideSpacing
                // on the left and the remainder on the right.
                if (column == 0) {
                    outRect.left = sideSpacing;
                    outRect.right = mHorizontalSpacing - sideSpacing;
                } else if (column == mRealLines - 1) {
                    outRect.right = sideSpacing;
                    outRect.left = mHorizontalSpacing - sideSpacing;
                } else {
                    outRect.left = mHorizontalSpacing / 2;
                    outRect.right = mHorizontalSpacing / 2;
                }
            }
        }
    }

}
