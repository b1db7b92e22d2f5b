/*
 * Empty interface shared by the three posters; it declares no methods.
 */
package app.eventbus.impl;

public interface Poster {
}
