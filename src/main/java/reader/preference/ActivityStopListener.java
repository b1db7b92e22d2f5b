/*
 * Single-method callback interface with one void method that takes no arguments.
 */
package reader.preference;

public interface ActivityStopListener {
    void onActivityStop();
}
