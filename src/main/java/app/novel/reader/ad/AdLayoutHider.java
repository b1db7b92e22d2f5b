/*
 * Runnable that sets the reader's banner container INVISIBLE when run, keeping its children
 * attached; it returns quietly when the container is null.
 */
package app.novel.reader.ad;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Runnable that hides the ad layout.
 */
public class AdLayoutHider implements Runnable {
    public final FBReader reader;

    public AdLayoutHider(AdController owner, FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout adRoot = reader.getBannerContainer();
        if (adRoot == null) {
            return;
        }
        adRoot.setVisibility(View.INVISIBLE);
    }
}
