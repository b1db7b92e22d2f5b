package novel.core.reader.lite.engine.listener;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.ixletia.adapter.ReaderPageAdapter;

/**
 * Applies the host's recommendation spacing to the lite reader's page list: cards every frequency
 * chapters, itemCount cards each time, then places them.
 */
public class AdFrequencyRunnable implements Runnable {
    public final IxleTiaActivity activity;
    public final int frequency;
    public final int itemCount;

    public AdFrequencyRunnable(IxleTiaActivity activity, int frequency, int itemCount) {
        this.activity = activity;
        this.frequency = frequency;
        this.itemCount = itemCount;
    }

    @Override
    public void run() {
        IxleTiaView readerView = IxleTiaActivity.getReaderView(activity);
        ReaderPageAdapter adapter = readerView != null ? readerView.getIxleTiaRecAdapter() : null;
        if (adapter == null) {
            return;
        }
        // A value of 0 or less leaves the adapter's own default.
        if (frequency > 0) {
            adapter.pageSpan = frequency;
        }
        if (itemCount > 0) {
            adapter.recommendCount = itemCount;
        }
        adapter.refreshPages();
    }
}
