/*
 * Runnable that turns selection-change suppression off on a BdGallery and then calls
 * selectionChanged(), so the flag is cleared before the callback fires.
 */
package reader.preference;

import com.baidu.searchbox.story.widget.setting.BdGallery;

public class GalleryRefreshTask implements Runnable {

    public final BdGallery gallery;

    public GalleryRefreshTask(BdGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        BdGallery.setSuppressSelectionChanged(gallery, false);
        gallery.selectionChanged();
    }
}
