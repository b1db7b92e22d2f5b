package app.novel.tabs;

/**
 * Gives a view that is created (inflated) on the first call and the same view afterwards.
 */
public interface LazyViewProvider<T> {
    T get();
}
