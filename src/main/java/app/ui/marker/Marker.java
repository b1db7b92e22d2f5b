/*
 * Empty marker interface; it declares nothing for implementers to provide.
 */
package app.ui.marker;

public interface Marker {}
