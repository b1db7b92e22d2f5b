/*
 * Single-method callback interface whose one method takes no arguments and returns nothing.
 */
package reader.preference;

public interface ActivityDestroyListener {
    void onActivityDestroy();
}
