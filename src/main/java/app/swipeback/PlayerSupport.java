/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.swipeback;

public abstract class PlayerSupport {
}
