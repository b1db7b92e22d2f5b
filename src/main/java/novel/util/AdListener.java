package novel.util;

/**
 * Receives the outcome of an {@link AdRequest}, on the request's worker thread.
 */
public interface AdListener<T> {
    void onSuccess(T result);

    void onError();
}
