/*
 * Generic single-method callback that takes one value; the inflater uses it to add each created
 * child to its parent.
 */
package reader.preference;

public interface Consumer<T> {
    void accept(T value);
}
