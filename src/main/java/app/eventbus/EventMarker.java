/*
 * Empty abstract class; EventBus's constructor takes one but ignores it.
 */
package app.eventbus;

public abstract class EventMarker {
}
