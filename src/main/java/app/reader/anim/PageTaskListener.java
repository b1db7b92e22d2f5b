/*
 * Pair of callbacks a page task uses to report whether its drawing succeeded or failed.
 */
package app.reader.anim;

public interface PageTaskListener {
    void onSuccess();

    void onFailure();
}
