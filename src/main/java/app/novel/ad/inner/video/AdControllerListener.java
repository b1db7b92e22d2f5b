/*
 * AdActionCallback implementation made of a constructor only, with no state of its own.
 */
package app.novel.ad.inner.video;

public class AdControllerListener implements AdActionCallback {

    public AdControllerListener(NovelAdDetailController controller) {
    }

}
