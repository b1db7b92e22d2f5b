/*
 * Posted to the main thread by ReaderLoadListener.onError. It tells the menu view that the chapter
 * at the listener's page index failed to load, if the menu view exists.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

public class ReaderErrorNotifier implements Runnable {
    public final ReaderLoadListener loader;

    public ReaderErrorNotifier(ReaderLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (IxleTiaActivity.getMenuView(this.loader.activity) != null) {
            IxleTiaActivity.getMenuView(this.loader.activity).onChapterLoadFailed(this.loader.pageIndex);
        }
    }
}
