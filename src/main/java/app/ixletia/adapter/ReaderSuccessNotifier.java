/*
 * Posted to the main thread by ReaderLoadListener.onPositionReached. It tells the menu view that
 * the chapter at the listener's page index has loaded, if the menu view exists.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

public class ReaderSuccessNotifier implements Runnable {
    public final ReaderLoadListener loader;

    public ReaderSuccessNotifier(ReaderLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (IxleTiaActivity.getMenuView(this.loader.activity) != null) {
            IxleTiaActivity.getMenuView(this.loader.activity).onChapterLoaded(this.loader.pageIndex);
        }
    }
}
