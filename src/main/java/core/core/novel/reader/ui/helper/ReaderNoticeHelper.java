package core.core.novel.reader.ui.helper;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The notice shown at the top of the reader (one at a time): a swipe up on it closes it.
 */
public final class ReaderNoticeHelper {

    private static WeakReference<View> current;

    private ReaderNoticeHelper() {
    }

    /** The notice now on screen. */
    public static void attach(View notice) {
        current = new WeakReference<>(notice);
    }

    /** Hides the notice on screen, if any. */
    public static void closeNotice() {
        View notice = current != null ? current.get() : null;
        if (notice != null) {
            notice.setVisibility(View.GONE);
        }
        current = null;
    }
}
