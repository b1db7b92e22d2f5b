/*
 * Click handler for the offline tone option in the speech control menu. It selects normal quality,
 * flushes pending updates and reports the click, but only when no tone switch is in progress.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

public class SpeechOfflineClickListener implements View.OnClickListener {
    public final SpeechControlMenuView menuView;

    public SpeechOfflineClickListener(SpeechControlMenuView speechControlMenuView) {
        this.menuView = speechControlMenuView;
    }

    public void onClick(View view) {
        // Clicks that arrive during a tone switch are dropped entirely, with no selection and no
        // report.
        if (!SpeechControlMenuView.isToneSwitching(this.menuView)) {
            SpeechControlMenuView.selectNormalQuality(this.menuView);
            SpeechControlMenuView.flushPendingUpdates(this.menuView);
            SpeechControlMenuView.reportYinzhiClick(this.menuView, "offline");
        }
    }
}
