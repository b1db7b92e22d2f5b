package reader.tts.catalog;

import android.view.View;

import app.novel.tts.reward.stats.TtsReaderStats;
import novel.ad.util.NovelUiUtils;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;
import com.example.novelaarmerge.R;

/**
 * Click listener for sorting the catalog view.
 * Handles sorting in ascending or descending order.
 */
public class CatalogSortClickListener implements View.OnClickListener {
    public final CatalogView catalogView;

    /**
     * Handles the click event for sorting the catalog.
     * Alternates between ascending and descending order.
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view) {
        // Does nothing until an adapter exists, so the label, icon and order flag stay unchanged.
        if (CatalogView.getAdapter(catalogView) != null) {
            // The adapter gets the flipped order before the view's own flag flips; both use the
            // same old value, so they end up equal.
            CatalogView.getAdapter(catalogView).setAscending(!CatalogView.isAscending(catalogView));
            CatalogView.getAdapter(catalogView).notifyDataSetChanged();
            CatalogView.setAscending(catalogView, !CatalogView.isAscending(catalogView));
            CatalogView.getSortTextView(catalogView).setText(
                    CatalogView.isAscending(catalogView) ?
                            CatalogView.getAscendingLabel(catalogView) :
                            CatalogView.getDescendingLabel(catalogView));
            // The icon and label are chosen from the new order, after the flag has flipped.
            int sortIconId = CatalogView.isAscending(catalogView) ?
                    R.drawable.novel_chapter_sort_inverse :
                    R.drawable.novel_chapter_sort_n;
            CatalogView.getSortIconView(catalogView).setImageDrawable(NovelUiUtils.getDrawableById(sortIconId));
            // The loaded flag is set to the new ascending value, so sorting descending marks the
            // data as not loaded.
            CatalogView.setDataLoaded(catalogView, CatalogView.isAscending(catalogView));
            TtsReaderStats.getInstance().reportCatalogReverseClick();
        }
    }

    /**
     * Constructor for the CatalogSortClickListener.
     * @param view The CatalogView instance.
     */
    public CatalogSortClickListener(CatalogView view) {
        this.catalogView = view;
    }
}
