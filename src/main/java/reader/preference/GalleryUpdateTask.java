/*
 * Runnable that wraps a BdGallery; its run() calls the gallery's update() method.
 */
package reader.preference;

import com.baidu.searchbox.story.widget.setting.BdGallery;

public class GalleryUpdateTask implements Runnable {

    public final BdGallery gallery;

    public GalleryUpdateTask(BdGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.update();
    }
}
