package novel.reader.lib.host.menu;

import com.baidu.searchbox.reader.view.ChapterListAdapter;

import app.reader.model.ChapterList;

/**
 * Hands a freshly loaded catalog to the chapter list of the reader's menu, on the UI thread.
 */
public class ChapterUpdateRunnable implements Runnable {
    public final ChapterListAdapter adapter;
    public final ChapterList list;

    public ChapterUpdateRunnable(ChapterListAdapter adapter, ChapterList list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void run() {
        ChapterListAdapter.setChapters(adapter, list != null ? list.chapters : null);
        adapter.notifyDataSetChanged();
    }
}
