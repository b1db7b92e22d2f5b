/*
 * Concrete BaseAdAction that adds nothing; unlike the other subclasses here, it passes a
 * ShelfOptions callback through.
 */
package novel.ad.action;

import ad.data.bean.AdDetail;
import app.shelf.model.ShelfOptions;

public class SimpleAdAction extends BaseAdAction {
    public SimpleAdAction(boolean enabled, AdDetail itemData, String extra, ShelfOptions callback) {
        super(enabled, itemData, extra, callback);
    }
}
