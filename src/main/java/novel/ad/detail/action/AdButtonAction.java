/*
 * Adds nothing to AbstractAdAction. Unlike the other actions, it forwards the ShelfOptions
 * argument to the base constructor.
 */
package novel.ad.detail.action;

import java.util.List;

import ad.data.bean.AdDetail;
import app.shelf.model.ShelfOptions;

public class AdButtonAction extends AbstractAdAction {

    public AdButtonAction(boolean isFromFeed, boolean isAutoPlay, AdDetail adData, String extraParms,
            List<String> showTrackUrls, List<String> clickTrackUrls, ShelfOptions options) {
        super(isFromFeed, isAutoPlay, adData, extraParms, showTrackUrls, clickTrackUrls, options);
    }

}
