/*
 * Passes a translucency change on to a CustomSlidingPanelLayout first, and then to that layout's
 * own translucency callback when one is set.
 */
package novel.ui.slide;

import com.baidu.searchbox.novel.common.ui.bdview.slide.CustomSlidingPanelLayout;

/**
 * Implement translucency callback for sliding panes.
 */

public class SlidingTranslucencyHelper implements TranslucencyCallback {
    public final CustomSlidingPanelLayout panelLayout;

    public SlidingTranslucencyHelper(CustomSlidingPanelLayout panelLayout) {
        this.panelLayout = panelLayout;
    }

    public void setTranslucent(boolean translucent) {
        panelLayout.setActivityIsTranslucent(translucent);
        // The stored callback is cast to SlidingTranslucencyHelper, so it must be of that type for
        // the forward to succeed. A null callback skips the forward.
        if (CustomSlidingPanelLayout.getTranslucencyCallback(panelLayout) != null) {
            ((SlidingTranslucencyHelper) CustomSlidingPanelLayout.getTranslucencyCallback(panelLayout)).setTranslucent(translucent);
        }
    }
}
