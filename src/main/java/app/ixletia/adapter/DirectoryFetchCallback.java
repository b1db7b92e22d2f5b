/*
 * Once chapter pages load, moves the activity's reader view to the chapter before the stored
 * position; load errors are ignored.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import java.util.List;

import app.reader.lifecycle.ChapterLoadCallback;
import app.reader.page.PageItem;

public class DirectoryFetchCallback implements ChapterLoadCallback {

    public final int position;
    public final IxleTiaActivity activity;

    public DirectoryFetchCallback(IxleTiaActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(String code) {

    }

    @Override
    public void onSuccess(List<PageItem> items) {
        // The page list is not read; for example, position 5 navigates to 4.
        IxleTiaActivity.getReaderView(activity).navigateTo(position - 1,
                2, null, null);
    }
}
