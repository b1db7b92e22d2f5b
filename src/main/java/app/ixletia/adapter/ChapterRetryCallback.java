/*
 * Receives the result of a chapter reload started by ErrorPageRetrier. On success with a non-empty
 * page list, it replaces the items in the adapter of the retrier's view. A null or empty list, or
 * a missing adapter, leaves the adapter as it was. Errors are only logged.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.List;

import app.reader.lifecycle.ChapterLoadCallback;
import app.reader.stats.ReaderLog;
import app.util.text.builder.TextBuilder;
import app.reader.page.PageItem;

public class ChapterRetryCallback implements ChapterLoadCallback {
    public final ErrorPageRetrier retrier;

    public ChapterRetryCallback(ErrorPageRetrier name) {
        this.retrier = name;
    }

    @Override
    public void onSuccess(List<PageItem> list) {
        ReaderLog.debug("IxleTiaView", TextBuilder.join("retry load chapter data onSucces:").append(list == null ? "null pagelist" : TextBuilder.join("pagelist size:").append(list.size()).toString()).toString());
        // An empty list is rejected like null, so a failed parse never wipes the pages already
        // shown.
        if (!(IxleTiaView.getAdapter(retrier.view) == null || list == null || list.size() == 0)) {
            IxleTiaView.getAdapter(retrier.view).replaceItems(list);
        }
    }

    @Override
    public void onError(String str) {
        ReaderLog.debug("IxleTiaView", "retry load chapter data onError:" + str);
    }
}
