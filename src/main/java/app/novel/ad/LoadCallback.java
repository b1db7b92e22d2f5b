/*
 * Two-outcome result callback: success, or an error with an integer code, where BuyCallback treats
 * -1 specially.
 */
package app.novel.ad;

public interface LoadCallback {
    void onSuccess();

    void onError(int code);
}
