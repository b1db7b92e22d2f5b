/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package app.reader.state;

public abstract class AbstractMarker {
}
