/*
 * Empty abstract class with no members, so it can only be subclassed.
 */
package app.reader.core.util;

public abstract class BaseMarker {
}
