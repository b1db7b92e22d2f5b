/*
 * Checks that ChapterPaintCallback, on a load error, takes the IxleTiaView out of its loading
 * state and forwards the error message to the ChapterLoadCallback it wraps.
 */
package app.ixletia.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.reader.lifecycle.ChapterLoadCallback;
import app.reader.page.PageItem;

/** The lite reader's repaint of a chapter whose load fails. */
@RunWith(RobolectricTestRunner.class)
public class ChapterPaintCallbackTest {

    @Test
    public void aFailedLoadClearsTheLoadingStateAndTellsTheListener() {
        IxleTiaView view = new IxleTiaView(Robolectric.buildActivity(Activity.class).setup().get());
        // The view is put into its loading state first, so the later false check shows that the
        // error cleared it.
        view.showLoading();
        assertTrue(IxleTiaView.isLoadingState(view));
        List<String> errors = new ArrayList<>();
        new ChapterPaintCallback(view, 0, new ChapterLoadCallback() {
            @Override
            public void onSuccess(List<PageItem> pageList) {
            }

            @Override
            public void onError(String errorMsg) {
                errors.add(errorMsg);
            }
        }).onError(2, "chapterInfo is null");
        assertFalse(IxleTiaView.isLoadingState(view));
        assertEquals("[chapterInfo is null]", errors.toString());
    }
}
