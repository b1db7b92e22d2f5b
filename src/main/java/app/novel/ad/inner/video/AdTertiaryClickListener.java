/*
 * Click listener that forwards each click to onTitleClick of the static
 * AdVideoController.downloadHelper, or does nothing when the helper is null.
 */
package app.novel.ad.inner.video;

import android.view.View;

import novel.ad.detail.action.AdVideoAction;

public class AdTertiaryClickListener implements View.OnClickListener {
    public AdTertiaryClickListener(AdVideoController controller) {}

    @Override
    public void onClick(View view) {
        AdVideoAction h = AdVideoController.downloadHelper;
        if (h != null) h.onTitleClick();
    }
}
