/*
 * Click listener that forwards any click on its view to onHotAreaClick of the static
 * AdVideoController.downloadHelper, and ignores the click while that helper is null.
 */
package app.novel.ad.inner.video;

import android.view.View;

import novel.ad.detail.action.AdVideoAction;

public class AdPrimaryClickListener implements View.OnClickListener {
    public AdPrimaryClickListener(AdVideoController controller) {}

    @Override
    public void onClick(View view) {
        AdVideoAction h = AdVideoController.downloadHelper;
        if (h != null) h.onHotAreaClick();
    }
}
