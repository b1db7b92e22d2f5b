package app.reader.manager;

/**
 * Marker for classes whose members are reached by name from outside (plugin calls, reflection); it declares nothing.
 */
public interface KeepMarker {
}
