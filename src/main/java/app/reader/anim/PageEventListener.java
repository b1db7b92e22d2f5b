/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package app.reader.anim;

public interface PageEventListener {
    }
