/*
 * Single-method callback that receives each event delivered to a subscription.
 */
package app.eventbus;

public interface ResultCallback<T> {
    void onResult(T result);
}
