/*
 * Click handler for the online tone option in the speech control menu. It does nothing while a
 * tone switch is in progress.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.util.CidUtils;
public class SpeechOnlineClickListener implements View.OnClickListener {
    public final SpeechControlMenuView menuView;

    public SpeechOnlineClickListener(SpeechControlMenuView speechControlMenuView) {
        this.menuView = speechControlMenuView;
    }

    public void onClick(View view) {
        if (!SpeechControlMenuView.isToneSwitching(this.menuView)) {
            // When the network type reports 0, high quality is not selected. The launcher's theme
            // is set to 1 if a launcher exists, and the method returns either way without
            // reporting a click.
            if (CidUtils.getNetworkType(this.menuView.getContext()) == 0) {
                ReaderBridge launcher = ReaderManager.getInstance(this.menuView.getContext()).launcher;
                if (launcher != null) {
                    launcher.setTheme(1);
                    return;
                }
                return;
            }
            // This runs only for a network type other than 0. It selects high quality, flushes
            // pending updates and reports "online".
            SpeechControlMenuView.selectHighQuality(this.menuView);
            SpeechControlMenuView.flushPendingUpdates(this.menuView);
            SpeechControlMenuView.reportYinzhiClick(this.menuView, "online");
        }
    }
}
