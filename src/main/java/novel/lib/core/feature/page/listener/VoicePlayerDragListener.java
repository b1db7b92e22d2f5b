/*
 * Reacts to drags of the voice player panel through DragViewLayout's close-listener hooks and
 * keeps ReaderState's loading flag in step. The flag is true only while the panel's top is above 0
 * during a drag, and it is cleared on release, on finish and when the top returns to 0 or below.
 */
package novel.lib.core.feature.page.listener;

import com.baidu.searchbox.novel.reader.tts.view.DragViewLayout;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.example.novelaarmerge.R;

import app.novel.reader.player.ReaderState;
import novel.ad.util.NovelUiUtils;

public class VoicePlayerDragListener extends DragViewLayout.CloseListenerAdapter {


    public final NovelVoicePlayerActivity activity;
    public VoicePlayerDragListener(NovelVoicePlayerActivity activity) {
        this.activity=activity;
    }


    public boolean isDragEnabled() {
        return true;
    }

    /** The panel was let go while pulled down past the dismiss threshold: it is no longer pulled. */
    public void onDragReleased() {
        ReaderState.getInstance().loading = false;
    }

    public void onDragFinished(int top, boolean closeMode) {
        // A closeMode of true slides the panel back in from top; false closes the page.
        if (closeMode) {
            activity.slideInPanel(top);
        } else {
            activity.close();
        }
        ReaderState.getInstance().loading=false;
    }

    public void onDragOffsetChanged(int top) {
        // A top above 0 gives a transparent root and passes GC11 to forwardPosition; a top of
        // exactly 0 gives the ffffff background and the paused UI; a top below 0 gives the GC11
        // background and the resumed UI.
        if (top > 0) {
            NovelVoicePlayerActivity.getRootContainer(activity).setBackgroundColor(
                    NovelUiUtils.getColorById(R.color.novel_color_transparent));
            NovelVoicePlayerActivity.forwardPosition(activity,NovelUiUtils.getColorById(R.color.GC11));
            ReaderState.getInstance().loading=true;
        } else if (top == 0) {
            NovelVoicePlayerActivity.getRootContainer(activity).setBackgroundColor(
                    NovelUiUtils.getColorById(R.color.ffffff));
            NovelVoicePlayerActivity.onPlayerPausedUi(activity);
            ReaderState.getInstance().loading=false;
        } else {
            NovelVoicePlayerActivity.getRootContainer(activity).setBackgroundColor(
                    NovelUiUtils.getColorById(R.color.GC11));
            NovelVoicePlayerActivity.onPlayerResumedUi(activity);
            ReaderState.getInstance().loading=false;
        }
    }
}
