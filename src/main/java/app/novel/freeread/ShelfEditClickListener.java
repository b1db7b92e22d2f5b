/*
 * Dialog button handler on the shelf edit screen that reports a click statistic. When the given
 * item has a record with metadata, it also checks the network, loads, and closes the activity.
 */
package app.novel.freeread;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

import novel.shelf.guide.NovelHelper;
import app.novel.detail.AdShelfItem;
import app.novel.reader.NovelAdUtils;

public class ShelfEditClickListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;
    public final AdShelfItem state;

    public ShelfEditClickListener(NovelShelfEditActivity activity, AdShelfItem state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item, its record and the record's metadata must all be non-null; otherwise nothing
        // is loaded and the activity stays open.
        if (state != null && state.record != null && state.record.meta != null) {
            NovelAdUtils.checkNetworkAndLoad();
            activity.finish();
        }
        // Reported on every click, whether or not the activity was closed.
        NovelHelper.reportBookStat("novel", "click", "bookshelf", "noad", "sj", null, null, null);
    }
}
