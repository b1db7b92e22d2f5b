/*
 * Empty marker interface declaring no methods, implemented by AdCallbackAdapter.
 */
package app.novel.ad.inner.video;

public interface AdActionCallback {
}
