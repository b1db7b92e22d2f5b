/*
 * Opens an ad's jump URL when its view is tapped, after reporting a click event; rapid repeat taps
 * are dropped before anything is reported.
 */
package ad.reader.view;

import android.view.View;

import ad.data.bean.AdMaterialItem;
import app.novel.offline.FastClickGuard;
import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelUtility;

public class AdClickListener implements View.OnClickListener {

    public final AdMaterialItem adData;

    public AdClickListener(ReaderAdViewProcessor adHolder, AdMaterialItem adData) {
        this.adData = adData;
    }

    @Override
    public void onClick(View v) {
        // A tap arriving inside the 1000 ms window returns here, so neither the report nor the
        // navigation repeats.
        if (FastClickGuard.isRapidClick(1000L)) {
            return;
        }
        NovelAdUtils.reportAdEvent("click", "yunyingencodechapter");
        NovelUtility.openUrlCompat(v.getContext(), adData.jumpUrl);
    }
}
