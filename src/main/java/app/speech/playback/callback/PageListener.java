/*
 * Callback for page changes and for progress reports of two integers.
 */
package app.speech.playback.callback;

public interface PageListener {
    void onPageChanged(int word);
    void onProgress(int p, int f);
}
