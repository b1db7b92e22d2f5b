package app.reader.tasks;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.menu.TipManager;
import app.reader.stats.DanmuGuide;

/**
 * Asks the bridge to fetch the legal top notice, but only when nothing else is covering the top.
 */
public class TopNoticeFetcher implements Runnable {
    public final ReaderListener owner;

    public TopNoticeFetcher(ReaderListener readerListener) {
        this.owner = readerListener;
    }

    public void run() {
        // 0 is View.VISIBLE; a visible loading view means the fetch is skipped.
        if (FBReader.loadingViewOf(this.owner.reader) != null && FBReader.loadingViewOf(this.owner.reader).getVisibility() == 0) {
            return;
        }
        TipManager tipManager = DanmuGuide.getInstance().settingGuidePopup;
        // This returns only when the guide popup exists and is showing; a hidden popup, or no
        // popup at all, lets the fetch go ahead.
        if (tipManager != null && tipManager.isShowing()) {
            return;
        }
        ReaderBridge readerBridge = ReaderManager.getInstance(this.owner.reader.getApplicationContext()).launcher;
        // The novel id comes from the current book info and is sent only when that info is
        // present.
        if (readerBridge != null && FBReader.bookInfoOf(this.owner.reader) != null) {
            readerBridge.putValue("NOTIFY_FETCH_LEGAL_READER_TOP_NOTICE", FBReader.bookInfoOf(this.owner.reader).novelId);
        }
    }
}
