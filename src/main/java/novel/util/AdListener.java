package novel.util;

/**
 * Receives the outcome of an {@link AdRequest}, on the main thread.
 */
public interface AdListener<T> {
    void onSuccess(T result);

    void onError();
}
