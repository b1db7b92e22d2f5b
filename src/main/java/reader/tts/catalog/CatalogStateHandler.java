/*
 * Switches a catalog view between its success, loading and error layouts according to the message
 * code, showing or hiding the loading, content, footer and error views so that exactly one of
 * loading, content or error is visible per state. The success case also marks the data as loaded
 * and writes the chapter count into the count text.
 */
package reader.tts.catalog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.util.text.builder.TextBuilder;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;
import com.example.novelaarmerge.R;

/**
 * Handler for catalog state changes.
 * Updates the catalog view based on the state (success, loading, error).
 */
public class CatalogStateHandler extends Handler {
    public final CatalogView catalogView;

    /**
     * Constructor for the CatalogStateHandler.
     * @param view The CatalogView instance.
     */
    public CatalogStateHandler(CatalogView view) {
        this.catalogView = view;
    }

    /**
     * Handles messages to update the catalog view state.
     * @param msg The message containing the state.
     */
    @Override
    public void handleMessage(Message msg) {
        // Codes other than 0, 1 and 2 match no case and leave every view unchanged.
        switch (msg.what) {
            case 0: // success
                CatalogView.getLoadingView(catalogView).setVisibility(View.GONE);
                CatalogView.getContentView(catalogView).setVisibility(View.VISIBLE);
                CatalogView.getFooterView(catalogView).setVisibility(View.VISIBLE);
                CatalogView.getErrorView(catalogView).setVisibility(View.GONE);
                // Only the success case sets the loaded flag; the loading and error cases leave it
                // as it was.
                CatalogView.setDataLoaded(catalogView, true);
                // A null chapter list counts as zero chapters, so the count text is still set,
                // showing a count of 0.
                int size = 0;
                if (CatalogView.getChapters(catalogView) != null) {
                    size = CatalogView.getChapters(catalogView).size();
                }
                CatalogView.getCountText(catalogView).setText(
                        catalogView.getContext().getString(R.string.bdreader_interface_pager_chapter_size, TextBuilder.build(size, "")));
                break;
            case 1: // loading
                CatalogView.getLoadingView(catalogView).setVisibility(View.VISIBLE);
                CatalogView.getErrorView(catalogView).setVisibility(View.GONE);
                CatalogView.getContentView(catalogView).setVisibility(View.GONE);
                // The footer is visible only in the success state; loading and error both hide it.
                CatalogView.getFooterView(catalogView).setVisibility(View.GONE);
                break;
            case 2: // error
                CatalogView.getLoadingView(catalogView).setVisibility(View.GONE);
                CatalogView.getContentView(catalogView).setVisibility(View.GONE);
                CatalogView.getErrorView(catalogView).setVisibility(View.VISIBLE);
                CatalogView.getFooterView(catalogView).setVisibility(View.GONE);
                break;
        }
    }
}
