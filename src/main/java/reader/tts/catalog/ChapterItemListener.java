package reader.tts.catalog;

import android.view.View;

/**
 * Told which chapter row of the TTS catalog was picked.
 */
public interface ChapterItemListener {
    void selectChapter(View view, int position);
}
