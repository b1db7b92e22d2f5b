package app.novel.reader.feature.bookshelf.callback;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.novel.tts.reward.stats.TtsReaderStats;
import app.shelf.model.TrialEntity;

/**
 * What the listen-reward dialog needs from the page that shows it: the page (closed with the
 * dialog) and the chapter's trial offer; told when the dialog is shown.
 */
public class TtsJiliCallback {
    public WeakReference<Activity> activityRef;
    public TrialEntity jiliData;

    /** The dialog is on screen: its reward-video offer counts as shown, as its click does. */
    public void onBound() {
        TtsReaderStats.getInstance().reportAdShow("novel", "show", "afd", "1429", "tts_free", null, null, null);
    }
}
