/*
 * Empty AdActionCallback implementation; its constructor takes a controller but ignores it.
 */
package app.novel.ad.inner.video;

public class AdCallbackAdapter implements AdActionCallback {
    public AdCallbackAdapter(AdVideoController controller) {}
}
