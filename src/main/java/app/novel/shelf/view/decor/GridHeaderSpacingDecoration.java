/*
 * Item decoration that spaces the cells of a grid shelf evenly across the list width. For each
 * item it maps the adapter position to a data position when the adapter is a ShelfDelegate, then
 * finds the row and column. It measures the item at its own size and splits the leftover width per
 * column into left and right insets. The first row's top inset is topSpacing minus 9 dp; other
 * rows get topSpacing. Non-grid layout managers and negative positions get no offsets.
 */
package app.novel.shelf.view.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shelf.delegate.ShelfDelegate;
import novel.ad.util.ScreenUtils;

public class GridHeaderSpacingDecoration extends RecyclerView.ItemDecoration {
    public int topSpacing;
    public int sideSpacing;

    public GridHeaderSpacingDecoration(int topSpacing, int sideSpacing) {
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
            // A negative position, such as RecyclerView.NO_POSITION, leaves the rect untouched.
            if (absoluteAdapterPosition >= 0) {
                int column = absoluteAdapterPosition % mRealLines;
                int row = absoluteAdapterPosition / mRealLines;
                int rvWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                int noNeed = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                view.measure(noNeed, noNeed);
                int viewWidth = view.getMeasuredWidth();
                // Example: width 1000, 3 columns, item 300 wide gives otherSpace 100 and spacing
                // 33. With sideSpacing 10, column 0 gets left 10 and right 23, the last column
                // left 23 and right 10, and the middle column 16 on each side.
                int otherSpace = rvWidth - viewWidth * mRealLines;
                int mHorizontalSpacing = otherSpace / mRealLines;
                if (row <= 0) {
                    outRect.top = topSpacing - ScreenUtils.dpToPx(9.0F);
                } else {
                    outRect.top = topSpacing;
                }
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
