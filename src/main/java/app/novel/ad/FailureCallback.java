/*
 * Single no-argument hook run when an ad request or preload round fails.
 */
package app.novel.ad;

public interface FailureCallback {

    void onFailure();
}
