/*
 * Single-method callback delivering one result of type T to its caller.
 */
package app.jsbridge.api;

public interface Callback<T> {
    void onResult(T result);
}
