/*
 * Ad response listener passed with reward requests; onSuccess expects a ChapterCache as its data,
 * and a failure changes no state.
 */
package novel.lib.core.feature.page.listener;

import novel.lib.core.base.service.ad.AdResponseListener;
import novel.lib.core.base.service.ad.ChapterCache;

public class AdJiliEmptyCallback implements AdResponseListener {

    public AdJiliEmptyCallback(AdJiliVideoClickListener videoClickListener) {
    }

    @Override
    public void onSuccess(Object data) {
        ChapterCache chapter = (ChapterCache) data;

    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
