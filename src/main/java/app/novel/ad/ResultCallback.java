/*
 * Generic single-method hook that receives the value of a completed request.
 */
package app.novel.ad;

public interface ResultCallback<T> {

    void onResult(T result);
}
