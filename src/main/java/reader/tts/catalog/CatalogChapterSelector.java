package reader.tts.catalog;

import android.view.View;

import app.novel.reader.player.ChapterIndexTask;
import app.novel.reader.player.VoicePlayerController;
import app.novel.tts.reward.stats.TtsReaderStats;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;

import novel.shelf.guide.NovelHelper;

/**
 * Selector for catalog chapters.
 * Handles selection of a chapter in the catalog view.
 */
public class CatalogChapterSelector implements ChapterItemListener {
    public final CatalogView catalogView;

    /**
     * Constructor for the CatalogChapterSelector.
     * @param view The CatalogView instance.
     */
    public CatalogChapterSelector(CatalogView view) {
        this.catalogView = view;
    }

    /**
     * Selects a chapter in the catalog view.
     * Updates the voice player, notifies the click listener and reports the click.
     * @param view The view clicked.
     * @param position The position of the selected chapter.
     */
    @Override
    public void selectChapter(View view, int position) {
        VoicePlayerController ctrl = VoicePlayerController.getInstance();
        // Chapter loading starts only when the network check for this position passes; the refresh
        // mark is set before the index task is queued.
        if (ctrl.checkNetwork(position)) {
            ctrl.markRefreshing();
            NovelHelper.runTask(new ChapterIndexTask(ctrl, position), "START_SPEECH_CHAPTER_INDEX", 3);
        }
        // The view's click listener and the catalog click report run whether or not the chapter
        // load was started.
        if (CatalogView.getClickListener(catalogView) != null) {
            CatalogView.getClickListener(catalogView).onClick(view);
        }
        TtsReaderStats.getInstance().reportCatalogClick();
    }
}
