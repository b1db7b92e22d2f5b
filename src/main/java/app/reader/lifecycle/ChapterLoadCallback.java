/*
 * Receives a chapter's built pages, or an error message instead.
 */
package app.reader.lifecycle;

import java.util.List;

import app.reader.page.PageItem;

public interface ChapterLoadCallback {
    void onSuccess(List<PageItem> pageList);

    void onError(String errorMsg);
}
