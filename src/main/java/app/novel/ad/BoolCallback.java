/*
 * Callback interface that receives one boolean result; CallbackRunner always delivers true.
 */
package app.novel.ad;

public interface BoolCallback {
    void onResult(boolean result);
}
