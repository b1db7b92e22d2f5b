package app.supplier;

/**
 * A source of values with no arguments, and get may be called any number of times.
 */
public interface Supplier<T>{
    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();
}
