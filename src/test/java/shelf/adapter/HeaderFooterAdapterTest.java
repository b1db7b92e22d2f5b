/*
 * Wraps an adapter of three type-7 items in HeaderFooterAdapter and checks how headers shift
 * positions and types. Null header views are skipped, and headers take types counting up from
 * 100000 ahead of the books. A header position maps to data position -1, and creating a holder for
 * a header's type returns that header's view. Attached to a three-column GridLayoutManager, the
 * wrapper installs HeaderFooterSpanLookup, so a header fills its row and a book takes one column.
 */
package shelf.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shelf.grid.HeaderFooterSpanLookup;

/** The shelf list's header/footer wrapper: positions, view types and full-width header cells. */
@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

    /** Three books of view type 7. */
    static class Books extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A plain View is enough because these tests never bind an item.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return 7;
        }
    }

    @Test
    public void headersComeFirstAndBooksKeepTheirTypes() {
        Context context = RuntimeEnvironment.getApplication();
        // The empty braces make an anonymous subclass, which compiles whether or not the wrapper
        // is abstract.
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(new Books()) { };
        View first = new View(context);
        View second = new View(context);
        adapter.addHeaderViews(Arrays.asList(first, null, second));

        // Two headers plus three books make five, since the null in the list was not added.
        assertEquals(5, adapter.getItemCount());
        assertEquals(100000, adapter.getItemViewType(0));
        assertEquals(100001, adapter.getItemViewType(1));
        assertEquals(7, adapter.getItemViewType(2));
        assertEquals(-1, adapter.getDataPosition(1));
        // Position 3 minus the two headers gives data position 1, the second book.
        assertEquals(1, adapter.getDataPosition(3));
        assertSame(second, adapter.onCreateViewHolder(new FrameLayout(context), 100001).itemView);
    }

    @Test
    public void headerCellsSpanTheWholeGridRow() {
        Context context = RuntimeEnvironment.getApplication();
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(new Books()) { };
        adapter.addHeaderViews(Arrays.asList(new View(context)));
        GridLayoutManager grid = new GridLayoutManager(context, 3);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(grid);
        adapter.onAttachedToRecyclerView(list);

        assertTrue(grid.getSpanSizeLookup() instanceof HeaderFooterSpanLookup);
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }
}
