/*
 * Single-method callback interface that receives an integer error code.
 */
package app.novel.ad;

public interface ErrorListener {
    void onError(int errorCode);
}
