package app.novel.ad;

import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Only the raw content and date key are kept, as title and label.
 */
public class AdConfig {
    public String title;
    public String label;

    public AdConfig(String rawContent, String dateKey, Boolean useTitle, String params, AdRequestKey errorKey) {
        this.title = rawContent;
        this.label = dateKey;
    }

    /**
     * Takes a shared view out of the parent it was last shown in, so the next holder can wrap it
     * (the shelf adapters reuse one ad header view for every ad row).
     */
    public static void bindView(ViewGroup view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
