/*
 * Receives a progress value each time it changes, and separately when a value is selected.
 */
package app.reader.state;

public interface ProgressListener {
    void onProgress(int progress);

    void onSelect(int progress);
}
